/*
 * Sends encrypted JSON POST requests to document-conversion, WPS-conversion and chat tool
 * endpoints, and reports each outcome on the main thread through an OnToolsListener. Each public
 * request method picks a base URL, a command name and a numeric code, then calls one of two
 * builder paths. sendCommonRequest uses v=9.0, fillBaseParams and CatEncryptionUtil keyed by c, a
 * and t. sendCommonRequest_4_0 uses v=4.0, fillBaseParams_4_0 and Base64DES keyed by c alone. Both
 * paths share one lazily built OkHttpClient and record the latest call in mEventSource, which
 * removeEventListener cancels together with every other call on that client.
 */
package com.dalvilia.winppt.network.tools;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.mingyang.common.utils.TimeUtils;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.interfaces.tools.OnToolsListener;
import com.dalvilia.winppt.network.mine.EventCallRequest;
import com.dalvilia.winppt.network.rxhttp.CatEncryptionUtil;
import com.dalvilia.winppt.utils.Base64DES;
import com.dalvilia.winppt.utils.GsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okhttp3.sse.EventSource;
import DebugLogs.AppLogger;

public class ToolsRequest {
    /**
     * The server root comes from the "winppt.server" system property and is read once, when the
     * class loads. Each base URL ends in a slash, and the query text such as "c=...&v=..." is
     * appended directly after it.
     */
    public static final String BASE_URL = System.getProperty("winppt.server", "https://api.office-tools.example") + "/tools/document/api/";
    public static final String WPS_TOOLS_URL = System.getProperty("winppt.server", "https://api.office-tools.example") + "/tools/wps/api/";
    public static final String CHAT_TOOLS_URL = System.getProperty("winppt.server", "https://api.office-tools.example") + "/chat/api/";
    public static final String CHAT_TOOLS_URL_3 = System.getProperty("winppt.server", "https://api.office-tools.example") + "/chat/api3/";
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private volatile static ToolsRequest instance;
    private Handler mainHandler;
    private Context mContext;
    /**
     * Holds only the most recently started request, because each send overwrites it.
     */
    private EventSource mEventSource;
    private OkHttpClient mOkHttpClient;

