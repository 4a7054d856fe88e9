/*
 * Read-only pair of strings; a missing code stays null, which never equals "0".
 */
package com.dalvilia.winppt.network.bean.mine;

/**
 * Envelope of every v9.1 answer: code "0" on success, msg with the reason otherwise.
 */
public class CheckRsp {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
