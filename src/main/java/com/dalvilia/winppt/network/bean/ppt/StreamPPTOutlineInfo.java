/*
 * Wraps one streamed outline message. getChatInfo returns data only when it is a String, and an
 * empty string otherwise, never null.
 */
package com.dalvilia.winppt.network.bean.ppt;

public class StreamPPTOutlineInfo<T> {
    public int code;
    public String id;
    public String type;
    /**
     * chat大纲
     */
    public T data = null;

    /**
     * 解析大纲
     */
    public String getChatInfo() {
        if (data != null && data instanceof String) {
            return (String) data;
        }
        return "";
    }

    public String message;
}
