/*
 * Sets up the app's RxHttp layer: three domain fields resolved from the "winppt.server" system
 * property, two builders for the common request parameter maps, lookup tables that turn numeric
 * cmd codes into command names, and factories for OkHttpClient instances. The parameter builders
 * read shared state from AppConfig, UserInfoCache and BaseApplication. getBaseV9 also writes a
 * cached tracker id back into AppConfig. Only the V9 client is cached and shared. The default and
 * stream clients are built fresh on every call.
 */
package com.dalvilia.winppt.network.rxhttp;

import android.os.Build;
import android.text.TextUtils;

import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.utils.AdUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.wrapper.annotation.DefaultDomain;
import rxhttp.wrapper.annotation.Domain;

public class RxHttpUtils {

    /**
     * 通过@DefaultDomain注解标记，为默认域名
     * RxHttp.get("/service/...")
     * .asString()
     * .subscribe(s -> {
     * //请求成功
     * }, throwable -> {
     * //请求失败，包含UnknownHostException，这样就能捕获UnknownHostException
     * });
     */
    @DefaultDomain
    public static String baseUrl = System.getProperty("winppt.server") == null ? "https://biz.api-main.example" : System.getProperty("winppt.server") + "/main";

    /**
     * 通过@Domain注解标记，标记多个不同域名
     * RxHttp.get("/service/...")
     * .setDomainToBizUrl()
     * .asString()
     * .subscribe(s -> {
     * //请求成功
     * }, throwable -> {
     * //请求失败，包含UnknownHostException，这样就能捕获UnknownHostException
     * });
     */
    @Domain(name = "BizUrl")
    public static String bizUrl = System.getProperty("winppt.server") == null ? "https://biz.service-one.example" : System.getProperty("winppt.server") + "/biz";

    @Domain(name = "StreamUrl")
    public static String streamUrl = System.getProperty("winppt.server") == null ? "https://ser.service-one.example" : System.getProperty("winppt.server") + "/stream";

    /**
     * Builds a new map on every call, so callers may change it freely. If any getter throws, the
     * exception is swallowed and the entries already put are kept. The result can therefore be
     * partial, for example holding only "sha1" and "df". HashMap accepts null values, so a null
     * userId or sid is stored as null rather than skipped.
     */
    public static Map<String, String> getBase() {
        Map<String, String> paramsMap = new HashMap<>();
        try {
            // An empty ua is taken as the sign that AppConfig has not been filled yet. fillConfig
            // therefore runs before any of the getters below are read.
            if (StringUtil.isEmpty(AppConfig.getInstance().getUa())) {
                AppConfig.getInstance().fillConfig();
            }
            paramsMap.put("sha1", AppConfig.getInstance().getSha1());//android签名指纹
            paramsMap.put("df", AppConfig.cachedChannel);//渠道
            paramsMap.put("userid", UserInfoCache.getInstance().userId);
            paramsMap.put("sid", UserInfoCache.getInstance().sid);
            paramsMap.put("deviceid", Utils.getValidDeviceId());
            paramsMap.put("osid", AppConfig.getInstance().getOsid());//AndroidOsId
            paramsMap.put("lg", "zh_hans");
            paramsMap.put("version", AppConfig.getInstance().getVersion());
            paramsMap.put("ua", AppConfig.getInstance().getUa());
            paramsMap.put("ap", "wifi");
            paramsMap.put("pid", "ppt");
            paramsMap.put("appid", "andwnppt");
            paramsMap.put("sign", AppConfig.getInstance().getSign());
            paramsMap.put("apiVersion", "4");
            paramsMap.put("thirduid", BaseApplication.getThirdUid());
            paramsMap.put("installfrom", BaseApplication.getInstallerPackage());

        } catch (Exception ignored) {
        }
        // Returned even after a caught exception, so the map may lack later keys such as "sign" or
        // "installfrom".
        return paramsMap;
    }

