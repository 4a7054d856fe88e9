/*
 * A manual run rather than an assertion: every step after the server start goes through one
 * AppHost, so the description and the picture show whichever activity the idle period left on top.
 */
package com.dalvilia.winppt;

import android.app.Activity;

import com.dalvilia.winppt.aiui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.server.StandInServer;

/**
 * The app's start under Robolectric, its host here (README: "Start the app"): starts the stand-in
 * server, launches SplashActivity through the real BaseApplication, lets the main looper run, then
 * prints what the screen shows and draws it to target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        AppHost host = new AppHost();
        host.launch(SplashActivity.class);
        // The system property start.millis overrides the 3000 ms idle period, and start.png
        // overrides the output path used below.
        host.idle(Long.getLong("start.millis", 3000L));
        Activity top = host.top();
        System.out.println(host.describe(top));
        File png = new File(System.getProperty("start.png", "target/start.png"));
        host.screenshot(top, png);
        System.out.println("== drawn to " + png.getAbsolutePath());
    }
}
