/*
 * Opens server-sent-event streams for chat-style commands through one shared instance. Each public
 * request method passes a command name and a numeric c code to sendCommonRequest, which builds a
 * timestamped URL, fills the user and device base block and merges the caller's params.
 * sendRequest then reads c, a and t back out of that URL, encrypts the JSON body with them and
 * posts it, and it relays stream events to the listener on the main thread. One lazily built
 * OkHttpClient and the latest EventSource are shared state, and removeEventListener cancels both.
 */
package com.dalvilia.winppt.network.chat;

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
import com.dalvilia.winppt.network.interfaces.chat.OnStreamChatListener;
import com.dalvilia.winppt.network.mine.EventCallRequest;
import com.dalvilia.winppt.network.rxhttp.CatEncryptionUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import DebugLogs.AppLogger;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

/**
 * @describe SSE流处理
 */
public class ChatRequest {

    /**
     * Read once at class load from the winppt.server system property, with a default host, so
     * setting the property later has no effect.
     */
    public static final String BASE_URL = System.getProperty("winppt.server", "https://api-host.example") + "/chat/api/";

    /**
     * Null until the first request builds it in initOkHttpClient; reused by every later request.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Only the latest stream; each sendRequest overwrites it, so getEventSource and
     * removeEventListener see just that one.
     */
    private EventSource mEventSource;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ChatRequest instance;
    private Context mContext;

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread and not on OkHttp's
     * threads.
     */
    private Handler mainHandler;

