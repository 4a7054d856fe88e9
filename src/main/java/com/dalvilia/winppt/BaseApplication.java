/*
 * Acts as the process-wide Application that starts SDKs in two stages and tracks activity state.
 * onCreate does quick setup: database, toasts, logging, channel, analytics pre-init, lifecycle
 * callbacks and the AutoSize listener. initApp then runs initSdk, initLibraries and initRxHttp,
 * and restarts the app if no shared config results. initLibraries fills AppConfig and requests the
 * OAID asynchronously. The OAID callback stores the value and derives deviceId, then initWithRetry
 * waits for an Android ID before initAnalytics runs in the background. The lifecycle callbacks
 * maintain a started-activity stack, a started count for isInForeground, the current non-splash
 * activity, and an idle timer armed when the count reaches zero.
 */
package com.dalvilia.winppt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.mingyang.common.utils.StringValidator;
import com.dalvilia.baseutils.utils.DateUtil;
import com.dalvilia.baseutils.utils.HashUtil;
import com.dalvilia.winppt.aiui.activity.SplashActivity;
import com.dalvilia.winppt.aiui.activity.personal.PersonalInfoCache;
import com.dalvilia.winppt.db.AppDatabase;
import com.dalvilia.winppt.manager.mine.TaskExecutor;
import com.dalvilia.winppt.network.bean.mine.PersonalInfo;
import com.dalvilia.winppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.winppt.utils.AdUtils;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.GravityEngineHelper;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.HookUtil;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;
import com.snowplowanalytics.snowplow.Snowplow;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.io.File;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.callback.Consumer;
import rxhttp.wrapper.param.Param;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks, callback.ConsumeCallback {
    /**
     * Assigned in attachBaseContext before the base context is attached, and again in onCreate, so
     * getInstance already works during the earliest startup hooks.
     */
    private static BaseApplication instance;
    /**
     * Last started activity, or null when the started activity's simple class name matches
     * SplashActivity.
     */
    public static Activity currentActivity;
    public static Context appContext;
    /**
     * Filled by the fetchOaid callback; it is null before that, and provideOaid hands out null if
     * asked earlier.
     */
    private static String oaid;
    /**
     * Gets one entry per onActivityStarted call, so an activity started twice appears twice;
     * onActivityDestroyed removes every copy.
     */
    private Stack<Activity> activityStack = new Stack<>();
    /**
     * Set through setRefresh and consumed by the next onActivityStarted, which refreshes
     * GrayControlManager settings once and clears the flag.
     */
    private boolean needRefresh = false;

    /**
     * Started minus stopped activities; a value above zero means some activity is started.
     */
    private int startedCount = 0;
    /**
     * Cancelled and nulled whenever an activity starts, then rebuilt when the count returns to
     * zero, because a cancelled java.util.Timer rejects new tasks.
     */
    private Timer idleTimer = new Timer();

    public static void setDeviceId(String deviceId) {
        BaseApplication.deviceId = deviceId;
    }

    /**
     * Set by setDeviceId or by recordOaid from the OAID; recordOaid leaves it unchanged when the
     * OAID is empty.
     */
    private static String deviceId;

    /**
     * Used as the OAID SDK's Android ID provider: it logs the value and returns it unchanged.
     */
    private static String logAndroidId(String androidId) {
        DebugLogs.AppLogger.log("setCustomAndroidIDCallback Utils.getAndroidId() = " + androidId);
        return androidId;
    }

    /**
     * Picks AutoSize design dimensions for each activity just before it is adapted; a null
     * activity leaves the current settings in place.
     */
    private void initAutoSize() {
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(
                    Object target, Activity activity) {
                if (activity == null) {
                    return;
                }
                int[] windowSize = new int[]{activity.getResources().getDisplayMetrics().widthPixels,
                        activity.getResources().getDisplayMetrics().heightPixels};
                DebugLogs.AppLogger.log("windowSize[0] = " + windowSize[0] + " ;windowSize[0] = " + windowSize[1]);
                DebugLogs.AppLogger.log("ScreenUtils.isLargeScreen(activity) = " + screen.ScreenUtils.isLargeScreen(activity));
                // There are three cases. A large screen in a large window uses 1768x867 with dp
                // and sp scaling off. A large screen in a smaller window uses 867x414 with them
                // off. Any other screen uses 414x867 with dp and sp on.
                if (screen.ScreenUtils.isLargeScreen(activity)) {
                    DebugLogs.AppLogger.log("ScreenUtils.isLargeWindow(activity) = " + screen.ScreenUtils.isLargeWindow(activity));
                    if (screen.ScreenUtils.isLargeWindow(activity)) {
                        DebugLogs.AppLogger.log("setDesignSize 1768 867");
                        AutoSizeConfig.getInstance().setCustomFragment(false)
                                .setLog(false)
                                .getUnitsManager().setSupportSP(false).setSupportDP(false)
                                .setDesignSize(1768, 867);
                    } else {
                        DebugLogs.AppLogger.log("setDesignSize 867 414");
                        AutoSizeConfig.getInstance().setCustomFragment(false)
                                .setLog(false)
                                .getUnitsManager().setSupportSP(false).setSupportDP(false)
                                .setDesignWidth(windowSize[0])
                                .setDesignHeight(windowSize[1])
                                .setDesignSize(867, 414);
                    }
                } else {
                    DebugLogs.AppLogger.log("setDesignSize 414 867");
                    AutoSizeConfig.getInstance().setCustomFragment(false)
                            .setLog(false)
                            .getUnitsManager().setSupportSP(true).setSupportDP(true)
                            .setDesignWidth(windowSize[0])
                            .setDesignHeight(windowSize[1])
                            .setDesignSize(414, 867);
                }
            }

            @Override
            public void onAdaptAfter(
                    Object target, Activity activity) {
            }
        });
    }

    public static String getThirdUid() {
        return GravityEngineHelper.getInstance(true).getThirduid();
    }

    /**
     * Used as the OAID SDK's supplier; it returns the static oaid as it stands at the moment the
     * SDK asks.
     */
    private static String provideOaid() {
        DebugLogs.AppLogger.log("setCustomOaidCallback oaid = " + oaid);
        return oaid;
    }

    /**
     * Appends the OAID to its stored history on every call, then derives deviceId. An OAID over 50
     * characters, say 64, is replaced by its MD5 hash, while a 36-character one is used as is.
     */
    private void recordOaid() {
        List<PersonalInfo> personalInfos = PersonalInfoCache.getInstance().loadPersonalInfos(PersonalInfoCache.OAID_NAME);
        PersonalInfo personalInfo = new PersonalInfo();
        personalInfo.time = DateUtil.format("" + System.currentTimeMillis() / 1000, "yyyy年MM月dd日  HH:mm:ss");
        personalInfo.content = oaid;
        personalInfo.timestamp = "" + System.currentTimeMillis();
        personalInfos.add(personalInfo);
        PersonalInfoCache.getInstance().savePersonalInfos(PersonalInfoCache.OAID_NAME, personalInfos);
        if (!StringUtil.isEmpty(oaid)) {
            if (oaid.length() > 50) {
                //oaid 过长时取 md5
                deviceId = HashUtil.md5(oaid);
            } else {
                deviceId = oaid;
            }
        }
    }

    public static String getAppDeviceId() {
        return deviceId;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public interface InitCallback {
        void execute2();
    }


    /**
     * Sets up RxHttp globally with the default OkHttp client and a cache of 500 * 1024 = 512000
     * bytes under CommonConfig.getCachePath(). The chosen cache mode requests the network and
     * reads the cache when that fails.
     */
    private void initRxHttp() {
        RxHttpPlugins.init(RxHttpUtils.getDefaultOkHttpClient()).setDebug(false, true, 2)
                .setCache(new File(CommonConfig.getCachePath()), 500 * 1024, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                //设置全局公共参数
                .setOnParamAssembly(new Consumer<Param<?>>() {
                    @Override
                    public void accept(Param<?> p) {
                        p.add("base", RxHttpUtils.getBase());
                    }
                });
    }

    /**
     * Reuses a non-empty cached track id, otherwise computes one through AdUtils for this package;
     * either way the value is then pushed into AppConfig.
     */
    private static void initTrackId() {
        if (StringUtil.isEmpty(AppConfig.cachedInfoB)) {
            AppConfig.cachedInfoB = AdUtils.getTrackId(getInstance(), "com.dalvilia.winppt");
        }
        AppConfig.getInstance().setTrackId(AppConfig.cachedInfoB);
    }

    /**
     * Copies the logged-in user id, the sid and the given Android ID into the shared config,
     * adding the ID's MD5 only when StringValidator accepts it. It then serializes the whole
     * config to JSON as the tracker's app id.
     */
    private void initAnalytics(String androidId) {

        try {
            com.mingyang.common.AppConfigManager.getInstance().getConfig().setUserid(com.dalvilia.winppt.manager.mine.UserInfoCache.getInstance().userId);
            com.mingyang.common.AppConfigManager.getInstance().getConfig().setSid(com.dalvilia.winppt.manager.mine.UserInfoCache.getInstance().sid);
            com.mingyang.common.AppConfigManager.getInstance().getConfig().setAndroidid(androidId);
            if (StringValidator.isValid(androidId)) {
                com.mingyang.common.AppConfigManager.getInstance().getConfig().setAndroididmd5(HashUtil.md5(androidId));
            }
            if (Snowplow.getTracker("appTracker") != null) {
                Snowplow.getTracker("appTracker").setAppId(GsonUtils.beanToJson(com.mingyang.common.AppConfigManager.getInstance().getConfig()));
            } else {
                DebugLogs.AppLogger.logError("Snowplow.getTracker(AppConfig.APP_TRACKER) is null");
            }
            GravityEngineHelper.getInstance(true).initGravityEngineSDK(this, false);
            GravityEngineHelper.getInstance(true).initDeviceIdId(androidId);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Both providers are lambdas evaluated when the SDK asks, so the OAID reflects the static
        // field at that time, while the Android ID is the value captured by this call.
        OaidConfig.Builder builder = new OaidConfig.Builder();
        builder.setDebug(true);
        builder.setLogEnabled(false);
        builder.setOaidEnabled(true);
        builder.setAndroidIdEnabled(true);

        builder.setOaidProvider(() -> {
            return BaseApplication.provideOaid();
        });

        builder.setAndroidIdProvider(() -> {
            return logAndroidId(androidId);
        });

        OaidSdk.Holder.INSTANCE.init(getInstance(), builder);
    }

    /**
     * On API 30 and up this reads the initiating installer from InstallSourceInfo, otherwise the
     * older installer-name call. On any exception it returns the exception message instead, so a
     * caller may receive text that is not a package name.
     */
    public static String getInstallerPackage() {
        try {
            PackageManager pm = getInstance().getPackageManager();
            String packageName = getInstance().getPackageName();
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                return pm.getInstallSourceInfo(packageName)
                        .getInitiatingPackageName();
            } else {
                return pm.getInstallerPackageName(packageName);
            }
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Counts the delayed retries of initWithRetry; the count is capped at 10.
     */
    int initRetryCount = 0;

    /**
     * While the Android ID is invalid and fewer than 10 retries have run, it reschedules itself
     * through runDelayed with 1000 as the delay and returns. After 10 retries it continues with
     * whatever ID it has, so there are at most 11 attempts. An ID that appears on the third
     * attempt leaves initRetryCount at 2.
     */
    private void initWithRetry() {
        DebugLogs.AppLogger.log("initAppConvert" + Thread.currentThread().getName());
        String androidId = Utils.getAndroidId();
        if (StringValidator.isInvalid(androidId) && initRetryCount < 10) {
            initRetryCount++;
            runDelayed(() -> {
                initWithRetry();
            }, 1000);
            return;
        }
        // Analytics setup goes through runInBackground instead of running on the caller's thread.
        runInBackground(() -> {
            initAnalytics(androidId);
        });
    }

    public void setRefresh(boolean refresh) {
        this.needRefresh = refresh;
    }


    /**
     * Runs HookUtil.initProvider, then AutoSize.checkAndInit, then the optional callback; initApp
     * passes null.
     */
    public void initSdk(InitCallback action) {
        HookUtil.initProvider(instance);
        AutoSize.checkAndInit(instance);
        if (action != null) {
            action.execute2();
        }
    }

    public boolean isInForeground() {
        return startedCount > 0;
    }

    public void initLibraries() {
        // fillConfig runs first, so AppConfig holds its fields before initConfig registers it. The
        // track id task runs on TaskExecutor and may finish after initConfig.
        AppConfig.getInstance().fillConfig();
        AppConfig.getInstance().setDebug(false);
        try {
            TaskExecutor.getInstance().execute(() -> {
                initTrackId();
            }); // 初始化 TrackId
        } catch (Exception e) {
            DebugLogs.AppLogger.log(e.getMessage());
        }
        AppConfig.getInstance().setAdUrl(com.dalvilia.winppt.manager.mine.GrayControlManager.getInstance().getAdUrl());
        com.mingyang.common.AppConfigManager.getInstance().initConfig("andwnppt", AppConfig.getInstance());
        // The Android ID and its MD5 are set after initConfig, on the same AppConfig object.
        AppConfig.getInstance().setAndroidid(Utils.getAndroidId());
        AppConfig.getInstance().setAndroididmd5(HashUtil.md5(Utils.getAndroidId()));
        com.mingyang.common.AppConfigManager.getInstance().fetchOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaidValue) {
                // The OAID is stored even when empty, but only a non-empty one is recorded.
                // initWithRetry runs in every case, and afterwards the named tracker is disabled.
                oaid = oaidValue;
                AppConfig.cachedInfoA = oaid;
                DebugLogs.AppLogger.log("oaid:: " + oaidValue);
                if (!StringUtil.isEmpty(oaidValue)) {
                    recordOaid();
                }
                initWithRetry();
                com.mingyang.common.AppConfigManager.getInstance().setTrackerEnabled("appTracker", false);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // instance is assigned before HookUtil and the config manager receive the context, so
        // their calls through getInstance find it. Their exceptions are only printed, and the base
        // context is still attached.
        instance = this;
        try {
            HookUtil.attachContext();
            com.mingyang.common.AppConfigManager.getInstance().attachContext(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.attachBaseContext(base);
    }


    /**
     * Calls finishAffinity and finish on every tracked activity, then empties the stack directly
     * instead of waiting for the destroy callbacks.
     */
    public void finishAllActivities() {
        if (activityStack != null && activityStack.size() > 0) {
            for (Activity activity : activityStack) {
                activity.finishAffinity();
                activity.finish();
            }
        }
        activityStack.clear();
    }


    public String getOaid() {
        return oaid;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {


    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Loops because the stack can hold the same activity once per start; remove returns false
        // when no copy remains.
        while (activityStack.remove(activity)) {
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityStack.add(activity);
        startedCount++;
        // Any start cancels a pending idle task, so that task fires only if no activity starts
        // within its delay.
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }
        // Splash detection compares simple class names, so any class named SplashActivity counts,
        // whatever its package.
        if (!(activity.getClass().getSimpleName().equals(SplashActivity.class.getSimpleName())))
            currentActivity = activity;
        else currentActivity = null;
        if (needRefresh) {
            com.dalvilia.winppt.manager.mine.GrayControlManager.getInstance().refreshSettings();
            needRefresh = false;
        }
    }

    class IdleTimerTask extends TimerTask {
        @Override
        public void run() {
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // When the last started activity stops, a fresh idle task is scheduled with
        // GrayControlManager's splash-ad refresh time as the delay in milliseconds.
        if (startedCount == 0) {
            if (idleTimer == null) {
                idleTimer = new Timer();
            }
            idleTimer.schedule(new IdleTimerTask(), com.dalvilia.winppt.manager.mine.GrayControlManager.getInstance().getSplashAdRefreshTime());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        instance = this;
        AppDatabase.initialize(this);
        Toaster.init(this);
        Toaster.setDebugMode(false);
        DebugLogs.AppLogger.init(false, "KLog");
        AppConfig.cachedChannel = Utils.getAppChannel();
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", Utils.getAppChannel());
        // Registering here feeds activityStack, startedCount and currentActivity for the rest of
        // the process.
        registerActivityLifecycleCallbacks(this);
        initAutoSize();
    }

    /**
     * Runs the heavier startup in order: initSdk, refresh header and footer setup, analytics init,
     * initLibraries (which starts the OAID fetch), then RxHttp. If the shared config is still null
     * afterwards, or reading it throws, the app restarts.
     */
    public void initApp() {
        initSdk(null);
        Utils.setRefreshHeaderAndFooter();
        Utils.UMInit(appContext);
        initLibraries();
        initRxHttp();
        try {
            if (com.mingyang.common.AppConfigManager.getInstance().getConfig() == null) {
                restartApp();
            }
        } catch (Exception e) {
            restartApp();
        }
    }

    /**
     * Unregisters the lifecycle callbacks, finishes the tracked activities, and starts
     * SplashActivity with FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs to start an
     * activity. It then kills its own process, with System.exit(1) following killProcess.
     * Exceptions here are only printed.
     */
    public void restartApp() {
        try {
            unregisterActivityLifecycleCallbacks(this);
            finishAllActivities();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
