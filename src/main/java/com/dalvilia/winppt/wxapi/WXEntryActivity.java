/*
 * Receives WeChat callbacks through the WeChat SDK. onCreate and onNewIntent give the incoming
 * intent to IWXAPI.handleIntent, which calls onReq or onResp. A mini program launch response is
 * posted on the "refresh" RxBus tag as a ResultEvent, with the caller type read from SPUtils. The
 * activity stays open until WxEntryHolder finishes it. Any other response closes it at once. The
 * activity registers with WxEntryHolder while it lives and clears that on destroy.
 */
package com.dalvilia.winppt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalvilia.winppt.manager.mine.WxEntryHolder;
import com.dalvilia.winppt.rxbus.ResultEvent;
import com.dalvilia.winppt.utils.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback screen. The upload mini program hands its result back here; it is posted on
 * the "refresh" bus tag with the caller type the launching screen stored under CALLER_TYPE, and
 * that screen closes this one (WxEntryHolder.finishWxEntry) once it takes the result. Any other
 * response just closes it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so the receiver of the bus event can close this screen.
        WxEntryHolder.setActivity(this);
        // The third argument, false, turns off the SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent from now on.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * WeChat requests are not handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast matches the type checked above; extMsg is the text the mini program handed
            // back.
            String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            // "" when the launching screen stored no caller type.
            String callerType = (String) SPUtils.get("CALLER_TYPE", "");
            // The screen is not closed here, as the receiver closes it after taking the result.
            RxBus.get().post("refresh", new ResultEvent(extMsg, callerType));
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super, so the holder never keeps a destroyed activity.
        WxEntryHolder.clearActivity();
        super.onDestroy();
    }
}
