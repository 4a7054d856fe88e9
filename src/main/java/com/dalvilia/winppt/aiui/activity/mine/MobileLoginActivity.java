/*
 * Runs the sign-in screen. It offers a phone number plus SMS code path and WeChat, QQ and Xiaomi
 * account paths, and every path first checks the agreement flag held in agreed. Each button tap
 * lands in an on...Click method, which calls the matching action and then records the click with
 * the tracking helper. Results from ThirdPartyLoginManager and the SMS request come back through
 * callbacks that post Messages to handler, so the loading dialog, toasts and finish() all run on
 * one looper. The countdown, the stored SMS code and fromLogout are state shared between these
 * paths.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.MobileLoginBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.manager.mine.ThirdPartyLoginManager;
import com.dalvilia.winppt.network.bean.ParamsInfos;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.mine.BizSMSRequest;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.Map;

public class MobileLoginActivity extends BaseVBActivity<MobileLoginBinding> implements ThirdPartyLoginManager.LoginCallback, OnLoginProcessListener {

    /**
     * Time of the last back press that showed the exit toast. Zero means there has been none yet,
     * and the back callback treats that as a first press.
     */
    private long lastBackPressTime = 0;
    /**
     * Read from the "key" extra in initData. When true, back needs a double press and then closes
     * every activity, not just this screen.
     */
    private boolean fromLogout = false;
    UMShareAPI shareApi;
    /**
     * Every callback result is posted here so UI work happens on the looper this Handler was built
     * with. Returning false lets Handler.handleMessage run as well, and the plain Handler leaves
     * that method empty.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Success and failure both finish the screen; failure shows the response text
                // first.
                case MSG_LOGINSUCCESS:
                    SPUtils.put("version", Utils.getVersionCode());
                    dismissLoadingDialog();
                    finish();
                    break;
                case MSG_LOGINFAILED:
                    String res = (String) msg.obj;
                    dismissLoadingDialog();
                    showToast(res);
                    finish();
                    break;
                // requestSmsCode sends this before the SMS request starts, so the toast and
                // countdown begin even if the request later fails.
                case MSG_CODE:
                    showToast("验证码已发送!");
                    startCountdown();
                    break;
                // Repeats the phone login with the phoneNumber currently stored in the field.
                case 2000:
                    retryLogin();
                    break;
                case MSG_TOAST:
                    String ower_reason = (String) msg.obj;
                    showToast(ower_reason);
                    break;
            }
            return false;
        }
    });

    /**
     * Consent flag for the agreement checkbox. Every login path checks it, and the consent dialog
     * or the checkbox toggle sets it.
     */
    boolean agreed = false;
    String phoneNumber;
    /**
     * Code returned by a successful SMS request. doLogin compares the typed code against it
     * locally, and it stays null until a request succeeds.
     */
    String smsCode;
    String accessToken;
    String userId;

    /**
     * Start value for countdownSeconds; it is restored here after each countdown ends.
     */
    private final int countdownTotal = 60;
    private int countdownSeconds;

    /**
     * Window in milliseconds within which a second back press exits when fromLogout is set.
     */
    public final int exitIntervalMillis = 2000;
    /**
     * The what values for handler; they must stay distinct from each other and from the literal
     * 2000 case.
     */
    public final int MSG_LOGINSUCCESS = 0;
    public final int MSG_LOGINFAILED = 1;
    public final int MSG_CODE = 2;
    public final int MSG_TOAST = 3;
    String loginHint;
    /**
     * Ticks once a second and decrements before drawing. Starting from 60, the label shows 60s at
     * the tap, then 59s down to 0s. On the tick that reaches -1 it restores the plain label, so
     * the button is disabled for about 61 seconds.
     */
    private Runnable countdownRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds >= 0) {
                getBinding().codeText.setText(getString(R.string.获取验证码) + "(" + String.valueOf(countdownSeconds) + "s)");
                getBinding().codeText.setTextColor(getResources().getColor(R.color.third_color));
                handler.postDelayed(this, 1000);
            } else {
                getBinding().codeText.setText(R.string.获取验证码);
                // Reset here so the next startCountdown shows the full 60 again.
                countdownSeconds = countdownTotal;
                getBinding().codeText.setClickable(true);
                getBinding().codeText.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    private void onGotoLoginClick(View v) {
        gotoLoginActivity();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Starts the toast and countdown at once, then asks for the SMS. The result arrives through
     * the listener, not as a return value.
     */
    private void requestSmsCode() {
        handler.sendEmptyMessage(MSG_CODE);
        new BizSMSRequest(this).start(new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                // Kept for the local comparison in doLogin.
                smsCode = response;
            }

            @Override
            public void onFailed(String response) {
                Message message = new Message();
                message.obj = getString(R.string.短信条数超出每日最大值);
                message.what = MSG_TOAST;
                handler.sendMessage(message);
            }
        }, phoneNumber);
    }

    /**
     * Disabling clicks first keeps a second tap from starting a second chain of countdownRunnable
     * posts.
     */
    private void startCountdown() {
        getBinding().codeText.setClickable(false);
        getBinding().codeText.setText(getString(R.string.获取验证码) + "(" + String.valueOf(countdownSeconds) + "s)");
        getBinding().codeText.setTextColor(getResources().getColor(R.color.third_color));
        handler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * Validates the number before any request is sent. A number equal to
     * PhoneUtils.getTestPhoneNumber() passes validation but sends nothing.
     */
    private void validateAndSendCode() {
        phoneNumber = getBinding().phoneInput.getText().toString();
        if (StringUtil.isEmpty(phoneNumber)) {
            ToastUtil.showToast(this, getString(R.string.请输入手机号));
            return;
        }
        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            ToastUtil.showToast(this, getString(R.string.手机号格式不正确));
            return;
        }
        // the test number gets no SMS
        if (!phoneNumber.equals(PhoneUtils.getTestPhoneNumber())) {
            requestSmsCode();
        }
    }

    private void openUserAgreement() {
        HelpActivity.start(MobileLoginActivity.this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
    }

    private void onAgreeClick(View v) {
        toggleAgreement();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    String verifyCode;

    /**
     * Checks run in a fixed order: phone empty, phone format, code empty, consent, then code
     * match. The first failing check shows its toast and stops.
     */
    private void doLogin() {
        verifyCode = getBinding().codeInput.getText().toString();
        phoneNumber = getBinding().phoneInput.getText().toString();
        if (android.text.TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast(this, getString(R.string.请输入手机号));
            return;
        }
        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            ToastUtil.showToast(this, getString(R.string.手机号格式不正确));
            return;
        }
        if (android.text.TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast(this, getString(R.string.请输入验证码));
            return;
        }
        // The consent dialog only sets agreed and the checked icon. The user must tap login again,
        // whereas the social logins continue straight after consent.
        if (!agreed) {
            DialogHelper.showConsentPrivacyDialog(this, new AgreementDialog.AgreementDialogListener() {
                @Override
                public void onClick(AgreementDialog dialog, View view) {
                    agreed = true;
                    getBinding().choiceIcon.setImageResource(R.mipmap.icon_login_choice);
                }
            });
            return;
        }
        // The test number skips the comparison. Any other number must match smsCode exactly, so
        // while smsCode is null a typed code never matches.
        if (!phoneNumber.equals(PhoneUtils.getTestPhoneNumber())&&!verifyCode.equals(smsCode)) {
            ToastUtil.showToast(this, getString(R.string.验证码不正确));
        } else {
            showLoadingDialog(getString(R.string.登录中_));
            // The manager reports back through onSuccess or onFailed on this activity, which hides
            // the loading dialog.
            ThirdPartyLoginManager.getInstance(this).loginWithPhone(phoneNumber, this);
        }
    }

    private void toggleAgreement() {
        if (agreed) {
            agreed = false;
            getBinding().choiceIcon.setImageResource(R.mipmap.icon_login_unchoice);
        } else {
            agreed = true;
            getBinding().choiceIcon.setImageResource(R.mipmap.icon_login_choice);
        }
    }

    private void onWechatClick(View v) {
        loginWithWechat();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void openPrivacyPolicy() {
        HelpActivity.start(MobileLoginActivity.this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPrivacyUrl());
    }

    private void onQqClick(View v) {
        loginWithQq();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onPrivacyClick(View v) {
        openPrivacyPolicy();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Passes this activity as the listener to miLogin, so the outcome arrives in
     * finishLoginProcess. The consent branch logs in right after agreement.
     */
    private void loginWithXiaomi() {
        if (!agreed) {
            DialogHelper.showConsentPrivacyDialog(this, new AgreementDialog.AgreementDialogListener() {
                @Override
                public void onClick(AgreementDialog dialog, View view) {
                    agreed = true;
                    getBinding().choiceIcon.setImageResource(R.mipmap.icon_login_choice);
                    MiCommplatform.getInstance().miLogin(MobileLoginActivity.this, MobileLoginActivity.this, 0, "mi_sdk", null);
                }
            });
            return;
        }
        MiCommplatform.getInstance().miLogin(this, this, 0, "mi_sdk", null);
    }

    private void onUserAgreementClick(View v) {
        openUserAgreement();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onXiaomiClick(View v) {
        loginWithXiaomi();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Requests the QQ profile through authListener, then posts a "refresh" event carrying the
     * "logining" state. The consent branch repeats both steps after agreement.
     */
    private void loginWithQq() {
        if (!agreed) {
            DialogHelper.showConsentPrivacyDialog(this, new AgreementDialog.AgreementDialogListener() {
                @Override
                public void onClick(AgreementDialog dialog, View view) {
                    agreed = true;
                    getBinding().choiceIcon.setImageResource(R.mipmap.icon_login_choice);
                    shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.QQ, authListener);
                    RxBus.get().post("refresh", new RxBusState("logining"));
                }
            });
            return;
        }
        shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.QQ, authListener);

        RxBus.get().post("refresh", new RxBusState("logining"));
    }


    /**
     * Receives profiles from UMShareAPI for both WeChat and QQ. onComplete builds a login request
     * only when the platform name contains "wx"; for any other platform it calls nothing further.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            if (platform.getName().contains("wx")) {
                ParamsInfos paramInfo = new ParamsInfos();
                paramInfo.authtype = "weixin";
                paramInfo.authname = map.get("name");
                paramInfo.authpassword = map.get("unionid") + "YOUR_AUTH_SALT";
                paramInfo.authunionid = map.get("unionid");
                paramInfo.name = map.get("name");
                // A gender value equal to the fixed string maps to "m"; any other value maps to
                // "f".
                paramInfo.sex = map.get("gender").equals("男") ? "m" : "f";
                paramInfo.qq = "";
                paramInfo.telephone = "";
                paramInfo.weixin = "";
                paramInfo.email = "";
                paramInfo.photo = map.get("iconurl");
                thirdPartyLogin(paramInfo);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            // A toast appears only when the error message contains the not-installed text. Other
            // errors and cancellations end silently.
            if (throwable.getMessage().contains("没有安装应用")) {
                if (platform.getName().contains("wx")) {
                    ToastUtil.showToast(MobileLoginActivity.this, getString(R.string.请先安装微信));
                }
                else if (platform.getName().equals("qq")) {
                    ToastUtil.showToast(MobileLoginActivity.this, getString(R.string.请先安装QQ));
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    /**
     * Shared by the WeChat and Xiaomi paths. The result comes back through onSuccess or onFailed.
     */
    private void thirdPartyLogin(ParamsInfos paramInfo) {
        ThirdPartyLoginManager.getInstance(this).loginWithParams(paramInfo, this);
    }

    private void onLoginClick(View v) {
        doLogin();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSendCodeClick(View v) {
        validateAndSendCode();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Passes fromLogout on under the same "key" so the double-back behaviour carries over, then
     * closes this screen.
     */
    private void gotoLoginActivity() {
        Intent intent = new Intent(MobileLoginActivity.this, LoginActivity.class);
        intent.putExtra("key", fromLogout);
        startActivity(intent);
        finish();
    }

    private void loginWithWechat() {
        if (!agreed) {
            DialogHelper.showConsentPrivacyDialog(this, new AgreementDialog.AgreementDialogListener() {
                @Override
                public void onClick(AgreementDialog dialog, View view) {
                    agreed = true;
                    getBinding().choiceIcon.setImageResource(R.mipmap.icon_login_choice);
                    shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    RxBus.get().post("refresh", new RxBusState("logining"));
                }
            });
            return;
        }
        shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
        RxBus.get().post("refresh", new RxBusState("logining"));
    }

    /**
     * shareApi and countdownSeconds are set before bindClickListeners, so no click can reach them
     * before they have a value.
     */
    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleView);
        setTitleText("登录");
        Intent intent = getIntent();
        if (intent != null) {
            fromLogout = intent.getBooleanExtra("key", false);
        }
        countdownSeconds = countdownTotal;
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);

        bindClickListeners();

        // The Xiaomi row is shown only when the cached channel equals "xiaomi2"; any other value,
        // including null, hides it.
        if ("xiaomi2".equals(AppConfig.cachedChannel)) {
            findViewById(R.id.m_xiaomi_ll).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.m_xiaomi_ll).setVisibility(View.GONE);
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Example: a press at t shows the toast and stores t. A second press at t+1500
                // exits everything, while one at t+2500 shows the toast again and stores t+2500.
                if (fromLogout) {
                    long currentTime = System.currentTimeMillis();
                    if (lastBackPressTime == 0 || (currentTime - lastBackPressTime) > exitIntervalMillis) {
                        lastBackPressTime = currentTime;
                        showToast("再按一次退出程序");
                    } else {
                        BaseApplication.getInstance().finishAllActivities();
                    }
                } else {
                    finish();
                }
            }
        });

    }

    private void bindClickListeners() {
        getBinding().codeText.setOnClickListener(this::onSendCodeClick);
        getBinding().loginButton.setOnClickListener(this::onLoginClick);
        getBinding().choiceIcon.setOnClickListener(this::onAgreeClick);
        getBinding().userAgreementText.setOnClickListener(this::onUserAgreementClick);
        getBinding().privacyText.setOnClickListener(this::onPrivacyClick);
        getBinding().wxLayout.setOnClickListener(this::onWechatClick);
        getBinding().mobileLayout.setOnClickListener(this::onGotoLoginClick);
        getBinding().qqLayout.setOnClickListener(this::onQqClick);
        getBinding().xiaomiLayout.setOnClickListener(this::onXiaomiClick);
    }

    /**
     * Uses whatever phoneNumber was last read from the input.
     */
    private void retryLogin() {
        ThirdPartyLoginManager.getInstance(this).loginWithPhone(phoneNumber, this);
    }

    /**
     * Posts to handler instead of touching the UI directly. Success saves the version code, hides
     * the dialog and finishes.
     */
    @Override
    public void onSuccess() {
        Message message = new Message();
        message.what = MSG_LOGINSUCCESS;
        handler.sendMessage(message);
    }

    @Override
    public void onFailed(String response) {
        Message message = new Message();
        message.what = MSG_LOGINFAILED;
        message.obj = response;
        handler.sendMessage(message);
    }

    /**
     * Only -3007 goes on to log in: it builds ParamsInfos from the account with sex fixed to "m"
     * and the session id as password, then stores the uid under "xiaomi_uid". -1001 and -4002 show
     * fixed toasts, and any other code is shown appended to R.string.返回码.
     */
    @Override
    public void finishLoginProcess(int code, @Nullable MiAccountInfo info) {
        switch (code) {
            case -3007:
                miAccountInfo = info;
                ParamsInfos paramInfo = new ParamsInfos();
                paramInfo.authtype = "xiaomi";
                paramInfo.authname = miAccountInfo.getNickName();
                paramInfo.authpassword = miAccountInfo.getSessionId();
                paramInfo.authunionid = miAccountInfo.getUid();
                paramInfo.name = miAccountInfo.getNickName();
                paramInfo.sex = "m";
                paramInfo.qq = "";
                paramInfo.telephone = "";
                paramInfo.weixin = "";
                paramInfo.email = "";
                paramInfo.photo = miAccountInfo.getHeadImg();
                thirdPartyLogin(paramInfo);
                SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                break;
            case -1001:
                Toast.makeText(this, getString(R.string.点太快了_), Toast.LENGTH_SHORT).show();
                break;
            case -4002:
                Toast.makeText(this, getString(R.string.参数错误), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, getString(R.string.返回码) + code, Toast.LENGTH_SHORT).show();
        }
    }

    MiAccountInfo miAccountInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so third-party auth results reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages and the pending countdownRunnable so nothing touches the binding
        // after destroy.
        handler.removeCallbacksAndMessages(null);
    }

}
