/*
 * Places Alipay VIP orders with the backend and passes the outcome to a BizAliPayOrderListener.
 * Each method builds a parameter map and sends it under a fixed request code, through
 * NetRequestUtil or through RightsInterestsRequest. On a parsed success it hands the payment
 * string to the listener and reports the fee and order number to PayTracker. payVip and payVipV2
 * do this work on a new thread, while payVipForSubscribe does it on the calling thread. An
 * exception while building or sending the request becomes onFailed with the network_error string
 * from the stored Context.
 */
package com.dalvilia.winppt.network.pay;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.manager.pay.PayTracker;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.RightsInterestsRequest;
import com.dalvilia.winppt.network.bean.mine.WXPayData;
import com.dalvilia.winppt.network.bean.mine.WXPayRsp;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.mine.BizPath;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BizAliPayOrderRequest {

    /**
     * Set once by the constructor; it is used both to send requests and to load the network_error
     * string when a request cannot be set up.
     */
    Context mContext;

    public BizAliPayOrderRequest(Context _context) {
        mContext = _context;
    }

    /**
     * The methods here call onFailed and the String form of onSuccess, which receives the payment
     * data string taken from the response.
     */
    public interface BizAliPayOrderListener {
        void onFailed(String failedInfo);
        void onSuccess(String info);
        void onSuccess(WXPayData data);
    }

    /**
     * Sends request code "1144" from a new thread. fee and originPrice are turned into strings
     * with +"" and then formatted with the "#.##" pattern, while PayTracker gets the raw string;
     * for example, 30.0 is tracked as "30.0". productName fills both productName and subject, and
     * the other arguments pass through as given.
     */
    public void payVip(final BizAliPayOrderListener listener, final double fee, final double originPrice, String type, String productName,
                       String subSubject, String isSubscribe, String subscribePrice, String quantity){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    HashMap map = new HashMap();
                    map.put("type", type);
                    map.put("productName", productName);
                    map.put("fee", Utils.setFormat("#.##",fee+""));
                    map.put("originPrice", Utils.setFormat("#.##",originPrice+""));
                    map.put("neednotifyadd", "1");
                    map.put("subject", productName);
                    map.put("quantity", quantity);
                    map.put("isSubscribe", isSubscribe);
                    map.put("subSubject", subSubject);
                    map.put("subscribePrice", subscribePrice);

                    Gson gson = new Gson();
                    // Gson serializes the raw map into the JSON body of the request.
                    NetRequestUtil.httpRequest(mContext, "1144", gson.toJson(map), new BizCallBackListener() {
                        @Override
                        public void onFailed(String failedInfo) {
                            listener.onFailed(failedInfo);
                        }

                        @Override
                        public void onSuccess(String info) {
                            try{
                                JSONObject result = new JSONObject(info);
                                // The listener is called before the order number is read. If
                                // out_trade_no is missing, the JSONException comes after success
                                // was delivered and only tracking is skipped. If data is missing,
                                // neither the listener nor tracking runs.
                                listener.onSuccess(result.getString("data"));
                                String orderNumber = result.getString("out_trade_no");
                                PayTracker.getInstance().trackPay(BaseApplication.getInstance(), fee+"", orderNumber, productName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }catch (Exception e){
                    // Only exceptions raised while building or sending the request land here; JSON
                    // errors inside the callback are caught there and printed.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Uses the same parameters as payVip but request code "1175", and it starts no thread, so the
     * caller's thread builds the map and sends the request.
     */
    public void payVipForSubscribe(final BizAliPayOrderListener listener, final double fee, final double originPrice, String type, String productName, String subSubject,
                                   String isSubscribe, String subscribePrice, String quantity){
        try{
            HashMap map = new HashMap();
            map.put("type", type);
            map.put("productName", productName);
            map.put("fee", Utils.setFormat("#.##",fee+""));
            map.put("originPrice", Utils.setFormat("#.##",originPrice+""));
            map.put("neednotifyadd", "1");
            map.put("subject", productName);
           map.put("quantity", quantity);
            map.put("isSubscribe", isSubscribe);
            map.put("subSubject", subSubject);
            map.put("subscribePrice", subscribePrice);

            Gson gson = new Gson();
            NetRequestUtil.httpRequest(mContext, "1175", gson.toJson(map), new BizCallBackListener() {
                @Override
                public void onFailed(String failedInfo) {
                    listener.onFailed(failedInfo);
                }

                @Override
                public void onSuccess(String info) {
                    try {
                        JSONObject result = new JSONObject(info);
                        // Here tracking comes before the listener. A response without out_trade_no
                        // reaches neither tracking nor the listener. A response without data is
                        // tracked but the listener is not called.
                        String orderNumber = result.getString("out_trade_no");
                        PayTracker.getInstance().trackPay(BaseApplication.getInstance(), fee+"", orderNumber, productName );
                        listener.onSuccess(result.getString("data"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }catch (Exception e){
            listener.onFailed(mContext.getString(R.string.network_error));
        }
    }



    /**
     * 支付宝支付，我有权益 V2 版本
     */
    public void payVipV2(final @NonNull BizAliPayOrderListener listener, String coupoid, String productId, final double fee, String productName) {
        // Calls the BizPath.BASE endpoint with request code "10402" and paycode ALI_APP. The order
        // is named by productId instead of price fields, so fee and productName serve only the
        // tracker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("paycode", "ALI_APP");
                    params.put("productid", productId);

                    // TextUtils.isEmpty is true for both null and "", so the coupoid key is sent
                    // only when a coupon id is given.
                    if(!TextUtils.isEmpty(coupoid)) {
                        params.put("coupoid", coupoid);
                    }

                    RightsInterestsRequest.http(mContext, BizPath.BASE.getPath(), "10402", params, new BizCallBackListener() {
                        @Override
                        public void onFailed(String failedInfo) {
                            listener.onFailed(failedInfo);
                        }

                        @Override
                        public void onSuccess(String info) {
                            // The response is mapped onto WXPayRsp, the same bean the WeChat flow
                            // uses. A null bean or null data yields onFailed with a fixed text
                            // instead of a resource string.
                            WXPayRsp rsp = GsonUtils.jsonToBean(info, WXPayRsp.class);
                            if (rsp == null || rsp.getData() == null) {
                                listener.onFailed("支付失败");
                                return;
                            }

                            String orderNumber = rsp.getData().getOuttradeno();
                            // The listener receives only the body of paydata, and the tracker
                            // reads the out-trade number from the same data object.
                            listener.onSuccess(rsp.getData().getPaydata().getBody());
                            PayTracker.getInstance().trackPay(BaseApplication.getInstance(), fee+"", orderNumber, productName);
                        }
                    });
                } catch (Exception e) {
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

}
