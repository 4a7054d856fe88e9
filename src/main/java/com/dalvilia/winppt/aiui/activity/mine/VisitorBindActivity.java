/*
 * Lets a visitor bind an account by one of three routes: an SMS code, a WeChat authorization, or
 * the one-key phone-number auth page. Each route ends in ThirdPartyLoginManager with either a
 * phone number or a ParamsInfos, and this activity as the LoginCallback. Network and SDK callbacks
 * post messages to one Handler, which does the UI work and finishes the activity on success. Every
 * bind route except sending the SMS code first passes through runIfAgreed, and the SMS code the
 * server returns is kept locally and compared before binding.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.ActivityVisitorBindBinding;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.manager.mine.ThirdPartyLoginManager;
import com.dalvilia.winppt.network.RightsInterestsRequest;
import com.dalvilia.winppt.network.bean.OneKeyPhoneRsp;
import com.dalvilia.winppt.network.bean.ParamsInfos;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.mine.BizPath;
import com.dalvilia.winppt.network.mine.BizSMSRequest;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class VisitorBindActivity extends BaseVBActivity<ActivityVisitorBindBinding>
        implements ThirdPartyLoginManager.LoginCallback {

    private static final String TAG = "VisitorBindActivity";
    /**
     * Message codes for handler: the SMS request, the one-key token exchange and the LoginCallback
     * methods post one of these as what, with any toast text or phone number in obj.
     */
    private static final int MSG_SUCCESS = 0;
    private static final int MSG_FAILED = 1;
    private static final int MSG_CODE_SENT = 2;
    private static final int MSG_SMS_ERROR = 3;
    private static final int MSG_PHONE_RESULT = 4;
    /**
     * The countdown starts at this value and is reset to it after it drops below zero. The button
     * therefore shows 60 down to 0 and becomes clickable again about 61 seconds after a successful
     * send.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    private EditText mobileEditText, codeEditText;
    private View wechatContainer, mobileContainer;
    private TextView mobileButton, wechatButton;
    private ImageView choiceImageView;
    private PhoneNumberAuthHelper authHelper;
    private UMShareAPI shareApi;
    private TokenResultListener tokenResultListener;
    /**
     * Overwritten by both sendSmsCode and validateAndBind; requestBindPhone binds whatever
     * validateAndBind read last.
     */
    private String phoneNumber;
    /**
     * Holds the code from the latest successful SMS request and stays null until one succeeds, so
     * the equals check in validateAndBind fails before any code has been sent.
     */
    private String sentAuthCode;
    private String inputCode;
    /**
     * Changed by toggleAgreement and by accepting the consent dialog; the choice icon is updated
     * alongside it each time.
     */
    private boolean agreed = false;
    /**
     * Read from the "isBind" extra; when true, the back icon is hidden and onBackPressed does
     * nothing, so the screen closes only through a successful bind.
     */
    private boolean isBind = false;
    private int countdown = COUNTDOWN_SECONDS;

    /**
     * The Handler is created during construction, so it uses the main looper and its callback runs
     * on the UI thread whatever thread posted the message. Messages that arrive once the activity
     * is finishing are dropped. Returning false also passes the message to Handler.handleMessage,
     * which is not overridden here.
     */
    private final Handler handler = new Handler(msg -> {
        if (isFinishing()) return false;
        switch (msg.what) {
            case MSG_SUCCESS:
                dismissLoadingDialog();
                finish();
                break;

            case MSG_FAILED:
                dismissLoadingDialog();
                ToastUtil.show(this, String.valueOf(msg.obj));
                break;

            case MSG_CODE_SENT:
                ToastUtil.show(this, "验证码已发送!");
                startCountdown();
                break;

            case MSG_SMS_ERROR:
                ToastUtil.show(this, String.valueOf(msg.obj));
                break;

            case MSG_PHONE_RESULT:
                // obj carries the telephone from the one-key token exchange, which then goes
                // through the same phone bind as the SMS route.
                bindPhone(String.valueOf(msg.obj));
                break;
        }
        return false;
    });

    private final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // 用户取消授权
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only platforms whose name contains "wx" are handled; completion from any other
            // platform does nothing.
            if (platform.getName().contains("wx")) {
                ParamsInfos params = new ParamsInfos();
                params.authtype = "weixin";
                params.authname = data.get("name");
                // The password is the unionid with a fixed suffix, and the same unionid is also
                // sent on its own as authunionid.
                params.authpassword = data.get("unionid") + "qianjiao";
                params.authunionid = data.get("unionid");
                params.name = data.get("name");
                String genderStr = data.get("gender");
                // Maps the gender text: "男" gives "0", "女" gives "1", and anything else, including
                // a missing value, gives "2".
                params.sex = "男".equals(genderStr) ? "0" : ("女".equals(genderStr) ? "1" : "2");
                params.photo = data.get("iconurl");

                SPUtils.put("isWeixinInstalled", true);
                showLoadingDialog("绑定中...");

                // The result comes back through this activity's onSuccess or onFailed, which
                // dismiss the loading dialog via the handler.
                ThirdPartyLoginManager.getInstance(VisitorBindActivity.this)
                        .loginWithParams(params, VisitorBindActivity.this);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Only the "not installed" error produces a toast; every other auth error is silent.
            if (t != null && t.getMessage() != null && t.getMessage().contains("没有安装应用")) {
                ToastUtil.show(VisitorBindActivity.this, "请先安装微信");
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // 授权开始
        }
    };

    @Override
    protected void initData() {

        // Paired with the unregister call in onDestroy.
        RxBus.get().register(this);

        // 初始化视图引用
        choiceImageView = findViewById(R.id.m_choice_iv);
        mobileEditText = findViewById(R.id.m_mobile_et);
        codeEditText = findViewById(R.id.m_code_et);
        wechatContainer = findViewById(R.id.m_wechat_container_ll);
        mobileContainer = findViewById(R.id.m_mobile_container_ll);
        mobileButton = findViewById(R.id.mobile);
        wechatButton = findViewById(R.id.wechat);

        setupImmersionBarDarkTitle(findViewById(R.id.flTitle));
        // Assignment inside the condition: it stores the extra in isBind and tests it in one step.
        if (isBind = getIntent().getBooleanExtra("isBind", false)) {
            findViewById(R.id.m_back_iv).setVisibility(View.GONE);
        }
        // 初始化SDK
        initAuthSdk("xRAm7MEnqV5zTFNbXMno3wiT7VkwbOqhui+MgG58CujfB9GekGZCUQK1Rztf63vLlyJSYyydL7ektJiPnSbp7/2GT7B7Wwmw8lS5VlxhTwCvXnqIO1u3ws5YqLH6haOfHBohOuDDBq2XuMb9Ei2EJqCwtuYIHQf1CNIDtOWZo1k2R3M0oX7p24VkhFylRou+vtrIHQFJLOw++bvhbhnOEmi6sSS8N1mJ0IH8cA4VphymU7wsYfp3WQuWScHO+4x0jViu2wr55ANaw7rnXEHQMHGcsohAXiGRk1InaWgwZp1=");
        // initAuthSdk has already created tokenResultListener, which initOneKeyLogin later passes
        // to PhoneNumberAuthHelper.getInstance, so that call must stay before any click can reach
        // one-key login.
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
        // 设置点击监听
        bindClickListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result to UMShareAPI so the WeChat authorization can complete and
        // reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (isBind) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Removes queued messages and the pending countdownRunnable so neither runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Every handler below runs its action first and then reports the click to
     * GravityEngineAutoTrackHelper.
     */
    private void bindClickListeners() {
        findViewById(R.id.m_choice_iv).setOnClickListener(this::onChoiceClick);
        findViewById(R.id.user_statement).setOnClickListener(this::onUserStatementClick);
        findViewById(R.id.privacy).setOnClickListener(this::openPrivacyPolicy);
        findViewById(R.id.m_code_tv).setOnClickListener(this::onSendCodeClick);
        findViewById(R.id.m_bind_tv).setOnClickListener(this::onBindClick);
        findViewById(R.id.m_weixin_tv).setOnClickListener(this::onWechatClick);
        findViewById(R.id.m_one_login_tv).setOnClickListener(this::onOneKeyClick);
        findViewById(R.id.mobile).setOnClickListener(this::onMobileClick);
        findViewById(R.id.wechat).setOnClickListener(this::onWechatBindClick);
        findViewById(R.id.m_back_iv).setOnClickListener(this::onBackClick);
    }

    private void onChoiceClick(View v) {
        toggleAgreement();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onUserStatementClick(View v) {
        HelpActivity.start(this, "用户服务条款", Utils.getUserStatementUrl());
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void openPrivacyPolicy(View v) {
        HelpActivity.start(this, getString(R.string.app_name) + "隐私政策", Utils.getPrivacyUrl());
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSendCodeClick(View v) {
        sendSmsCode();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBindClick(View v) {
        validateAndBind();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onWechatClick(View v) {
        runIfAgreed(this::startWechatAuth);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onOneKeyClick(View v) {
        runIfAgreed(this::initOneKeyLogin);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onMobileClick(View v) {
        showMobileBindUi();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onWechatBindClick(View v) {
        showWechatBindUi();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBackClick(View v) {
        onBackPressed();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void toggleAgreement() {
        agreed = !agreed;
        choiceImageView.setImageResource(
                agreed ? R.mipmap.icon_choice_blue : R.mipmap.icon_unchoose
        );
    }

    /**
     * When agreement is missing, the action runs only from the consent dialog's onClick, which
     * also sets agreed and the checked icon. Later calls then run directly.
     */
    private void runIfAgreed(Runnable action) {
        if (agreed) {
            action.run();
        } else {
            DialogHelper.showConsentPrivacyDialog(this, new AgreementDialog.AgreementDialogListener<View>() {
                @Override
                public void onClick(AgreementDialog dialog, View data) {
                    agreed = true;
                    choiceImageView.setImageResource(R.mipmap.icon_choice_blue);
                    action.run();
                }
            });
        }
    }

    /**
     * Shows one bind form and only the button that switches to the other form; showWechatBindUi is
     * its mirror.
     */
    private void showMobileBindUi() {
        wechatContainer.setVisibility(View.GONE);
        mobileContainer.setVisibility(View.VISIBLE);
        mobileButton.setVisibility(View.GONE);
        wechatButton.setVisibility(View.VISIBLE);
    }

    private void showWechatBindUi() {
        wechatContainer.setVisibility(View.VISIBLE);
        mobileContainer.setVisibility(View.GONE);
        mobileButton.setVisibility(View.VISIBLE);
        wechatButton.setVisibility(View.GONE);
    }

    /**
     * Disables the send button for the countdown and shows the current seconds before the first
     * tick is scheduled one second later.
     */
    private void startCountdown() {
        TextView codeTv = findViewById(R.id.m_code_tv);
        codeTv.setClickable(false);
        codeTv.setText("获取验证码(" + countdown + "s)");
        codeTv.setTextColor(getResources().getColor(R.color.third_color));
        handler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * Each tick decrements first, then reposts while countdown is at least 0. For example, 1
     * becomes 0 and still reposts, and the next tick makes it -1, restores the label, resets to
     * COUNTDOWN_SECONDS and re-enables the button. The text updates are skipped while finishing,
     * but the repost still happens.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            TextView codeTv = findViewById(R.id.m_code_tv);
            if (countdown >= 0) {
                if (!isFinishing()) {
                    codeTv.setText("获取验证码(" + countdown + "s)");
                    codeTv.setTextColor(getResources().getColor(R.color.third_color));
                }
                handler.postDelayed(this, 1000);
            } else {
                codeTv.setText("获取验证码");
                countdown = COUNTDOWN_SECONDS;
                codeTv.setClickable(true);
                codeTv.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    /**
     * Validates the number locally before any request is made. The countdown starts only when the
     * success message reaches the handler, so a failed request leaves the button clickable.
     */
    private void sendSmsCode() {
        phoneNumber = mobileEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(this, "请输入手机号!");
        } else if (!PhoneUtils.isMobile(phoneNumber)) {
            ToastUtil.show(this, "手机号格式不正确!");
        } else {
            new BizSMSRequest(this).start(new BizCallBackListener() {
                @Override
                public void onFailed(String msg) {
                    Message m = Message.obtain();
                    m.what = MSG_SMS_ERROR;
                    m.obj = msg;
                    handler.sendMessage(m);
                }

                @Override
                public void onSuccess(String authCode) {
                    sentAuthCode = authCode;
                    handler.sendEmptyMessage(MSG_CODE_SENT);
                }
            }, phoneNumber);
        }
    }

    /**
     * The checks run in order and the first failure shows its toast. The code is compared with
     * sentAuthCode on the device rather than on a server, and only then is agreement checked.
     */
    private void validateAndBind() {
        phoneNumber = mobileEditText.getText().toString().trim();
        inputCode = codeEditText.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(this, "请输入手机号!");
        } else if (!PhoneUtils.isMobile(phoneNumber)) {
            ToastUtil.show(this, "手机号格式不正确!");
        } else if (TextUtils.isEmpty(inputCode)) {
            ToastUtil.show(this, "请输入验证码!");
        } else if (!inputCode.equals(sentAuthCode)) {
            ToastUtil.show(this, "验证码不正确!");
        } else {
            runIfAgreed(this::requestBindPhone);
        }
    }

    private void startWechatAuth() {
        shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * The helper is fetched again with the listener built in initAuthSdk, then the token is
     * requested with a 5000 ms timeout.
     */
    private void initOneKeyLogin() {
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenResultListener);
        authHelper.checkEnvAvailable(2);
        authHelper.setAuthPageUseDayLight(false);
        authHelper.keepAuthPageLandscapeFullSreen(true);
        requestLoginToken(5000);
    }

    /**
     * The loading dialog shown here is dismissed either in onTokenFailed or right after the token
     * exchange request starts in onTokenObtained.
     */
    private void requestLoginToken(int timeout) {
        authHelper.getLoginToken(this, timeout);
        showLoadingDialog("正在唤起授权页...");
    }

    /**
     * Builds the token listener and configures the shared auth helper with the SDK info string and
     * the auth page look. It must run before initOneKeyLogin, which reuses tokenResultListener.
     */
    private void initAuthSdk(String info) {
        tokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String ret) {
                // authHelper is null only if the token fails before getInstance has returned; the
                // loading dialog and toast are handled either way.
                if (authHelper != null) {
                    authHelper.hideLoginLoading();
                    authHelper.quitLoginPage();
                    authHelper.setAuthListener(null);
                }
                dismissLoadingDialog();
                ToastUtil.show(VisitorBindActivity.this, "一键绑定失败，请使用其他绑定方式");
            }

            @Override
            public void onTokenSuccess(String ret) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Only this result code leads to the token exchange; any other code, or a
                    // parse exception, leaves the loading dialog and auth page as they are.
                    if ("600000".equals(tokenRet.getCode())) {
                        onTokenObtained(tokenRet.getToken());
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenResultListener);
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(info);
        authHelper.setAuthPageUseDayLight(false);

        // Colours are ARGB ints, so 0xFFFFFFFF is opaque white and 0xFF4582FF is the opaque accent
        // used for links and the checked state.
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setLogBtnText("一键绑定")
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogBtnTextSize(17)
                .setLogBtnBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.rect_r4582ff_24))
                .setLogoHidden(false)
                .setNavColor(0xFFFFFFFF)
                .setStatusBarColor(0xFFFFFFFF)
                .setBottomNavColor(0xFFFFFFFF)
                .setNavText("账号绑定")
                .setNavTextColor(0xFF222222)
                .setNavTextSize(18)
                .setNumberSize(28)
                .setNumberColor(0xFF222222)
                .setSloganTextColor(0xFF999999)
                .setSwitchAccText("其他绑定方式")
                .setSwitchAccTextColor(0xFF999999)
                .setAppPrivacyColor(0xFF999999, 0xFF4582FF)
                .setPrivacyOperatorColor(0xFF4582FF)
                .setPrivacyBefore("我已阅读并同意")
                .setPrivacyEnd("")
                .setPrivacyTextSize(12)
                .setProtocolGravity(1)
                .setUncheckedImgDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_unchoose))
                .setCheckedImgDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_choice_blue))
                .setPageBackgroundDrawable(new ColorDrawable(0xFFFFFFFF))
                .setLightColor(true)
                .create();
        authHelper.setAuthUIConfig(config);
    }

    /**
     * Sends the one-key token to the server and parses the reply into OneKeyPhoneRsp. The returned
     * telephone is posted as MSG_PHONE_RESULT, which binds it through bindPhone.
     */
    private void onTokenObtained(String token) {
        String url = BizPath.BASE_API.getPath();
        String method = "10007";
        HashMap<String, Object> map = new HashMap<>();
        map.put("accesstoken", token);
        RightsInterestsRequest.http(this, url, method, map, new BizCallBackListener() {
            @Override
            public void onFailed(String msg) {
                // A failure with an empty message shows nothing.
                if (!TextUtils.isEmpty(msg)) ToastUtil.show(VisitorBindActivity.this, msg);
            }

            @Override
            public void onSuccess(String json) {
                OneKeyPhoneRsp rsp = GsonUtils.jsonToBean(json, OneKeyPhoneRsp.class);
                // A null response or null data posts nothing, so no bind follows.
                if (rsp != null && rsp.getData() != null) {
                    Message m = Message.obtain();
                    m.what = MSG_PHONE_RESULT;
                    m.obj = rsp.getData().getTelephone();
                    handler.sendMessage(m);
                }
            }
        });
        // The loading dialog is dismissed and the auth page closed as soon as the request is
        // started, without waiting for its reply. runOnUiThread keeps quitLoginPage on the main
        // thread whichever thread delivered the token.
        dismissLoadingDialog();
        runOnUiThread(this::quitAuthPage);
    }

    private void requestBindPhone() {
        bindPhone(phoneNumber);
    }

    private void bindPhone(String phone) {
        showLoadingDialog("绑定中...");
        ThirdPartyLoginManager.getInstance(this).loginWithPhone(phone, this);
    }

    private void quitAuthPage() {
        authHelper.quitLoginPage();
    }

    /**
     * LoginCallback results are routed through handler so dismissal and finish run on the main
     * thread and are skipped once finishing.
     */
    @Override
    public void onSuccess() {
        handler.sendEmptyMessage(MSG_SUCCESS);
    }

    @Override
    public void onFailed(String msg) {
        Message m = Message.obtain();
        m.what = MSG_FAILED;
        // Substitutes a default message when the manager gives an empty or null one.
        m.obj = TextUtils.isEmpty(msg) ? "绑定失败，请稍候重试" : msg;
        handler.sendMessage(m);
    }
}
