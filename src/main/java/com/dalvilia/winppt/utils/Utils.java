/*
 * Static helpers for an Android app that cover several areas: SDK setup, device identifiers,
 * screen metrics, unit conversion, image downsampling, web page URLs, navigation and confirmation
 * dialogs. Device identifiers fall back through a fixed chain of sources, and SPUtils persists the
 * chosen value under "device_id" so later calls reuse it. Four static fields hold state that the
 * methods share: the channel string, the cached DisplayMetrics in dm, the single tip dialog in
 * confirmDialog, and lastClickTime. getScreenH and getScreenW read dm directly, so they call
 * getScreenSize first, which fills dm the first time.
 */
package com.dalvilia.winppt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.utils.DateUtil;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.winppt.aiui.activity.mine.LoginActivity;
import com.dalvilia.winppt.aiui.activity.mine.PreLoginActivity;
import com.dalvilia.winppt.aiui.activity.permission.PermissionActivity;
import com.dalvilia.winppt.aiui.activity.personal.PersonalInfoCache;
import com.dalvilia.winppt.aiui.dialog.mine.ConfirmDialog;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.bean.mine.PersonalInfo;
import com.dalvilia.winppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.winppt.network.interfaces.OnCallBackListener;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.umeng.socialize.PlatformConfig;

import DebugLogs.AppLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import ui.resources.ResourceHelper;

public class Utils {
    /**
     * Alphabet of 62 letters and digits from which randomDeviceId draws each of its 32 characters.
     */
    private static final char[] legalChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();