    /**
     * 获取请求的json里的cmd
     */
    private static final Map<String, String> BASE_MAP = new HashMap<>();

    /**
     * Fills BASE_MAP on the first call and afterwards only reads it. An unknown key returns null.
     * Several codes share a name: "1090" and "10002" both give "ThirdPartyLogin". Codes also
     * overlap with PPT_MAP but mean different things there: "1049" gives "GetBanner" here and
     * "editCollectionPpt" in PPT_MAP. The caller must therefore pick the right table.
     */
    public static String getBaseCmdStr(String keyStr) {
        // Emptiness serves as the "not yet filled" flag. After the first fill the map is never
        // empty, so the puts run only once.
        if (BASE_MAP.isEmpty()) {
            BASE_MAP.put("1005", "UpdateUserInfo");
            BASE_MAP.put("1145", "GrayControl");
            BASE_MAP.put("1030", "GetBills");
            BASE_MAP.put("1037", "UserUnregister");
            BASE_MAP.put("1039", "WXSubscribeOrder");
            BASE_MAP.put("1076", "CouponInfo");
            BASE_MAP.put("1041", "queryProductInfo");
            BASE_MAP.put("1049", "GetBanner");
            BASE_MAP.put("1090", "ThirdPartyLogin");
            BASE_MAP.put("10002", "ThirdPartyLogin");
            BASE_MAP.put("10008", "VisitorLogin");
            BASE_MAP.put("10009", "VisitorLoginBind");// 游客登录后，用手机号进行绑定
            BASE_MAP.put("10007", "AliGetPhoneNum");
            BASE_MAP.put("1092", "AliGetPhoneNum");
            BASE_MAP.put("1057", "SendAuthCode");
            BASE_MAP.put("1104", "UserBan");
            BASE_MAP.put("1043", "ConsumeCoins");
            BASE_MAP.put("1117", "GetPaymentInfo");
            BASE_MAP.put("1112", "SendAdvice");
            BASE_MAP.put("1158", "UserLogout");
            BASE_MAP.put("1127", "XmPayOrder");
            BASE_MAP.put("1128", "XmOrderStatus");
            BASE_MAP.put("1140", "UseVipCode");
            BASE_MAP.put("1144", "ALiSubscribeOrder");
            BASE_MAP.put("1149", "GooglePayOrder");
            BASE_MAP.put("1118", "GetOfficeSampleType");
            BASE_MAP.put("1159", "ScanLogin");
            BASE_MAP.put("1166", "PptTplMaterials");//获取PPT模板的场景、风格、颜色等素材
            BASE_MAP.put("1167", "PptChartTplMaterials");//获取PPT图表模板的类型、样式、资讯分类等素材
            BASE_MAP.put("1173", "PptWordTplMaterials");//文案的生成风格，标题等素材
            BASE_MAP.put("1120", "GetOfficeSampleUrl");
            BASE_MAP.put("1164", "CreateQyQrCode");
            BASE_MAP.put("1162", "InvoiceInfo");
            BASE_MAP.put("1161", "ApplyInvoice");
            BASE_MAP.put("1169", "PptAiModels");//获取PPT大纲模板、形象列表
            BASE_MAP.put("1174", "PromotionShowStatus");
            BASE_MAP.put("1176", "AlipayUserAgreementList");//支付宝免密签约列表
            BASE_MAP.put("1177", "AlipayUserAgreementUnsign");//支付宝免密解约
            BASE_MAP.put("1165", "GetSampleDict");

            BASE_MAP.put("10006", "GetUserRight");//查询用户权益
            BASE_MAP.put("10083", "ExpendUserRights");//使用权益
            BASE_MAP.put("10093", "UserRightRecord");//查询最大升级项的总次数及剩余次数，及该权益类型下的所有权益项及使用记录
            BASE_MAP.put("10201", "GetProductInfo");//获取商品
            BASE_MAP.put("10202", "GetCouponInfo");//获取优惠券
            BASE_MAP.put("10401", "WxUnifiedOrder");//微信下单
            BASE_MAP.put("10402", "AliUnifiedOrder");//支付宝下单
            BASE_MAP.put("10404", "UnifiedOrder");//统一下单
            BASE_MAP.put("10407", "PaymentSubscribeList");//查认证状态
            BASE_MAP.put("10408", "PaymentSubscribeUnsign");//解约
        }
        return BASE_MAP.get(keyStr);
    }


