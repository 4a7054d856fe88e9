/*
 * Posts JSON commands to the business domain with the V9 OkHttp client and the V9 base block. Each
 * reply is reported to a BizCallBackListener on the main thread. http sends the command itself and
 * judges the reply by CheckRsp's code. http_transfer_php wraps the caller's map under the
 * ForwardPhp command, unwraps a code/msg/data envelope, then checks the inner data per command.
 * Both return the subscription's Disposable when a request is sent and null when offline.
 */
package com.dalvilia.winppt.network;

import android.content.Context;
import android.text.TextUtils;

import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.network.bean.mine.CheckRsp;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.LogUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import io.reactivex.rxjava3.disposables.Disposable;

import DebugLogs.AppLogger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.RxHttpJsonParam;

/**
 * Stateless. Both static methods build the same URL from the path, the command id, version 9.1 and
 * the server time rather than the device clock.
 */
public class RightsInterestsRequest {
    public static Disposable http(Context context, String path, String cmdId, Map<String, Object> stringObjectMap, final BizCallBackListener callback) {
        if (Utils.isHasNet(context)) {
            RxHttpJsonParam param = RxHttp.postJson(path + "/c=" + cmdId + "&v=9.1&" + "a=andwnppt" + "&t=" + AppConfig.getInstance().currentServerTime())
                    .setAssemblyEnabled(false)
                    .setDomainToBizUrlIfAbsent()
                    .setOkClient(RxHttpUtils.getOkHttpClientV9())
                    .add("base", RxHttpUtils.getBaseV9())
                    .add("cmd", RxHttpUtils.getBaseCmdStr(cmdId));
            param.add("param", stringObjectMap);

            return param.toObservableString()
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        try {
                            // An empty body fails at once. Otherwise the raw text is written to
                            // the log file, and success requires a parsed CheckRsp whose code is
                            // the string "0". On failure its msg is passed to the callback.
                            if (!TextUtils.isEmpty(s)) {
                                LogUtils.saveLogFile2("V9.0接口----\n" + s);
                                CheckRsp checkRsp = GsonUtils.jsonToBean(s, CheckRsp.class);
                                if (checkRsp != null && "0".equals(checkRsp.getCode())) {
                                    callback.onSuccess(s);
                                } else {
                                    callback.onFailed(checkRsp != null ? checkRsp.getMsg() : "获取数据失败");
                                }
                            } else {
                                callback.onFailed("获取数据失败");
                            }
                        } catch (Exception e) {
                            // Reached for parse errors and for exceptions thrown inside onSuccess
                            // or onFailed. If reporting e.getMessage() itself throws, a second
                            // attempt reports an empty message.
                            try {
                                callback.onFailed(e.getMessage());
                            } catch (Exception ex) {
                                callback.onFailed("");
                                ex.printStackTrace();
                            }
                        }
                    }, throwable -> {
                        // Both onFailed overloads are called in turn, the coded one first; the
                        // offline branch does the same with code 500.
                        callback.onFailed("999", "数据获取失败");
                        // 失败
                        callback.onFailed("数据获取失败");
                    });
        } else {
            // 此为无网络
            callback.onFailed("500", "没有网络,请联网");
            callback.onFailed("没有网络,请联网");
        }

        // Reached only when offline, because the networked branch returns the subscription.
        return null;
    }

    public static Disposable http_transfer_php(Context context, String path, String cmdId, Map<String, Object> stringObjectMap, final BizCallBackListener callback) {
        if (Utils.isHasNet(context)) {
            RxHttpJsonParam param = RxHttp.postJson(path + "/c=" + cmdId + "&v=9.1&" + "a=andwnppt" + "&t=" + AppConfig.getInstance().currentServerTime())
                    .setAssemblyEnabled(false)
                    .setDomainToBizUrlIfAbsent()
                    .setOkClient(RxHttpUtils.getOkHttpClientV9())
                    .add("base", RxHttpUtils.getBaseV9())
                    .add("cmd", "ForwardPhp");
            // The caller's map becomes param, for example the map built by
            // NetRequestUtil.httpRequest. cmd is the fixed ForwardPhp name, so cmdId appears only
            // in the URL and in the reply handling below.
            param.add("param", stringObjectMap);

            return param.toObservableString()
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(s1 -> {
                        AppLogger.log(s1);
                        try {
                            if (!TextUtils.isEmpty(s1)) {
                                JSONObject jsonObject;
                                jsonObject = new JSONObject(s1);

                                // getString throws JSONException when code, msg or data is
                                // missing, and the outer catch turns that into the generic
                                // failure. data is read as a string and parsed again per command.
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                String data = jsonObject.getString("data");
                                if ("0".equals(code)) {
                                    try {
                                        // Command 1106 takes data unchecked. Command 1078 requires
                                        // data.code to be "200"; any other code passes the whole
                                        // data text to onFailed, and data that is not a JSON
                                        // object fails with an empty message.
                                        if (cmdId.equals("1106")) {
                                            callback.onSuccess(data);
                                        } else if (cmdId.equals("1078")) {
                                            try {
                                                JSONObject jsonObject1 = new JSONObject(data);
                                                String status = jsonObject1.getString("code");
                                                if (status.equals("200")) {
                                                    callback.onSuccess(data);
                                                } else {
                                                    callback.onFailed(data);
                                                }
                                            } catch (JSONException e) {
                                                callback.onFailed("");
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // Data that is not a JSON object throws and fails
                                            // through the catch below. An object without status
                                            // succeeds, and the return leaves only this lambda.
                                            // For example, {"status":"3","descinfo":"x"} fails
                                            // with x, while {"id":1} succeeds.
                                            JSONObject jsonObject1 = new JSONObject(data);
                                            String status;
                                            try {
                                                status = jsonObject1.getString("status");
                                            } catch (JSONException e) {
                                                callback.onSuccess(data);
                                                return;
                                            }

                                            if (status.equals("0")) {
                                                callback.onSuccess(data);
                                            } else {
                                                callback.onFailed(jsonObject1.getString("descinfo"));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        callback.onFailed("数据获取失败");
                                        e.printStackTrace();
                                    }
                                } else {
                                    // A non-zero envelope code fails with msg, or with the generic
                                    // text when msg is empty.
                                    callback.onFailed(!StringUtil.isEmpty(msg) ? msg : "获取数据失败");
                                }
                            } else {
                                callback.onFailed("获取数据失败");
                            }
                        } catch (Exception e) {
                            // Also catches exceptions thrown by onSuccess or onFailed, so a
                            // listener that throws is reported to again through onFailed.
                            callback.onFailed("数据获取失败");
                            e.printStackTrace();
                        }
                    }, throwable -> {
                        callback.onFailed("999", "数据获取失败");
                        // 失败
                        callback.onFailed("数据获取失败");
                    });
        } else {
            // 此为无网络
            callback.onFailed("500", "没有网络,请联网");
            callback.onFailed("没有网络,请联网");
        }

        return null;
    }
}
