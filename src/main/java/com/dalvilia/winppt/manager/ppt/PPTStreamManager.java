/*
 * Mirrors PPTManager for the outline calls that take an OnPPTStreamChatListener. It holds one
 * PPTStreamRequest, fetched at construction and reused for every call. Each method is a one-line
 * pass-through, so params and listener reach PPTStreamRequest exactly as given.
 */
package com.dalvilia.winppt.manager.ppt;

import okhttp3.sse.EventSource;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTStreamChatListener;
import com.dalvilia.winppt.network.ppt.PPTStreamRequest;

import java.util.HashMap;

/**
 * Shared entry point for the streaming outline requests. Each method passes its params and
 * listener to the matching PPTStreamRequest call and returns the EventSource it gives back.
 */
public class PPTStreamManager {

    /**
     * volatile so the double-checked getInstance never hands out a partly built manager.
     */
    private volatile static PPTStreamManager instance;
    private PPTStreamRequest request;

    /**
     * The only place request is set, and every stream method relies on it.
     */
    private PPTStreamManager() {
        this.request = PPTStreamRequest.getInstance();
    }

    /**
     * Locks only while instance is null. The inner check keeps a second waiting thread from
     * building another manager.
     */
    public static PPTStreamManager getInstance() {
        if (instance == null) {
            synchronized (PPTStreamManager.class) {
                if (instance == null) {
                    instance = new PPTStreamManager();
                }
            }
        }
        return instance;
    }

    /**
     * Results come back through the listener. The returned EventSource belongs to the caller, who
     * can use it to manage the request.
     */
    public EventSource streamOutlineIntegration(HashMap<String, Object> params, OnPPTStreamChatListener listener){
        return request.requestGetStreamOutlineIntegration(params, listener);
    }

    public EventSource streamOutlineByTirade(HashMap<String, Object> params, OnPPTStreamChatListener listener){
        return request.requestGetStreamOutlineByTirade(params, listener);
    }

    public EventSource streamOutlineIntegrationForCourseware(HashMap<String, Object> params, OnPPTStreamChatListener listener){
        // Routes to requestGetStreamOutlineIntegration4Courseware, a separate request from
        // streamOutlineIntegration even though both take the same params and listener types.
        return request.requestGetStreamOutlineIntegration4Courseware(params, listener);
    }

    public EventSource streamOutlineSpecialSubjectIntegration(HashMap<String, Object> params, OnPPTStreamChatListener listener){
        return request.requestGetStreamOutlineSpecialSubjectIntegration(params, listener);
    }

    public EventSource streamOutline(HashMap<String, Object> params, OnPPTStreamChatListener listener){
        return request.requestGetStreamOutline(params, listener);
    }

    public EventSource streamOutlineByOutlineIntegration(HashMap<String, Object> params, OnPPTStreamChatListener listener){
        return request.requestGetStreamOutlineByOutlineIntegration(params, listener);
    }

    public EventSource outlinePluginStream(HashMap<String, Object> params, OnPPTStreamChatListener listener){
        return request.requestOutlinePluginStream(params, listener);
    }

    public EventSource streamOutlineByOutline(HashMap<String, Object> params, OnPPTStreamChatListener listener){
        return request.requestGetStreamOutlineByOutline(params, listener);
    }

    public EventSource streamOutlineByLongText(HashMap<String, Object> params, OnPPTStreamChatListener listener){
        return request.requestGetStreamOutlineByLongText(params, listener);
    }

    public EventSource streamOutlineIntegrationByOriginal(HashMap<String, Object> params, OnPPTStreamChatListener listener){
        // Like the other methods, this keeps no reference to the returned EventSource, so only the
        // caller can cancel the stream later.
        return request.requestGetStreamOutlineIntegrationByOriginal(params, listener);
    }
}
