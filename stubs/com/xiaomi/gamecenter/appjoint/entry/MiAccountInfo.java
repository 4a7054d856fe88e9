/*
 * Stands in for com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo of the Xiaomi game SDK (not
 * served): the account a successful login hands over. Login is not rebuilt, so the stand-in never
 * creates one.
 */
package com.xiaomi.gamecenter.appjoint.entry;

public class MiAccountInfo {

    /**
     * Always null here; the SDK's login fills these fields.
     */
    private String uid;
    private String sessionId;
    private String nickName;
    private String headImg;

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }
}
