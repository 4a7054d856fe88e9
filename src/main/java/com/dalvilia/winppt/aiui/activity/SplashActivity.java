/*
 * Holds app start until the user has agreed to the user terms and privacy policy, then opens
 * MainActivity. initData compares the version code saved under VERSION_KEY with the current one.
 * On a match it goes straight to initViews; otherwise the privacy dialog is shown, and agreement
 * arrives later through onRefresh or the statement dialog's agree button. From initViews the chain
 * is: settings fetch, ConfigLoadListener, a background thread running initApp, back to the UI
 * thread for guest login, then a MSG_GO_MAIN message. One handler runs the main jump, link clicks
 * and the statement dialog on the activity's thread.
 */
package com.dalvilia.winppt.aiui.activity;

import app.ui.binding.SplashActivityBinding;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.winppt.aiui.dialog.mine.PrivacyDialog;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;
import com.umeng.commonsdk.UMConfigure;

import DebugLogs.AppLogger;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;

public class SplashActivity extends BaseVBActivity<SplashActivityBinding> {
    /**
     * The message codes must all stay distinct, because one switch in the handler dispatches on
     * msg.what.
     */
    private static final int MSG_GO_MAIN = 0x01;
    private static final int MSG_URL_CLICK = 0x02;

    private final static int MSG_SHOW_STATEMENT = 2000;

    /**
     * Returning false lets Handler fall through to its own handleMessage, which this Handler does
     * not override, so nothing more runs.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GO_MAIN:
                    goToMain();
                    break;
                case MSG_URL_CLICK:
                    // arg1 carries the UrlClickSpan type: 1 opens the user terms page, and any
                    // other value, including the privacy span's 2, opens the privacy page titled
                    // with the app name.
                    if (msg.arg1 == 1) {
                        HelpActivity.start(SplashActivity.this, "用户服务条款", (String) msg.obj);
                    } else {
                        HelpActivity.start(SplashActivity.this, getString(R.string.app_name) + "隐私政策", (String) msg.obj);
                    }
                    break;
                case MSG_SHOW_STATEMENT:
                    showStatementDialog();
                    break;
            }
            return false;
        }
    });


    /**
     * Runs on the thread made by startInitThread. Libraries are initialized here only when
     * AppConfig has no UA yet. A logged-in user keeps the cached device id; otherwise one is read
     * from Utils. The next step is posted back to the UI thread.
     */
    private void initApp() {
        if (StringUtil.isEmpty(AppConfig.getInstance().getUa())) {
            BaseApplication.getInstance().initLibraries();
        }
        BaseApplication.setDeviceId(UserInfoCache.getInstance().isLoggedIn() ? UserInfoCache.getInstance().deviceId : Utils.getDeviceId(this));
        runOnUiThread(() -> this.loadSplashAd());
    }

    /**
     * Within this class, startup moves on toward MainActivity only when the listener's finish() is
     * called.
     */
    private void fetchConfig() {
        GrayControlManager.getInstance().fetchSettings(new ConfigLoadListener(this));
    }

    public static final String VERSION_KEY = "version";//检测已同意协议的版本号

