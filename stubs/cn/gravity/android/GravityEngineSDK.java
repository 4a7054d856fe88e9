/*
 * Stands in for cn.gravity.android.GravityEngineSDK of the GravityEngine analytics SDK (not
 * served). Analytics is not rebuilt: this plain stand-in records nothing and sends nothing;
 * initialize reports that the service is not available here.
 */
package cn.gravity.android;

import android.view.View;

import org.json.JSONObject;

import java.util.List;

/**
 * One analytics instance. Every tracking call is accepted and dropped.
 */
public class GravityEngineSDK {

    /**
     * Events the SDK can collect on its own.
     */
    public enum AutoTrackEventType {
        APP_INSTALL,
        APP_END,
        APP_CRASH,
        APP_VIEW_SCREEN,
        APP_CLICK
    }

    private String clientId = "";

    private GravityEngineSDK() {
    }

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        return new GravityEngineSDK();
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
    }

    public void trackFragmentAppViewScreen() {
    }

    /**
     * The client id given to initialize, or "" before it.
     */
    public String getCurrentClientId() {
        return clientId;
    }

    /**
     * Keeps the client id and answers through the callback's failure path: there is no
     * analytics service to register with here.
     */
    public void initialize(String accessToken, String clientId, String name, String channel,
                           InitializeCallback callback, boolean asyncFlag) {
        this.clientId = clientId == null ? "" : clientId;
        if (callback != null) {
            callback.onFailed("analytics service not available", new JSONObject());
        }
    }

    public void setViewProperties(View view, JSONObject properties) {
    }

    public void trackPayEvent(int amount, String currency, String orderId, String payReason, String payMethod) {
    }

    public void trackRegisterEvent() {
    }

    public void trackViewScreen(Object fragment) {
    }

    public void user_set(JSONObject properties) {
    }
}
