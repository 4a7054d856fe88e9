/*
 * Stands in for com.umeng.socialize.PlatformConfig of the Umeng Share SDK (not served). Sign-in
 * and share are not rebuilt: the platform keys are accepted and not used.
 */
package com.umeng.socialize;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