    private static final Map<String, String> PPT_MAP = new HashMap<>();

    /**
     * Uses the same lazy-fill pattern as getBaseCmdStr, with its own table. A key missing from
     * PPT_MAP returns null, even if the same code exists in BASE_MAP.
     */
    public static String getPptCmdStr(String keyStr) {
        if (PPT_MAP.isEmpty()) {
            PPT_MAP.put("1050", "collectionPptList");
            PPT_MAP.put("1052", "queryOutLine");
            PPT_MAP.put("1069", "listTemplateLabel");
            PPT_MAP.put("1072", "listPptTemplateByClassify");

            PPT_MAP.put("1046", "pptGenerateFile");
            PPT_MAP.put("1047", "listPptTemplate");
            PPT_MAP.put("1048", "editPptInfo");
            PPT_MAP.put("1049", "editCollectionPpt");//收藏PPT 查询收藏PPT列表
            PPT_MAP.put("1060", "editOutline");//编辑PPT 提交 更修PPT大纲 思维导图
            PPT_MAP.put("1078", "submitAsyncPptTask");//提交PPT异步任务
            PPT_MAP.put("1090", "generateRemark");//生成备注 自动生成备注
            PPT_MAP.put("1091", "generateUserRemark");//生成备注 自动生成备注
            PPT_MAP.put("1092", "checkRemark");//查询 计算 生成备注 的流程
            PPT_MAP.put("1093", "checkAsyncTask");
            PPT_MAP.put("1083", "uploadLongText");//上传超长文想关信息，后续根据这些生成PPT
            PPT_MAP.put("1066", "onePlugin");
            PPT_MAP.put("1068", "nodeMakeFile");
            PPT_MAP.put("1081", "embellish");
            PPT_MAP.put("1100", "fetchArticle");
        }
        return PPT_MAP.get(keyStr);
    }

    private static final Map<String, String> WRIT_MAP = new HashMap<>();

    public static String getWritCmdStr(String keyStr) {
        return WRIT_MAP.get(keyStr);
    }

    /**
     * volatile makes a fully built client visible to other threads once the double-checked lock
     * below publishes it.
     */
    private static volatile OkHttpClient okHttpClient;


