/*
 * Read-only envelope with a numeric code; a missing code reads as 0, which matches neither 200 nor
 * 400.
 */
package com.dalvilia.winppt.network.bean;

/**
 * Answer of the PPT service: code 200 on success (400 with a message for a refusal), and a page
 * of records under data.
 */
public class BaseNetListBean<T> {

    private int code;
    private String message;
    private BaseDataResultBean<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BaseDataResultBean<T> getData() {
        return data;
    }
}
