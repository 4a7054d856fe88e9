/*
 * Sends command requests to the app's PHP endpoints and turns each reply into a call on a
 * BizCallBackListener. The four-argument httpRequest wraps the command into a map and hands it to
 * RightsInterestsRequest.http_transfer_php. The five-argument httpRequest posts directly and calls
 * itself again on transport errors, counting attempts in sumTime. extractRequest posts to the
 * tools endpoint and shares sensitive-word, ban and violation state with BanManager. It blocks any
 * request whose params still contain the first word stored from an earlier reply.
 */
package com.dalvilia.winppt.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.mingyang.common.utils.TimeUtils;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.manager.bean.BanInfo;
import com.dalvilia.winppt.manager.mine.BanManager;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.bean.ChatInfo;
import com.dalvilia.winppt.network.bean.ppt.IllegalBean;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.mine.BizPath;
import com.dalvilia.winppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

/**
 * Sends commands to the request endpoints, parses the reply into a success or failure
 * callback, and retries failed transport up to MAX_REPEAT_TIMES.
 */
public class NetRequestUtil {
    /**
     * This is the highest sumTime for which another attempt is made. A first call with sumTime 0
     * that keeps failing is sent with sumTime 0 through 5, six times in all, before the 999
     * failure is reported.
     */
    private static final int MAX_REPEAT_TIMES = 5;
    /**
     * Overwritten with the params of each extractRequest call.
     */
    private static String OLD_PARAMS = "";

    /**
     * Sends the command once, through the forward endpoint.
     */
    public static void httpRequest(Context context, String cmdId, String params, final BizCallBackListener callback) {
        // The params JSON is parsed into a HashMap so it travels as a nested object. It sits
        // beside the app id, the command id, its base command string and the base block.
        HashMap<String, Object> souce = new HashMap<>();
        souce.put("Biz_APPID", "andwnppt");
        souce.put("c", cmdId);
        souce.put("cmd", RxHttpUtils.getBaseCmdStr(cmdId));
        souce.put("base",RxHttpUtils.getBase());
        souce.put("param", GsonUtils.jsonToBean(params,HashMap.class));
        RightsInterestsRequest.http_transfer_php(context, BizPath.BASE_TRANS.getPath(),cmdId,souce,callback);
    }

    @SuppressLint("CheckResult")
    public static void httpRequest(Context context, String cmdId, String params, int sumTime, final BizCallBackListener callback) {
        // The timestamp is added to this path when the request is built, so each retry carries a
        // fresh t value.
        String PATH = "/ppt/api.php?c=" + cmdId + "&v=3.0&a=andwnppt";
        // Without a network nothing is sent, and the callback gets code 500 with no retry.
        if (Utils.isHasNet(context)) {
            RxHttp
                    .postJson(PATH + "&t=" + TimeUtils.getTimestamp())
                    .add("cmd", RxHttpUtils.getBaseCmdStr(cmdId))
                    .add("param", GsonUtils.jsonToBean(params,HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                try {
                                    // Command 1106 gets the raw reply with no status check. Every
                                    // other command needs a JSON object whose status is "0". A
                                    // reply missing status, or a failing reply missing descinfo,
                                    // throws JSONException and ends in the generic failure.
                                    if (cmdId.equals("1106")) {
                                        callback.onSuccess(response);
                                    } else {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String status = jsonObject.getString("status");
                                        if (status.equals("0")){
                                            callback.onSuccess(response);
                                        } else {
                                            callback.onFailed(jsonObject.getString("descinfo"));
                                        }
                                    }
                                } catch (JSONException e) {
                                    callback.onFailed("数据获取失败");
                                    e.printStackTrace();
                                }
                            }, throwable -> {
                                // 失败
                                if (sumTime < MAX_REPEAT_TIMES) {
                                    httpRequest(context, cmdId, params, sumTime + 1, callback);
                                } else {
                                    callback.onFailed("999", "数据获取失败");
                                }
                            }
                    );
        } else {
            // 此为无网络
            callback.onFailed("500", "没有网络,请联网");
        }
    }

