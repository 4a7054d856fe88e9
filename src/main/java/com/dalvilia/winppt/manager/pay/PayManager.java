/*
 * Starts WeChat payments and reacts to their outcome through one shared instance. requestPayment
 * stores the product, fee and payType, shows a progress dialog and asks BizWXPayOrderRequest for
 * an order; on success it builds a PayReq from the returned data and sends it through the WeChat
 * API, and on failure it shows the error as a toast. onPaySuccess reads the payType stored by the
 * latest requestPayment, so it must run after that call. It then posts RxBus "refresh" events,
 * refreshes VIP status and records the payment.
 */
package com.dalvilia.winppt.manager.pay;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.network.bean.mine.WXPayData;
import com.dalvilia.winppt.network.pay.BizWXPayOrderRequest;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/*
 * Description:   微信支付
 */
public class PayManager {
    /**
     * Holds the context from the first getInstance call until requestPayment replaces it.
     */
    private static PayManager instance;
    private Context context;
    private IWXAPI wxApi;
    private PayReq payReq;
    /**
     * Set by requestPayment and read by onPaySuccess; 0, 3, 4 and 5 have their own branches, and
     * any other value takes the delayed branch.
     */
    private int payType = 0;//0 VIP
    private double fee, originPrice;
    String vipType, productName;

    private PayManager(Context context) {
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
    }

    /**
     * Synchronized so that concurrent first calls create one instance; later calls ignore their
     * context argument.
     */
    public synchronized static PayManager getInstance(Context context) {
        if (instance == null) {
            instance = new PayManager(context);
        }
        return instance;
    }

    public void onPaySuccess() {
        if (payType == 0) {//购买VIP
            CommonSetting.instance().setConsumeNums(0);//清除用户免费查询次数限制标记
            RxBus.get().post("refresh", new RxBusState("pay_vip_success"));
            VipManager.getInstance(context).checkVipStatus("payCoin", null);//开通VIP成功，刷新状态
        } else if (payType == 3) {
            RxBus.get().post("refresh", new RxBusState("pay_real_success"));
        } else if (payType == 4) {//导出
            RxBus.get().post("refresh", new RxBusState("pay_export_success"));
        } else if (payType == 5) {
            RxBus.get().post("refresh", new RxBusState("pay_char_success"));
            VipManager.getInstance(context).checkVipStatus("", null);
        } else {
            // Posts to the calling thread's looper, so that thread needs a Looper; the VIP refresh
            // runs 2000 ms later, with "payVip" as the source.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBus.get().post("refresh", new RxBusState("pay_vip_success"));
                    CommonSetting.instance().setConsumeNums(0);//清除用户免费查询次数限制标记
                    VipManager.getInstance(context).checkVipStatus("payVip", null);
                }
            }, 2000);
        }

        // Fills the channel lazily before the payment is recorded.
        if (StringUtil.isEmpty(AppConfig.cachedChannel)) {
            AppConfig.cachedChannel = Utils.getAppChannel();
        }
        PayTracker.getInstance().payMonthCard(BaseApplication.getInstance(), null);
    }

    @SuppressLint("HandlerLeak")
    private Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
        }
    };

    public void requestPayment(String productName, String vipType, final double fee, final double originPrice, int payType, String coupoid, String productId, Context context) {
        // Overwrites the shared state that a later onPaySuccess reads.
        this.context = context;
        this.payType = payType;
        this.fee = fee;
        this.vipType = vipType;
        this.originPrice = originPrice;
        final ProgressDialog progressDialog = ProgressDialog.show(context, null, "获取订单中...");
        new BizWXPayOrderRequest(this.context).payVipV2(new BizWXPayOrderRequest.BizWXPayOrderListener() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onSuccess(final WXPayData wxPayData) {
                payReq = new PayReq();
                payReq.appId = "YOUR_WX_APP_ID";
                payReq.partnerId = wxPayData.getMchId();
                // prepayId stays null when the order data has no paydata.
                if (wxPayData.getPaydata() != null) {
                    payReq.prepayId = wxPayData.getPaydata().getPrepayId();
                }
                payReq.nonceStr = wxPayData.getNonceStr();
                payReq.timeStamp = wxPayData.getTimestamp();
                payReq.packageValue = "Sign=WXPay";
                payReq.sign = wxPayData.getSign();
                payReq.extData = "app data";

                Log.d("PAY_GET", "PayReq end");
                // Registers the app before sendReq so the request is accepted; the dialog closes
                // only after sending.
                wxApi.registerApp("YOUR_WX_APP_ID");
                wxApi.sendReq(payReq);
                progressDialog.dismiss();
            }

            @Override
            public void onFailed(String info) {
                progressDialog.dismiss();
                Message message = new Message();
                message.obj = info;
                toastHandler.sendMessage(message);
            }
        }, coupoid, productId, fee, productName);
    }
}
