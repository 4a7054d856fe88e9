/*
 * Sends two body-less business requests, code 1104 through start and code 1113 through
 * startRefresh, and turns each JSON reply into a success or a failure on the caller's listener.
 * Both methods run on the calling thread and share the same status handling: status 0 passes the
 * whole raw reply on, status 100027 yields a fixed message, and any other status forwards the
 * server's descinfo text. Transport failures reported by NetRequestUtil are passed through
 * unchanged.
 */
package com.dalvilia.winppt.network.mine;

import android.content.Context;

import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BanAccountRequest {

    /**
     * Set from BaseApplication.getInstance() in the constructor rather than passed in, so callers
     * need not supply a Context.
     */
    Context mContext;

    public BanAccountRequest() {
        mContext = BaseApplication.getInstance();
    }

    public void start(BizCallBackListener listener) {
        try {
            NetRequestUtil.httpRequest(mContext, "1104", "", new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        // Status is compared as a string, so a reply such as {"status":"0",...}
                        // reaches listener.onSuccess as the full JSON text, not as a parsed
                        // object.
                        if (status.equals("0")) {
                            listener.onSuccess(result);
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
            // Any exception thrown while issuing the request is reported as the localized
            // network_error string instead of the exception's own message.
            listener.onFailed(mContext.getString(R.string.network_error));
        }
    }


    /**
     * Follows the same flow as start but uses request code 1113, so any change to the status
     * handling has to be made in both methods.
     */
    public void startRefresh(BizCallBackListener listener) {
        try {
            NetRequestUtil.httpRequest(mContext, "1113", "", new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            listener.onSuccess(result);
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
}
