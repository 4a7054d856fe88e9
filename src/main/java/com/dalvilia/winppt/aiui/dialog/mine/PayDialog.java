/*
 * A bottom-anchored payment chooser that reports the tapped option to an OnItemsClickListener as
 * an integer. wechatLayout sends 1, alipayLayout 2 and googleLayout 3, and the dialog dismisses
 * itself after each; the cancel text only dismisses. Because the handlers call listener directly,
 * setOnItemsClickListener must be called before any option can be tapped.
 */
package com.dalvilia.winppt.aiui.dialog.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;

public class PayDialog extends Dialog {

    LinearLayout alipayLayout;
    LinearLayout wechatLayout;
    TextView cancelButton;
    OnItemsClickListener listener;
    LinearLayout googleLayout;
    /**
     * Set only by the two-argument constructor. When it is left null it never equals "1", so it
     * never hides the wechatLayout row.
     */
    String subscribeStatus;
    Context context;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public PayDialog(@NonNull Context context, String status) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.subscribeStatus = status;
    }

    private void onGoogleClick(View v) {
        listener.onItemsClick(3);
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onWechatClick(View v) {
        listener.onItemsClick(1);
        PayDialog.this.dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCancelClick(View v) {
        PayDialog.this.dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAlipayClick(View v) {
        listener.onItemsClick(2);
        PayDialog.this.dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Slides in with the bottom animation style and sits at the bottom edge at full width.
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        alipayLayout = findViewById(R.id.m_alipay_ll);
        wechatLayout = findViewById(R.id.m_wx_ll);
        cancelButton = findViewById(R.id.m_cancle_tv);
        googleLayout = findViewById(R.id.m_google_ll);

        // wechatLayout is shown only when GrayControlManager enables it, the cached channel is not
        // the excluded one and subscribeStatus is not "1". For example, with the feature enabled
        // and status "1", the row stays hidden.
        if (GrayControlManager.getInstance().isShowWechatPay()) {
            if ("xiaomi2".equals(AppConfig.cachedChannel) || "1".equals(subscribeStatus)) {
                wechatLayout.setVisibility(View.GONE);
            } else {
                wechatLayout.setVisibility(View.VISIBLE);
            }
        } else {
            wechatLayout.setVisibility(View.GONE);
        }

        alipayLayout.setOnClickListener(v -> onAlipayClick(v));

        wechatLayout.setOnClickListener(v -> onWechatClick(v));

        googleLayout.setOnClickListener(v -> onGoogleClick(v));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Replaces any earlier listener; the option handlers read this field at click time.
     */
    public void setOnItemsClickListener(OnItemsClickListener listener) {
        this.listener = listener;
    }
}
