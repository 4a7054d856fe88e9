/*
 * Submits two kinds of form data under the same request code 1112. sendInvoice posts invoice
 * fields synchronously on the caller's thread, while start posts feedback fields from a new
 * background thread. Each method builds a flat map, serializes it to JSON with Gson and hands it
 * to NetRequestUtil. Replies are judged by their status field, and on success only the descinfo
 * text reaches the listener, not the whole reply.
 */
package com.dalvilia.winppt.network.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizFeedBackRequest {

    Context mContext;

    public BizFeedBackRequest(Context context) {
        mContext = context;
    }

    /**
     * Every argument is sent as-is under a fixed lowercase key (appname, bills, code, email, fee,
     * phone, title, type). Amounts such as fee stay strings, so any formatting is the caller's
     * job.
     */
    public void sendInvoice(String appName, String bills, String code, String email, String fee, String phone, String title, String type, BizCallBackListener listener) {
        try {
            // Raw HashMap that Gson serializes by the runtime types of its values, giving for
            // example {"title":"T","type":"1",...} in no fixed key order.
            HashMap hashMap = new HashMap();
            hashMap.put("appname", appName);
            hashMap.put("bills", bills);
            hashMap.put("code", code);
            hashMap.put("email", email);
            hashMap.put("fee", fee);
            hashMap.put("phone", phone);
            hashMap.put("title", title);
            hashMap.put("type", type);
            NetRequestUtil.httpRequest(mContext, "1112", new Gson().toJson(hashMap), new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            // On status 0 the listener receives descinfo, so callers get a server
                            // message string rather than JSON to parse.
                            listener.onSuccess(jsonObject.getString("descinfo"));
                        } else if (status.equals("100027")) {
                            listener.onFailed("请检查权限或升级版本");
                        } else {
                            listener.onFailed(jsonObject.getString("descinfo"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailed(String failedInfo) {
                    listener.onFailed(failedInfo);
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building or sending the request become the localized
            // network_error string.
            listener.onFailed(mContext.getString(R.string.network_error));
        }
    }

    /**
     * Argument names differ from the keys sent: content goes out as advice, mobile as contact and
     * pics as url. pics is sent as a single string value.
     */
    public void start(String title, String type, String content, String mobile, String pics, BizCallBackListener listener) {
        // start returns at once, and the outer catch below reports on this worker thread rather
        // than on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    HashMap hashMap = new HashMap();
                    hashMap.put("title", title);
                    hashMap.put("type", type);
                    hashMap.put("advice", content);
                    hashMap.put("contact", mobile);
                    hashMap.put("url", pics);

                    NetRequestUtil.httpRequest(mContext, "1112", new Gson().toJson(hashMap), new BizCallBackListener() {
                        @Override
                        public void onSuccess(String result) {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    listener.onSuccess(jsonObject.getString("descinfo"));
                                } else if (status.equals("100027")) {
                                    listener.onFailed("请检查权限或升级版本");
                                } else {
                                    listener.onFailed(jsonObject.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailed(String failedInfo) {
                            listener.onFailed(failedInfo);
                        }
                    });
                } catch (Exception e) {
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }
}
