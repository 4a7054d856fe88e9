/*
 * attachContext and initProvider have empty bodies. Calling them changes nothing and cannot fail,
 * so where they sit in the start-up sequence has no effect on the app.
 */
package com.dalvilia.winppt.utils;

import android.app.Application;

/**
 * Start-up hooks of the application: attachContext runs from attachBaseContext, before anything
 * else of the app, and initProvider from initSdk, once the user has agreed to the privacy terms.
 * Hooking the framework's internals (the activity thread, its providers) is not part of this
 * build: the app's providers are declared in the manifest and installed by the system, so both
 * steps have nothing to change here.
 */
public class HookUtil {

    public static void attachContext() {
    }

    public static void initProvider(Application application) {
    }
}
