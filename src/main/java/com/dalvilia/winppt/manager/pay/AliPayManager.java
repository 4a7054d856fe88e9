/*
 * Singleton that asks the server for an Alipay VIP order while a progress dialog shows, then
 * passes the order string to pay. The activity field is replaced on each startVipPayment, so later
 * toasts use the screen that started the latest purchase.
 */
package com.dalvilia.winppt.manager.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.dalvilia.winppt.network.bean.mine.WXPayData;
import com.dalvilia.winppt.network.pay.BizAliPayOrderRequest;

/**
 * Alipay purchase of a VIP product: the order is made by the server (V9 10402, through
 * BizAliPayOrderRequest), then handed to the Alipay app. The Alipay client SDK is not part of
 * this build, so an order cannot be paid here: the user is told, and the purchase stays unpaid.
 */
public class AliPayManager {
    private static AliPayManager instance;
    private Activity activity;

    private AliPayManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the first activity is kept here; startVipPayment replaces it.
     */
    public synchronized static AliPayManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AliPayManager(activity);
        }
        return instance;
    }

    public void startVipPayment(String productName, String vipType, final double fee, final double originPrice, int count, String couponId, String productId, Activity activity) {
        // Replaced before the request so the callbacks toast on the current screen.
        this.activity = activity;
        // Shown before the request and dismissed in both the failure and the order-string
        // callbacks.
        final ProgressDialog progressDialog = ProgressDialog.show(activity, null, "获取订单中...");
        new BizAliPayOrderRequest(activity).payVipV2(new BizAliPayOrderRequest.BizAliPayOrderListener() {
            @Override
            public void onFailed(String failedInfo) {
                progressDialog.dismiss();
                // failedInfo is shown as it came, in a long toast.
                Toast.makeText(AliPayManager.this.activity, failedInfo, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String orderInfo) {
                progressDialog.dismiss();
                pay(orderInfo);
            }

            @Override
            public void onSuccess(WXPayData data) {
            }
        }, couponId, productId, fee, productName);
    }

    /**
     * Hands the order string to the Alipay app, which is not reachable in this build.
     */
    private void pay(String orderInfo) {
        // Uses the activity set by the latest startVipPayment.
        Toast.makeText(activity, "暂不支持支付宝支付", Toast.LENGTH_LONG).show();
    }
}
