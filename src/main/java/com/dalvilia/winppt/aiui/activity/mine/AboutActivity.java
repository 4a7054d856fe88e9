/*
 * Runs the about screen. initData fills the version, company and ICP labels, shows the publicity
 * row for only one channel value, then wires every row to a handler. Most handlers open another
 * activity or a HelpActivity page with a title and an address. Each handler reports the tapped
 * view to the analytics helper after it acts. The logo does something hidden: three taps within
 * one second toast the app's channel name, using the clickTimes array of recent tap times.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import app.ui.binding.ActivityAboutBinding;
import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.activity.personal.PersonalActivity;
import com.dalvilia.winppt.utils.Utils;

public class AboutActivity extends BaseVBActivity<ActivityAboutBinding> {


    private void openPersonalCenter(View v) {
        Intent intent = new Intent(AboutActivity.this, PersonalActivity.class);
        startActivity(intent);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onUserAgreementClick(View v) {
        HelpActivity.start(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void openPublicity(View v) {
        Intent intent = new Intent(this, PublicityActivity.class);
        startActivity(intent);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void openLog(View v) {
        Intent intent = new Intent(this, LogActivity.class);
        startActivity(intent);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onIcpClick(View v) {
        HelpActivity.start(this, getString(R.string.ICP备案), "https://beian.miit.gov.cn/#");
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * clickThreshold sets the size of clickTimes. The array holds the uptime of the last three
     * logo taps, oldest first, and starts as zeros.
     */
    final int clickThreshold = 3;
    long[] clickTimes = new long[clickThreshold];

    private void onVersionClick(View v) {
        // Passes the same count as clickThreshold. counts only sizes the fresh array after a
        // trigger, so the two must match or later windows change length.
        checkMultiClick(3, 1000);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 第三方SDK共享清单
     */
    private void onThirdPartyListClick(View v) {
        // The base address can be replaced through the winppt.server system property, and the
        // fixed path is appended to whichever base is used.
        HelpActivity.start(this, getString(R.string.第三方SDK共享清单), System.getProperty("winppt.server", "https://app.example") + "/privacy/shareinfo.html");
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }


    private void checkMultiClick(int counts, long duration) {
        // Shifts every timestamp one slot left and drops the oldest, which frees the last slot for
        // this tap.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        //从开机到现在的毫秒数（不含睡眠时间）
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // Fires when the oldest of the last three taps falls within duration of now. Example: taps
        // at 5000, 5400 and 5900 ms give 5000 >= 4900, so the toast shows. If the first tap were
        // at 4800, it would not.
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - duration)) {
            // Resetting to zeros means the next toast needs three fresh taps, instead of firing
            // again on every further tap.
            clickTimes = new long[counts];
            Toast.makeText(this, Utils.getAppChannel(), Toast.LENGTH_SHORT).show();
        }
    }

    private void onCheckUpdateClick(View v) {
        // Never queries for updates and always shows the up-to-date message.
        ToastUtil.show(this, getString(R.string.已是最新版));
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onPrivacyClick(View v) {
        //进入 html隐私协议页
        HelpActivity.start(this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPrivacyUrl());
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 打开评价页
     */
    private void openEvaluation(View view) {
        startActivity(new Intent(this, EvaActivity.class));
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void openContact(View v) {
        Intent intent = new Intent(this, ContactActivity.class);
        startActivity(intent);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void setClickListeners() {
        // The logo triggers the hidden channel toast, while the version row runs the update
        // message.
        getViewBinding().logoView.setOnClickListener(this::onVersionClick);
        getViewBinding().versionLayout.setOnClickListener(this::onCheckUpdateClick);
        getViewBinding().contactLayout.setOnClickListener(this::openContact);
        getViewBinding().evaLayout.setOnClickListener(this::openEvaluation);
        getViewBinding().feedbackLayout.setOnClickListener(this::openFeedback);
        getViewBinding().privacyLayout.setOnClickListener(this::onPrivacyClick);
        getViewBinding().userStatementLayout.setOnClickListener(this::onUserAgreementClick);
        getViewBinding().shareSdkLayout.setOnClickListener(this::onThirdPartyListClick);
        getViewBinding().icpText.setOnClickListener(this::onIcpClick);
        getViewBinding().personalLayout.setOnClickListener(this::openPersonalCenter);
        getViewBinding().logLayout.setOnClickListener(this::openLog);
        getViewBinding().publicityLayout.setOnClickListener(this::openPublicity);
    }

    private void openFeedback(View v) {
        Intent intent = new Intent(this, FeedBackActivity.class);
        startActivity(intent);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getViewBinding().titleBar.backButton);
        setTitleText("关于我们");
        getViewBinding().versionNumText.setText(getString(R.string.版本号_) + Utils.getVersionName());
        String channel = Utils.getAppChannel();
        // Putting the constant first in equals means a null channel does not throw and simply
        // hides the row.
        if ("oppo".equals(channel)) {
            getViewBinding().publicityLayout.setVisibility(View.VISIBLE);
        } else {
            getViewBinding().publicityLayout.setVisibility(View.GONE);
        }
        getViewBinding().companyText.setText("示例集团");
        getViewBinding().icpText.setText("ICP备00000000号");
        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
