/*
 * Bottom-sheet dialog that offers a local upload option and a wx upload option and reports the
 * choice to the caller. The caller registers an OnItemsClickListener through setItemsClickListener
 * before the user taps an option. A tap passes 1 for local or 2 for wx, then dismisses the dialog.
 * The close icon dismisses without calling the listener.
 */
package com.dalvilia.winppt.aiui.dialog.ppt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;

public class UploadDialog extends Dialog {
    LinearLayout localUploadLayout;
    LinearLayout wxUploadLayout;
    ImageView closeButton;

    Context context;
    /**
     * Must be set before either option is tapped, because both option handlers call it without a
     * null check.
     */
    OnItemsClickListener itemsClickListener;

    public UploadDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    private void onLocalUploadClick(View v) {
        // The listener runs before dismiss, so it executes while the dialog is still showing.
        itemsClickListener.onItemsClick(1);
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onWxUploadClick(View v) {
        itemsClickListener.onItemsClick(2);
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCloseClick(View v) {
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    public void setItemsClickListener(OnItemsClickListener listener) {
        this.itemsClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload);
        // 设置窗口大小
        Window window = this.getWindow();
        if (null != window) {
            // Full width with wrapped height, anchored by the bottom gravity set below, so the
            // options slide up as a sheet along the screen's bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // 设置动画
            window.setWindowAnimations(R.style.BottomAnimStyle);
            // 设置显示位置
            window.setGravity(Gravity.BOTTOM);
        }

        localUploadLayout = findViewById(R.id.m_local_upload_ll);
        wxUploadLayout = findViewById(R.id.m_wx_upload_ll);
        closeButton = findViewById(R.id.m_close_iv);
        // Listeners are attached only after the views are looked up, since findViewById returns
        // views only once setContentView has inflated the layout.
        localUploadLayout.setOnClickListener(view -> onLocalUploadClick(view));
        wxUploadLayout.setOnClickListener(view -> onWxUploadClick(view));
        closeButton.setOnClickListener(view -> onCloseClick(view));
    }
}
