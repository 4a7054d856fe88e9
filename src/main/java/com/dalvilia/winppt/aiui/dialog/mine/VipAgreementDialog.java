/*
 * Shows an agreement dialog with a link to a member agreement page and, when the subscribe state
 * is "1", a second link to a renewal agreement page. Each link opens HelpActivity with a fixed
 * title and a URL from Utils. The confirm button calls the callback and then dismisses the dialog;
 * the close image only dismisses it. Callers set the callback and the subscribe state before the
 * dialog is shown, because onCreate reads the state once.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.mingyang.common.utils.StringValidator;
import com.dalvilia.baseutils.widget.GradientView;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.winppt.network.interfaces.OnCallBackListener;
import com.dalvilia.winppt.utils.Utils;

public class VipAgreementDialog extends Dialog {

    TextView agreementText;

    OnCallBackListener callBack;

    ImageView cancelImage;

    GradientView sureButton;

    String subscribeState; //自动续费 1开启 0 关闭

    /**
     * Stored so the link spans can open HelpActivity; it must be an Activity, because they cast
     * it.
     */
    Context context;

    public VipAgreementDialog(@NonNull Context context_) {
        super(context_, R.style.DialogStyle);
        context = context_;
    }

    ClickableSpan renewAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start((Activity) context, "续费协议", Utils.getAutoCostUrl());
            GravityEngineAutoTrackHelper.trackViewOnClick(widget,"");
        }
    };
    ClickableSpan  memberAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start((Activity) context, "会员协议", Utils.getUserStatementUrl());
            GravityEngineAutoTrackHelper.trackViewOnClick(widget,"");
        }
    };

    public void setCallBack(OnCallBackListener callBack) {
        this.callBack = callBack;
    }

    public void setSubscribeState(String subscribeState) {
        this.subscribeState = subscribeState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);
        cancelImage = findViewById(R.id.m_cancel_iv);
        agreementText = findViewById(R.id.m_xie_yi_tv);
        sureButton = findViewById(R.id.m_sure_tv);
        // An empty state falls back to "0", so any value other than "1" shows only the member
        // agreement link.
        if (StringValidator.isEmpty(subscribeState))
            subscribeState = "0";
        String str = new String("开通前请阅读《会员协议》");
        if (subscribeState.equals("1")) {
            str = new String("开通前请阅读《会员协议》和《续费协议》");
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            ForegroundColorSpan memberColor = new ForegroundColorSpan(Color.parseColor("#34A855"));
            ForegroundColorSpan renewColor = new ForegroundColorSpan(Color.parseColor("#34A855"));
            // The spans use fixed character offsets into the literal above, 6 to 12 and 13 to 19,
            // so changing that text means changing these offsets too. Each link gets a clickable
            // span and a color span over the same range.
            builder.setSpan(memberAgreementSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(renewAgreementSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(memberColor, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(renewColor, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Needed for taps on the ClickableSpans to reach their onClick methods.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(builder);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            ForegroundColorSpan memberColor = new ForegroundColorSpan(Color.parseColor("#34A855"));
            builder.setSpan(memberAgreementSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(memberColor, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(builder);
        }
        sureButton.setOnClickListener(view -> onSureClick(view));
        cancelImage.setOnClickListener(view -> onCancelClick(view));
    }

    private void onCancelClick(View view) {
        this.dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSureClick(View view) {
        // callBack must have been set through setCallBack before confirm is tapped, because it is
        // called without a null check; the callback runs before the dialog is dismissed.
        callBack.callBack();
        this.dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
}
