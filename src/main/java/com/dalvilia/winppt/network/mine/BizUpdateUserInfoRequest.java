/*
 * Sends the profile fields held in UserInfoCache to the server as an update on a background
 * thread. The fields are gathered into a string map, serialized to JSON with Gson and posted under
 * command 1005 through NetRequestUtil.httpRequest; the reply's descinfo text is passed to the
 * listener.
 */
package com.dalvilia.winppt.network.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizUpdateUserInfoRequest {

    Context mContext;

    public BizUpdateUserInfoRequest(Context context) {
        this.mContext = context;
    }

    public void start(final BizUpdateUserInfoListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> body = new HashMap<>();
                    body.put("name", UserInfoCache.getInstance().name);
                    // sex is an int in the cache and is sent as its decimal string, so 1 becomes
                    // "1".
                    body.put("sex", UserInfoCache.getInstance().sex + "");
                    body.put("qq", UserInfoCache.getInstance().qq);
                    body.put("telephone", UserInfoCache.getInstance().telephone);
                    body.put("weixin", UserInfoCache.getInstance().weixin);
                    body.put("email", UserInfoCache.getInstance().email);
                    body.put("photo", UserInfoCache.getInstance().photo);
                    NetRequestUtil.httpRequest(mContext, "1005", new Gson().toJson(body), new BizCallBackListener() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Only the descinfo field is read from the reply; a reply without
                                // it throws JSONException.
                                listener.onSuccess(jsonObject.getString("descinfo"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String error) {
                            listener.onFailed(error);
                        }
                    });
                } catch (Exception e) {
                    // Exceptions while building or sending the request are reported as the
                    // localized network_error string rather than the exception text.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Results of start; onSuccess receives the server's descinfo message.
     */
    public interface BizUpdateUserInfoListener {
        void onSuccess(String data);

        void onFailed(String error);
    }
}
