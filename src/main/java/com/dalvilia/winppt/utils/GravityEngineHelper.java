/*
 * Wraps the Gravity Engine analytics SDK in one app-wide helper. Construction builds a GEConfig
 * from the application context and token, starts the SDK and turns on automatic tracking;
 * initDeviceIdId then initializes it with a caller-supplied id, the cached user id and the app
 * channel. The SDK handle is shared state read by the other methods.
 */
package com.dalvilia.winppt.utils;

import android.content.Context;
import android.view.View;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;

import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.manager.mine.UserInfoCache;

import DebugLogs.AppLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GravityEngineHelper {

    private static volatile GravityEngineHelper instance;
    private GravityEngineSDK gravityEngineSDK;


    public static GravityEngineHelper getInstance() {
        return getInstance(false);
    }

    /**
     * Only a call with isFirst true builds the instance; with false while none exists, it asks
     * BaseApplication to restart the app and returns null.
     */
    public static GravityEngineHelper getInstance(boolean isFirst) {
        if (instance == null) {
            synchronized (GravityEngineHelper.class) {
                if (instance == null) {
                    if (isFirst)  {
                        // Development mode is passed as false, so the singleton never puts the SDK
                        // in DEBUG mode.
                        instance = new GravityEngineHelper(BaseApplication.getInstance(),false);
                    } else {
                        BaseApplication.getInstance().restartApp();
                    }
                }
            }
        }
        return instance;
    }




    private GravityEngineHelper(Context context, boolean isDevelop) {
        initGravityEngineSDK(context, isDevelop); // 初始化Gravity引擎
    }

    /**
     * 激活 Auto Track
     */
    public void enableAutoTrack() {
        // enable automatic event collection 激活自动埋点
        List<GravityEngineSDK.AutoTrackEventType> enableEventList = new ArrayList<>();
        enableEventList.add(GravityEngineSDK.AutoTrackEventType.APP_INSTALL);
        enableEventList.add(GravityEngineSDK.AutoTrackEventType.APP_END);
        enableEventList.add(GravityEngineSDK.AutoTrackEventType.APP_CRASH);
        enableEventList.add(GravityEngineSDK.AutoTrackEventType.APP_VIEW_SCREEN);
        enableEventList.add(GravityEngineSDK.AutoTrackEventType.APP_CLICK);
        // Covers install, end, crash, screen view and click events; trackFragmentAppViewScreen
        // also asks for screen views of fragments.
        gravityEngineSDK.enableAutoTrack(enableEventList);
        gravityEngineSDK.trackFragmentAppViewScreen();
    }

    public GravityEngineSDK getGravityEngineSDK() {
        // Re-runs full setup when the handle is null, which also re-enables auto tracking.
        if (gravityEngineSDK == null) initGravityEngineSDK(BaseApplication.getInstance(),false);
        return gravityEngineSDK;
    }

    //获取当前设备id
    public String getThirduid(){
        // Returns an empty string rather than null before the SDK is started.
        if (gravityEngineSDK == null)return "";
        return gravityEngineSDK.getCurrentClientId();
    }

    public void initDeviceIdId(String uid){
        AppLogger.log("initDeviceIdId: "+uid);
        // Uses gravityEngineSDK directly, so setup must have run first; both callbacks only log
        // the outcome.
        gravityEngineSDK.initialize(GravityEngineConstants.ACCESS_TOKEN, uid, UserInfoCache.getInstance().userId, Utils.getAppChannel(), new InitializeCallback() {
            @Override
            public void onFailed(String errMsg, JSONObject initializeBody) {
                AppLogger.log("initialize failed "+errMsg);
            }

            @Override
            public void onSuccess(JSONObject initializeResponseJson, JSONObject initializeBody) {
                AppLogger.log("initialize success");
            }
        }, false);
    }

    public void initGravityEngineSDK(Context context, boolean isDevelop) {
        GEConfig geConfig = GEConfig.getInstance(context, GravityEngineConstants.ACCESS_TOKEN);
        if (isDevelop) {
            geConfig.setMode(GEConfig.ModeEnum.DEBUG);
        }
        // setupAndStart must come before enableAutoTrack, which dereferences the handle assigned
        // here.
        gravityEngineSDK = GravityEngineSDK.setupAndStart(geConfig);
        enableAutoTrack();
    }

    //三方设置属性
    public void setElementContent(View view, String content){
        // Any failure building the JSON or setting the property is swallowed, leaving the view
        // untagged.
        try {
            JSONObject data = new JSONObject();
            data.put("$element_content",content);
            getGravityEngineSDK().setViewProperties(view,data);
        } catch (Exception e) {}
    }
}
