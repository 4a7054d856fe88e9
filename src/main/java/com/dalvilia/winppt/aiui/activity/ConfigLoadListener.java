/*
 * Bridges the settings fetch to SplashActivity: when GrayControlManager reports finish, it starts
 * the activity's background initialization thread.
 */
package com.dalvilia.winppt.aiui.activity;

import com.dalvilia.winppt.manager.mine.GrayControlManager;

final class ConfigLoadListener implements GrayControlManager.FinishCallback {
    final SplashActivity activity;

    ConfigLoadListener(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finish() {
        activity.startInitThread();
    }
}
