/*
 * Keeps a process-wide map of string settings from a remote request and offers typed getters that
 * fall back to built-in defaults when a key is missing or empty. On construction it loads the map
 * from a local cache through SPUtils and sends a request only when that cache yields nothing. It
 * then starts a Timer that re-requests on a fixed period while the app is in the foreground, and
 * otherwise only sets the application's refresh flag. A successful fetch replaces the whole map,
 * passes the ad URL to another config holder, calls any callback, and then writes the map back to
 * the cache. Getters read whichever map is current, so a getter can return a different value after
 * a fetch.
 */
package com.dalvilia.winppt.manager.mine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.reflect.TypeToken;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GrayControlManager {
    /**
     * Reset to zero whenever a fetch fails.
     */
    private static int         retryCount = 0;
    private static GrayControlManager sInstance;
    private        Context              context;
    private        boolean              loaded = false;
    /**
     * Server keys mapped to raw string values. Cache loads and fetches replace the map as a whole
     * rather than editing it in place.
     */
    HashMap<String, String> settings; // key value
    /**
     * Preferences key for the JSON form of settings, written by saveSettings and parsed by
     * loadCachedSettings.
     */
    static final String CACHE_KEY = "graycontrol.data";

    /**
     * Settings are loaded before the interval is read, so a cached RefreshTime sets the timer
     * period. The period is fixed here, and later fetches do not change it.
     */
    public GrayControlManager(Context context) {
        this.context = context;
        settings = new HashMap<>();
        initSettings();
        Timer timer = new Timer();
        int refreshIntervalMs = getRefreshIntervalMs();
        // A zero or negative period makes scheduleAtFixedRate throw. For example, RefreshTime "0"
        // gives 0 ms, so the period falls back to one minute.
        if (refreshIntervalMs <= 0) {
            refreshIntervalMs = 60 * 1000;
        }
        // The first run waits one full interval because initSettings already covered startup. Runs
        // happen on the Timer's own thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (BaseApplication.getInstance().isInForeground()) {
                    fetchSettings(null);
                } else {
                    BaseApplication.getInstance().setRefresh(true);
                }
            }
        }, refreshIntervalMs, refreshIntervalMs);
    }

    /**
     * Returns true when the cached channel equals one entry of a comma-separated list, with spaces
     * around entries trimmed. For example, list "a, b" with cached channel "b" matches because "
     * b".trim() is "b". An empty list falls back to defaultChannel, and an empty cached channel
     * always gives false.
     */
    private boolean matchesChannel(String channelList, String defaultChannel) {
        if (StringUtil.isEmpty(channelList)) {
            channelList = defaultChannel;
        }
        if (StringUtil.isEmpty(channelList) || StringUtil.isEmpty(com.dalvilia.winppt.AppConfig.cachedChannel)) {
            return false;
        }

        String[] channels = channelList.split(",");
        for (String channel : channels) {
            if (com.dalvilia.winppt.AppConfig.cachedChannel.equals(channel.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The parsed map is assigned to settings before it is checked. A cached empty object therefore
     * still replaces the current map, and the method returns false.
     */
    private boolean loadCachedSettings() {
        String cacheStr = (String) SPUtils.get(CACHE_KEY, "");
        if (!StringUtil.isEmpty(cacheStr)) {
            HashMap<String, String> cache = GsonUtils.buildGson().fromJson(cacheStr, new TypeToken<HashMap<String, String>>() {
            }.getType());
            this.settings = cache;
            if (settings != null) {
                if (!settings.isEmpty()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Lazily builds the single instance from the application context. The first call therefore
     * loads the cache, may start a fetch, and starts the timer.
     */
    public static synchronized GrayControlManager getInstance() {
        if (sInstance == null) {
            synchronized (GrayControlManager.class) {
                if (sInstance == null) {
                    sInstance = new GrayControlManager(BaseApplication.appContext);
                }
            }
        }
        return sInstance;
    }

    private void saveSettings(HashMap<String, String> map) {
        SPUtils.put(CACHE_KEY, GsonUtils.beanToJson(map));
    }

    public String getSensitivityText() {
        String sensitivityText = settings.get("SensitivityText");
        return StringUtil.isEmpty(sensitivityText) ? "\u7535\u5b50\u70df|\u8584\u7199\u6765" : sensitivityText;
    }

    public String getPcLink() {
        String link = settings.get("pcLink");
        if (!StringUtil.isEmpty(link)) {
            return link;
        }
        return "";
    }

    /**
     * A fetch is started only when the cache held no entries. Results arrive through the request
     * callback, so getters return their defaults until settings holds the key.
     */
    public void initSettings() {
        boolean loaded = loadCachedSettings();
        if (!loaded) {
            fetchSettings(null);
        }
    }

    /**
     * The value has the form "flag:item,item". For example, "1:a,b" gives ["a","b"]. A value with
     * no colon, or no value, returns null. The list comes from Arrays.asList, so its size is
     * fixed.
     */
    public List<String> getCustomerServiceList() {
        String set = settings.get("customerService");
        if (!StringUtil.isEmpty(set)) {
            String[] split = set.split(":");
            if (split.length > 1) {
                return Arrays.asList(split[1].split(","));
            }
        }
        return null;
    }

    /**
     * Only the part before the first colon counts: "1:a,b" and "1" give true, and "0:a" gives
     * false.
     */
    public boolean isCustomerServiceOn() {
        String set = settings.get("customerService");
        DebugLogs.AppLogger.log(set);
        if (!StringUtil.isEmpty(set)) {
            String[] split = set.split(":");
            DebugLogs.AppLogger.log(GsonUtils.beanToJson(split));
            return "1".equals(split[0]);
        }
        return false;
    }

    /**
     * The default applies only when the value is empty or missing. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException, here and in the other integer getters.
     */
    public int getTextCheckSize() {
        String textCheckSize = settings.get("textCheckSize");
        return StringUtil.isEmpty(textCheckSize) ? 0 : Integer.parseInt(textCheckSize);
    }

    public String getContactNumber() {
        String contact = settings.get("ContactNumber");
        return StringUtil.isEmpty(contact) ? "0000-00000000" : contact;
    }

    public int getTemplateDownloadCount() {
        String templatedownCount = settings.get("templatedownCount");
        return StringUtil.isEmpty(templatedownCount) ? 5 : Integer.parseInt(templatedownCount);
    }

    public int getTakePictureFreeTime() {
        String freeTime = settings.get("takePictureFreeTime");
        // The fallback 2147483647 is Integer.MAX_VALUE.
        return StringUtil.isNotEmpty(freeTime) ? Integer.parseInt(freeTime) : 2147483647;
    }

    public boolean isUpUseCoupon() {
        String upUseCoupon = settings.get("isUpUseCoupon");
        return !StringUtil.isEmpty(upUseCoupon) && upUseCoupon.equals("1");
    }

    public String getPptPreviewUrl() {
        String ppttPreview = settings.get("pptPreview");
        // The type parameter is left empty for the caller to append. The winppt.server system
        // property changes only the fallback host, not a configured value.
        return !StringUtil.isEmpty(ppttPreview) ? ppttPreview + "?platform=android&appid=andwnppt&type=" : System.getProperty("winppt.server", "https://aippt.demosoft.example") + "/?platform=android&appid=andwnppt&type=";
    }

    public int getWaterMarkSvipCount() {
        String counts = settings.get("WaterMarkSVip");
        return StringUtil.isNotEmpty(counts) ? Integer.parseInt(counts) : 100;
    }

    public int getCouponTime() {
        String counts = settings.get("getCoupouTime");
        return StringUtil.isEmpty(counts) ? 7200 : Integer.parseInt(counts);
    }

    public int getBanNum() {
        String counts = settings.get("BanNum");
        return StringUtil.isNotEmpty(counts) ? Integer.parseInt(counts) : 1;
    }

    public String getQrCodeUrl() {
        String value = settings.get("getQrCodeUrl");
        return StringUtil.isEmpty(value) ? System.getProperty("winppt.server", "https://files.demostorage.example") + "/qrCode/android_twd_small.jpg" : value;
    }

    /**
     * Shown unless the value is exactly "0", so a missing key means shown.
     */
    public boolean isShowWechatPay() {
        String isShow = settings.get("isShowWechatPay");
        return StringUtil.isEmpty(isShow) || !"0".equals(isShow);

    }

    /**
     * The channel is read from the app manifest metadata. The per-channel key, for example
     * "abc_newversionurl" for channel "abc", is tried first, then the general "newversionurl". Any
     * exception, including absent metadata, gives "".
     */
    public String getNewVersionUrl() {
        try {
            ApplicationInfo applicationInfo = BaseApplication.getInstance().getPackageManager().getApplicationInfo(BaseApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            String channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
            String channelKey = channel + "_" + "newversionurl";
            String url = settings.get(channelKey);
            if (StringUtil.isNotEmpty(url)) {
                return url;
            }
            url = settings.get("newversionurl");
            return StringUtil.isEmpty(url) ? "" : url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only "0" hides. A missing key, "1" or any other value shows.
     */
    public boolean isShowYearEnd() {
        String isShowYearEnd = settings.get("isShowYearEnd");
        if (!StringUtil.isEmpty(isShowYearEnd)) {
            if (isShowYearEnd.equals("0"))
                return false;
            if (isShowYearEnd.equals("1"))
                return true;
        }
        return true;
    }

    public String getNewVersionCode() {
        String counts = settings.get("newversioncode");
        return StringUtil.isEmpty(counts) ? "0" : counts;
    }

    public String getAdDefault() {
        String ad = settings.get("AdDef");
        // When the key is unset, the cached channel name itself becomes the default.
        return StringUtil.isEmpty(ad) ? com.dalvilia.winppt.AppConfig.cachedChannel : ad;
    }


    public int getAiCreateNum() {
        String ads = settings.get("AiCreateNum");
        return StringUtil.isNotEmpty(ads) ? Integer.parseInt(ads) : 3;
    }


    public long getMaxAudioToTextDuration() {
        String number = settings.get("MaxAudioToTextDuration");
        // The default is 15 minutes, 900000 ms. The value is parsed as an int and widened to long.
        return StringUtil.isNotEmpty(number) ? Integer.parseInt(number) : 15 * 60 * 1000;
    }


    public int getSyncTextSize() {
        String number = settings.get("SyncTextSize");
        return StringUtil.isNotEmpty(number) ? Integer.parseInt(number) : 5000;
    }

    /**
     * The value is in minutes and may be fractional: "0.5" gives 30000 ms. The default is 10
     * seconds, and a non-numeric value makes Float.parseFloat throw.
     */
    public int getSplashAdRefreshTime() {
        String time = settings.get("SplashADRefreshTime");
        return StringUtil.isEmpty(time) ? 10 * 1000 : (int) (Float.parseFloat(time) * (60 * 1000));
    }

    public int getSvipTextLimit() {
        String time = settings.get("SVIPTextLimit");
        return StringUtil.isEmpty(time) ? 100 : Integer.parseInt(time);
    }

    public int getMaterialDownLimit() {
        String time = settings.get("materialDownLimit");
        return StringUtil.isEmpty(time) ? 10 : Integer.parseInt(time);
    }

    public int getRecordPrice() {
        String time = settings.get("RecordPrice");
        return StringUtil.isNotEmpty(time) ? Integer.parseInt(time) : 10;
    }

    public int getVipMaxTextSize() {
        String time = settings.get("VipMaxTextSize");
        return StringUtil.isNotEmpty(time) ? Integer.parseInt(time) : 5000;
    }

    public int getTextSampleVersion() {
        String time = settings.get("TextSampleVersion");
        return StringUtil.isNotEmpty(time) ? Integer.parseInt(time) : 0;
    }

    public int getSvipMaxTextSize() {
        String time = settings.get("SvipMaxTextSize");
        return StringUtil.isNotEmpty(time) ? Integer.parseInt(time) : 10000;
    }


    public String getHelpUrl() {
        String url = settings.get("help_zh_hans");
        return StringUtil.isEmpty(url) ? System.getProperty("winppt.server", "http://www.dubstudio.example") + "/app/android/help/zh_hans/indexnew.html" : url;
    }

    public String getNewVersionDesc() {
        String url = settings.get("newversiondesc");
        return StringUtil.isEmpty(url) ? "" : url;
    }


    public int getAnchorDetailVersion() {
        String counts = settings.get("AnchorDetailVersion");
        return StringUtil.isNotEmpty(counts) ? Integer.parseInt(counts) : 0;
    }

    public String getTimestamp() {
        String value = settings.get("timestamp");
        return StringUtil.isEmpty(value) ? "0" : value;
    }

    public int getCreateType() {
        String counts = settings.get("getCreateType");
        return StringUtil.isNotEmpty(counts) ? Integer.parseInt(counts) : 1;
    }


    /**
     * The fixed channel string is used only when the key is unset.
     */
    public boolean isBindVisitorByPay() {
        String channels = settings.get("bindVisitorByPay");
        return matchesChannel(channels, "vivo");
    }

    public String getEquityPicUrl() {
        String picUrl = settings.get("equityPicUrl");
        return StringUtil.isEmpty(picUrl) ? "" : picUrl;
    }

    /**
     * Reloads the cache first so getters see the last saved values at once, then asks the server
     * for newer ones.
     */
    public void refreshSettings() {
        loadCachedSettings();
        //检查网络配置是否有变化
        fetchSettings(null);
    }

    public boolean isOpenCreateSmallApp() {
        String value = settings.get("isOpenCreateSmallApp");
        if (StringUtil.isEmpty(value)) {
            return true;//默认打开
        }
        // Once a value is present, only "1" enables it, and "0" or anything else disables it.
        return !value.equals("1") ? false : true;
    }

    public String getTtsSmallAppId() {
        String id = settings.get("getTtsSmallId");
        return StringUtil.isEmpty(id) ? "YOUR_SMALL_APP_ID" : id;
    }


    /**
     * Sends request "1145" and copies every top-level key except status and descinfo into a new
     * map. The map is swapped in only after all keys are copied.
     */
    public void fetchSettings(GrayControlManager.FinishCallback callback) {
        NetRequestUtil.httpRequest(context, "1145", "", new BizCallBackListener() {
            @Override
            public void onSuccess(String success) {
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    HashMap<String, String> map = new HashMap<>();
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonObject.getString(key);
                        if (!key.equals("status") && !key.equals("descinfo")) {
                            map.put(key, value);
                        }
                    }
                    // The map is swapped in before setAdUrl so that getAdUrl reads the freshly
                    // fetched value.
                    settings = map;
                    try {
                        // A failure while passing the ad URL is only logged, so the callback and
                        // caching still run.
                        com.mingyang.common.AppConfigManager.getInstance().getConfig().setAdUrl(getAdUrl());
                    } catch (Exception e) {
                        DebugLogs.AppLogger.logError(e.getMessage());
                    }
                    // The callback runs before saveSettings, so it sees the new settings before
                    // they are persisted.
                    if (callback != null) {
                        callback.finish();
                    }
                    saveSettings(map);
                } catch (JSONException jsonException) {
                    if (callback != null) {
                        callback.finish();
                    }
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
                if (callback != null) {
                    callback.finish();
                }
                retryCount = 0;
            }
        });
    }

    public long getFormatFileSizeLimit() {
        String size = settings.get("FormatFileSize");
        // The value is in KB: "2048" gives 2097152 bytes. The default is 100 MB, 104857600 bytes.
        return StringUtil.isNotEmpty(size) ? Long.parseLong(size) * 1024 : 100 * 1024 * 1024;
    }


    public long getDocumentSummaryFileSizeLimit() {
        String size = settings.get("DocumentSummaryFileSize");
        // The default is 5 MB, 5242880 bytes. A configured value is again read as KB.
        return StringUtil.isNotEmpty(size) ? Long.parseLong(size) * 1024 : 5 * 1024 * 1024;
    }

    public boolean isDeWatermark() {
        String isDeWatermark = settings.get("isDeWatermark");
        return !StringUtil.isEmpty(isDeWatermark) && isDeWatermark.equals("1");
    }


    public int getUnLoginMaxTextSize() {
        String size = settings.get("UnLoginMaxTextSize");
        return StringUtil.isNotEmpty(size) ? Integer.parseInt(size) : 500;
    }


    public int getMaxTextSize() {
        String size = settings.get("MaxTextSize");
        return StringUtil.isNotEmpty(size) ? Integer.parseInt(size) : 5000;
    }

    public int getToolsPageVersion() {
        String value = settings.get("toolsPageVersion");
        return StringUtil.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    public int getOnlineMusicCount() {
        String value = settings.get("OnlineMusicCount");
        return StringUtil.isNotEmpty(value) ? Integer.parseInt(value) : 0;
    }

    /**
     * Unlike isShowWechatPay, a missing key means false, and any non-"0" value means true.
     */
    public boolean isShowPayTip() {
        String isShowPayTip = settings.get("isShowPayTip");
        if (!StringUtil.isEmpty(isShowPayTip)) {
            return !"0".equals(isShowPayTip);
        }
        return false;
    }

    public String getNextReleaseVersion() {
        String value = settings.get("NextReleaseVersion");
        return StringUtil.isEmpty(value) ? "0" : value;
    }

    public boolean isMarkdown() {
        String value = settings.get("isMarkdown");
        if (!StringUtil.isEmpty(value)) {
            return value.equals("1");
        }
        return true;
    }

    public boolean isBindVisitorByFunc() {
        String value = settings.get("bindVisitorByFunc");
        return matchesChannel(value, "huawei");
    }

    public int getExtractCopyNum() {
        String value = settings.get("ExtractCopyNum");
        return StringUtil.isNotEmpty(value) ? Integer.parseInt(value) : 20;
    }

    public boolean isShowWaterMark() {
        String showWaterMark = settings.get("isShowWaterMark");
        if (!StringUtil.isEmpty(showWaterMark)) {
            return showWaterMark.equals("1");
        }
        return true;
    }

    public String getShowTxy() {
        String value = settings.get("isShowTxy");
        return !StringUtil.isEmpty(value) ? value : "2";
    }

    public boolean isShowAIChat() {
        String value = settings.get("isShowAIChat");
        if (!StringUtil.isEmpty(value)) {
            if (value.equals("1"))
                return true;
        }
        return false;
    }

    public int getChargeVersion() {
        String version = settings.get("charge_version");
        return StringUtil.isNotEmpty(version) ? Integer.parseInt(version) : 0;
    }

    public String getModeListFilter() {
        String status = settings.get("modeListFilter");
        return !StringUtil.isEmpty(status) ? status : "";
    }

    public int getTrialTimes() {
        String count = settings.get("trialTimes");
        return StringUtil.isEmpty(count) ? 3 : Integer.parseInt(count);
    }

    public String getAdUrl() {
        String ad = settings.get("getAdUrl");
        return !StringUtil.isEmpty(ad) ? ad : System.getProperty("winppt.server", "https://ads.dubstudio.example") + "/bizad/allad/andevent";
    }

    public int getWaterMarkVipCount() {
        String counts = settings.get("WaterMarkVip");
        return StringUtil.isNotEmpty(counts) ? Integer.parseInt(counts) : 50;
    }

    /**
     * RefreshTime is in minutes: "2" gives 120000 ms and "0.5" gives 30000 ms. Values that
     * NumberUtils rejects as non-numeric, and missing ones, give one minute. The int cast
     * truncates fractions of a millisecond.
     */
    public int getRefreshIntervalMs() {
        if (null == settings) {
            return 60 * 1000;
        }
        String refreshTime = settings.get("RefreshTime");
        if (StringUtil.isEmpty(refreshTime)) {
            return 60 * 1000;
        }
        if (com.dalvilia.baseutils.utils.NumberUtils.isNumeric(refreshTime)) {
            return (int) (Float.parseFloat(refreshTime) * (60 * 1000));
        }
        return 60 * 1000;
    }


    public String getPptBaseUrl() {
        String ad = settings.get("getPPTBaseUrl");
        return !StringUtil.isEmpty(ad) ? ad : System.getProperty("winppt.server", "https://files.demostorage.example") + "/images/ppttemp/";
    }

    /**
     * fetchSettings calls finish once in each outcome: success, malformed response or failure.
     * This class never calls onError, and its default does nothing.
     */
    public interface FinishCallback {
        void finish();

        default void onError() {
        }
    }
}