    /**
     * Returns one shared client for the whole process, built on first use with 180-second
     * timeouts. OkHttp runs application interceptors in the order they are added, so
     * BaseInterceptor sees each request before DataEncryptInterceptorV9 does.
     */
    public static OkHttpClient getOkHttpClientV9() {
        if (okHttpClient == null) {
            synchronized (RxHttpUtils.class) {
                // Checked again under the lock so that two threads which both passed the outer
                // check build only one client.
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(180, TimeUnit.SECONDS)
                            .readTimeout(180, TimeUnit.SECONDS)
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .addInterceptor(new BaseInterceptor())
                            .addInterceptor(new DataEncryptInterceptorV9())
                            .build();
                }
            }
        }
        return okHttpClient;
    }
    /**
     * Builds the parameter set for V9 requests and differs from getBase in three ways. Empty
     * userid, oaid, unionid and model become "0" instead of empty values. osid is fixed to "and"
     * instead of read from AppConfig. Extra keys are added: "apiversion" alongside "apiVersion",
     * "timestamp", "adtrackerid", "oaid", "unionid" and "model". Exceptions are swallowed as in
     * getBase, so the map may be partial.
     */
    public static Map<String, String> getBaseV9() {
        Map<String, String> paramsMap = new HashMap<>();
        try {
            if (StringUtil.isEmpty(AppConfig.getInstance().getUa())) {
                AppConfig.getInstance().fillConfig();
            }
            //http base公参
            paramsMap.put("sha1", AppConfig.getInstance().getSha1());//android签名指纹
            paramsMap.put("df", AppConfig.cachedChannel);//渠道
            // TextUtils.isEmpty is true for both null and "", so a signed-out user with no id is
            // sent as "0".
            paramsMap.put("userid", TextUtils.isEmpty(UserInfoCache.getInstance().userId) ? "0" : UserInfoCache.getInstance().userId);
            paramsMap.put("sid", UserInfoCache.getInstance().sid);
            paramsMap.put("deviceid", Utils.getValidDeviceId());
            paramsMap.put("osid", "and");//AndroidOsId
            paramsMap.put("lg", "zh_hans");
            paramsMap.put("version", AppConfig.getInstance().getVersion());
            paramsMap.put("ua", AppConfig.getInstance().getUa());
            paramsMap.put("ap", "wifi");
            paramsMap.put("appid", "andwnppt");
            paramsMap.put("sign", AppConfig.getInstance().getSign());
            paramsMap.put("apiVersion", "4");
            paramsMap.put("apiversion", "4");
            // Appending "" turns the server time into its decimal string form.
            paramsMap.put("timestamp", AppConfig.getInstance().currentServerTime() + "");
            // The tracker id is looked up once and cached in AppConfig.cachedInfoB. An empty
            // result is retried on the next call, and "0" is sent meanwhile.
            if (StringUtil.isEmpty(AppConfig.cachedInfoB)) {
                AppConfig.cachedInfoB = AdUtils.getTrackId(BaseApplication.getInstance(), "com.dalvilia.winppt");
            }
            // Checked again after the lookup, because AdUtils.getTrackId may itself return an
            // empty value.
            if (StringUtil.isNotEmpty(AppConfig.cachedInfoB)) {
                paramsMap.put("adtrackerid", AppConfig.cachedInfoB);
            } else {
                paramsMap.put("adtrackerid", "0");
            }

            paramsMap.put("pid", "ppt");
            // getOaid is called twice. The value sent comes from the second call, and it is used
            // only when the first call returned something non-empty.
            paramsMap.put("oaid", TextUtils.isEmpty(AppConfig.getInstance().getOaid()) ? "0" : AppConfig.getInstance().getOaid());
            paramsMap.put("unionid", TextUtils.isEmpty(UserInfoCache.getInstance().authUnionid) ? "0" : UserInfoCache.getInstance().authUnionid);
            // Build.MODEL comes from the device build properties. An empty value is replaced by
            // "0" so the key is always present.
            paramsMap.put("model", TextUtils.isEmpty(Build.MODEL) ? "0" : Build.MODEL);
            paramsMap.put("thirduid", BaseApplication.getThirdUid());
            paramsMap.put("installfrom", BaseApplication.getInstallerPackage());

        } catch (Exception ignored) {
        }
        return paramsMap;
    }

    /**
     * Builds a new client on each call, so clients from different calls share no connection pool
     * or interceptor instances. The timeouts match the V9 client, but encryption is done by
     * DataEncryptInterceptor instead of DataEncryptInterceptorV9.
     */
    public static OkHttpClient getDefaultOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .addInterceptor(new BaseInterceptor())
                .addInterceptor(new DataEncryptInterceptor())
                .build();
    }
    /**
     * Has no interceptors, so requests through this client skip BaseInterceptor and encryption. It
     * uses 360-second timeouts, twice the other clients' 180, and a new instance is built on every
     * call.
     */
    public static OkHttpClient getStreamOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(360, TimeUnit.SECONDS)
                .readTimeout(360, TimeUnit.SECONDS)
                .writeTimeout(360, TimeUnit.SECONDS)
                .build();
    }
}
