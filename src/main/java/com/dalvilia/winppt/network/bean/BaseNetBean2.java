/*
 * Read-only envelope; check code against "0" before trusting data, which stays null when the
 * answer omits it.
 */
package com.dalvilia.winppt.network.bean;

/**
 * Answer of the tools service: code "0" on success, msg with the reason otherwise, and the
 * payload under data.
 */
public class BaseNetBean2<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
