/*
 * Runs the login screen, which offers one-tap number auth through PhoneNumberAuthHelper, social
 * login through UMShareAPI for SHARE_MEDIA.WEIXIN and QQ, MiCommplatform login, and a jump to
 * MobileLoginActivity. Every path except the mobile one needs the agreed flag; when it is unset, a
 * consent dialog sets it and then continues the same login. The social and Mi paths pass a filled
 * ParamsInfos to ThirdPartyLoginManager.loginWithParams. The one-tap path first trades its token
 * for a phone number through request "1092" and then calls loginWithPhone. The manager reports
 * back through LoginCallback, and those results are posted to the handler, which closes the
 * screen.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.LoginActivityBinding;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.manager.mine.ThirdPartyLoginManager;
import com.dalvilia.winppt.manager.mine.TaskExecutor;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.bean.ParamsInfos;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;

public class LoginActivity extends BaseVBActivity<LoginActivityBinding> implements ThirdPartyLoginManager.LoginCallback, OnLoginProcessListener {
    /**
     * Agreement checkbox state. choiceIv toggles it, every consent dialog sets it to true, and
     * each login path reads it before it starts.
     */
    boolean agreed = false;
    /**
     * Read from the "key" extra. When true, back needs two presses and then closes every activity;
     * otherwise back finishes only this screen. The value is also forwarded to
     * MobileLoginActivity.
     */
    boolean doubleBackExit = false;
    /**
     * Time of the last back press that showed the exit hint; 0 means no such press yet.
     */
    private long lastBackPressTime = 0;
    UMShareAPI shareApi;
    /**
     * Written by the "1092" response and read by submitLogin; message 2000 on the handler keeps
     * that order.
     */
    String phone;
    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;
    private ProgressDialog progressDialog;

    /**
     * Built during construction, so it uses the main looper and its messages run on the UI thread.
     * Code 0 means login success, 1 means failure with a message, and 2000 means the phone number
     * is ready. The isFinishing check drops messages that arrive after the screen has begun
     * closing.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 0:
                    // On success, the current version code is stored under "version" before the
                    // screen closes.
                    SPUtils.put("version", Utils.getVersionCode());
                    dismissProgress();
                    finish();
                    break;
                case 1:
                    // obj carries the failure text that onFailed attached.
                    String netMsg = (String) msg.obj;
                    dismissProgress();
                    showToast(netMsg);
                    finish();
                    break;
                case 2000:
                    // Sent by requestUserPhone once phone holds the number, which moves the phone
                    // login onto the UI thread.
                    submitLogin();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            doubleBackExit = intent.getBooleanExtra("key", false);
        }
        // The auth helper and tokenListener are set up here, before any click can reach
        // startOneKeyAuth, which reuses tokenListener.
        initAuthHelper("YOUR_AUTH_SDK_SECRET");
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
        // Only the "xiaomi2" channel shows the MiCommplatform login row; every other channel,
        // including a null one, hides it.
        if ("xiaomi2".equals(AppConfig.cachedChannel)) {
            // 是小米渠道号
            findViewById(R.id.m_xiaomi_ll).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.m_xiaomi_ll).setVisibility(View.GONE);
        }
        // 需要时双击返回键退出程序
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (doubleBackExit) {
                    // Example: a first press at 10000 ms stores 10000 and shows the hint. A second
                    // press at 11500 gives 1500 <= 2000, so every activity closes. A second press
                    // at 12500 gives 2500, so it only stores the new time and shows the hint
                    // again.
                    long currentTime = System.currentTimeMillis();
                    // 检查是否在2秒内
                    if (lastBackPressTime != 0 && (currentTime - lastBackPressTime) <= 2000) {
                        // 关闭所有Activity
                        BaseApplication.getInstance().finishAllActivities();
                    } else {
                        // 记录第一次按下的时间，并提示用户
                        lastBackPressTime = currentTime;
                        showToast("再按一次退出程序");
                    }
                } else {
                    finish();
                }
            }
        });
        // 绑定所有按钮事件
        bindClickListeners();
    }

    private void bindClickListeners() {
        getBinding().oneLoginLayout.setOnClickListener(this::onOneKeyClick);
        getBinding().choiceIv.setOnClickListener(this::onAgreementClick);
        getBinding().userStatement.setOnClickListener(this::onUserTermsClick);
        getBinding().privacyTv.setOnClickListener(this::onPrivacyClick);
        getBinding().mobileLayout.setOnClickListener(this::onMobileLoginClick);
        getBinding().wxLayout.setOnClickListener(this::onWeixinClick);
        getBinding().qqLayout.setOnClickListener(this::onQqLoginClick);
        getBinding().xiaomiLayout.setOnClickListener(this::onXiaomiClick);
    }

    /**
     * Each click handler runs its action first and then reports the view to
     * GravityEngineAutoTrackHelper.
     */
    private void onXiaomiClick(View view) {
        loginWithXiaomi();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onOneKeyClick(View view) {
        oneKeyLoginWithAgreement();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onAgreementClick(View view) {
        toggleAgreement();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onUserTermsClick(View view) {
        openUserTerms();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPrivacyClick(View view) {
        openPrivacyPolicy();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onMobileLoginClick(View view) {
        goToMobileLogin();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onWeixinClick(View view) {
        loginWithWeixin();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onQqLoginClick(View view) {
        loginWithQq();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void openUserTerms() {
        HelpActivity.start(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
    }

    private void openPrivacyPolicy() {
        HelpActivity.start(this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPrivacyUrl());
    }

    private void initAuthHelper(String secretInfo) {
        // Receives the results of getLoginToken. A success with code "600000" carries the token
        // into handleLoginToken; "600001" and any other success code are ignored, and a parse
        // error is only printed.
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    if ("600001".equals(ret.getCode())) {
                    } else if ("600000".equals(ret.getCode())) {
                        handleLoginToken(ret.getToken());
                        // Once the token has been handed on, the listener is cleared from the
                        // helper.
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // The SDK loading view and the progress dialog are always dismissed before the
                // code is read. The listener is cleared at the end even when parsing throws.
                authHelper.hideLoginLoading();
                dismissProgress();
                try {
                    TokenRet ret = TokenRet.fromJson(s);
                    // Codes "700000" and "700001" close the auth page without a message; any other
                    // failure code shows a toast asking the user to pick another login method.
                    if ("700000".equals(ret.getCode())) {
                        authHelper.quitLoginPage();
                    } else if ("700001".equals(ret.getCode())) {
                        authHelper.quitLoginPage();
                    } else {
                        ToastUtil.show(LoginActivity.this, "一键登录失败请使用其他登录方式");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                authHelper.setAuthListener(null);
            }
        };
        // Here the helper is bound to this activity; startOneKeyAuth fetches it again with the
        // application context and the same tokenListener.
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(secretInfo);
        // Styles the auth page: white button text, 0xff026ed2 navigation and status bars, a
        // navigation title, the logo shown, and a number size of 28.
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setLogBtnText("\u2f00键登录")
                .setLogBtnTextColor(0xffffffff)
                .setLogoHidden(false)
                .setNavColor(0xff026ed2)
                .setStatusBarColor(0xff026ed2)
                .setNavText("免密登录")
                .setNavTextColor(0xffffffff)
                .setNumberColor(0xffffffff)
                .setNumberSize(28)
                .setNumberColor(0xff000000).create();
        authHelper.setAuthUIConfig(config);
    }

    private void oneKeyLoginWithAgreement() {
        // Without consent, confirming the dialog sets agreed, swaps the checkbox image and then
        // starts the same auth, so one tap both agrees and logs in. With consent, auth starts at
        // once. The Weixin, QQ and Mi paths below follow the same pattern.
        if (!agreed) {
            DialogHelper.showConsentPrivacyDialog(LoginActivity.this, new AgreementDialog.AgreementDialogListener() {
                @Override
                public void onClick(AgreementDialog dialog, View view) {
                    agreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_agreement_selected);
                    startOneKeyAuth();
                }
            });
        } else {
            startOneKeyAuth();
        }
    }

    private void toggleAgreement() {
        if (agreed) {
            agreed = false;
            getBinding().choiceIv.setImageResource(R.mipmap.icon_agreement_unselected);
        } else {
            agreed = true;
            getBinding().choiceIv.setImageResource(R.mipmap.icon_agreement_selected);
        }
    }

    private void startOneKeyAuth() {
        // Checks that the environment supports SERVICE_TYPE_LOGIN and sets a landscape full-screen
        // auth page, then requests a token with a 5000 ms timeout.
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);
        authHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);

        authHelper.keepAuthPageLandscapeFullSreen(true);
        startAuthPage(5000);
    }

    public void startAuthPage(int mTimeOut) {
        // The token request is asynchronous and its result arrives at tokenListener. The progress
        // dialog stays up until onTokenFailed or handleLoginToken dismisses it.
        authHelper.getLoginToken(this, mTimeOut);
        showProgress(this.getString(R.string.正在唤起授权页));
    }

    public void showProgress(String msg) {
        // The dialog is created once and reused; later calls only change its message, so one
        // dialog serves both the auth-page and the logging-in phases.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void dismissProgress() {
        // Does nothing if showProgress has never run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void handleLoginToken(final String token) {
        // The phone lookup starts first and completes later through its callback. The progress
        // dialog is dismissed at once, and quitLoginPage always runs through runOnUiThread,
        // whatever thread TaskExecutor uses.
        requestUserPhone(token);
        dismissProgress();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        authHelper.quitLoginPage();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the platform auth started by getPlatformInfo can
        // report to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loginWithWeixin() {
        if (!agreed) {
            DialogHelper.showConsentPrivacyDialog(LoginActivity.this, new AgreementDialog.AgreementDialogListener() {
                @Override
                public void onClick(AgreementDialog dialog, View view) {
                    agreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_agreement_selected);
                    // Also posts "refresh" with "logining" on RxBus; this screen's onRefresh
                    // ignores it because it acts only on "login_complete".
                    shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    RxBus.get().post("refresh", new RxBusState("logining"));
                }
            });
        } else {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
            RxBus.get().post("refresh", new RxBusState("logining"));
        }
    }

    private void loginWithQq() {
        if (!agreed) {
            DialogHelper.showConsentPrivacyDialog(LoginActivity.this, new AgreementDialog.AgreementDialogListener() {
                @Override
                public void onClick(AgreementDialog dialog, View view) {
                    agreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_agreement_selected);
                    shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                    RxBus.get().post("refresh", new RxBusState("logining"));
                }
            });
        } else {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
            RxBus.get().post("refresh", new RxBusState("logining"));
        }
    }

    /**
     * Passes doubleBackExit on under the same "key" extra and finishes, so the mobile screen
     * replaces this one.
     */
    private void goToMobileLogin() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, MobileLoginActivity.class);
        intent.putExtra("key", doubleBackExit);
        startActivity(intent);
        finish();
    }

    private void loginWithXiaomi() {
        if (!agreed) {
            DialogHelper.showConsentPrivacyDialog(LoginActivity.this, new AgreementDialog.AgreementDialogListener() {
                @Override
                public void onClick(AgreementDialog dialog, View view) {
                    agreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_agreement_selected);
                    // This activity is the OnLoginProcessListener, so the result comes back
                    // through finishLoginProcess.
                    MiCommplatform.getInstance().miLogin(LoginActivity.this, LoginActivity.this, 0, "mi_sdk", null);
                }
            });
        } else {
            MiCommplatform.getInstance().miLogin(this, this, 0, "mi_sdk", null);
        }
    }

    private void requestUserPhone(String accessToken) {
        // The token is sent as the JSON object {"accessToken": token} under request code "1092",
        // and the response's "telephone" value becomes phone.
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", accessToken);
        String data = new Gson().toJson(params);
        NetRequestUtil.httpRequest(this, "1092", data, new BizCallBackListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    phone = jsonObject.getString("telephone");
                    // The number is handed over through message 2000 instead of calling
                    // submitLogin directly. If "telephone" is missing, getString throws and the
                    // exception is caught, so no message is sent and the login goes no further.
                    handler.sendEmptyMessage(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String errorMessage) {

            }
        });
    }

    private void submitLogin() {
        // The result returns through this activity's onSuccess or onFailed as the LoginCallback.
        showProgress(getString(R.string.登录中_));
        ThirdPartyLoginManager.getInstance(this).loginWithPhone(phone, this);
    }

    /**
     * Turns the user data from SHARE_MEDIA auth into ParamsInfos and starts the third-party login.
     */
    UMAuthListener authListener = new UMAuthListener() {

        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ParamsInfos paramInfo;
            // A platform name that contains "wx" takes the weixin branch, an exact "qq" takes the
            // qq branch, and any other platform does nothing.
            if (platform.getName().contains("wx")) {
                paramInfo = new ParamsInfos();
                paramInfo.authtype = "weixin";
                paramInfo.authname = data.get("name");
                // For weixin, authpassword is the unionid plus a fixed suffix and authunionid is
                // the bare unionid; the qq branch uses uid as its password instead.
                paramInfo.authpassword = data.get("unionid") + "qianjiao";
                paramInfo.authunionid = data.get("unionid");
                paramInfo.name = data.get("name");
                // Gender "男" maps to "m"; any other value maps to "f".
                paramInfo.sex = data.get("gender").equals("男") ? "m" : "f";
                paramInfo.qq = "";
                paramInfo.telephone = "";
                paramInfo.weixin = "";
                paramInfo.email = "";
                paramInfo.photo = data.get("iconurl");
                // "isWeixinInstalled" is set to true only after a weixin auth has completed.
                SPUtils.put("isWeixinInstalled", true);

                thirdPartyLogin(paramInfo);
            } else if (platform.getName().equals("qq")) {
                paramInfo = new ParamsInfos();
                paramInfo.authtype = "qq";
                paramInfo.authname = data.get("name");
                paramInfo.authpassword = data.get("uid");
                paramInfo.authunionid = data.get("unionid");
                paramInfo.name = data.get("name");
                paramInfo.sex = data.get("gender").equals("男") ? "m" : "f";
                paramInfo.qq = "";
                paramInfo.telephone = "";
                paramInfo.weixin = "";
                paramInfo.email = "";
                paramInfo.photo = data.get("iconurl");

                thirdPartyLogin(paramInfo);
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // A toast appears only when the error message contains "没有安装应用", and the platform
            // decides which one; all other errors are silent.
            if (t.getMessage().contains("没有安装应用")) {
                if (platform.getName().contains("wx")) {
                    ToastUtil.show(LoginActivity.this, getString(R.string.请先安装微信));
                } else if (platform.getName().equals("qq")) {
                    ToastUtil.show(LoginActivity.this, getString(R.string.请先安装QQ));
                }
            }
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * Shared by the social and Mi paths, with this activity as the callback.
     */
    private void thirdPartyLogin(ParamsInfos paramInfo) {
        ThirdPartyLoginManager.getInstance(this).loginWithParams(paramInfo, this);
    }

    @Override
    public void onSuccess() {
        // onSuccess and onFailed post to the handler, so dialog and finish calls run on the UI
        // thread whatever thread the manager calls from.
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    @Override
    public void onFailed(String netMsg) {
        Message message = new Message();
        message.what = 1;
        message.obj = netMsg;
        handler.sendMessage(message);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState busState) {
        // Only the "login_complete" event type closes this screen; other "refresh" events, such as
        // "logining", are ignored.
        if (busState.eventType.equals("login_complete")) {
            finish();
        }
    }

    /**
     * Holds the account from the latest successful MiCommplatform login.
     */
    MiAccountInfo miAccountInfo;

    @Override
    public void finishLoginProcess(int code, @Nullable MiAccountInfo accountInfo) {
        switch (code) {
            // Fills ParamsInfos from the account: the nickname as name, the session id as password
            // and the uid as union id, with sex fixed at "m". The uid is saved under "xiaomi_uid"
            // after the login call has been made.
            case -3007:// 登录成功
                miAccountInfo = accountInfo;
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
            // Codes -1001 and -4002 get their own messages; any other code shows a generic text
            // with the number appended, for example "…-12".
            case -1001:
                Toast.makeText(this, getString(R.string.点太快了_), Toast.LENGTH_SHORT).show();
                break;
            case -4002:
                Toast.makeText(this, getString(R.string.参数错误), Toast.LENGTH_SHORT).show();
                break;
            default:// 其余错误
                Toast.makeText(this, getString(R.string.返回码) + code, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
