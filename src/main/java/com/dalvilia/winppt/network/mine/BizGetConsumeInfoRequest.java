/*
 * Tracks usage quotas in two ways. As a ConsumeCallback it records one use, either by asking the
 * server to deduct a coin with request 1043 and then rechecking VIP status, or by decrementing the
 * local CoinManager count and posting a refresh event. consumeInfo reads limits and counts from
 * request 1117 and caches them in CommonSetting, while consumeInfoV9 fetches rights data from the
 * RIGHTS path instead. Results reach a BizGetConsumeInfoListener, and which success method fires
 * depends on which fetch was called.
 */
package com.dalvilia.winppt.network.mine;

import android.content.Context;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.manager.mine.CoinManager;
import com.dalvilia.winppt.manager.pay.VipManager;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.RightsInterestsRequest;
import com.dalvilia.winppt.network.bean.mine.ConsumeInfo;
import com.dalvilia.winppt.network.bean.mine.UserRightsDataRsp;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.GsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ConsumeCallback;

public class BizGetConsumeInfoRequest implements ConsumeCallback {

    Context mContext;

    /**
     * The single-argument form always takes the local path by passing consumeOne as false.
     */
    @Override
    public void aiLimit(int interfaceType) {
        aiLimit(interfaceType, false);
    }


    @Override
    public void aiLimit(int interfaceType, boolean consumeOne) {
        // When consumeOne is true, the deduction happens on the server and nothing local changes
        // here; the local count is touched only in the else branch.
        if (consumeOne) {
            // For interfaceType 3 the body is
            // {"type":3,"consumecoins":1,"descinfo":...,"consumetype":1}, which deducts one coin
            // per call.
            HashMap hashMap = new HashMap();
            hashMap.put("type", interfaceType);
            hashMap.put("consumecoins", 1);
            hashMap.put("descinfo", "扣除金币");
            hashMap.put("consumetype", 1);
            NetRequestUtil.httpRequest(mContext, "1043", GsonUtils.beanToJson(hashMap),
                    new BizCallBackListener() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.getString("status");
                                if (status.equals("0")) {


                                    // After a successful deduction, VIP status is rechecked with
                                    // an empty string and a null callback. A non-zero status and
                                    // transport failures produce no notice at all.
                                    VipManager.getInstance(mContext).checkVipStatus("", null);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailed(String failedInfo) {

                        }
                    });
        } else {
            // The refresh event is posted right after the local decrement, under the "refresh" tag
            // with a userinfo state.
            CoinManager.getInstance().consumeOne();
            RxBus.get().post("refresh", new RxBusState("userinfo"));
        }
    }

    public BizGetConsumeInfoRequest(Context context) {
        mContext = context;
    }

    public void consumeInfo(BizGetConsumeInfoListener listener) {
        try {
            NetRequestUtil.httpRequest(mContext, "1117", "", new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    // The reply is mapped straight into ConsumeInfo without checking its status
                    // first.
                    final ConsumeInfo consumeInfo = new Gson().fromJson(result, ConsumeInfo.class);

                    // All six limit and count values are written to CommonSetting before the
                    // status is examined, so an error reply still overwrites them with whatever it
                    // carries.
                    CommonSetting.instance().setAIWriteLimit(consumeInfo.aiWriteLimit);
                    CommonSetting.instance().setAIWriteNum(consumeInfo.aiWriteNum);
                    CommonSetting.instance().setSeniorLimit(consumeInfo.seniorLimit);
                    CommonSetting.instance().setSeniorNum(consumeInfo.seniorNum);
                    CommonSetting.instance().setOriginalLimit(consumeInfo.originalLimit);
                    CommonSetting.instance().setOriginalNum(consumeInfo.originalNum);

                    // The check uses "0".equals, so a missing status counts as a failure instead
                    // of throwing.
                    if ("0".equals(consumeInfo.status)) {
                        if (listener != null) {
                            listener.onSuccess(consumeInfo);
                        }
                    } else {
                        if (listener != null) {
                            if ("100027".equals(consumeInfo.status)) {
                                listener.onFailed("请检查权限或升级版本");
                            } else {
                                listener.onFailed(consumeInfo.descinfo);
                            }
                        }
                    }
                }

                @Override
                public void onFailed(String failedInfo) {
                    listener.onFailed(failedInfo);
                }

                // The two-argument failure drops the status and forwards only failMsg, so callers
                // see a single onFailed(String) for both failure forms.
                @Override
                public void onFailed(String status, String failMsg) {
                    listener.onFailed(failMsg);
                }
            });
        } catch (Exception e) {
            listener.onFailed(mContext.getString(R.string.network_error));
        }
    }

    /**
     * Sends an empty data map with code 10006 to the BizPath.RIGHTS path through
     * RightsInterestsRequest rather than NetRequestUtil, and answers through onSuccessV9 instead
     * of onSuccess.
     */
    public void consumeInfoV9(final BizGetConsumeInfoListener listener) {
        try {
            HashMap<String, Object> data = new HashMap<>();
            RightsInterestsRequest.http(mContext, BizPath.RIGHTS.getPath(), "10006", data, new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    UserRightsDataRsp rsp = GsonUtils.jsonToBean(result, UserRightsDataRsp.class);
                    // Success needs all three conditions: a parsed response, non-null data and
                    // code "0". A response with code "0" but null data still goes to onFailed with
                    // its message.
                    if (rsp != null && rsp.getData() != null && rsp.getCode().equals("0")) {
                        if (listener != null) {
                            listener.onSuccessV9(rsp);
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed(rsp.getMsg());
                        }
                    }
                }

                @Override
                public void onFailed(String failedInfo) {
                    if (listener != null) {
                        listener.onFailed(failedInfo);
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailed(mContext.getString(R.string.network_error));
        }
    }

    /**
     * Each fetch calls only its own success method, so an implementer can leave the other one
     * empty.
     */
    public interface BizGetConsumeInfoListener {
        void onSuccess(ConsumeInfo consumeInfo);
        void onSuccessV9(UserRightsDataRsp dataRsp);
        void onFailed(String errorMsg);
    }
}
