/*
 * Holds the single request configuration object. fillConfig copies the app id, a device id,
 * locale, version, a device string and the WebView user agent into the inherited BaseConfig
 * fields, and reads the channel from manifest metadata. It also appends device-model and
 * OS-version records to PersonalInfoCache. BaseApplication.initLibraries calls fillConfig before
 * passing this instance to AppConfigManager.initConfig, so the instance already carries those
 * fields. Separately, setServerTimestamp records the gap between the local and server clocks in
 * seconds, and currentServerTime applies that gap to later local readings.
 */
package com.dalvilia.winppt;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebSettings;

import com.mingyang.common.bean.BaseConfig;
import com.dalvilia.baseutils.utils.DateUtil;
import com.dalvilia.winppt.aiui.activity.personal.PersonalInfoCache;
import com.dalvilia.winppt.network.bean.mine.PersonalInfo;
import com.dalvilia.winppt.utils.Utils;

import java.util.List;

public class AppConfig extends BaseConfig {

    /**
     * Process-wide values set at start by BaseApplication: the app channel (sent as "df"), the
     * OAID, the ad tracker id (sent as "adtrackerid") and the Android ID, each read once and kept
     * here. initialized marks that a ban check is pending for the next extract request.
     */
    public static String cachedChannel;
    public static String cachedInfoA;
    public static String cachedInfoB;
    public static String androidId;
    public static boolean initialized;

    /**
     * Returns the one instance built lazily by InstanceHolder; JVM class initialization makes the
     * first access thread-safe without locking.
     */
    public static AppConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Reads this package's versionName, returning null if the package manager cannot find the
     * package, so fillConfig may store a null version.
     */
    private String getVersionName() {
        String packageName;
        try {
            packageName = BaseApplication.getInstance().getPackageName();
            return BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private long serverTimestamp;
    /**
     * Local seconds minus server seconds as of the last setServerTimestamp; it stays zero until
     * then, so currentServerTime equals local time.
     */
    private long timeOffset;

    private AppConfig() {
    }


    /**
     * Both values are in seconds: with a local clock of 5000 and a server time of 5030 the offset
     * becomes -30, and a later local reading of 5100 then gives a server time of 5130.
     */
    public void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
        this.timeOffset = (System.currentTimeMillis() / 1000) - serverTimestamp;
    }

    public long currentServerTime() {
        // This subtracts the offset, since setServerTimestamp stores local minus server. With
        // offset 10 and local 1000, the result is 990.
        return (System.currentTimeMillis() / 1000) - timeOffset;
    }

    public void fillConfig() {
        this.appid = "andwnppt";
        this.sha1 = "YOUR_APP_SHA1";
        this.sign = "YOUR_APP_SIGN";
        // A logged-in user's stored device id takes precedence; otherwise the id comes from
        // Utils.getDeviceId.
        if (com.dalvilia.winppt.manager.mine.UserInfoCache.getInstance().isLoggedIn()) {
            this.deviceid = com.dalvilia.winppt.manager.mine.UserInfoCache.getInstance().deviceId;
        } else {
            this.deviceid = Utils.getDeviceId(BaseApplication.getInstance());
        }
        this.osid = "android";
        this.lg = "zh_hans";
        this.version = getVersionName();
        // ua joins brand, product, model and OS release with "|" and ends with screen width "*"
        // height, giving for example Brand|prod|Model|13|1080*2400.
        String brand = android.os.Build.BRAND;
        String model = android.os.Build.MODEL;
        String osVersion = android.os.Build.VERSION.RELEASE;
        StringBuilder builder = new StringBuilder();
        builder.append(brand);
        builder.append("|");
        String product = Build.PRODUCT;
        builder.append(product);
        builder.append("|");
        builder.append(model);
        builder.append("|");
        builder.append(osVersion);
        builder.append("|");
        builder.append(Utils.getScreenW(BaseApplication.getInstance()));
        builder.append("*");
        builder.append(Utils.getScreenH(BaseApplication.getInstance()));
        this.ua = builder.toString();
        this.uag = WebSettings.getDefaultUserAgent(BaseApplication.getInstance());
        // Each call loads the stored list, appends a brand record and a model record, and saves it
        // back, so the model history grows by two entries per call with no duplicate check.
        List<PersonalInfo> personalInfos = PersonalInfoCache.getInstance().loadPersonalInfos(PersonalInfoCache.MODEL_KEY);
        PersonalInfo personalInfo = new PersonalInfo();
        personalInfo.time = DateUtil.format("" + System.currentTimeMillis() / 1000, "yyyy年MM月dd日  HH:mm:ss");
        personalInfo.content = brand;
        personalInfo.timestamp = "" + System.currentTimeMillis();
        personalInfos.add(personalInfo);
        PersonalInfo personalInfo2 = new PersonalInfo();
        personalInfo2.time = DateUtil.format("" + System.currentTimeMillis() / 1000, "yyyy年MM月dd日  HH:mm:ss");
        personalInfo2.content = model;
        personalInfo2.timestamp = "" + System.currentTimeMillis();
        personalInfos.add(personalInfo2);
        PersonalInfoCache.getInstance().savePersonalInfos(PersonalInfoCache.MODEL_KEY, personalInfos);

        // The OS version history likewise gains one entry on every call.
        List<PersonalInfo> versionInfos = PersonalInfoCache.getInstance().loadPersonalInfos(PersonalInfoCache.SYSTEM_VERSION_KEY);
        PersonalInfo versionInfo = new PersonalInfo();
        versionInfo.time = DateUtil.format("" + System.currentTimeMillis() / 1000, "yyyy年MM月dd日  HH:mm:ss");
        versionInfo.content = osVersion;
        versionInfo.timestamp = "" + System.currentTimeMillis();
        versionInfos.add(versionInfo);
        PersonalInfoCache.getInstance().savePersonalInfos(PersonalInfoCache.SYSTEM_VERSION_KEY, versionInfos);
        // Only NameNotFoundException is caught, and in that case df keeps whatever value it held
        // before.
        try {
            ApplicationInfo appInfo = BaseApplication.getInstance().getPackageManager().getApplicationInfo(BaseApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            this.df = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value last passed to setServerTimestamp without advancing it; currentServerTime
     * gives the estimate for now.
     */
    public long getServerTimestamp() {
        return serverTimestamp;
    }

    private static final class InstanceHolder {
        static final AppConfig INSTANCE = new AppConfig();
    }

}
