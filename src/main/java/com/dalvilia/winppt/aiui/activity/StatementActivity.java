/*
 * Full-screen statement that asks the user to accept the privacy policy and user agreement. The
 * agreement line becomes clickable by finding the policy and agreement names inside a string
 * resource and attaching a link span and a colour span to each; a tap opens HelpActivity.
 * Agreeing, refusing or pressing back posts an RxBusState on the "refresh" tag and then finishes.
 * The subscriber, such as SplashActivity.onRefresh, acts on the event type.
 */
package com.dalvilia.winppt.aiui.activity;

import app.ui.binding.ActivityStatementBinding;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.Utils;

public class StatementActivity extends BaseVBActivity<ActivityStatementBinding> {

    ClickableSpan privacyPolicySpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            String title = getString(R.string.app_name) + getString(R.string.隐私政策);
            HelpActivity.start(StatementActivity.this, title, Utils.getPrivacyUrl());
            GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
        }
    };

    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            String title = getString(R.string.用户服务条款);
            // The URL comes from getUserStatementUrl, a different getter from the getAgreementUrl
            // the splash dialog uses.
            HelpActivity.start(StatementActivity.this, title, Utils.getUserStatementUrl());
            GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
        }
    };

    private void onAgreeClicked(View view) {
        // The event is posted before finish(), so the subscriber gets agree_xieyi while this
        // screen is closing; tracking runs last.
        RxBus.get().post("refresh", new RxBusState("agree_xieyi"));
        finish();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onRefuseClicked(View view) {
        RxBus.get().post("refresh", new RxBusState("refuse_xieyi"));
        finish();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindClickListeners() {
        getBinding().sureTv.setOnClickListener(view -> onAgreeClicked(view));
        getBinding().cancelTv.setOnClickListener(view -> onRefuseClicked(view));
    }

    @Override
    protected void initData() {
        getBinding().nameTv.setText(getString(R.string.感谢您使用) + getString(R.string.app_name));

        String text = new String(getString(R.string.您可通过阅读完整的_));
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(text);
        String policyName = getString(R.string.隐私政策);
        // Precondition: the text resource must contain both names. If one is missing, indexOf
        // returns -1 and setSpan throws on the negative start. Example: a name of length 4 found
        // at index 10 gets both spans over 10 to 14.
        int indexPolicy = text.indexOf(policyName);
        // The ClickableSpan gives the tap, and this separate span over the same range gives the
        // colour.
        ForegroundColorSpan policyColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        spannableStr.setSpan(privacyPolicySpan, indexPolicy, indexPolicy + policyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(policyColorSpan, indexPolicy, indexPolicy + policyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String userAgreeName = getString(R.string.用户协议);
        int userAgreeIndex = text.indexOf(userAgreeName);
        ForegroundColorSpan userColorSpan = new ForegroundColorSpan(Color.parseColor("#FF3661"));
        spannableStr.setSpan(userAgreementSpan, userAgreeIndex, userAgreeIndex + userAgreeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(userColorSpan, userAgreeIndex, userAgreeIndex + userAgreeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would not respond to taps.
        getBinding().xieYiTv.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().xieYiTv.setText(spannableStr);


        // The five statement strings are joined as plain text. No spans are attached here, so the
        // movement method set below finds no links.
        String string = new String(getString(R.string.statement_1) + getString(R.string.statement_2) + getString(R.string.statement_3) + getString(R.string.statement_4) + getString(R.string.statement_5));
        SpannableStringBuilder spannableStr2 = new SpannableStringBuilder(string);
        getBinding().contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().contentTv.setText(spannableStr2);

        bindClickListeners();
    }


    /**
     * Super is not called, so default back handling does not run. Back counts as a refusal and
     * posts refuse_xieyi before closing, the same event the cancel button posts.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        RxBus.get().post("refresh", new RxBusState("refuse_xieyi"));
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
