/*
 * Opens server-sent-event streams that return generated presentation content, and hands each JSON
 * event to the caller's listener on the main thread. Each public request method passes a command
 * name and a numeric code to sendCommonRequest. That method builds the URL and the request
 * envelope, and sendRequest encrypts the envelope and opens the stream on a lazily built OkHttp
 * client. The single shared instance keeps the most recent EventSource, so getEventSource and
 * removeEventListener act on whichever stream was opened last.
 */
package com.dalvilia.winppt.network.ppt;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.mingyang.common.utils.TimeUtils;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTStreamChatListener;
import com.dalvilia.winppt.network.mine.EventCallRequest;
import com.dalvilia.winppt.network.rxhttp.CatEncryptionUtil;
import com.dalvilia.winppt.utils.GsonUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

public class PPTStreamRequest {
    public static final String BASE_URL = System.getProperty("winppt.server", "https://api.service.example") + "/aippt/api/";


    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile PPTStreamRequest instance;
    private Context mContext;
    private EventSource mEventSource;

    /**
     * Bound to the main looper so listener callbacks run on the UI thread, even though OkHttp
     * delivers stream events on its own threads.
     */
    private Handler mainHandler;


    /**
     * Built on first use by initOkHttpClient and then reused for every stream, so all requests
     * share one connection pool and one dispatcher.
     */
    private OkHttpClient mOkHttpClient;

