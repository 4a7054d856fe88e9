/*
 * Shows the first-run privacy consent dialog. It has a title built from the app name, a body text
 * with two tappable ranges that open the user agreement and privacy pages in HelpActivity, and
 * agree and disagree buttons. Either button posts a state on the RxBus "refresh" tag, agree_xieyi
 * or refuse_xieyi, then dismisses the dialog and records the click. What happens after consent or
 * refusal is left to the bus subscribers.
 */
package com.dalvilia.winppt.aiui.dialog.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.Utils;

public class PrivacyDialog extends Dialog {
    TextView titleTv, contentTv, agreementTv, disagreementTv;
    /**
     * Must be an Activity, because both link spans cast it before starting HelpActivity; any other
     * context type fails with a ClassCastException on tap.
     */
    Context context;

    public PrivacyDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Opens the user agreement page at the URL from Utils; the span is attached to the body text
     * in onCreate.
     */
    ClickableSpan userAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start((Activity) context, "用户协议", Utils.getUserStatementUrl());
            GravityEngineAutoTrackHelper.trackViewOnClick(widget,"");
        }
    };

    ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start((Activity) context, "隐私协议", Utils.getPrivacyUrl());
            GravityEngineAutoTrackHelper.trackViewOnClick(widget,"");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        Window window = getWindow();
        if(null != window) {
            // Full width, content height, centered, with the IOSAnimStyle enter and exit
            // animation.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
        }
        titleTv = findViewById(R.id.m_title_tv);
        contentTv = findViewById(R.id.content);
        agreementTv = findViewById(R.id.agreement);
        disagreementTv = findViewById(R.id.disagreement);

        titleTv.setText("欢迎使用"+context.getString(R.string.app_name));

        SpannableStringBuilder style = new SpannableStringBuilder("感谢您选择并信赖我们的产品！为保障您的隐私与个人信息安全，我们将始终采用互联网行业通用的技术手段及数据安全防护措施。关于具体的保护细则，您可通过查阅完整的《用户协议》和《隐私协议》进行深入了解。若您认可上述内容，请点击 “同意并继续”，开启我们的服务体验。");

        ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(Color.parseColor("#34A855"));
        // Two separate color spans are needed because one span object can be attached only once;
        // setting it again moves it instead of adding a second range.
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(Color.parseColor("#34A855"));

        // The ranges 77 to 83 and 84 to 90 are fixed character offsets into the text above, so any
        // edit to that text shifts what the links and colors cover.
        style.setSpan(userAgreementSpan, 77, 83,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(privacySpan, 84, 90,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(userAgreementColor, 77, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(privacyColor, 84, 90, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(style);

        agreementTv.setOnClickListener(this::onAgreeClick);
        disagreementTv.setOnClickListener(this::onDisagreeClick);
    }

    private void onDisagreeClick(View view) {
        // Subscribers on the refresh tag act on refuse_xieyi; the dialog itself only closes.
        RxBus.get().post("refresh", new RxBusState("refuse_xieyi"));
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onAgreeClick(View view) {
        // Subscribers on the refresh tag act on agree_xieyi; the dialog itself only closes.
        RxBus.get().post("refresh", new RxBusState("agree_xieyi"));
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
}
