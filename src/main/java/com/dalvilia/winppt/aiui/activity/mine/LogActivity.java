/*
 * Builds a log screen with three rows. Two of them send one of the log files whose paths LogUtils
 * holds, using an ACTION_SEND intent aimed at a fixed share activity in the com.tencent.mm
 * package. The third row deletes both files. Each click handler does its own work first and then
 * reports the view to GravityEngineAutoTrackHelper.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.LogActivityBinding;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.LogUtils;

import java.io.File;

public class LogActivity extends BaseVBActivity<LogActivityBinding> {

    // 通过微信分享文件
    private void shareFile(String path, String type) {
        // The file is checked before FileProvider is asked for a URI, so a missing log only shows
        // a toast and no intent is built.
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.show(this, "文件不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The authority is the package name plus ".fileprovider". It must match a FileProvider
        // declared for this app, or getUriForFile throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        intent.setType("text/plain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mm");
        // The explicit component fixes which activity receives the intent. If that package or
        // activity is not installed, startActivity throws ActivityNotFoundException, which is
        // caught below.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(this, getString(R.string.请先安装微信));
        }
    }

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
        setTitleText("日志");
        bindClickListeners();
    }

    private void bindClickListeners() {
        getBinding().alLogLl.setOnClickListener(v -> {
            // 分享debug
            shareFile(LogUtils.alFilePath, "debug.txt");
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        getBinding().logLl.setOnClickListener(v -> {
            // 分享日志
            shareFile(LogUtils.sFilePath, "log.txt");
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
        getBinding().clearLl.setOnClickListener(v -> {
            // 清除日志
            if (FileUtil.isExist(LogUtils.alFilePath)) {
                FileUtil.delFile(LogUtils.alFilePath);
            }
            if (FileUtil.isExist(LogUtils.sFilePath)) {
                FileUtil.delFile(LogUtils.sFilePath);
            }
            ToastUtil.show(this, "日志已清除!");
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
