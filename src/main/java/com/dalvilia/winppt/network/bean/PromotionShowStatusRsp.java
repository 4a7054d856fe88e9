/*
 * Read-only answer; code and inblacklist are strings, so compare them with "0" and "1" as text.
 */
package com.dalvilia.winppt.network.bean;

/**
 * Answer of command 1174: code "0" on success; data.inblacklist is "1" when the promotion entry
 * must stay hidden for this user.
 */
public class PromotionShowStatusRsp {

    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * data is null when the answer omits it, so check it before calling getInblacklist.
     */
    public static class Data {
        private String inblacklist;

        public String getInblacklist() {
            return inblacklist;
        }
    }
}
