/*
 * Loads bill records with request code 1030 on a new thread and reports through its own
 * BizGetBillsListener. Status 0 parses the whole reply with Gson into Bills, status 100027 gives a
 * fixed message, and any other status gives the server's descinfo.
 */
package com.dalvilia.winppt.network.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.bean.mine.Bills;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;

import org.json.JSONObject;

public class BizGetBillsRequest {

    Context mContext;

    public BizGetBillsRequest(Context context) {
        mContext = context;
    }

    public void start(BizGetBillsListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetRequestUtil.httpRequest(mContext, "1030", "", new BizCallBackListener() {
                        @Override
                        public void onSuccess(String result) {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {
                                    // The full reply, status included, is mapped onto Bills, and
                                    // Gson ignores any JSON fields that Bills does not declare.
                                    Bills bills = new Gson().fromJson(result, Bills.class);
                                    listener.onBizGetBillsSuccess(bills);
                                } else if (status.equals("100027")) {
                                    listener.onBizGetBillsFail("请检查权限或升级版本");
                                } else {
                                    listener.onBizGetBillsFail(jsonObject.getString("descinfo"));
                                }
                            } catch (Exception e) {
                                // This catch takes every exception, not only JSONException,
                                // including Gson mapping errors, and reports each one as a failure
                                // with an empty message, so errorMsg can be "".
                                listener.onBizGetBillsFail("");
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailed(String failedInfo) {
                            listener.onBizGetBillsFail(failedInfo);
                        }
                    });
                } catch (Exception e) {
                    // Exceptions raised while issuing the request are reported as the localized
                    // network_error string.
                    listener.onBizGetBillsFail(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Dedicated result callback, so callers of the bills request receive a typed Bills object
     * instead of raw JSON.
     */
    public interface BizGetBillsListener {

        void onBizGetBillsSuccess(Bills bills);

        void onBizGetBillsFail(String errorMsg);
    }
}
