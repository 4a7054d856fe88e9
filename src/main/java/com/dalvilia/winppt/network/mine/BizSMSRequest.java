/*
 * Sends request 1057 with a telephone number and a fixed sign name on a new thread, then returns
 * the reply's integer authcode to the listener as a string.
 */
package com.dalvilia.winppt.network.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizSMSRequest {

    Context mContext;

    public BizSMSRequest(Context context) {
        mContext = context;
    }

    public void start(BizCallBackListener listener, String telephone) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When Utils.isFastDoubleClick(800) reports a repeat, the method returns with
                    // no callback at all, so callers should not wait on the listener indefinitely.
                    if (Utils.isFastDoubleClick(800)) {
                        return;
                    }
                    HashMap hashMap = new HashMap();
                    hashMap.put("telephone", telephone);
                    // The signname value is a fixed literal, not a parameter.
                    hashMap.put("signname", "示例公司");
                    NetRequestUtil.httpRequest(mContext, "1057", new Gson().toJson(hashMap), new BizCallBackListener() {
                        @Override
                        public void onSuccess(String result) {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // There is no status check here: success depends only on authcode
                                // being readable as an int, so {"authcode":4821} yields "4821".
                                listener.onSuccess(jsonObject.getInt("authcode") + "");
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
                    // Exceptions raised while sending become the localized network_error string.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }
}
