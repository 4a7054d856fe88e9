/*
 * Receives the result of a WeChat payment through IWXAPI.handleIntent. Only a pay response with
 * ERR_OK calls PayManager.onPaySuccess. Every response, paid or not, then closes the screen.
 */
package com.dalvilia.winppt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalvilia.winppt.manager.pay.PayManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's pay callback screen: after a PayReq (PayManager.requestPayment) WeChat hands the
 * payment's result to this class. A paid result (errCode 0) goes to PayManager.onPaySuccess, which
 * refreshes the membership; then the screen closes, whatever the result.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument, false, turns off the SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent keeps getIntent() in step with the intent being handled.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks are needed: cancelled or failed payments, and responses of other types, only
        // close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            PayManager.getInstance(this).onPaySuccess();
        }
        finish();
    }
}
