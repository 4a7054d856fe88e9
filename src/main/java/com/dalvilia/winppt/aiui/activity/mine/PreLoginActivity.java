/*
 * Shows the pre-login screen, which offers WeChat sign-in through the Umeng share API or a jump to
 * the regular LoginActivity. WeChat sign-in is gated by the isAgreed flag: if it is not set, a
 * consent dialog must be accepted first. The Umeng auth listener turns the returned WeChat profile
 * map into a ParamsInfos and hands it to ThirdPartyLoginManager. The manager reports back through
 * onSuccess or onFailed, and both post to the Handler, which finishes the activity for every
 * message. The screen also closes when an RxBus "refresh" event of type hide_logining or
 * login_complete arrives, and it posts its own refresh events when dismissed with the close
 * button.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.PreloginBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.manager.mine.ThirdPartyLoginManager;
import com.dalvilia.winppt.network.bean.ParamsInfos;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.util.Map;

/**
 * @Description: WeChat login
 */
public class PreLoginActivity extends BaseVBActivity<PreloginBinding> implements ThirdPartyLoginManager.LoginCallback {
    UMShareAPI shareApi;
    /**
     * Consent state mirrored by the choiceIv icon; set by toggleAgreement or by accepting the
     * consent dialog, and it must be true before WeChat auth can start without the dialog.
     */
    boolean isAgreed = false;

    @Override
    protected boolean isPortraitOnly() {
        return false;
    }

    /**
     * Created with the no-argument constructor on the activity's thread, so it dispatches there;
     * what 1 carries the failure text in obj and toasts it after the failure string, and every
     * message, including what 0 from onSuccess, ends in finish().
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                String s = (String) msg.obj;
                Toast.makeText(PreLoginActivity.this, getString(R.string.登录失败_) + s, Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    };

    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // Only a platform whose name contains "wx" is handled; any other platform completes
            // without submitting anything and without finishing the screen.
            if (platform.getName().contains("wx")) {    //微信
                ParamsInfos mparamInfo = new ParamsInfos();
                mparamInfo.authtype = "weixin";
                mparamInfo.authname = data.get("name");
                // Both the password and the union id come from the WeChat unionid, so the same
                // WeChat account always yields the same credentials.
                mparamInfo.authpassword = data.get("unionid") + "YOUR_PASSWORD_SUFFIX";
                mparamInfo.authunionid = data.get("unionid");

                //这边要封装数据
                mparamInfo.name = data.get("name");
                // Gender becomes "m" only on an exact match with the fixed literal; every other
                // value becomes "f".
                mparamInfo.sex = (data.get("gender").equals("男") ? "m" : "f");
                // Contact fields are sent as empty strings rather than left unset.
                mparamInfo.qq = "";
                mparamInfo.telephone = "";
                mparamInfo.weixin = "";
                mparamInfo.email = "";
                mparamInfo.photo = data.get("iconurl");

                submitThirdPartyLogin(mparamInfo);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, final int action, final Throwable t) {
            // Only an error whose message contains the fixed not-installed text gets the
            // install-WeChat hint; every error closes the screen.
            if (t.getMessage().contains("没有安装应用")) {
                ToastUtil.show(PreLoginActivity.this, getString(R.string.请先安装微信));
            }
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            finish();
        }
    };


    @Override
    protected void initData() {
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);

        bindListeners();
    }

    private void bindListeners() {
        getBinding().exitBtn.setOnClickListener(this::onCloseClick);
        getBinding().signWxBtn.setOnClickListener(this::onWechatClick);
        getBinding().choiceIv.setOnClickListener(this::onAgreeClick);
        getBinding().signOtherBtn.setOnClickListener(this::onLoginClick);
        getBinding().userStatement.setOnClickListener(this::onUserStatementClick);
        getBinding().privacyLl.setOnClickListener(this::onPrivacyClick);
    }

    private void onLoginClick(View view) {
        goToLogin();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onWechatClick(View view) {
        loginWithWechat();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCloseClick(View view) {
        sendRefreshAndClose();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Finishes after starting LoginActivity, so this screen is replaced rather than left
     * underneath it.
     */
    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void onAgreeClick(View view) {
        toggleAgreement();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void openPrivacyPolicy() {
        HelpActivity.start(this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPrivacyUrl());
    }

    private void toggleAgreement() {
        // Flips consent and swaps the icon to match, so the image tracks isAgreed after every tap.
        if (isAgreed) {
            isAgreed = false;
            getBinding().choiceIv.setImageResource(R.mipmap.icon_unchoose);
        } else {
            isAgreed = true;
            getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
        }
    }

    private void onUserStatementClick(View view) {
        openUserStatement();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Posts two separate refresh events, one for user info and one for login state, so subscribers
     * to either update; overridePendingTransition comes right after finish() so the exit animation
     * applies to this close.
     */
    private void sendRefreshAndClose() {
        RxBus.get().post("refresh", new RxBusState("userinfo"));
        RxBus.get().post("refresh", new RxBusState("login"));

        finish();
        overridePendingTransition(R.anim.exportclose, 0);
    }

    /**
     * Wraps startActivity so a failed launch is only logged and never reaches the caller.
     */
    public static void start4(Activity c) {
        try {
            c.startActivity(new Intent(c, PreLoginActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openUserStatement() {
        HelpActivity.start(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
    }

    /**
     * With prior consent, auth starts here and a loading dialog stays up until onDestroy. Without
     * it, accepting the dialog records consent, starts the same auth, posts a "logining" refresh
     * event and finishes this activity at once, without a loading dialog.
     */
    private void loginWithWechat() {
        if (!isAgreed) {
            DialogHelper.showConsentPrivacyDialog(this, new AgreementDialog.AgreementDialogListener() {
                @Override
                public void onClick(AgreementDialog dialog, View view) {
                    isAgreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    shareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    RxBus.get().post("refresh", new RxBusState("logining"));
                    finish();
                }
            });
        } else {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
            showLoadingDialog(getString(R.string.登录中_));
        }
    }

    private void onPrivacyClick(View view) {
        openPrivacyPolicy();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * ThirdPartyLoginManager replies through this activity's LoginCallback methods, onSuccess and
     * onFailed.
     */
    private void submitThirdPartyLogin(ParamsInfos paramInfo) {
        ThirdPartyLoginManager.getInstance(this).loginWithParams(paramInfo, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog shown on the consented WeChat path, so it does not outlive
        // the window.
        dismissLoadingDialog();
    }

    @Override
    public void onSuccess() {
        // what 0 makes the handler finish without a toast; a second finish is also scheduled 2000
        // ms later.
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    @Override
    public void onFailed(String info) {
        // what 1 makes the handler toast the failure info; the direct finish() below runs before
        // the handler's own finish is dispatched.
        Message message = new Message();
        message.what = 1;
        message.obj = info;
        handler.sendMessage(message);

        finish();
    }

    /**
     * Listens on the shared "refresh" tag on the main thread; only hide_logining and
     * login_complete close the screen, while other types, including logining, userinfo and login
     * posted by this class, are ignored.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState _result) {
        String event = _result.eventType;
        if ("hide_logining".equals(event) || "login_complete".equals(event)) {
            finish();
        }
    }
}