    /**
     * Pending messages are cleared first, so a queued statement dialog or duplicate jump cannot
     * fire after this activity finishes; a jump queued after that finds the activity finishing
     * and is dropped.
     */
    private void goToMain() {
        if (isFinishing()) return;
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Even with zero delay, the jump goes through the handler, so goToMain runs after the current
     * UI-thread work rather than inside this call.
     */
    private void loadSplashAd() {
        GuestLoginManager.getInstance().loginGuest(this);
        handler.sendEmptyMessageDelayed(MSG_GO_MAIN, 0);
    }

    /**
     * Reached once agreement is known: from initData when the saved version matches, from the
     * statement dialog's agree button, or from an agree_xieyi event. The permission flag is set
     * and the application initialized before the settings fetch is posted.
     */
    private void initViews() {
        SPUtils.put("agree_permission", true);
        BaseApplication.getInstance().initApp();
        runOnUiThread(() -> this.fetchConfig());
    }

    private void showPolicyDialog() {

        Dialog dialog = new PrivacyDialog(SplashActivity.this);
        // Touches outside do not close it, so the user must answer through the dialog itself.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    final void startInitThread() {
        // A new thread is made on each call, so each finish() callback runs initApp again.
        new Thread(() -> this.initApp()).start();
    }

    @Override
    protected void initData() {
        // Example: nothing stored gives the default 0, which does not match any version code above
        // 0, so a first launch shows the policy dialog. After an upgrade the stored older code
        // also mismatches, and agreement is asked for again.
        if ((int) (SPUtils.get(VERSION_KEY, 0)) == Utils.getVersionCode()) {
            initViews();
        } else {
            showPolicyDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued jump, link click or statement dialog so none of them runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Shown when back is pressed or a refuse_xieyi event arrives.
     */
    private void showStatementDialog() {
        Dialog dialog = new AlertDialog.Builder(this, R.style.DialogStyle)
                .create();
        dialog.show();

        // With cancelling off, back and outside taps do nothing, so only the two buttons act.
        dialog.setCancelable(false);
        // The layout is set after show(), and the views looked up below come from
        // dialog_statement.
        dialog.setContentView(R.layout.dialog_statement);

        TextView titleTv = dialog.findViewById(R.id.m_title_tv);
        TextView contentTv = dialog.findViewById(R.id.content);

        titleTv.setText("欢迎使用" + getString(R.string.app_name));

        String text = "感谢您的信任，这对我们而言非常重要。为继续向您提供服务，需请您先同意《用户协议》与《隐私协议》。若您无法认可上述政策及服务条款，很抱歉，我们将无法继续为您提供服务。";
        SpannableString spanText = new SpannableString(text);
        UrlClickSpan clickSpan;
        // Each search restarts one character past the last match, so every occurrence gets a span.
        // Each marker, from 《 to 》, is 6 chars, hence startIndex + 6. In this text each marker
        // appears once.
        int startIndex = 0;
        while ((startIndex = text.indexOf("《用户协议》", startIndex)) != -1) {
            clickSpan = new UrlClickSpan(this, 1, Utils.getAgreementUrl());
            spanText.setSpan(clickSpan, startIndex, startIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex++;
        }
        startIndex = 0;
        while ((startIndex = text.indexOf("《隐私协议》", startIndex)) != -1) {
            // Type 2 falls into the handler's privacy branch.
            clickSpan = new UrlClickSpan(this, 2, Utils.getPrivacyUrl());
            spanText.setSpan(clickSpan, startIndex, startIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex++;
        }


        contentTv.setText(spanText);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.agreement).setOnClickListener(v -> {
            // Saving the current version code makes the next initData skip the policy step for
            // this version.
            SPUtils.put(VERSION_KEY, Utils.getVersionCode());
            initViews();
            dialog.dismiss();
            GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
        });
        dialog.findViewById(R.id.disagreement).setOnClickListener(v -> {
            System.exit(0);
            dialog.dismiss();
            GravityEngineAutoTrackHelper.trackViewOnClick(v, "");
        });
    }

    /**
     * The link opens nothing itself. It posts MSG_URL_CLICK with the URL in obj and its type in
     * arg1, and the handler picks the page and title. The link is drawn in the theme colour with
     * no underline.
     */
    private class UrlClickSpan extends ClickableSpan {
        private Context context;
        private String url;
        int type;

        public UrlClickSpan(SplashActivity context, int type, String url) {
            this.context = context;
            this.url = url;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            final Message message = handler.obtainMessage(MSG_URL_CLICK);
            message.obj = url;
            message.arg1 = type;
            message.sendToTarget();
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(context, R.color.theme_color));
            ds.setUnderlineText(false);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppLogger.debug("onKeyDown");
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back counts as a refusal. The refusal is reported to UMConfigure, the permission
            // flag is cleared and the statement dialog is queued; returning true keeps the
            // activity open.
            UMConfigure.submitPolicyGrantResult(this, false);
            SPUtils.put("agree_permission", false);

            handler.sendEmptyMessage(MSG_SHOW_STATEMENT);
            return true;
        } else { // 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Takes events posted on the "refresh" tag, such as those from StatementActivity. agree_xieyi
     * matches the statement dialog's agree button, and refuse_xieyi matches the back key. Other
     * event types are ignored; a null eventType would throw at equals.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState refresh) {

        String eventType = refresh.eventType;

        if (eventType.equals("agree_xieyi")) {
            SPUtils.put(VERSION_KEY, Utils.getVersionCode());
            initViews();
        } else if (eventType.equals("refuse_xieyi")) {
            UMConfigure.submitPolicyGrantResult(this, false);
            SPUtils.put("agree_permission", false);

            handler.sendEmptyMessage(MSG_SHOW_STATEMENT);
        }

    }
}
