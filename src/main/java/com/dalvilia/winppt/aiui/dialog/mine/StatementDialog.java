/*
 * Builds a dialog with a title, a sentence linking to the privacy policy and user agreement pages,
 * a block of statement text, and confirm and cancel buttons that report to a
 * StatementDialogListener. The constructor inflates the layout and gives each link title in the
 * sentence a clickable span and a color span. It also registers the builder as the click handler
 * for both buttons. A link click opens HelpActivity with a title and a URL from Utils. A button
 * click passes the dialog from getDialog() to the listener, and each click is reported to
 * GravityEngineAutoTrackHelper.
 */
package com.dalvilia.winppt.aiui.dialog.mine;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.utils.Utils;

public final class StatementDialog {

    public static final class StatementDialogBuilder extends AgreementDialog.Builder<StatementDialogBuilder> {

        private final TextView titleText;

        private final TextView agreementText;

        private final TextView cancelText;

        private final TextView sureText;

        private final TextView contentText;

        /**
         * Optional; while it is null, button clicks are only tracked.
         */
        @Nullable
        private StatementDialogListener listener;

        public StatementDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.dialog_statement2);
            titleText = findViewById(R.id.title_tv);
            agreementText = findViewById(R.id.m_xieyi_tv);
            cancelText = findViewById(R.id.m_cancle_tv);
            sureText = findViewById(R.id.m_sure_tv);
            contentText = findViewById(R.id.m_content_tv);
            // The two strings are joined directly, with no separator added here.
            titleText.setText(getString(R.string.感谢您使用) + getString(R.string.app_name));

            String agreementStr = new String(getString(R.string.您可通过阅读完整的_));
            SpannableStringBuilder agreementSpannableString = new SpannableStringBuilder(agreementStr);
            String privacyPolicyStr = getString(R.string.隐私政策);
            // The full sentence must contain the privacy policy title, because its indexOf
            // position sets both span ranges, and the clickable and color spans cover the same
            // characters. privacyPolicySpan is a field initializer, which Java runs before this
            // constructor body, so it is already set here.
            int privacyPolicyIndex = agreementStr.indexOf(privacyPolicyStr);
            ForegroundColorSpan privacyPolicyColor = new ForegroundColorSpan(Color.parseColor("#FF3661"));
            agreementSpannableString.setSpan(privacyPolicySpan, privacyPolicyIndex, privacyPolicyIndex + privacyPolicyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementSpannableString.setSpan(privacyPolicyColor, privacyPolicyIndex,
                    privacyPolicyIndex + privacyPolicyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            String userAgreementStr = getString(R.string.用户协议);
            // The user agreement title follows the same scheme and is searched in the same
            // sentence; both titles use one color value.
            int userAgreementIndex = agreementStr.indexOf(userAgreementStr);
            ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(Color.parseColor("#FF3661"));
            agreementSpannableString.setSpan(userAgreementSpan, userAgreementIndex,
                    userAgreementIndex + userAgreementStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementSpannableString.setSpan(userAgreementColor, userAgreementIndex,
                    userAgreementIndex + userAgreementStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // LinkMovementMethod is what lets taps on the ClickableSpans reach their onClick
            // methods; without it the titles would only be colored.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(agreementSpannableString);

            // The five statement strings are concatenated without separators and shown without
            // spans.
            String contentStr = new String(getString(R.string.statement_1) +
                    getString(R.string.statement_2) +
                    getString(R.string.statement_3) +
                    getString(R.string.statement_4) +
                    getString(R.string.statement_5));

            SpannableStringBuilder contentSpannableString = new SpannableStringBuilder(contentStr);

            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setText(contentSpannableString);

            // Both buttons share the builder's onClick, which tells them apart by view id.
            sureText.setOnClickListener(this);
            cancelText.setOnClickListener(this);


        }


        //    隐私政策
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The page title is the app name followed directly by the privacy policy string.
                HelpActivity.start(getContext(), getString(R.string.app_name) + getString(R.string.隐私政策),
                        Utils.getPrivacyUrl());
                GravityEngineAutoTrackHelper.trackViewOnClick(widget,"");
            }
        };

        //    服务协议
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                HelpActivity.start(getContext(), getString(R.string.用户服务条款), Utils.getUserStatementUrl());
                GravityEngineAutoTrackHelper.trackViewOnClick(widget,"");
            }
        };


        public StatementDialogBuilder setListener(StatementDialogListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Each path tracks the click once: the null-listener branches track and return early,
            // and the others fall through to the final tracking call. This method does not dismiss
            // the dialog; the listener receives it through getDialog().
            int id = v.getId();
            if (id == R.id.m_sure_tv) { // 同意按钮
                if (listener == null) {GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
                    return;
                }
                listener.onConfirm(getDialog());
            } else if (id == R.id.m_cancle_tv) { // 取消按钮
                if (listener == null) {GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
                    return;
                }
                listener.onCancel(getDialog());
            }
            GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
        }
    }

    public interface StatementDialogListener {

        void onConfirm(AgreementDialog dialog);

        /**
         * Default no-op, so an implementation needs to supply only onConfirm.
         */
        default void onCancel(AgreementDialog dialog) { }
    }
}