    private PPTStreamRequest() {
        mContext = BaseApplication.getInstance();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 从完整URL字符串中提取指定参数值
     *
     * @param url  完整的URL字符串
     * @param param  要提取的参数名
     * @return 参数值，如果未找到则返回空字符串
     */
    private String extractParamFromUrl(String url, String param) {
        // Any null or empty input is logged and returns "", the same value as a missing parameter,
        // so callers cannot tell the two cases apart.
        if (url == null || param == null || url.isEmpty() || param.isEmpty()) {
            DebugLogs.AppLogger.error("Invalid input parameters for extractParamFromUrl: url=" + url + ", param=" + param);
            return "";
        }

        try {

            // Searches for "name=". For "x/c=15055&v=9.1&t=77" with param "c", the value starts
            // after "c=" and runs to the next "&", giving "15055". For "t" no "&" follows, so the
            // value runs to the end and gives "77".
            String prefix = param + "=";
            int prefixIndex = url.indexOf(prefix);

            if (prefixIndex != -1) {
                int valueStart = prefixIndex + prefix.length();
                // 查找参数值的结束位置（&或字符串末尾）
                int valueEnd = url.indexOf("&", valueStart);
                if (valueEnd == -1) {
                    valueEnd = url.length();
                }

                String result = url.substring(valueStart, valueEnd);
                DebugLogs.AppLogger.debug("Extracted parameter " + param + "=" + result);
                return result;
            }
        } catch (Exception e) {
            DebugLogs.AppLogger.errorWithArgs("Failed to extract parameter " + param +
                    " from URL: " + url, e);
            return "";
        }

        DebugLogs.AppLogger.warn("Parameter " + param + " not found in URL: " + url);
        return "";
    }

    /**
     * Fills the shared device and user fields that every stream request sends. Empty model, oaid,
     * unionid and adtrackerid values are sent as "0" instead of an empty string.
     */
    private void fillBaseParams(EventCallRequest.BaseInfo baseInfo) {
        baseInfo.df = AppConfig.cachedChannel;
        baseInfo.userid = UserInfoCache.getInstance().userId;
        baseInfo.sid = UserInfoCache.getInstance().sid;
        // Keeps only the first three characters of the osid, so the value read from AppConfig must
        // be at least three characters long or substring throws.
        baseInfo.osid =  AppConfig.getInstance().getOsid().substring(0, 3);
        baseInfo.lg = "zh_hans";
        baseInfo.version = AppConfig.getInstance().getVersion();
        String model = Build.MODEL;
        baseInfo.model = (TextUtils.isEmpty(model)) ? "0" : model;
        baseInfo.deviceid = BaseApplication.getAppDeviceId();
        baseInfo.ua = AppConfig.getInstance().getUa();
        baseInfo.oaid = (TextUtils.isEmpty(AppConfig.getInstance().getOaid())) ? "0" : AppConfig.getInstance().getOaid();
        baseInfo.unionid = TextUtils.isEmpty(UserInfoCache.getInstance().authUnionid) ?
                "0" : UserInfoCache.getInstance().authUnionid;
        baseInfo.adtrackerid = TextUtils.isEmpty(AppConfig.cachedInfoB) ? "0" : AppConfig.cachedInfoB;
        baseInfo.pid = "ppt";
    }

    /**
     * Lazily creates the single instance with double-checked locking. Only the first call takes
     * the lock.
     */
    public static PPTStreamRequest getInstance() {
        if (instance == null) {
            synchronized (PPTStreamRequest.class) {
                if (instance == null) {
                    instance = new PPTStreamRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Not synchronized. Each stream uses 180-second connect, write and read timeouts, and the pool
     * keeps up to 20 idle connections for 5 minutes.
     */
    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(180L, TimeUnit.SECONDS)
                    .writeTimeout(180L, TimeUnit.SECONDS)
                    .readTimeout(180L, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .build();
        }
    }


    /**
     * Wraps the caller's parameters in an EventCallRequest carrying the command name and the base
     * fields, then opens the stream. It returns null if creating the stream throws.
     */
    private EventSource sendCommonRequest(
            String baseUrl,
            String cmd, String param,
            HashMap<String, Object> pParam,
            final OnPPTStreamChatListener callBackListener) {
        // The numeric code becomes the "c" query value, and a fresh timestamp becomes "t".
        // sendRequest later reads c, a and t back out of this same string, so a new timestamp is
        // produced on every call.
        String url = baseUrl + "c=" + param + "&v=9.1&a=" + "andwnppt" + "&t=" + TimeUtils.getTimestamp();
        DebugLogs.AppLogger.debug(url);
        EventCallRequest request = new EventCallRequest();
        request.setCmd(cmd);
        fillBaseParams(request.getBase());
        request.getParam().putAll(pParam);
        DebugLogs.AppLogger.debugWithTag("eventRequest", param + ": " + GsonUtils.beanToJson(request));
        return sendRequest(url, request, callBackListener);
    }

    /**
     * Expects the complete URL built by sendCommonRequest, because the c, a and t values fed to
     * the encryption are parsed from it. A URL missing any of them passes "" in its place.
     */
    private EventSource sendRequest(String url,//注意，这里的URL是完整的
                                    EventCallRequest params,
                                    final OnPPTStreamChatListener callBackListener) {

        // 从URL中提取c, a, t参数值
        final String c参数 = extractParamFromUrl(url, "c");
        final String a参数 = extractParamFromUrl(url, "a");
        final String t参数 = extractParamFromUrl(url, "t");

        // 序列化参数
        String json = new Gson().toJson(params);

        // 使用CatEncryptionUtil进行加密（使用完整URL中的c, a, t参数）
        String eparam = CatEncryptionUtil.encrypt(json, c参数, a参数, t参数);

        DebugLogs.AppLogger.debug(json);
        DebugLogs.AppLogger.debug(eparam);
        // Called here and not in the constructor, so the client is only built once a stream is
        // actually requested.
        initOkHttpClient();

        // Create request body
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                eparam
        );

        // Build request
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Accept", "text/event-stream")
                .addHeader("Connection", "keep-alive")
                .build();

        try {
            // Storing the new EventSource replaces the reference to any earlier stream. The
            // earlier stream is not cancelled here and keeps delivering events to its own
            // listener.
            mEventSource = EventSources.createFactory(mOkHttpClient)
                    .newEventSource(request, new EventSourceListener() {
                        @Override
                        public void onOpen(@NonNull EventSource eventSource, @NonNull Response response) {
                            DebugLogs.AppLogger.debug("onOpen");
                            mainHandler.post(() -> {

                            });
                        }

                        // A normal end of the stream. It is reported as onClose, separately from
                        // onFailed.
                        @Override
                        public void onClosed(EventSource eventSource) {
                            DebugLogs.AppLogger.debug("onClosed");

                            mainHandler.post(() -> {
                                if (callBackListener != null) {
                                    callBackListener.onClose();
                                } else {
                                    DebugLogs.AppLogger.warn("callBackListener is null, cannot call onClose");
                                }
                            });
                        }

                        @Override
                        public void onEvent(EventSource eventSource, String id, String type, String data) {
                            DebugLogs.AppLogger.debug(data);
                            // Only payloads that begin with "{" reach the listener. Any other
                            // event data is logged and dropped. The listener receives the event id
                            // and the raw JSON text, not a parsed object.
                            if (data.startsWith("{")) {
                                mainHandler.post(() -> {
                                    if (callBackListener != null) {
                                        callBackListener.onSuccess(eventSource, id, data);
                                    } else {
                                        DebugLogs.AppLogger.warn("callBackListener is null, cannot call onSuccess");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(EventSource eventSource, Throwable t, Response response) {
                            DebugLogs.AppLogger.debug("onFailure");
                            if (t != null) {
                                DebugLogs.AppLogger.debug("onFailure  " + t.getMessage());
                            }
                            if (response != null) {
                                DebugLogs.AppLogger.debug("onFailure  " + response.message());
                            }
                            mainHandler.post(() -> {
                                if (callBackListener != null) {
                                    callBackListener.onFailed();
                                } else {
                                    DebugLogs.AppLogger.warn("callBackListener is null, cannot call onFailed");
                                }
                            });

                        }
                    });
            // The same object is kept in mEventSource, so callers can either keep this return
            // value or use getEventSource later.
            return mEventSource;
        } catch (Exception e) {
            // Catches only exceptions thrown while setting up the stream. Network errors after
            // this point arrive through onFailure instead.
            e.printStackTrace();
            // Returns null when creating the call throws, so callers must handle a missing
            // EventSource.
            return null;
        }
    }


    /**
     * Returns the most recently opened stream, or null if none was opened or creating the last one
     * threw.
     */
    public EventSource getEventSource() {
        return mEventSource;
    }

    /**
     * Cancels the last stream and then every queued or running call on the shared client. This
     * also stops any earlier streams that mEventSource no longer refers to.
     */
    public void removeEventListener() {
        if (mEventSource != null) {
            mEventSource.cancel();
        }
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

    /**
     * Each request method below pairs one command name with its numeric code. Both are sent on
     * every call: the code in the URL and the command name inside the encrypted body.
     */
    public EventSource requestGetStreamOutline(HashMap<String, Object> pParam, final OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutline", "15055", pParam, callBackListener);
    }

    public EventSource requestGetStreamOutlineByLongText(HashMap<String, Object> pParam, final OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineByLongText", "15070", pParam, callBackListener);
    }

    public EventSource requestGetStreamOutlineByOutline(HashMap<String, Object> pParam, final OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineByOutline", "15071", pParam, callBackListener);
    }

    public EventSource requestGetStreamOutlineByOutlineIntegration(HashMap<String, Object> pParam, final OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineByOutlineIntegration", "15085", pParam, callBackListener);
    }

    public EventSource requestGetStreamOutlineByTirade(HashMap<String, Object> pParam, final OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineByTirade", "15076", pParam, callBackListener);
    }

    public EventSource requestGetStreamOutlineIntegration(HashMap<String, Object> pParam, final OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineIntegration", "15080", pParam, callBackListener);
    }

    public EventSource requestGetStreamOutlineIntegration4Courseware(HashMap<String, Object> pParam, final OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineIntegration4Courseware", "15086", pParam, callBackListener);
    }

    public EventSource requestGetStreamOutlineIntegrationByOriginal(HashMap<String, Object> pParam, final OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineIntegrationByOriginal", "15087", pParam, callBackListener);
    }

    public EventSource requestGetStreamOutlineSpecialSubjectIntegration(HashMap<String, Object> pParam, final OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "getStreamOutlineSpecialSubjectIntegration", "15088", pParam, callBackListener);
    }


    /**
     * Follows the same path as the outline methods above, differing only in its command name and
     * code.
     */
    public EventSource requestOutlinePluginStream(HashMap<String, Object> pParam, final OnPPTStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "outlinePluginStream", "15056", pParam, callBackListener);
    }

}
