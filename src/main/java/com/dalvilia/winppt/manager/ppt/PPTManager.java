/*
 * Gives the app one shared object for the PPT requests. Each method hands its params map and
 * listener unchanged to the matching method of the PPTRequest singleton and returns the
 * EventSource that method produces. The request object is fetched once when the manager is built
 * and reused by every call, so the manager keeps no state beyond that reference. Nothing is
 * checked or altered on the way through; what each request sends and how it reports back is
 * decided in PPTRequest.
 */
package com.dalvilia.winppt.manager.ppt;

import okhttp3.sse.EventSource;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.network.ppt.PPTRequest;

import java.util.HashMap;

public class PPTManager {

    /**
     * volatile lets the double-checked getInstance publish a fully constructed manager to threads
     * that skip the lock.
     */
    private volatile static PPTManager instance;
    /**
     * Taken from PPTRequest.getInstance in the constructor and never reassigned.
     */
    private PPTRequest request;

    private PPTManager() {
        this.request = PPTRequest.getInstance();
    }

    /**
     * The null check inside the lock stops two threads that both saw null from each creating a
     * manager.
     */
    public static PPTManager getInstance() {
        if (instance == null) {
            synchronized (PPTManager.class) {
                if (instance == null) {
                    instance = new PPTManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns whatever requestEditPptInfo returns. The manager keeps no reference to it, so a
     * caller that may need to cancel the request must hold on to it.
     */
    public EventSource editPptInfo(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestEditPptInfo(params, listener);
    }

    public EventSource editOutline(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestEditOutline(params, listener);
    }

    public EventSource nodeMakeFile(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestNodeMakeFile(params, listener);
    }

    public EventSource onePlugin(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestOnePlugin(params, listener);
    }

    public EventSource listPptTemplateByClassify(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestListPptTemplateByClassify(params, listener);
    }

    public EventSource embellish(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestEmbellish(params, listener);
    }

    public EventSource generateUserRemark(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestGenerateUserRemark(params, listener);
    }

    public EventSource checkAsyncTask(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestCheckAsyncTask(params, listener);
    }

    public EventSource editCollectionPpt(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestEditCollectionPpt(params, listener);
    }

    public EventSource listPptTemplate(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestListPptTemplate(params, listener);
    }

    public EventSource preCheckFile(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestPreCheckFile(params, listener);
    }

    public EventSource collectionPptList(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestCollectionPptList(params, listener);
    }
    
    public EventSource queryOutline(HashMap<String, Object> params, OnPPTListener listener){
        // Forwards to requestQueryOutLine, whose spelling differs from this method's name by a
        // capital L.
        return request.requestQueryOutLine(params, listener);
    }

    public EventSource pptGenerateFile(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestPptGenerateFile(params, listener);
    }
    
    public EventSource checkRemark(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestCheckRemark(params, listener);
    }
    
    public EventSource submitAsyncPptTask(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestSubmitAsyncPptTask(params, listener);
    }

    public EventSource listTemplateLabel(HashMap<String, Object> params, OnPPTListener listener){
        return request.requestListTemplateLabel(params, listener);
    }

    public EventSource generateRemark(HashMap<String, Object> params, OnPPTListener listener){
        // The manager adds nothing of its own here, so any change to how remarks are requested
        // belongs in PPTRequest.
        return request.requestGenerateRemark(params, listener);
    }
}
