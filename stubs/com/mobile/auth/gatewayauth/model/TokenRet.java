/*
 * Stands in for com.mobile.auth.gatewayauth.model.TokenRet of the Aliyun number authentication
 * SDK (not served): the result a TokenResultListener receives as JSON text, with its code, message
 * and, on success, the token.
 */
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Code, message and token of one answer.
 */
public class TokenRet {

    /**
     * Only code, msg and token are kept here; the SDK's TokenRet carries further fields, such as
     * vendorName, which this stub neither reads nor writes.
     */
    private String code;
    private String msg;
    private String token;

    public TokenRet(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    /**
     * Reads the JSON text a listener was given; a field that is missing reads as null.
     */
    public static TokenRet fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new TokenRet(object.optString("code", null), object.optString("msg", null),
                    object.optString("token", null));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * This answer as the JSON text fromJson reads.
     */
    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            object.put("token", token);
        } catch (JSONException ignored) {
        }
        return object.toString();
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