    @SuppressLint("CheckResult")
    public static void extractRequest(Context context, String cmdId, String params, int sumTime, final BizCallBackListener callback) {
        OLD_PARAMS = params;
        String PATH = "/tools/api/c=" + cmdId + "&v=3.0&t=" + TimeUtils.getTimestamp() + "&a=andwnppt";
        if (Utils.isHasNet(context)) {
            // 输入仍包含上次返回的敏感词时直接拦截
            if (BanManager.getInstance().hasSensitiveWords() && !BanManager.getInstance().getSensitiveWords().isEmpty()&&params.contains(BanManager.getInstance().getSensitiveWords().get(0))) {
                Toaster.show(String.format("请检查敏感词[%s]",BanManager.getInstance().getSensitiveWords().get(0)));
                callback.onFailed("");
                return;
            }

            // This differs from httpRequest in several ways. It uses the tools path, with the
            // timestamp fixed once in PATH, and sends the PPT command string. It also points at
            // the stream domain when none is set. Transport errors are reported once and never
            // retried, and sumTime is not read.
            RxHttp.postJson(PATH)
                    .setDomainToStreamUrlIfAbsent()
                    .add("cmd", RxHttpUtils.getPptCmdStr(cmdId))
                    .add("param", GsonUtils.jsonToBean(params,HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        try {
                            ChatInfo chatInfo = GsonUtils.jsonToBean(s, ChatInfo.class);
                            if (chatInfo != null) {
                                // A message containing illegalTexts is parsed as an IllegalBean.
                                // Either that list or a non-empty data.illegalTexts replaces the
                                // stored sensitive words and is passed to onFailed with code 200.
                                // Storing those words is what arms the pre-send check above.
                                if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
                                    IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                                    List<String> illegalTexts = illegalBean.getIllegalTexts();
                                    BanManager.getInstance().setSensitiveWords(illegalTexts);
                                    callback.onFailed("200", illegalTexts);
                                } else if (chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
                                    BanManager.getInstance().setSensitiveWords(chatInfo.data.getIllegalTexts());
                                    callback.onFailed("200", chatInfo.data.getIllegalTexts());
                                } else {
                                    // A reply with no flagged texts clears the stored words, so
                                    // later requests are no longer blocked by them.
                                    BanManager.getInstance().setSensitiveWords(new ArrayList<>());

                                    // Code 406 fails the request and records a violation for the
                                    // cached user id. This path, like the login redirect below,
                                    // casts context to Activity, so callers must pass an Activity.
                                    if (chatInfo.code == 406) {
                                        callback.onFailed("");
                                        UserInfoCache.getInstance();
                                        BanManager.getInstance().recordViolation((Activity) context, UserInfoCache.userId);
                                    } else {
                                        // After the used-up message is handled, control still
                                        // falls through to the code check below. The
                                        // missing-user-id message instead redirects to login and
                                        // returns before that check.
                                        if ("次数已用完".equals(chatInfo.message)) {
                                            if (!ChargeManager.getInstance().isVip()) {
                                                Toaster.show(R.string.trial_procedure);
                                                context.startActivity(new Intent(context, ChargeActivity.class));
                                            } else {
                                                Toaster.show(chatInfo.message);
                                            }
                                        } else if ("用户id不存在".equals(chatInfo.message)) {
                                            Utils.goLogin((Activity) context);
                                            callback.onFailed("您尚未登录，请先登录!");
                                            return;
                                        }

                                        if (chatInfo.code == 200) {
                                            callback.onSuccess(s);
                                        } else {
                                            callback.onFailed(chatInfo.message);
                                        }
                                    }
                                }
                            } else {
                                // When jsonToBean yields null, the reply is treated as success. If
                                // AppConfig.initialized is set, any ban stored for the user is
                                // removed and the flag is cleared, so this runs once. A user-info
                                // refresh event is posted only when a ban existed.
                                if (AppConfig.initialized) {
                                    UserInfoCache.getInstance();
                                    BanInfo banInfo = BanManager.getInstance().getBanInfo(UserInfoCache.userId);
                                    AppConfig.initialized = false;
                                    if (banInfo != null) {
                                        UserInfoCache.getInstance();
                                        BanManager.getInstance().removeBan(UserInfoCache.userId);

                                        RxBus.get().post("refresh", new RxBusState("userinfo"));
                                    }
                                }

                                callback.onSuccess(s);
                            }
                        } catch (Exception e) {
                            // Reached for any exception here, including a null IllegalBean or an
                            // exception thrown by the callback itself. Each ends in onFailed with
                            // an empty message.
                            callback.onFailed("");
                            e.printStackTrace();
                        }
                    }, throwable -> {
                        // 失败
                        callback.onFailed("不支持此平台,数据获取失败");
                    });
        } else {
            // 此为无网络
            callback.onFailed("500", "没有网络,请联网");
        }
    }
}
