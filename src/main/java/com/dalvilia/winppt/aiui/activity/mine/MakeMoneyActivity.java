/*
 * Shows a QR code image loaded from a URL supplied by GrayControlManager and lets the user save it
 * to the gallery. Tapping save first checks the storage permission. If it is granted, a loading
 * dialog appears and the image view is drawn into a bitmap on a TaskExecutor thread, then written
 * out by FileUtil, with toasts for success or failure.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.MakeMoneyBinding;
import DebugLogs.AppLogger;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.bumptech.glide.Glide;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.mine.TaskExecutor;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.Utils;

import java.util.ArrayList;

public class MakeMoneyActivity extends BaseVBActivity<MakeMoneyBinding> {
    private String imageUrl;

    public static void start3(Activity activity) {
        Intent intent = new Intent(activity, MakeMoneyActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Without the permission this only opens the permission request and returns, so the user must
     * tap save again afterwards.
     */
    private void checkPermissionAndSave(View view) {
        //  申请权限
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> content = new ArrayList<>();
            content.add("存储权限用于保存图片!");

            ArrayList<String> permission = new ArrayList<>();
            permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, content, permission);
            return;
        }
        showLoadingDialog("请稍后...");
        // 在后台线程执行耗时的IO操作
        TaskExecutor.getInstance().execute(() -> saveViewToGallery(view));
    }

    /**
     * Runs off the main thread, so the dialog is dismissed through runOnMain on both the success
     * and the failure paths.
     */
    private void saveViewToGallery(View view) {
        try {
            Bitmap bitmap = createViewBitmap(view);
            if (bitmap != null) {
                FileUtil.saveImageToGallery2(this, bitmap);
                showToast("成功保存到相册");
            }
            runOnMain(this::dismissLoadingDialog);
        } catch (Exception e) {
            runOnMain(this::dismissLoadingDialog);
            showToast("保存失败");
        }
    }

    @NonNull
    private Bitmap createViewBitmap(View view) {
        AppLogger.d("width2=" + view.getWidth() + ",height2=" + view.getHeight());
        // Uses the measured size. If either side is zero, Bitmap.createBitmap throws
        // IllegalArgumentException, which saveViewToGallery reports as a save failure.
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        AppLogger.d("width2=" + width + ",height2=" + height);
        // ARGB_8888 takes four bytes per pixel, so a 600 by 600 view needs 1,440,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private void onSaveClick(View view) {
        // The clicked button is used only for tracking, while the bitmap is taken from the QR
        // image view.
        checkPermissionAndSave(getBinding().qrImage);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindClickListeners() {
        getBinding().saveButton.setOnClickListener(this::onSaveClick);
    }

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
        imageUrl = GrayControlManager.getInstance().getQrCodeUrl();
        Glide.with(this).load(imageUrl).into(getBinding().qrImage);
        bindClickListeners();
        setTitleText("推文赚钱特训营");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
