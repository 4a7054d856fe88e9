/*
 * Stands in for com.umeng.socialize.bean.SHARE_MEDIA of the Umeng Share SDK (not served): the
 * platforms the app signs in with and shares to.
 */
package com.umeng.socialize.bean;

/**
 * A share/sign-in platform and its name ("wxsession" for WeChat, "qq" for QQ).
 */
public enum SHARE_MEDIA {
    /**
     * Only WeChat and QQ are defined in this stub; Umeng's enum has more platforms, such as
     * WEIXIN_CIRCLE and SINA.
     */
    WEIXIN("wxsession"),
    QQ("qq");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