    private ChatRequest() {
        this.mContext = BaseApplication.getInstance();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static ChatRequest getInstance() {
        if (instance == null) {
            synchronized (ChatRequest.class) {
                if (instance == null) {
                    instance = new ChatRequest();
                }
            }
        }
        return instance;
    }

    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            // Connect, write and read timeouts are each 180 seconds; the pool keeps up to 20 idle
            // connections for 5 minutes.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .build();
        }
    }

    /**
     * Returns the text after the first "param=" up to the next '&' or the end; for "c=14012&v=9.1"
     * and param c this gives "14012". Null or empty input, a missing key or any exception yields
     * "".
     */
    private String extractParamFromUrl(String url, String param) {
        if (url == null || param == null || url.isEmpty() || param.isEmpty()) {
            AppLogger.i("Invalid input parameters for extractParamFromUrl: url=" + url + ", param=" + param);
            return "";
        }
        try {
            String searchKey = param + "=";
            int startIndex = url.indexOf(searchKey);
            if (startIndex == -1) {
                AppLogger.w("Parameter " + param + " not found in URL: " + url);
                return "";
            }
            startIndex += searchKey.length();
            int endIndex = url.indexOf("&", startIndex);
            String value = (endIndex == -1 ? url.substring(startIndex) : url.substring(startIndex, endIndex));
            AppLogger.d("Extracted parameter " + param + "=" + value);
            return value;
        } catch (Exception e) {
            AppLogger.e("Failed to extract parameter " + param + " from URL: " + url, e);
            return "";
        }
    }

    private EventSource sendRequest(String fullUrl, EventCallRequest eventCallRequest, OnStreamChatListener callBackListener) {
        // 提取URL中的c、a、t参数
        String c = extractParamFromUrl(fullUrl, "c");
        String a = extractParamFromUrl(fullUrl, "a");
        String t = extractParamFromUrl(fullUrl, "t");

        Gson gson = new Gson();
        String data = gson.toJson(eventCallRequest);
        String encryptedData = CatEncryptionUtil.encrypt(data, c, a, t);

        AppLogger.d(encryptedData);

        initOkHttpClient();
        // The encrypted string is sent as the body under an application/json media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), encryptedData);
        Request request = new Request.Builder()
                .url(fullUrl)
                .post(requestBody)
                .addHeader("Accept", "text/event-stream")
                .addHeader("Connection", "keep-alive")
                .build();
        try {
            // newEventSource starts the connection asynchronously and returns at once; an
            // exception while setting it up returns null.
            mEventSource = EventSources.createFactory(mOkHttpClient)
                    .newEventSource(request, new EventSourceListener() {

                        @Override
                        public void onOpen(@NonNull EventSource eventSource, @NonNull Response response) {
                            AppLogger.d("onOpen");
                            // Posts an empty task, so the listener hears nothing when the stream
                            // opens.
                            mainHandler.post(() -> {
                            });
                        }

                        @Override
                        public void onEvent(EventSource eventSource, String id, String type, final String data) {
                            AppLogger.d(data);
                            // Only payloads starting with '{' reach the listener; any other event
                            // is logged and dropped.
                            if (data.startsWith("{")) {
                                mainHandler.post(() -> {
                                    callBackListener.onSuccess(eventSource, id, data);
                                });
                            }
                        }

                        @Override
                        public void onClosed(EventSource eventSource) {
                            AppLogger.d("onClosed");
                            mainHandler.post(() -> {
                                if (null != callBackListener) {
                                    callBackListener.onClose();
                                }
                            });
                        }

                        @Override
                        public void onFailure(EventSource eventSource, Throwable t, Response response) {
                            AppLogger.d("onFailure");
                            if (t != null) {
                                AppLogger.d("onFailure  " + t.getMessage());
                            }
                            if (response != null) {
                                AppLogger.d("onFailure  " + response.message());
                            }
                            // onFailed gets neither the throwable nor the response; both are only
                            // logged above.
                            mainHandler.post(callBackListener::onFailed);
                        }
                    });
            return mEventSource;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces an empty model, oaid, unionid or adtrackerid with "0". osid keeps its first three
     * characters, so it must hold at least three, or substring throws.
     */
    private void fillBaseParams(EventCallRequest.BaseInfo base) {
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
        base.adtrackerid = TextUtils.isEmpty(AppConfig.cachedInfoB) ? "0" : AppConfig.cachedInfoB;
        base.pid = "ppt";
    }

    private EventSource sendCommonRequest(String apiUrl, String cmd, String c, HashMap<String, Object> params, OnStreamChatListener callBackListener) {
        // For c 14012 this appends "c=14012&v=9.1&a=andwnppt&t=" and the current timestamp
        // directly after apiUrl.
        String fullUrl = apiUrl + "c=" + c + "&v=9.1&a=andwnppt&t=" + TimeUtils.getTimestamp();
        AppLogger.d(fullUrl);
        EventCallRequest request = new EventCallRequest();
        request.setCmd(cmd);
        fillBaseParams(request.getBase());
        // Runs after the base block is filled; a key repeated in params replaces any entry already
        // in the param map.
        request.getParam().putAll(params);
        AppLogger.dTag("eventRequest", c + ": " + cmd);
        return sendRequest(fullUrl, request, callBackListener);
    }

    public EventSource requestBdStream(HashMap<String, Object> params, OnStreamChatListener callBackListener) {
        // The four request methods differ only in the command name and c code they pass.
        return sendCommonRequest(BASE_URL, "bdStream", "14012", params, callBackListener);
    }

    public EventSource requestBdStreamNew(HashMap<String, Object> params, OnStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "bdStreamNew", "14013", params, callBackListener);
    }

    public EventSource requestMagicChatStream(HashMap<String, Object> params, OnStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "magicChatStream", "14038", params, callBackListener);
    }

    public EventSource requestPseudoMaxBd(HashMap<String, Object> params, OnStreamChatListener callBackListener) {
        return sendCommonRequest(BASE_URL, "pseudoMaxBd", "14019", params, callBackListener);
    }

    /**
     * Null before the first request, or after one whose setup threw.
     */
    public EventSource getEventSource() {
        return mEventSource;
    }

    /**
     * 取消
     */
    public void removeEventListener() {
        // Cancels the latest stream first, then every queued and running call on the shared
        // client, which also stops any older streams; the client itself stays for reuse.
        if (null != mEventSource) {
            mEventSource.cancel();
        }
        if (null != mOkHttpClient) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }
}
