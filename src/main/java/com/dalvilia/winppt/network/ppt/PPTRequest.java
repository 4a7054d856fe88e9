/*
 * Sends PPT commands to one server endpoint and hands each reply back as a string. Each public
 * request method passes a command name and a fixed code to sendCommonRequest. That method builds
 * the URL and an EventCallRequest, fills the request's base fields from fillBaseParams and adds
 * the caller's params. sendRequest then reads c, a and t back out of the URL, passes them with the
 * JSON to CatEncryptionUtil.encrypt, and POSTs the result asynchronously on a shared, lazily built
 * OkHttpClient. OnPPTListener gets onSuccess or onFailed on the main thread, and mEventSource
 * tracks only the most recent call so removeEventListener can cancel it.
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
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.network.mine.EventCallRequest;
import com.dalvilia.winppt.network.rxhttp.CatEncryptionUtil;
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

/**
 * @description : 单例模式
 */

public class PPTRequest {
    // 通用请求
    public static final String BASE_URL = System.getProperty("winppt.server", "https://ser.pptservice.example") + "/aippt/api/";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built object.
     */
    private static volatile PPTRequest instance;
    private Context mContext = BaseApplication.getInstance();
    /**
     * Built on the first send by initOkHttpClient and reused for every later request, so
     * removeEventListener's cancelAll reaches every call this class has queued.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Callbacks from OkHttp run on its worker threads; posting through this handler moves every
     * listener call onto the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Overwritten by each sendRequest, so it holds only the latest call, and it is null before the
     * first request and after removeEventListener.
     */
    private EventSource mEventSource;

    private PPTRequest() {
    }

    /**
     * 辅助方法：从URL中提取参数值
     */
    private String extractParamFromUrl(String url, String paramName) {
        try {
            // 检查URL和参数名是否有效
            if (url == null || paramName == null || url.isEmpty() || paramName.isEmpty()) {
                DebugLogs.AppLogger.e("Invalid input parameters for extractParamFromUrl: url=" + url + ", param=" + paramName);
                return "";
            }

            // Appending "=" matches the key and its separator. For a URL ending
            // "c=15060&v=9.1&a=andwnppt&t=T", the key "a" matches "a=" at "&a=" and returns
            // "andwnppt".
            String param = paramName + "=";
            int start = url.indexOf(param);

            if (start != -1) {
                start += param.length();
                // The last parameter has no trailing "&", so end is -1 and the value runs to the
                // end of the URL. That is how t gets the full timestamp.
                int end = url.indexOf("&", start);
                String value = url.substring(start, end == -1 ? url.length() : end);

                DebugLogs.AppLogger.i("Extracted parameter " + paramName + "=" + value);
                return value;
            } else {
                DebugLogs.AppLogger.w("Parameter " + paramName + " not found in URL: " + url);
            }
        } catch (Exception e) {
            DebugLogs.AppLogger.e("Failed to extract parameter " + paramName + " from URL: " + url, e);
        }
        // Reached when the key is absent or parsing throws, so callers get "" rather than null.
        return "";
    }