    /**
     * 友盟初始化
     */
    public static void UMInit(Context mContext) {
        // UMConfigure.isInit guards the block, so repeated calls configure the SDK only once per
        // process.
        if (!UMConfigure.isInit) {
            // IMSI, IMEI and ICCID collection is switched off before init, so these settings are
            // already in place when the SDK starts.
            UMConfigure.enableImsiCollection(false);
            UMConfigure.enableImeiCollection(false);
            UMConfigure.enableIccidCollection(false);

            // The privacy consent result is submitted before init, and the channel passed to init
            // comes from getAppChannel.
            UMConfigure.submitPolicyGrantResult(mContext, true);
            UMConfigure.init(mContext, "YOUR_UMENG_APPKEY", getAppChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
            //微信
            PlatformConfig.setWeixin("YOUR_WECHAT_APPID", "YOUR_WECHAT_APPSECRET");
            PlatformConfig.setWXFileProvider("com.dalvilia.winppt.fileprovider");

            //日志开关
            UMConfigure.setLogEnabled(false);
        }

    }

    /**
     * 计算出所需要压缩的大小
     *
     * @param options
     * @param reqWidth  期望的图片压缩后的宽
     * @param reqHeight 期望的图片压缩后的高
     * @return
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // The bounds are read from options, so the caller must first decode with
        // inJustDecodeBounds set to true, as maximumResolutionOfOneSideOfAnImage does.
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // The factor is 1 when the image already fits, and at least 2 when either side is too
        // large. The loop doubles it while both halved sides, divided by the factor, still exceed
        // the target. With 8000x6000 and a target of 1000, halves are 4000 and 3000: factor 2
        // gives 1500 and 2000, so it continues; factor 4 gives 750 and 1000, so it stops at 4.
        if (height > reqHeight || width > reqWidth) {

            int halfWidth = width / 2;
            int halfHeight = height / 2;

            do {
                inSampleSize *= 2;
            } while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth);
        }
        return inSampleSize;
    }

    /**
     * Reports whether the text can scroll in either direction. Content taller than the visible
     * area is scrollable unless it is both at the top and at the bottom. Example: range 500 and
     * extent 300 give a difference of 200, and scrollY 0 returns true because 0 < 199. When the
     * content is shorter, the difference is negative, so scrollY 0 returns false.
     */
    public static boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        AppLogger.d("scrollY = " + scrollY + ";scrollRange = " + scrollRange + ";" +
                "scrollExtent = " + scrollExtent + ";scrollDifference = " + scrollDifference);

        // An exact fit means nothing can scroll, so it returns early.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * The root path is initialised before any folder path is read. Each app folder is then created
     * with mkdirs, which also creates missing parent folders. Folders that already exist are left
     * untouched.
     */
    public static void createDirectory() {
        CommonConfig.initRootPath();
        File f = new File(CommonConfig.getVoiceDataPath());
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(CommonConfig.getMusicPath());
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(CommonConfig.getConfPath());
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(CommonConfig.getLogPath());
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(CommonConfig.getTmpPath());
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(CommonConfig.getWorksPath());
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(CommonConfig.getImagePath());
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(CommonConfig.getSignPath());
        if (!f.exists()) {
            f.mkdirs();
        }
        f = new File(CommonConfig.getDelayPath());
        if (!f.exists()) {
            f.mkdirs();
        }
    }


    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 10 dp
     * at density 2.75 is 27.5, which becomes 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The host comes from the system property "winppt.server", with a default when it is unset.
     * The path fragment differs for each page, and the query string is shared with the other URL
     * builders.
     */
    public static String getAgreementUrl() {
        String agreementUrl = System.getProperty("winppt.server", "https://app.example") + "/newapp/default/" + "#/pages/agreement/agreement" +
                "?app=WinPPT&c=ExampleCo&type=ppt&abb=Example" +
                "&appid=andwnppt";
        return agreementUrl;
    }

    public static String getAndroidId() {
        // The Android ID is looked up once and kept in AppConfig; an empty value triggers another
        // lookup.
        if (StringUtil.isEmpty(AppConfig.androidId)) {
            AppConfig.androidId = DeviceConfig.getAndroidId(BaseApplication.getInstance());
        }
        return AppConfig.androidId;
    }

    /**
     * 获取渠道号
     *
     * @return
     */
    private static String APP_CHANNEL = "umeng";

    /**
     * The channel is kept in APP_CHANNEL, which starts as "umeng". Only while it still holds that
     * value is the manifest meta-data UMENG_CHANNEL read. The first value read replaces the
     * default, so later calls skip the lookup. If the package lookup fails, the default is
     * returned.
     */
    public static String getAppChannel() {
        if ("umeng".equals(APP_CHANNEL)) {
            try {
                ApplicationInfo appInfo = BaseApplication.getInstance().getPackageManager()
                        .getApplicationInfo(BaseApplication.getInstance().getPackageName(),
                                PackageManager.GET_META_DATA);
                APP_CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return APP_CHANNEL;
    }

    /**
     * Builds the automatic-payment page URL from the same host property and shared query string as
     * the other page URLs.
     */
    public static String getAutoCostUrl() {
        String autoCostUrl = System.getProperty("winppt.server", "https://app.example") + "/newapp/default/" + "#/pages/autoCost/andord" +
                "?app=WinPPT&c=ExampleCo&type=ppt&abb=Example" +
                "&appid=andwnppt";
        return autoCostUrl;
    }

    /**
     * 获取设备唯一ID
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // Sources are tried in this order: the application's stored device id, then the
        // "device_id" preference, then a device file on external storage, then a new random id.
        // When the application id is present, it is copied into the preference, so later fallbacks
        // agree with it.
        String Id = BaseApplication.getAppDeviceId();
        if (StringUtil.isEmpty(Id)) {
            Id = (String) SPUtils.get("device_id", "");

            if (StringUtil.isEmpty(Id)) {

                // The file is read only with MANAGE_EXTERNAL_STORAGE granted and the file present.
                // A value read from the file is also written to the preference. In every other
                // case randomDeviceId creates and stores a fresh id.
                if(PermissionUtils.checkPermission(context, "android.permission.MANAGE_EXTERNAL_STORAGE")){
                    if(FileUtil.isExist(CommonConfig.getDevicePath())){
                        Id = FileUtil.readFileData(CommonConfig.getDevicePath());
                        SPUtils.put("device_id", Id);
                    }else{
                        Id = randomDeviceId(context);
                    }
                } else {
                    Id = randomDeviceId(context);
                }
            }
        } else {
            SPUtils.put("device_id", Id);
        }
        return Id;
    }

    /**
     * 获取屏幕宽高
     *
     * @param context
     * @return
     */
    public static int[] getDeviceInfo(Context context) {
        // Index 0 holds the width and index 1 the height in pixels, read from the resources'
        // current metrics rather than from the cached dm.
        int[] info = new int[2];
        DisplayMetrics par = context.getResources().getDisplayMetrics();
        info[0] = par.widthPixels;
        info[1] = par.heightPixels;

        return info;
    }

    /**
     * 生成以my开头、去掉横线的随机id
     *
     * @return
     */
    public static String getMyDivices() {
        // Prefixes "my" to a random UUID and removes its dashes, giving 34 characters: "my"
        // followed by 32 hex digits.
        String newDevice = "my" + UUID.randomUUID();
        return newDevice.replace("-", "");
    }

    /**
     * Builds the privacy page URL from the same host property and shared query string as the other
     * page URLs.
     */
    public static String getPrivacyUrl() {
        String agreementUrl = System.getProperty("winppt.server", "https://app.example") + "/newapp/default/" + "#/pages/privacy/ppt/privacy" +
                "?app=WinPPT&c=ExampleCo&type=ppt&abb=Example" +
                "&appid=andwnppt";
        return agreementUrl;
    }

    /**
     * Builds the customer-service page URL that goService opens.
     */
    public static String getServiceUrl() {
        String serviceUrl = System.getProperty("winppt.server", "https://app.example") + "/newapp/default/" + "#/pages/service/service" +
                "?app=WinPPT&c=ExampleCo&type=ppt&abb=Example" +
                "&appid=andwnppt";
        return serviceUrl;
    }

    /**
     * 获取设备可用高度
     *
     * @param context
     * @return
     */
    public static int getScreenH(Context context) {
        // Each call appends a record to the SCREEN_DISPLAY_KEY list in PersonalInfoCache and saves
        // it, so the list grows with every call. The record's content is height first, as
        // "height*width", read from dm after getScreenSize has filled it.
        int size = getScreenSize(context, false);
        List<PersonalInfo> info = PersonalInfoCache.getInstance().loadPersonalInfos(PersonalInfoCache.SCREEN_DISPLAY_KEY);
        PersonalInfo mPersonalInfo = new PersonalInfo();
        // The timestamp is converted to seconds because it is passed as a string to
        // DateUtil.formatTime, which formats it with a Chinese date pattern.
        String time = "" + System.currentTimeMillis() / 1000;
        mPersonalInfo.time = DateUtil.formatTime(time, "yyyy年MM月dd日  HH:mm:ss");
        mPersonalInfo.content = dm.heightPixels + "*" + dm.widthPixels;
        mPersonalInfo.timestamp = System.currentTimeMillis() + "";
        info.add(mPersonalInfo);
        PersonalInfoCache.getInstance().savePersonalInfos(PersonalInfoCache.SCREEN_DISPLAY_KEY, info);
        return size;
    }

    /**
     * Display metrics filled once by getScreenSize and reused afterwards. Other methods here read
     * the field directly.
     */
    public static DisplayMetrics dm;

    /**
     * 获取设备宽高
     *
     * @param context
     * @param b       true 表示可用宽
     *                false 表示可用高
     * @return
     */
    private static int getScreenSize(Context context, boolean b) {//b=true 表示可用宽，b=false 表示可用高
        // Metrics are fetched from the default display on the first call only. Later calls return
        // the same cached values, even if the display changes.
        if (dm == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
        }

        if (b) {
            return dm.widthPixels;
        }
        return dm.heightPixels;
    }

    /**
     * 获取设备可用宽度
     *
     * @param context
     * @return
     */
    public static int getScreenW(Context context) {
        // Works like getScreenH, but returns the width and records it first, as "width*height", in
        // the same SCREEN_DISPLAY_KEY list.
        int size = getScreenSize(context, true);

        List<PersonalInfo> info = PersonalInfoCache.getInstance().loadPersonalInfos(PersonalInfoCache.SCREEN_DISPLAY_KEY);
        PersonalInfo mPersonalInfo = new PersonalInfo();
        String time = "" + System.currentTimeMillis() / 1000;
        mPersonalInfo.time = DateUtil.formatTime(time, "yyyy年MM月dd日  HH:mm:ss");
        mPersonalInfo.content = dm.widthPixels + "*" + dm.heightPixels;
        mPersonalInfo.timestamp = System.currentTimeMillis() + "";
        info.add(mPersonalInfo);
        PersonalInfoCache.getInstance().savePersonalInfos(PersonalInfoCache.SCREEN_DISPLAY_KEY, info);

        return size;
    }

    /**
     * 特殊处理自动值,返回空字符串
     * @param mark
     * @return
     */
    public static String getString(String mark){
        // Only the exact label 自动 maps to an empty string; any other mark is returned as is.
        if(mark.equals("自动")){
            return "";
        }
        return mark;
    }

    /**
     * Builds the user agreement page URL. Its path differs in form from the other pages, but it
     * uses the same host property and query string.
     */
    public static String getUserStatementUrl() {
        String userUrl = System.getProperty("winppt.server", "https://app.example") + "/newapp/default/" + "#/pptUserAgreement" +
                "?app=WinPPT&c=ExampleCo&type=ppt&abb=Example" +
                "&appid=andwnppt";
        return userUrl;
    }

    /**
     * Candidates are tried in order: OAID, then Android ID, then the cached "device_id"
     * preference. Each one must pass isValidDeviceIdValue. If none passes, a "my" UUID is
     * generated and stored as "device_id", so the next call returns it from the cache.
     */
    public static String getValidDeviceId() {
        String oaidDeviceId = BaseApplication.getInstance().getOaid();
        if (isValidDeviceIdValue(oaidDeviceId)) {
            return oaidDeviceId;
        }

        String androidId = getAndroidId();
        if (isValidDeviceIdValue(androidId)) {
            return androidId;
        }

        String cachedDeviceId = (String) SPUtils.get("device_id", "");
        if (isValidDeviceIdValue(cachedDeviceId)) {
            return cachedDeviceId;
        }

        String fallbackDeviceId = getMyDivices();
        SPUtils.put("device_id", fallbackDeviceId);
        return fallbackDeviceId;
    }


    /**
     * The version code and name are fixed literals, not read from the package manager.
     */
    public static int getVersionCode() {
        return 3;
    }

    public static String getVersionName() {
        return "1.0.3";
    }

    /**
     * The "isWeixinInstalled" preference, which defaults to false, decides the route: the
     * pre-login screen when it is set, otherwise the plain login screen.
     */
    public static void goLogin(Activity context) {
        boolean WeixinInstalled = (boolean) SPUtils.get("isWeixinInstalled", false);
        if (WeixinInstalled) {
            PreLoginActivity.start4(context);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * The tip texts and permission names travel as string-list extras under "tips" and
     * "permissions".
     */
    public static void goPermission(Context context, ArrayList<String> tip, ArrayList<String> permission) {
        Intent intent = new Intent();
        intent.setClass(context, PermissionActivity.class);
        intent.putStringArrayListExtra("tips", tip);
        intent.putStringArrayListExtra("permissions", permission);
        context.startActivity(intent);
    }

    /**
     * Opens the online customer service page in HelpActivity at the URL from getServiceUrl.
     */
    public static void goService(int type, Context context) {
        HelpActivity.start(context, "在线客服", getServiceUrl());
    }

    /**
     * A logged-in user goes to ChargeActivity, with position passed under the extra "key". Anyone
     * else is sent through goLogin.
     */
    public static void goVipCenter(Activity context, int position) {
        if (UserInfoCache.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, ChargeActivity.class);
            intent.putExtra("key", position);
            context.startActivity(intent);
        } else {
            goLogin(context);
        }
    }

    /**
     * 初始化文件夹
     */
    public static void initSDCard() {
        // Creates no folders itself; it only posts "init_sdcard" and "userinfo" states on the
        // RxBus "refresh" tag, and subscribers do the work.
        RxBus.get().post("refresh", new RxBusState("init_sdcard"));
        RxBus.get().post("refresh", new RxBusState("userinfo"));
    }

    /**
     * lastClickTime is overwritten on every call, including calls that count as fast. With maxTime
     * 500, a previous click at 1000 and now 1300, the gap is 300 and the result is true. Because
     * lastClickTime starts at 0, the first call sees a huge gap and returns false for any
     * realistic maxTime.
     */
    public static boolean isFastDoubleClick(int maxTime) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return 0 < timeD && timeD < maxTime;
    }

    /**
     * Returns false when there is no active network or no capabilities. Otherwise the result
     * depends only on whether the transport is Wi-Fi, cellular or Ethernet.
     */
    public static boolean isHasNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network nw = cm.getActiveNetwork();
        if (nw == null) return false;
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(nw);
        return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    /**
     * Rejects null, empty and blank values, "0", "-1", and any trimmed value made only of zeros.
     * For example, "0000" is rejected, while " abc " is accepted.
     */
    public static boolean isValidDeviceIdValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        String trimmedValue = value.trim();
        if (TextUtils.isEmpty(trimmedValue) || "0".equals(trimmedValue) || "-1".equals(trimmedValue)) {
            return false;
        }

        // Any character other than '0' is enough to accept the value, so "0a" passes.
        for (int i = 0; i < trimmedValue.length(); i++) {
            if (trimmedValue.charAt(i) != '0') {
                return true;
            }
        }

        return false;
    }

    /**
     * Decodes the image downsampled by calculateInSampleSize against 2000. It writes the result as
     * a PNG to the AI draw temporary path and returns that path, even if writing failed. Since the
     * factor is a power of two, sides can stay above 2000. For example, 5000x3000 gives a factor
     * of 2 and an output of 2500x1500.
     */
    public static String maximumResolutionOfOneSideOfAnImage(String path) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode with inJustDecodeBounds only fills outWidth and outHeight, which the
        // sampling calculation needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int width = options.outWidth;
        int height = options.outHeight;


        int maxSize = 2000;
        int inSampleSize = calculateInSampleSize(options, maxSize, maxSize);
        AppLogger.d("inSampleSize = " + inSampleSize);
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The target size is the original size divided by the factor, which can differ slightly
        // from the decoder's own rounding.
        bitmap = Bitmap.createScaledBitmap(bitmap, width / inSampleSize, height / inSampleSize, true);
        String saveFeaturePath = CommonConfig.getTmpPathAIDraw();
        try {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG,
                    100, new FileOutputStream(saveFeaturePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return CommonConfig.getTmpPathAIDraw();
    }

    /**
     * Divides by density and rounds to the nearest dp for positive values.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static float px2sp(Context context, float pxValue) {
        // Unlike px2dip, this keeps the float and adds 0.5 without truncating. For example, 30 px
        // at scaledDensity 3 gives 10.5.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / fontScale + 0.5f);
    }

    /**
     * 生成deviceId
     *
     * @param context
     * @return
     */
    private static String randomDeviceId(Context context) {

        // Builds 32 characters drawn uniformly from legalChars. The token is stored as "device_id"
        // before it is returned, so getDeviceId finds it in preferences next time.
        Random random = new Random();
        StringBuilder randomToken = new StringBuilder();
        int len = 32;
        for (int i = 0; i < len; ++i) {
            randomToken.append(legalChars[random.nextInt(legalChars.length)]);
        }

        SPUtils.put("device_id", randomToken.toString());
        return randomToken.toString();
    }

    /**
     * 记录使用过的模板
     *
     * @param itemBean
     */
    public static void saveUsedTemp(ListPptTemplateItemBean itemBean) {
        // Keeps a most-recent-first list of at most ten templates as JSON in "USED_TEMP_LIST",
        // which starts as "[]". Duplicate detection relies on the bean's equals. A known template
        // moves to the front and the size stays the same. A new one goes in front, and when there
        // are now 11 entries, the last is dropped.
        String usedTempJson = (String) SPUtils.get("USED_TEMP_LIST", "[]");
        List<ListPptTemplateItemBean> items = GsonUtils.jsonToList(usedTempJson, ListPptTemplateItemBean.class);
        if (items.contains(itemBean)) {
            items.remove(itemBean);
            items.add(0, itemBean);
        } else {
            items.add(0, itemBean);
        }
        if (items.size() > 10) {
            items.remove(items.size() - 1);
        }
        String usedTemp = GsonUtils.beanToJson(items);
        SPUtils.put("USED_TEMP_LIST", usedTemp);
    }

    /**
     * 格式化浮点值
     *
     * @param pattern
     * @param value
     * @return
     */
    public static String setFormat(String pattern, String value) {
        // A null pattern or value returns the value unchanged. Text that does not parse as a
        // number is logged and returned unchanged.
        if (pattern == null || value == null)
            return value;

        try {
            DecimalFormat decimalFormat = new DecimalFormat(pattern);
            // HALF_UP replaces DecimalFormat's default HALF_EVEN, so with pattern "0" the value
            // "2.5" formats as "3" rather than "2".
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP); // 设置 RoundingMode
            return decimalFormat.format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            AppLogger.e("Invalid number format: " + value, e);
            return value;
        }
    }

    /**
     * 设置语言
     *
     * @param context
     * @param lan
     */
    public static void setLanguage(Context context, String lan) {
        // Only "en" is kept; every other language code becomes "zh". The configuration is then
        // applied to this context's resources.
        if (!lan.equals("en")) {
            lan = "zh";
        }
        Locale locale = new Locale(lan);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Sets process-wide default creators, so they affect SmartRefreshLayout instances whose header
     * or footer is built after this call. Each one uses the background and theme colours, a
     * Material header without a Bezier wave, and a classic footer that translates.
     */
    public static void setRefreshHeaderAndFooter() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.background, R.color.theme_color);//主题颜色
                return new MaterialHeader(context).setShowBezierWave(false);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.background, R.color.theme_color);//主题颜色
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    /**
     * The layout flags let content draw behind the status bar while keeping stable insets.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect, and
     * clearing FLAG_TRANSLUCENT_STATUS stops the system from drawing its own tinted bar.
     */
    public static void setStatusBarFullTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * A width or height of -1 means the drawable's intrinsic size. Bounds must be set here because
     * setCompoundDrawables uses them as given. A missing view or drawable makes the call do
     * nothing.
     */
    public static void setTopDrawable(Context context, TextView tv, int drawableId, int width, int height) {
        if (tv == null) return;
        Drawable icon = ResourceHelper.getDrawable(context, drawableId);
        if (icon == null) return;
        icon.setBounds(0, 0, width == -1 ? icon.getIntrinsicWidth() : width, height == -1 ? icon.getIntrinsicHeight() : height);
        tv.setCompoundDrawables(null, icon, null, null);
    }

    /**
     * 支付前的隐私提示，已同意过则直接回调1
     *
     * @param activity
     * @param position 1：微信支付 其他：支付宝支付
     */
    public static void showPayTip(Activity activity, int position, OnItemsClickListener onCallBackListener) {

        // Position 1 selects the WeChat Pay notice and any other value the Alipay notice. Each has
        // its own preference flag. If the user agreed before, the callback gets 1 at once.
        // Otherwise showTip asks again: agreeing stores the flag and reports 1, and declining
        // reports 0 without storing, so the notice returns next time.
        if (position == 1) {
            boolean has = (boolean) SPUtils.get("wechat_pay_tip", false);
            if (has) {
                onCallBackListener.onItemsClick(1);
            } else {
                String content = "为实现让用户在" + activity.getString(R.string.app_name) + "应用中使用微信支付功能，微信会收集用户发起支付时" +
                        activity.getString(R.string.app_name) + "应用生成的微信支付订单标识并向微信APP传输，并在用户进行支付操作后向" +
                        activity.getString(R.string.app_name) + "应用传输本次支付是否成功的状态信息。请注意，微信支付功能由财付通支付科技有限公司（下称“财付通公司”）提供服务。" +
                        "如需进一步了解微信支付功能的隐私政策，请在浏览器打开以下链接进行查看：\n https://posts.tenpay.com/posts/18ed0968618e3db204d4931651708953.html " ;
                showTip(activity, content, "不同意", "同意", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            SPUtils.put("wechat_pay_tip", true);
                            onCallBackListener.onItemsClick(1);
                        } else {
                            onCallBackListener.onItemsClick(0);
                        }
                    }
                });
            }
        } else {
            boolean has = (boolean) SPUtils.get("alipay_pay_tip", false);
            if (has) {
                onCallBackListener.onItemsClick(1);
            } else {
                String content = activity.getString(R.string.app_name) +
                        "应用中使用支付宝支付功能，为了保障您的账户和资金安全以及支付服务的安全稳定运行，同时为了履行反洗钱、反恐怖融资、反电信网络诈骗等法定义务，支付宝需要收集和使用您的下列个人信息：不可变更设备唯一标识、可变更设备唯一标识、基本设备信息、软件安装列表以及网络信息。" +
                        "为实现网络链路的选择和优化，以提升用户体验，支付宝需要收集和使用网络信息。如需进一步了解支付宝支付功能的隐私政策，请在浏览器打开以下链接进行查看：\n https://opendocs.alipay.com/common/02kiq3";
                showTip(activity, content, "不同意", "同意", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            SPUtils.put("alipay_pay_tip", true);
                            onCallBackListener.onItemsClick(1);
                        } else {
                            onCallBackListener.onItemsClick(0);
                        }
                    }
                });
            }
        }
    }

    /**
     * 权限请求告知弹框，点不同意时把key记为true，点同意时回调
     * @param context
     * @param content
     * @param key
     * @param onCallBackListener
     */
    public static void showRequestPermission(Context context, String content, String key, OnCallBackListener onCallBackListener) {
        // Uses its own dialog rather than the shared confirmDialog. Declining stores true under
        // the caller's key. Only agreeing invokes the callback, so a decline never reaches the
        // caller's callback.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText("使用提示");
        dialog.setMessage(content);
        dialog.setNegativeButton("不同意", view -> {
            SPUtils.put(key, true);
        });
        dialog.setPositiveButton("同意", 0, 0, view -> {
            onCallBackListener.callBack();
        });
        dialog.show();
    }

    /**
     * The context must be an Activity because it is cast. When that activity is finishing, nothing
     * is shown and the listener is never called.
     */
    public static void showTip(Context context, String alertTip, String negative, String positive, OnItemsClickListener onItemsClickListener) {
        if (((Activity) context).isFinishing()) {
            return;
        }

        // Any dialog still open from an earlier call is dismissed first, so at most one tip dialog
        // exists at a time.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }

        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitleText("温馨提示");
        confirmDialog.setMessage(alertTip);
        // The dialog cannot be cancelled, so it closes only through a button, which reports 0 for
        // negative or 1 for positive before dismissing. A null listener is allowed.
        confirmDialog.setCancelable(false);
        confirmDialog.setNegativeButton(negative, view -> {
            if (null != onItemsClickListener)
                onItemsClickListener.onItemsClick(0);
            confirmDialog.dismiss();

        });
        confirmDialog.setPositiveButton(positive, R.drawable.bg_tip_left, R.color.white, view -> {
            if (null != onItemsClickListener)
                onItemsClickListener.onItemsClick(1);
            confirmDialog.dismiss();
        });
        confirmDialog.show();
    }

    /**
     * The tip dialog currently shown by showTip, shared across calls so each new tip can replace
     * the previous one.
     */
    private static ConfirmDialog confirmDialog;

    /**
     * 上次点击Item的时间
     */
    public static long lastClickTime = 0;

    /**
     * Multiplies by scaledDensity so the size follows the user's font scale. The added 0.5 stays
     * in the float result.
     */
    public static float sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (spValue * scale + 0.5f);
    }
}
