/*
 * Holds one request envelope: a command string, a BaseInfo block of client and session fields, and
 * a parameter map. Every field starts non-null, so a fresh instance has an empty cmd, an empty
 * BaseInfo and an empty map.
 */
package com.dalvilia.winppt.network.mine;

import java.util.HashMap;

public class EventCallRequest {

    private String cmd = "";
    private BaseInfo base = new BaseInfo();
    private HashMap<String, Object> param = new HashMap<>();

    public BaseInfo getBase() {
        return base;
    }

    public String getCmd() {
        return cmd;
    }

    /**
     * Returns the live map, so callers can add parameters without calling setParam.
     */
    public HashMap<String, Object> getParam() {
        return param;
    }

    public void setBase(BaseInfo base) {
        this.base = base;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setParam(HashMap<String, Object> param) {
        this.param = param;
    }

    /**
     * All fields are public and stay null until assigned.
     */
    public static class BaseInfo {
        public String apiVersion;//版本号
        public String pid;
        public String userid;
        public String thirduid;
        public String sid;
        public String sha1;
        public String adtrackerid;
        public String lg;
        public String ap;
        public String model;
        public String version;
        public String unionid;
        public String token;
        public String deviceid;
        public String osid;
        public String appid;
        public String sign;
        public String oaid;
        public String df;
        public String ua;
        public String installfrom;
    }
}
