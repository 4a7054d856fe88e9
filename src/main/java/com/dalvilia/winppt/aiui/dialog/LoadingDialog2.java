/*
 * Wraps a ZLoadingDialog set up with a circular spinner, hint text and a fixed background, and
 * forwards the public methods to it. updateProgress posts to the UI thread of the context, which
 * must be an Activity. The optional CancelListener is wired to the spinner's cancel button, which
 * is hidden by default.
 */
package com.dalvilia.winppt.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

public class LoadingDialog2 {

    private com.zyao89.view.zloading.ZLoadingDialog loadingView;
    private Context context;
    private CancelListener listener;
    private Dialog dialog;

    /**
     * The listener may be null; the cancel click checks it before calling onCancel2.
     */
    public LoadingDialog2(Context context, String text, CancelListener listener) {
        this.context = context;
        this.listener = listener;
        loadingView = new com.zyao89.view.zloading.ZLoadingDialog(context);
        loadingView
                .setLoadingBuilder(com.zyao89.view.zloading.Z_TYPE.CIRCLE_CLOCK)
                .setLoadingColor(Color.parseColor("#6570FF"))
                .setHintText(text)
                .setHintTextSize(16.0F)
                .setDurationTime(0.5)
                .setCanceledOnTouchOutside(false)
                .setDialogBackgroundColor(Color.parseColor("#cc111111"))
                .setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show();
                        if (LoadingDialog2.this.listener != null) {
                            LoadingDialog2.this.listener.onCancel2();
                        }
                        GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
                    }
                });
        // The builder chain installs a cancel click handler, but the button stays hidden until
        // something makes it visible.
        loadingView.setCancelButtonVisible(false);
        // Outside taps are disabled both in the builder chain and here.
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.setHintTextColor(Color.parseColor("#ffffff"));
    }

    // 在后台线程中执行异步操作
    private void simulateProgress() {
        // 这里仅示范模拟更新 Dialog 进度
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    for (int i = 0; i <= 100; i++) {
                        Thread.sleep(65);  // 模拟处理时间
                        updateProgress(i);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public void dismiss() {
        loadingView.dismiss();
    }

    public void setTitle(String title) {
        loadingView.setHintText(title);
    }

    public void setCancelable(boolean flag) {
        loadingView.setCancelable(flag);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        loadingView.setCanceledOnTouchOutside(cancel);
    }

    public boolean isShowing() {
        return loadingView.isShowing();
    }

    public void show() {
        loadingView.show();
    }

    // 在主线程中更新 Dialog 进度
    public void updateProgress(final int progress) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Values below 99 show a percentage label, e.g. 42 shows the label with 42%. Both
                // 99 and 100 switch to the fixed closing message.
                if (progress < 99) {
                    loadingView.setHintText("处理中" + progress + "%");
                } else {
                    loadingView.setHintText("即将完成。。。");
                }
            }
        });
    }

    /**
     * onDismiss has an empty default, so implementers only have to provide onCancel2.
     */
    public interface CancelListener {
        public void onCancel2();

        default void onDismiss() {
        }
    }
}
