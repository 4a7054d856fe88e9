/*
 * Stands in for cn.gravity.android.GEConfig of the GravityEngine analytics SDK (not served).
 * Analytics is not rebuilt: this is a plain stand-in that lets GravityEngineHelper run.
 */
package cn.gravity.android;

import android.content.Context;

/**
 * Settings of one SDK instance; the stand-in keeps none of them.
 */
public class GEConfig {

    /**
     * Run mode of the SDK.
     */
    public enum ModeEnum {
        DEBUG
    }

    private GEConfig() {
    }

    public static GEConfig getInstance(Context context, String accessToken) {
        return new GEConfig();
    }

    public void setMode(ModeEnum mode) {
    }
}
