/*
 * A bottom sheet share dialog that offers three share options and a close button. Callers set the
 * listener and share mode, then show it. onCreate inflates the layout and reads shareMode once to
 * show or hide the poster option. Each option click reports its code (2 for wechatLayout, 1 for
 * poster, 3 for link) to the listener and then dismisses the dialog.
 */
package com.dalvilia.winppt.aiui.dialog;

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

public class ShareDialog extends Dialog {
    Context context;
    LinearLayout wechatLayout;
    LinearLayout posterLayout;
    LinearLayout linkLayout;
    ImageView closeButton;
    OnItemsClickListener itemsClickListener;
    /**
     * Read only in onCreate. The default of 0 keeps the poster option visible.
     */
    int shareMode;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Option handlers share one order: they notify the listener, dismiss the dialog, then record
     * the click for tracking.
     */
    private void onLinkClick(View view) {
        this.itemsClickListener.onItemsClick(3);
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPosterClick(View view) {
        this.itemsClickListener.onItemsClick(1);
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Close only dismisses the dialog and never calls the listener.
     */
    private void onCloseClick(View view) {
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onWechatClick(View view) {
        this.itemsClickListener.onItemsClick(2);
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * This must be called before the dialog is first shown, because onCreate reads shareMode only
     * once.
     */
    public void setShareMode(int i) {
        this.shareMode = i;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_share);
        this.wechatLayout = (LinearLayout) findViewById(R.id.m_wx_ll);
        this.posterLayout = (LinearLayout) findViewById(R.id.m_poster_ll);
        this.linkLayout = (LinearLayout) findViewById(R.id.m_link_ll);
        this.closeButton = (ImageView) findViewById(R.id.m_close_iv);


        Window window = getWindow();
        if (window != null) {
            // Full screen width and content height, combined with bottom gravity, make the dialog
            // slide in as a sheet along the screen's bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        // Share mode 1 hides the poster option
        if (shareMode==1){
            posterLayout.setVisibility(View.GONE);
        }else {
            posterLayout.setVisibility(View.VISIBLE);
        }
        wechatLayout.setOnClickListener(this::onWechatClick);
        posterLayout.setOnClickListener(this::onPosterClick);
        linkLayout.setOnClickListener(this::onLinkClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * This must be set before any option is clicked, because the option handlers call it without a
     * null check.
     */
    public void setItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.itemsClickListener = onItemsClickListener;
    }
}
