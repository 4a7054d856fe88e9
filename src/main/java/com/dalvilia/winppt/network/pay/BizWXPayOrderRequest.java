/*
 * Places WeChat Pay VIP orders with the backend and reports results to a BizWXPayOrderListener.
 * Both methods start a new thread, build a parameter map and send it under a fixed request code.
 * On success they deliver payment parameters to the listener and then report the fee and order
 * number to PayTracker. payVip passes the signing fields one by one to the seven-argument
 * callback, while payVipV2 passes the whole WXPayData. Failures during setup become onFailed with
 * the network_error string from the stored Context.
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

import org.json.JSONObject;

public class BizWXPayOrderRequest {

    /**
     * Passed to the request helpers and used to load the network_error string.
     */
    Context mContext;
    public BizWXPayOrderRequest(Context _context) {
        mContext = _context;
    }

    /**
     * payVip delivers through the seven-argument form of onSuccess and payVipV2 through the
     * WXPayData form.
     */
    public interface BizWXPayOrderListener {
        void onFailed(String failedInfo);

        void onSuccess(String info);

        void onSuccess(WXPayData data);

        /**
         * The default body does nothing, so a listener that does not override it gets no success
         * result from payVip.
         */
        default void onSuccess(String partnerid, String prepayid, String noncestr, String stamp, String packagevalue, String out_trade_no, String sign) {

        }
    }

    /**
     * Sends request code "1039" with only type, the two prices, neednotifyadd and productName.
     * Each price is built with +"" and the "#.##" pattern, while PayTracker gets the raw fee+""
     * string.
     */
    public void payVip(final @NonNull BizWXPayOrderListener listener, final double fee, final double originPrice, String type, String productName){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    HashMap map = new HashMap();
                    map.put("type", type);
                    map.put("fee", Utils.setFormat("#.##",fee+""));
                    map.put("originPrice", Utils.setFormat("#.##",originPrice+""));
                    map.put("neednotifyadd", "1");
                    map.put("productName", productName);

                    Gson gson = new Gson();
                    NetRequestUtil.httpRequest(mContext, "1039", gson.toJson(map), new BizCallBackListener() {
                        @Override
                        public void onFailed(String failedInfo) {
                            listener.onFailed(failedInfo);
                        }

                        @Override
                        public void onSuccess(String info) {
                            try{
                                JSONObject result = new JSONObject(info);
                                // The JSON key timestamp feeds the stamp argument, and the
                                // out_trade_no argument gets an empty string; the real value is
                                // read afterwards only for tracking. A missing key throws before
                                // the listener or tracker runs, and the exception is only printed.
                                listener.onSuccess(result.getString("partnerid"), result.getString("prepayid"),result.getString("noncestr"),
                                        result.getString("timestamp"), result.getString("packagevalue"), "", result.getString("sign"));
                                String orderNumber = result.getString("out_trade_no");
                                PayTracker.getInstance().trackPay(BaseApplication.getInstance(), fee+"", orderNumber, productName);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    });
                }catch (Exception e){
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * 我有权益 V2 版本
     *
     * 微信支付
     * @param productId 产品id
     */
    public void payVipV2(final @NonNull BizWXPayOrderListener listener, String coupoid, String productId, final double fee, String productName){
        // Works like the Alipay V2 call but with paycode WX_APP and request code "10401"; fee and
        // productName serve only the tracker.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("paycode", "WX_APP");
                    params.put("productid", productId);

                    // The coupoid key is sent only when the coupon id is neither null nor empty.
                    if(!TextUtils.isEmpty(coupoid)) {
                        params.put("coupoid", coupoid);
                    }

                    RightsInterestsRequest.http(mContext, BizPath.BASE.getPath(), "10401", params, new BizCallBackListener() {
                        @Override
                        public void onFailed(String failedInfo) {
                            listener.onFailed(failedInfo);
                        }

                        @Override
                        public void onSuccess(String info) {
                            // A null bean or null data ends in onFailed with a fixed text.
                            // Otherwise the whole data object goes to the listener before
                            // tracking.
                            WXPayRsp rsp = GsonUtils.jsonToBean(info, WXPayRsp.class);
                            if (rsp == null || rsp.getData() == null) {
                                listener.onFailed("支付失败");
                                return;
                            }

                            String orderNumber = rsp.getData().getOuttradeno();
                            listener.onSuccess(rsp.getData());
                            PayTracker.getInstance().trackPay(BaseApplication.getInstance(), fee+"", orderNumber, productName);
                        }
                    });
                } catch ( Exception e){
                    // Reached only when building or sending the request throws; errors inside the
                    // callbacks do not come here.
                    listener.onFailed(mContext.getString(R.string.network_error));
                }
            }
        }).start();
    }

}
