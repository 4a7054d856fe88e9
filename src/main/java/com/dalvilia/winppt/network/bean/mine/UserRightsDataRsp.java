/*
 * Read-only; a missing code stays null and data may be null on failure, so test "0".equals(code)
 * before reading data.
 */
package com.dalvilia.winppt.network.bean.mine;

/**
 * Rights answer of the V9 command 10006: code "0" on success, with the user's VIP state and
 * remaining quantities in data.
 */
public class UserRightsDataRsp {

    private String code;
    private String msg;
    private UserRightsDatas data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserRightsDatas getData() {
        return data;
    }
}
