/*
 * Stands in for com.xiaomi.gamecenter.appjoint.entry.MiAppInfo of the Xiaomi game SDK (not
 * served): the app id and key given to MiCommplatform.Init.
 */
package com.xiaomi.gamecenter.appjoint.entry;

public class MiAppInfo {

    private String appId;
    private String appKey;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
