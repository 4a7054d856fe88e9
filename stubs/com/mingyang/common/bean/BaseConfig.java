/*
 * Stands in for com.mingyang.common.bean.BaseConfig of the private com.mingyang.common library
 * (not served): the request and device metadata every API call carries. Written from its callers:
 * com.dalvilia.winppt.AppConfig extends it and fills the fields, the network layer reads them
 * through the getters, and AppConfigManager serialises the whole bean with Gson.
 */
package com.mingyang.common.bean;

/**
 * Request and device metadata shared by the app and its request builders. Subclasses and
 * AppConfigManager fill the fields directly; the request builders read them through the getters.
 */
public class BaseConfig {

    public String appid;
    public String deviceid;
    public String df;
    public String lg;
    public String osid;
    public String sha1;
    public String sign;
    public String ua;
    public String uag;
    public String version;
    public String oaid;
    public String userid;
    public String sid;
    public String androidid;
    public String androididmd5;
    public String adUrl;
    public String trackId;
    public boolean debug;

    public String getOaid() {
        return oaid;
    }

    public String getOsid() {
        return osid;
    }

    public String getUa() {
        return ua;
    }

    public String getVersion() {
        return version;
    }

    public String getSha1() {
        return sha1;
    }

    public String getSign() {
        return sign;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setAndroididmd5(String androididmd5) {
        this.androididmd5 = androididmd5;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