    public static PPTRequest getInstance() {
        if (instance == null) {
            synchronized (PPTRequest.class) {
                if (instance == null) {
                    instance = new PPTRequest();
                }
            }
        }
        return instance;
    }

    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            // 180-second connect, write and read timeouts, and a pool that keeps up to 20 idle
            // connections for 5 minutes each.
            OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(180, TimeUnit.SECONDS).writeTimeout(180, TimeUnit.SECONDS).readTimeout(180, TimeUnit.SECONDS).connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES));
            mOkHttpClient = builder.build();
        }
    }

    private EventSource sendCommonRequest(String commonUrl, String cmd, String c, HashMap<String, Object> params, OnPPTListener callBackListener) {
        // commonUrl is used as-is with "c=" appended straight after it, so it must already end
        // where the query starts. v and a are fixed, and t is the current timestamp from
        // TimeUtils.
        String url = commonUrl + "c=" + c + "&v=" + "9.1" + "&a=" + "andwnppt" + "&t=" + TimeUtils.getTimestamp();

        DebugLogs.AppLogger.i(url);

        // 构造EventCallRequest对象
        EventCallRequest eventRequest = new EventCallRequest();

        // cmd names the operation inside the body, and c carries the matching code in the URL.
        // Both come from the public wrapper, so the pair must stay in step.
        eventRequest.setCmd(cmd);

        // 填充 base 对象中的字段
        PPTRequest.fillBaseParams(eventRequest.getBase());

        // 填充 param 对象
        eventRequest.getParam().putAll(params);
        DebugLogs.AppLogger.d("eventRequest", c + ": " + GsonUtils.beanToJson(eventRequest));

        // The URL is passed on as one string, and sendRequest reads c, a and t back out of it
        // rather than taking them as arguments.
        return sendRequest(url, eventRequest, callBackListener);
    }

    private EventSource sendRequest(String url, EventCallRequest eventRequest, OnPPTListener callBackListener) {
        // 从URL中提取c、a、t参数
        String c = extractParamFromUrl(url, "c");
        String a = extractParamFromUrl(url, "a");
        String t = extractParamFromUrl(url, "t");

        // The same c, a and t that appear in the URL go to encrypt together with the JSON of
        // eventRequest, and the returned string becomes the POST body.
        String re = CatEncryptionUtil.encrypt(new Gson().toJson(eventRequest), c, a, t);
        DebugLogs.AppLogger.i(c + "--" +re);

        initOkHttpClient();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), re);

        Request request = new Request.Builder().url(url).post(requestBody).build();

        Call call = mOkHttpClient.newCall(request);

        // 创建一个EventSource对象来包装Call对象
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
                DebugLogs.AppLogger.i("onFailure: " + e.getMessage());
                // Network errors and cancellations (including those from removeEventListener)
                // arrive here, so a cancelled request still ends in onFailed on the main thread.
                mainHandler.post(callBackListener::onFailed);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // string() reads the whole body into memory at once. The data is captured
                        // before posting so the lambda does not touch the response after the
                        // finally block closes it.
                        String data = response.body().string();
                        DebugLogs.AppLogger.i("Response: " + data);

                        mainHandler.post(() -> callBackListener.onSuccess(data));
                    } else {
                        DebugLogs.AppLogger.i("Request failed with code: " + response.code());
                        mainHandler.post(callBackListener::onFailed);
                    }
                } catch (Exception e) {
                    DebugLogs.AppLogger.e("Error processing response: " + e.getMessage());
                    mainHandler.post(callBackListener::onFailed);
                } finally {
                    // Closing in finally releases the connection back to the pool on success,
                    // failure and exception alike.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });

        // Stored after enqueue; a newer request replaces this reference without cancelling the
        // older call.
        mEventSource = requestCall;
        return requestCall;
    }

    public EventSource getEventSource() {
        return mEventSource;
    }

    public void removeEventListener() {
        if (mEventSource != null) {
            // Cancels the latest wrapper and clears the field so getEventSource returns null
            // afterwards.
            mEventSource.cancel();
            mEventSource = null;
        }
        if (mOkHttpClient != null) {
            // cancelAll also stops every other queued or running call on this client, not just the
            // latest one.
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

    //    ppt编辑大纲
    public EventSource requestEditOutline(HashMap<String, Object> params, OnPPTListener callBackListener) {
        // Every public request method follows this pattern: a command name, its code and BASE_URL
        // go to sendCommonRequest, and the returned EventSource can cancel that one call.
        return sendCommonRequest(BASE_URL, "editOutline", "15060", params, callBackListener);
    }

    //    编辑ppt信息
    public EventSource requestEditPptInfo(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "editPptInfo", "15048", params, callBackListener);
    }

    //ppt 美化
    public EventSource requestEmbellish(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "embellish", "15081", params, callBackListener);
    }

    //     ppt 按分类查询模版
    public EventSource requestListPptTemplateByClassify(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "listPptTemplateByClassify", "15072", params, callBackListener);
    }

    //     查询模版分类
    public EventSource requestListTemplateLabel(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "listTemplateLabel", "15069", params, callBackListener);
    }

    //   生成ppt(节点生成)
    public EventSource requestNodeMakeFile(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "nodeMakeFile", "15068", params, callBackListener);
    }

    /**
     * Same pattern as the other wrappers, sending the "onePlugin" command with its own code.
     */
    public EventSource requestOnePlugin(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "onePlugin", "15066", params, callBackListener);
    }

    // 查询PPT 收藏列表
    public EventSource requestCollectionPptList(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "collectionPptList", "15050", params, callBackListener);
    }


    //    生成ppt
    public EventSource requestPptGenerateFile(HashMap<String, Object> params, OnPPTListener callBackListener) {
        // Results arrive only through callBackListener. The returned EventSource is for
        // cancelling, not for reading data.
        return sendCommonRequest(BASE_URL, "pptGenerateFile", "15046", params, callBackListener);
    }

    //    编辑PPT 收藏
    public EventSource requestEditCollectionPpt(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "editCollectionPpt", "15049", params, callBackListener);
    }


    //  查询 ppt 大纲
    public EventSource requestQueryOutLine(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "queryOutLine", "15052", params, callBackListener);
    }


    //  文件预检
    public EventSource requestPreCheckFile(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "preCheckFile", "15097", params, callBackListener);
    }


    //     模版 接口 (模版                 list 列表)
    public EventSource requestListPptTemplate(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "listPptTemplate", "15047", params, callBackListener);
    }

    //      提交异步 ppt 任务
    public EventSource requestSubmitAsyncPptTask(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "submitAsyncPptTask", "15078", params, callBackListener);
    }


    //      查询异步任务
    public EventSource requestCheckAsyncTask(HashMap<String, Object> params, OnPPTListener callBackListener) {
        // Each check is a separate one-shot POST; any repeated polling has to be done by the
        // caller through further calls.
        return sendCommonRequest(BASE_URL, "checkAsyncTask", "15093", params, callBackListener);
    }

    //    检查备注
    public EventSource requestCheckRemark(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "checkRemark", "15092", params, callBackListener);
    }

    //     PPT 智能备注
    public EventSource requestGenerateRemark(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "generateRemark", "15090", params, callBackListener);
    }


    //     PPT 用户备注
    public EventSource requestGenerateUserRemark(HashMap<String, Object> params, OnPPTListener callBackListener) {
        return sendCommonRequest(BASE_URL, "generateUserRemark", "15091", params, callBackListener);
    }


    /**
     * Public and static so other request builders can fill the same base block. It reads the
     * current state of AppConfig, UserInfoCache and the device at call time, so values changed
     * later are not reflected in requests already built.
     */
    public static void fillBaseParams(EventCallRequest.BaseInfo baseInfo) {
        baseInfo.df = AppConfig.cachedChannel; // 设置 df 字段
        baseInfo.userid = UserInfoCache.getInstance().userId; // 设置用户 ID
        baseInfo.sid = UserInfoCache.getInstance().sid; // 设置 SID
        // Only the first three characters are sent, so getOsid must return at least three
        // characters or substring throws.
        baseInfo.osid = AppConfig.getInstance().getOsid().substring(0, 3); // 设置 OSID
        baseInfo.lg = "zh_hans"; // 设置语言
        baseInfo.version = AppConfig.getInstance().getVersion(); // 设置版本信息
        // Model, OAID, union ID and adtrackerid fall back to "0" when null or empty. df, userid,
        // sid, version, deviceid and ua are copied unchanged.
        baseInfo.model = !TextUtils.isEmpty(Build.MODEL) ? Build.MODEL : "0"; // 设置设备型号
        baseInfo.deviceid = BaseApplication.getAppDeviceId(); // 设置设备 ID
        baseInfo.ua = AppConfig.getInstance().getUa(); // 设置用户代理
        baseInfo.oaid = !TextUtils.isEmpty(AppConfig.getInstance().getOaid()) ? AppConfig.getInstance().getOaid() : "0"; // 设置 OAID
        baseInfo.unionid = !TextUtils.isEmpty(UserInfoCache.getInstance().authUnionid) ? UserInfoCache.getInstance().authUnionid : "0"; // 设置 Union ID
        baseInfo.adtrackerid = !TextUtils.isEmpty(AppConfig.cachedInfoB) ? AppConfig.cachedInfoB : "0"; // 设置 adtrackerid
        baseInfo.pid = "ppt";
    }
}