    /**
     * Uses the application object as the context, and binds the handler to the main looper so that
     * listener callbacks run on the UI thread.
     */
    private ToolsRequest() {
        mContext = BaseApplication.getInstance();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Finds the first occurrence of param followed by "=", then returns the text up to the next
     * "&" or the end of the string. For example, with "...c=17400&v=9.0&a=andwnppt&t=99" and param
     * "a", it returns "andwnppt". It returns an empty string for null or empty input, a missing
     * parameter or any exception, so callers cannot tell these cases apart.
     */
    private String extractParamFromUrl(String url, String param) {
        try {
            if (url == null || param == null || url.isEmpty() || param.isEmpty()) {
                AppLogger.error("Invalid input parameters for extractParamFromUrl: url=" + url + ", param=" + param);
                return "";
            }
            String paramWithEquals = param + "=";
            int startIndex = url.indexOf(paramWithEquals);
            if (startIndex != -1) {
                startIndex += paramWithEquals.length();
                int endIndex = url.indexOf("&", startIndex);
                String value = endIndex == -1 ?
                        url.substring(startIndex) : url.substring(startIndex, endIndex);
                AppLogger.info("Extracted parameter " + param + "=" + value);
                return value;
            } else {
                AppLogger.warn("Parameter " + param + " not found in URL: " + url);
                return "";
            }
        } catch (Exception e) {
            AppLogger.error("Failed to extract parameter " + param + " from URL: " + url, e);
            return "";
        }
    }

    /**
     * Fills the common fields for the v=9.0 path. Empty values for model, oaid, unionid and
     * adtrackerid are replaced with "0". osid is cut to its first three characters, and language
     * and pid are fixed values.
     */
    public static void fillBaseParams(EventCallRequest.BaseInfo base) {
        base.df = AppConfig.cachedChannel;
        base.userid = UserInfoCache.getInstance().userId;
        base.sid = UserInfoCache.getInstance().sid;
        base.osid = AppConfig.getInstance().getOsid().substring(0, 3);
        base.lg = "zh_hans";
        base.version = AppConfig.getInstance().getVersion();
        String model = Build.MODEL;
        base.model = TextUtils.isEmpty(model) ? "0" : model;
        base.deviceid = BaseApplication.getAppDeviceId();
        base.ua = AppConfig.getInstance().getUa();
        base.oaid = TextUtils.isEmpty(AppConfig.getInstance().getOaid()) ? "0" : AppConfig.getInstance().getOaid();
        base.unionid = TextUtils.isEmpty(UserInfoCache.getInstance().authUnionid) ? "0" : UserInfoCache.getInstance().authUnionid;
        base.adtrackerid = !TextUtils.isEmpty(AppConfig.cachedInfoB) ? AppConfig.cachedInfoB : "0";
        base.pid = "ppt";
        base.thirduid = BaseApplication.getThirdUid();
        base.installfrom = BaseApplication.getInstallerPackage();
    }

    /**
     * Fills the fields for the v=4.0 path. Unlike fillBaseParams, it keeps the full osid and adds
     * sign, sha1, apiVersion "4", appid and a fixed "wifi" network type. It does not set model,
     * oaid, unionid or adtrackerid.
     */
    public static void fillBaseParams_4_0(EventCallRequest.BaseInfo base) {
        base.df = AppConfig.cachedChannel;
        base.sign = AppConfig.getInstance().getSign();
        base.pid = "ppt";
        base.osid = AppConfig.getInstance().getOsid();
        base.ua = AppConfig.getInstance().getUa();
        base.userid = UserInfoCache.getInstance().userId;
        base.deviceid = BaseApplication.getAppDeviceId();
        base.version = AppConfig.getInstance().getVersion();
        base.sid = UserInfoCache.getInstance().sid;
        base.ap = "wifi";
        base.sha1 = AppConfig.getInstance().getSha1();
        base.apiVersion = "4";
        base.appid = "andwnppt";
        base.lg = "zh_hans";
        base.thirduid = BaseApplication.getThirdUid();
        base.installfrom = BaseApplication.getInstallerPackage();
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls cheap, and the check
     * inside the lock stops two threads from each creating an instance.
     */
    public static ToolsRequest getInstance() {
        if (instance == null) {
            synchronized (ToolsRequest.class) {
                if (instance == null) {
                    instance = new ToolsRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the shared client once, on the first send, with 180-second connect, write and read
     * timeouts. Its pool keeps up to 20 idle connections alive for 5 minutes.
     */
    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES));
            mOkHttpClient = builder.build();
        }
    }

    /**
     * Builds a URL such as BASE_URL + "c=17400&v=9.0&a=andwnppt&t=<timestamp>". The c, a and t
     * values in it later become the encryption inputs in sendRequest.
     */
    private EventSource sendCommonRequest(String url, String event, String c, HashMap<String, Object> params, OnToolsListener callBackListener) {
        // Build URL with c and t, using a=andwnppt
        String baseUrl = url + "c=" + c + "&v=9.0&a=andwnppt&t=" + TimeUtils.currentTimestamp();
        AppLogger.info(baseUrl);
        // Build request
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(event);
        // Base fields are filled before the caller's params are copied into the separate param
        // map, so the caller's params cannot replace base fields.
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(params);
        AppLogger.debug("eventRequest", c + ": " + GsonUtils.beanToJson(eventRequest));
        return sendRequest(baseUrl, eventRequest, callBackListener);


    }

    /**
     * Same as sendCommonRequest, except for v=4.0, the 4.0 base fields and the 4.0 send path.
     */
    private EventSource sendCommonRequest_4_0(String url, String event, String c, HashMap<String, Object> params, OnToolsListener callBackListener) {
        // Build URL with c and t, using a=andwnppt
        String baseUrl = url + "c=" + c + "&v=4.0&a=andwnppt&t=" + TimeUtils.currentTimestamp();
        AppLogger.info(baseUrl);
        // Build request
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(event);
        fillBaseParams_4_0(eventRequest.getBase());
        eventRequest.getParam().putAll(params);
        AppLogger.debug("eventRequest", c + ": " + GsonUtils.beanToJson(eventRequest));
        return sendRequest_4_0(baseUrl, eventRequest, callBackListener);


    }

    private EventSource sendRequest(String baseUrl, EventCallRequest eventRequest, OnToolsListener callBackListener) {
        // Reads c, a and t back out of the finished URL, so the encryption uses exactly the values
        // the server receives, including the same timestamp.
        String eventField = extractParamFromUrl(baseUrl, "c");
        String aField = extractParamFromUrl(baseUrl, "a");
        String tField = extractParamFromUrl(baseUrl, "t");

        String json = new Gson().toJson(eventRequest);
        String encrypt = CatEncryptionUtil.encrypt(json, eventField, aField, tField);
        AppLogger.info(eventField + "--" + encrypt);
        initOkHttpClient();

        // The body is the encrypted text rather than the raw JSON, although it is labelled
        // application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), encrypt);
        Request request = new Request.Builder()
                .url(baseUrl)
                .post(requestBody)
                .build();

        Call call = mOkHttpClient.newCall(request);
        // Adapts the OkHttp Call to the EventSource interface so callers can cancel it. OkHttp
        // delivers a cancelled enqueued call to onFailure, so the listener then gets onFailed.
        EventSource requestCall = new EventSource() {
            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public Request request() {
                return call.request();
            }
        };
        // The call runs on an OkHttp worker thread. Every result is posted through mainHandler, so
        // the listener only ever runs on the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AppLogger.info("onFailure: " + e.getMessage());
                mainHandler.post(callBackListener::onFailed);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // A non-2xx status or a missing body counts as failure. On success the whole
                    // body is read into a string before posting, because the stream is closed in
                    // the finally block.
                    if (response.isSuccessful() && response.body() != null) {
                        String responseData = response.body().string();
                        AppLogger.info("Response: " + responseData);
                        mainHandler.post(() -> callBackListener.onSuccess(responseData));
                    } else {
                        AppLogger.info("Request failed with code: " + response.code());
                        mainHandler.post(callBackListener::onFailed);
                    }
                } catch (Exception e) {
                    // An exception while reading the body, such as an IOException, is reported as
                    // onFailed rather than thrown back to OkHttp.
                    AppLogger.error("Error processing response: " + e.getMessage());
                    mainHandler.post(callBackListener::onFailed);
                } finally {
                    // Closing the body in finally releases the connection back to the pool on
                    // every branch.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });

        // Replaces any earlier tracked request, whose call keeps running untracked.
        mEventSource = requestCall;
        return mEventSource;
    }

    private EventSource sendRequest_4_0(String baseUrl, EventCallRequest eventRequest, OnToolsListener callBackListener) {
        // Only the c value is parsed, because Base64DES.encrypt2 takes just the JSON and that one
        // key.
        String eventField = extractParamFromUrl(baseUrl, "c");
        String json = new Gson().toJson(eventRequest);
        String encrypt = Base64DES.encrypt2(json, eventField);
        AppLogger.info(eventField + "--" + encrypt);
        // The response handling from here on matches sendRequest, so a change to one path may need
        // the same change in the other.
        initOkHttpClient();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), encrypt);
        Request request = new Request.Builder()
                .url(baseUrl)
                .post(requestBody)
                .build();

        Call call = mOkHttpClient.newCall(request);
        EventSource requestCall = new EventSource() {
            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public Request request() {
                return call.request();
            }
        };
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AppLogger.info("onFailure: " + e.getMessage());
                mainHandler.post(callBackListener::onFailed);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String responseData = response.body().string();
                        AppLogger.info("Response: " + responseData);
                        mainHandler.post(() -> callBackListener.onSuccess(responseData));
                    } else {
                        AppLogger.info("Request failed with code: " + response.code());
                        mainHandler.post(callBackListener::onFailed);
                    }
                } catch (Exception e) {
                    AppLogger.error("Error processing response: " + e.getMessage());
                    mainHandler.post(callBackListener::onFailed);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });

        mEventSource = requestCall;
        return mEventSource;
    }

    /**
     * Returns null until a request is sent, and again after removeEventListener.
     */
    public EventSource getEventSource() {
        return mEventSource;
    }

    /**
     * Cancels the tracked request and clears it, then cancels every queued or running call on the
     * shared client, including older untracked ones. The listener of each cancelled call receives
     * onFailed. The client itself is kept for later requests.
     */
    public void removeEventListener() {
        if (mEventSource != null) {
            mEventSource.cancel();
            mEventSource = null;
        }
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

    // Client-specific interfaces
    /**
     * Client: AI文生图 (AI draw)
     */
    public EventSource requestAiDraw(HashMap<String, Object> params, OnToolsListener callBackListener) {
        // Uses the api3 chat URL with the v=9.0 encrypted path.
        return sendCommonRequest(CHAT_TOOLS_URL_3, "text2Image", "14280", params, callBackListener);
    }

    /**
     * Client: AIGC文本 (AIGC text)
     */
    public EventSource requestAigcText(HashMap<String, Object> params, OnToolsListener callBackListener) {
        // This is the only request sent through the v=4.0 path, with its own base fields and
        // Base64DES encryption.
        return sendCommonRequest_4_0(CHAT_TOOLS_URL, "aigcText", "1113", params, callBackListener);
    }

    // Document tools interfaces
    /**
     * 接口编号   17400
     * 接口名称：	PDF转换
     */
    public EventSource requestPdfConvert(HashMap<String, Object> params, OnToolsListener callBackListener) {
        // The three document-conversion requests below share BASE_URL and the v=9.0 path, and
        // differ only in command name and code.
        return sendCommonRequest(BASE_URL, "pdfConvert", "17400", params, callBackListener);
    }

    /**
     * 接口编号   17402
     * 接口名称：	Word转换
     */
    public EventSource requestWordConvert(HashMap<String, Object> params, OnToolsListener callBackListener) {
        // params is copied into the request's param map, so later changes to the caller's map do
        // not affect a request already built.
        return sendCommonRequest(BASE_URL, "wordConvert", "17402", params, callBackListener);
    }

    /**
     * 接口编号   17403
     * 接口名称：	Word转图片
     */
    public EventSource requestWordToImgConvert(HashMap<String, Object> params, OnToolsListener callBackListener) {
        // The returned EventSource can cancel this one conversion, whereas removeEventListener
        // cancels every pending call.
        return sendCommonRequest(BASE_URL, "wordToImgConvert", "17403", params, callBackListener);
    }

    // WPS tools interfaces
    /**
     * 接口编号   17432
     * 接口名称：	WPS转JPG
     */
    public EventSource requestWpsConvert2Jpg(HashMap<String, Object> params, OnToolsListener callBackListener) {
        // The three WPS requests share WPS_TOOLS_URL and the v=9.0 path, and differ only in
        // command name and code.
        return sendCommonRequest(WPS_TOOLS_URL, "wpsConvert2Jpg", "17432", params, callBackListener);
    }

    /**
     * 接口编号   17431
     * 接口名称：	WPS转PDF
     */
    public EventSource requestWpsConvert2Pdf(HashMap<String, Object> params, OnToolsListener callBackListener) {
        // Results arrive asynchronously, so the EventSource returned here says nothing about
        // success.
        return sendCommonRequest(WPS_TOOLS_URL, "wpsConvert2Pdf", "17431", params, callBackListener);
    }

    /**
     * 接口编号   17429
     * 接口名称：	WPS PDF转换
     */
    public EventSource requestWpsPdfConvert(HashMap<String, Object> params, OnToolsListener callBackListener) {
        // Like every request in this class, it sets mEventSource, so a later request replaces it
        // as the one getEventSource returns.
        return sendCommonRequest(WPS_TOOLS_URL, "wpsPdfConvert", "17429", params, callBackListener);
    }
}
