/*
 * Runs on the UI thread, via runOnUi, to share a captured QR bitmap to WeChat through Umeng's
 * ShareAction.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Holds the activity both as the share context and to reach its loading dialog.
 */
class WeChatShareRunnable implements Runnable {
    final ContactCustomerServiceActivity activity;
    final Bitmap bitmap;

    WeChatShareRunnable(final ContactCustomerServiceActivity activity, final Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Wraps the bitmap in a UMImage that uses the activity as its context.
        UMImage image = new UMImage(activity, bitmap);

        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                .withMedia(image)//分享的图片
                .setCallback(new UMShareListener() {//回调监听器

                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    // Result, error and cancel all dismiss the activity's loading dialog; start
                    // does nothing.
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        activity.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        activity.dismissLoadingDialog();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        activity.dismissLoadingDialog();
                    }
                }).share();
    }
}
