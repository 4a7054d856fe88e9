/*
 * Stands in for com.mingyang.common.AppConfigManager of the private com.mingyang.common library
 * (not served). Written from its callers (BaseApplication, UserInfoCache, UserCenterFragment,
 * BizThirdPartyLoginRequest, GrayControlManager, PayTracker): it holds the app's config bean,
 * completes it from the device and the installed package, asks Umeng's served common SDK for the
 * OAID, and keeps the pay info of the last reported purchase.
 */
package com.mingyang.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.mingyang.common.bean.BaseConfig;
import com.mingyang.common.bean.PayInfo;
import com.snowplowanalytics.snowplow.Snowplow;
import com.snowplowanalytics.snowplow.controller.TrackerController;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Process-wide holder of the request config. getConfig() stays null until initConfig has run.
 */
public class AppConfigManager {

    private static volatile AppConfigManager instance;

    private Context context;
    private volatile BaseConfig config;
    private final PayInfo payInfo = new PayInfo();

    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    private AppConfigManager() {
    }

    /**
     * Keeps the application, used later to complete the config. BaseApplication calls this from
     * attachBaseContext, before its base context is set, so the context is kept as given.
     */
    public void attachContext(Context context) {
        this.context = context;
    }

    /**
     * Takes the app's config as the one to hand out, sets its app id, and fills what the app left
     * empty from the device and the installed package: OS id, version name, Android id and UA.
     */
    public void initConfig(String appId, BaseConfig baseConfig) {
        baseConfig.appid = appId;
        if (context != null) {
            if (TextUtils.isEmpty(baseConfig.osid)) {
                baseConfig.osid = "android";
            }
            if (TextUtils.isEmpty(baseConfig.version)) {
                baseConfig.version = readVersionName(context);
            }
            if (TextUtils.isEmpty(baseConfig.androidid)) {
                baseConfig.androidid = readAndroidId(context);
            }
            if (TextUtils.isEmpty(baseConfig.ua)) {
                baseConfig.ua = deviceUa(context);
            }
        }
        this.config = baseConfig;
    }

    public BaseConfig getConfig() {
        return config;
    }

    public BaseConfig getBaseConfig() {
        return config;
    }

    /**
     * Asks Umeng's common SDK for the device OAID. The answer is stored in the config (when there
     * is one and the answer is not empty) before the listener hears it; the listener is told in
     * every case, with null or "" where the device has none.
     */
    public void fetchOaid(Context context, OnGetOaidListener listener) {
        UMConfigure.getOaid(context, oaid -> {
            BaseConfig current = config;
            if (current != null && !TextUtils.isEmpty(oaid)) {
                current.oaid = oaid;
            }
            if (listener != null) {
                listener.onGetOaid(oaid);
            }
        });
    }

    /**
     * Pauses or resumes the tracker of the given namespace, if one was created.
     */
    public void setTrackerEnabled(String namespace, boolean enabled) {
        TrackerController tracker = Snowplow.getTracker(namespace);
        if (tracker == null) {
            return;
        }
        if (enabled) {
            tracker.resume();
        } else {
            tracker.pause();
        }
    }

    /**
     * Fee and trade number of the last purchase reported through ReportManager; both are null
     * until one was reported.
     */
    public PayInfo getPayInfo() {
        return payInfo;
    }

    /**
     * Reads the Android id, or returns an empty string where the device gives none.
     */
    @SuppressLint("HardwareIds")
    static String readAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * Reads the version name of the installed package, or null where it cannot be read.
     */
    static String readVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * brand|product|model|release|width*height, for example "brand|prod|model|13|1080*2400".
     */
    static String deviceUa(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Build.BRAND + "|" + Build.PRODUCT + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE
                + "|" + metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
