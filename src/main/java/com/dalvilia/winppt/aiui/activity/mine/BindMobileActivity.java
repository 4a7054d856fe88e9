/*
 * Lets the user bind a phone number by requesting an SMS code and then confirming it. A send-code
 * tap validates the number, requests the code and keeps the server's reply. A bind tap compares
 * the typed code with that reply, then saves the phone and sends an update-user request. Request
 * callbacks report back by posting messages to a Handler, which shows toasts or starts the
 * 60-second resend countdown, a Runnable reposted on the same Handler each second. Every exit
 * re-checks VIP status first, and a successful bind also posts refresh events on RxBus before
 * closing.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.ActivityBindMobileBinding;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.pay.VipManager;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.mine.BizSMSRequest;
import com.dalvilia.winppt.network.mine.BizUpdateUserInfoRequest;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;

public class BindMobileActivity extends BaseVBActivity<ActivityBindMobileBinding> {

    /**
     * Filled from the code field on each bind tap and compared against serverCode.
     */
    String inputCode;
    /**
     * Result string of the last successful SMS request; it stays null until one succeeds, so
     * binding before any code arrives always fails the comparison.
     */
    String serverCode;

    String phone;
    /**
     * Intent extra: when empty the skip button is offered; otherwise it is hidden and the isBind
     * flag is set to true.
     */
    String status;
    String bindType;
    /**
     * Seconds left in the resend countdown; starts at countdownTotal and is reset to it when a
     * round ends.
     */
    private int countdownValue;
    private static final int MSG_CODE_SENT = 0;
    private static final int MSG_TOAST = 1;
    private static final int MSG_FINISH = 3;
    private static final int MSG_TOAST_FINISH = 4;
    private final int countdownTotal = 60;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing()) return;
            String message;
            switch (msg.what) {
                case MSG_CODE_SENT:
                    ToastUtil.show(BindMobileActivity.this, getString(R.string.验证码已发送));
                    startCountdown();
                    break;
                case MSG_TOAST:
                    message = (String) msg.obj;
                    ToastUtil.show(BindMobileActivity.this, message);
                    break;
                case MSG_FINISH:
                    finish();
                    break;
                case MSG_TOAST_FINISH:
                    message = (String) msg.obj;
                    ToastUtil.show(BindMobileActivity.this, message);
                    finish();
                    break;
            }
        }
    };
    /**
     * Ticks once a second until the value drops below zero. From 60, startCountdown shows 60s, the
     * next ticks show 59s down to 0s, and the sixty-first tick takes the value to -1. That tick
     * restores the plain label, makes the view clickable again and resets the value to 60.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownValue--;
            if (countdownValue < 0) {
                getBinding().codeTv.setText(getString(R.string.获取验证码));
                countdownValue = countdownTotal; // reset for the next round
                getBinding().codeTv.setClickable(true);
                getBinding().codeTv.setTextColor(getResources().getColor(R.color.red));
            } else {
                getBinding().codeTv.setText(getString(R.string.获取验证码) + "(" + String.valueOf(countdownValue) + "s)");
                getBinding().codeTv.setTextColor(getResources().getColor(R.color.third_color));
                // Reposting itself keeps the countdown alive; removing it from handler, as
                // onDestroy does, stops it.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleLayout);
        setTitleText(getString(R.string.手机绑定));
        bindType = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        countdownValue = countdownTotal;

        if (StringUtil.isEmpty(status)) {
            getBinding().skipTv.setVisibility(View.VISIBLE);
        } else {
            SPUtils.put("isBind", true);
            getBinding().skipTv.setVisibility(View.GONE);
        }

        setListeners();
    }

    private void setListeners() {
        getBinding().skipTv.setOnClickListener(view -> onExitClick(view));
        getBinding().includeTitle.backIv.setOnClickListener(view -> onCloseClick(view));
        getBinding().codeTv.setOnClickListener(view -> onSendCodeClick(view));
        getBinding().bindTv.setOnClickListener(view -> onBindClick(view));
    }

    private void onExitClick(View view) {
        exitActivity();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }


    private void onSendCodeClick(View view) {
        checkPhoneAndSendCode();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Empty input and a number PhoneUtils rejects each get their own toast; only a passing number
     * reaches sendSmsCode, which sends the phone field set here.
     */
    private void checkPhoneAndSendCode() {
        phone = getBinding().phoneEt.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.请输入手机号));
        } else if (!PhoneUtils.isMobile(phone)) {
            ToastUtil.show(this, getString(R.string.手机号格式不正确));
        } else {
            sendSmsCode();
        }
    }

    private void sendSmsCode() {
        new BizSMSRequest(this).start(new BizCallBackListener() {
            @Override
            public void onFailed(String errorMsg) {
                Message msg = new Message();
                msg.obj = errorMsg;
                msg.what = MSG_TOAST;
                handler.sendMessage(msg);

            }

            @Override
            public void onSuccess(String result) {
                serverCode = result;
                // The countdown starts only after the server accepts the request, by way of
                // MSG_CODE_SENT.
                handler.sendEmptyMessage(MSG_CODE_SENT);
            }
        }, phone);
    }

    private void startCountdown() {
        // The label cannot be tapped again until countdownRunnable finishes its round.
        getBinding().codeTv.setClickable(false);
        getBinding().codeTv.setText(getString(R.string.获取验证码) + "(" + String.valueOf(countdownValue) + "s)");
        getBinding().codeTv.setTextColor(getResources().getColor(R.color.third_color));
        handler.postDelayed(countdownRunnable, 1000);
    }

    private void onCloseClick(View view) {
        exitActivity();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBindClick(View view) {
        validateAndBind();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, bad format, empty code, then
     * a code different from serverCode. The phone is re-read here, so a number edited after the
     * code was sent is the one that gets bound.
     */
    private void validateAndBind() {
        phone = getBinding().phoneEt.getText().toString();
        inputCode = getBinding().codeEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.请输入手机号));
        } else if (!PhoneUtils.isMobile(phone)) {
            ToastUtil.show(this, getString(R.string.手机号格式不正确));
        } else if (TextUtils.isEmpty(inputCode)) {
            ToastUtil.show(this, getString(R.string.请输入验证码));
        } else if (!inputCode.equals(serverCode)) {
            ToastUtil.show(this, getString(R.string.验证码不正确));
        } else {
            // 提交绑定
            submitBind();
        }
    }

    private void submitBind() {
        // The phone is stored in UserInfoCache and saved before the update request starts; the
        // request itself is given only the listener.
        UserInfoCache.getInstance().telephone = phone;
        UserInfoCache.getInstance().save();
        new BizUpdateUserInfoRequest(this).start(new BizUpdateUserInfoRequest.BizUpdateUserInfoListener() {

            @Override
            public void onFailed(String errorMsg) {
                Message msg = new Message();
                msg.what = MSG_TOAST;
                msg.obj = errorMsg;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(String result) {
                // Marks the bind as done and clears the isBind flag that initData set when status
                // was non-empty.
                status = "onSuccess";
                SPUtils.put("isBind", false);

                VipManager.getInstance(BindMobileActivity.this).checkVipStatus("", null);

                // Posts two states on the same "refresh" tag, login_complete first, then login.
                RxBus.get().post("refresh", new RxBusState("login_complete"));
                RxBus.get().post("refresh", new RxBusState("login"));


                BindMobileActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        VipManager.getInstance(this).checkVipStatus("", null);
    }

    /**
     * Shared exit for the skip button and the title back arrow.
     */
    private void exitActivity() {
        VipManager.getInstance(this).checkVipStatus("", null);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears queued messages and the countdown Runnable so neither touches the views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
