/*
 * Gson fills data by field name; T must be given through the TypeToken.
 */
package com.dalvilia.winppt.network.bean;

/**
 * Answer whose payload sits under "data", parsed with a TypeToken for the payload type.
 */
public class BaseNetBean<T> {

    private T data;

    public T getData() {
        return data;
    }
}
