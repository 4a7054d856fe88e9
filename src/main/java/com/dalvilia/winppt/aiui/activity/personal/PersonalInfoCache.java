/*
 * Stores lists of PersonalInfo under string keys in the Hawk key-value store, and holds the
 * display labels and storage keys for each kind of personal data. A lazily created shared instance
 * captures the application context. Every read or write first calls ensureInitialized, so Hawk is
 * built on first use and callers need no separate setup step.
 */
package com.dalvilia.winppt.aiui.activity.personal;

import android.content.Context;

import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.network.bean.mine.PersonalInfo;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;

import java.util.ArrayList;
import java.util.List;

public class PersonalInfoCache {

    /**
     * Has the same value as SN_KEY, so both constants name one storage slot.
     */
    public static String SERIAL_KEY = "SN";
    /**
     * Static, and set again by each constructor call; ensureInitialized reads it, so building Hawk
     * depends on an instance having been created first.
     */
    private static Context appContext;

    /**
     * Each *_NAME string is a user-facing label and each *_KEY the matching storage key; OAID and
     * AndroidID use one string for both roles.
     */
    public static String CLIPBOARD_NAME = "剪切板";
    public static String MODEL_NAME = "硬件型号(Model)";
    public static String SYSTEM_VERSION_NAME = "操作系统版本";
    public static String USERINFO_PHONE_NAME = "手机号登录";
    public static String CARRIER_NAME = "运营商";
    public static String IP_INFO_NAME = "登录IP信息";
    public static String USERINFO_THIRD_NAME = "三方登录";
    public static String PACKAGE_INFO_NAME = "App安装信息";
    public static String SCREEN_DISPLAY_NAME = "分辨率";
    public static String SYSTEM_LOG_NAME = "系统日志";
    public static String CLIPBOARD_KEY = "clipboard";
    public static String MODEL_KEY = "model";
    public static String SYSTEM_VERSION_KEY = "system_version";
    public static String USERINFO_PHONE_KEY = "userinfo_phone";
    public static String IP_INFO_KEY = "ip_info";
    public static String USERINFO_THIRD_KEY = "userinfo_third";
    public static String PACKAGE_INFO_KEY = "package_info";
    public static String SCREEN_DISPLAY_KEY = "screen_display";
    public static String SYSTEM_LOG_KEY = "system_log";
    public static String OAID_NAME = "OAID";
    public static String OAID_KEY = "OAID";
    public static String SN_KEY = "SN";
    public static String ANDROID_ID_NAME = "AndroidID";
    public static String ANDROID_ID_KEY = "AndroidID";
    public static String WIFI_STATUS_KEY = "wifi_status";

    private static PersonalInfoCache instance;

    public PersonalInfoCache() {
        appContext = BaseApplication.getInstance();
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once an instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static PersonalInfoCache getInstance() {
        if (instance == null) {
            synchronized (PersonalInfoCache.class) {
                if (instance == null) {
                    instance = new PersonalInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * A missing key yields a new empty list rather than null; otherwise the list Hawk deserializes
     * for that key is returned as stored.
     */
    public List<PersonalInfo> loadPersonalInfos(String key) {
        ensureInitialized();
        if (Hawk.contains(key)) {
            return Hawk.get(key); // 返回指定键的数据
        }
        return new ArrayList<>();
    }

    /**
     * Replaces whatever was stored under the key; lists are not merged.
     */
    public void savePersonalInfos(String key,List<PersonalInfo> infos) {
        ensureInitialized();
        Hawk.put(key, infos); // 存储指定键的数据
    }

    /**
     * Builds Hawk once with medium encryption, SharedPreferences storage and logging off; later
     * calls see isBuilt() as true and do nothing.
     */
    public void ensureInitialized() {
        if (!Hawk.isBuilt()) { // 检查 Hawk 是否已初始化
            Hawk.init(appContext)
                    .setEncryptionMethod(HawkBuilder.EncryptionMethod.MEDIUM)
                    .setStorage(HawkBuilder.newSharedPrefStorage(appContext))
                    .setLogLevel(LogLevel.NONE)
                    .build();
        }
    }
}
