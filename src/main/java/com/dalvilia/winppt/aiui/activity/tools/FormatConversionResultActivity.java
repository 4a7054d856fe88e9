/*
 * Shows a format-conversion result and lets the user save the converted file. The intent extras
 * key, key2 and key3 supply the file URL, name and title. The save button checks the URL and
 * storage permission, FileUtil.exportFile asks for an export target, and DialogHelper.downloadFile
 * fetches the file. After a download succeeds, the file is registered with MediaStore and a
 * media-scan broadcast is sent; position 2 then hands the file to ExportManager for WeChat, while
 * any other position shows the saved path.
 */
package com.dalvilia.winppt.aiui.activity.tools;

import app.ui.binding.FormatConversionResultBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.manager.mine.ExportManager;
import com.dalvilia.winppt.manager.mine.FileUploadHelper;
import com.dalvilia.winppt.network.bean.RecordData;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.DownloadUtil;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * 格式转换结果页面
 */
public class FormatConversionResultActivity extends BaseVBActivity<FormatConversionResultBinding> {
    /**
     * Filled by readIntentExtras from the extras key, key2 and key3; they stay null when the
     * activity has no intent.
     */
    private String fileUrl, fileName, title;

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.includeTitle);
        setTitleText("格式转换结果");

        readIntentExtras();
        initListener();
    }

    private void initListener() {
        getBinding().saveText.setOnClickListener(this::onExportClick);
    }

    private void onExportClick(View view) {
        exportFile(fileUrl);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @SuppressLint("SetTextI18n")
    private void readIntentExtras() {
        if (getIntent() != null) {
            fileUrl = getIntent().getStringExtra("key");
            fileName = getIntent().getStringExtra("key2");
            title = getIntent().getStringExtra("key3");
        }

    }

    /**
     * 导出
     *
     * @param url 文件链接
     */
    private void exportFile(String url) {
        // An empty URL stops the export with a toast. Without storage permission the permission
        // screen opens and the method returns, so the user has to tap save again.
        if (StringUtil.isEmpty(url)) {
            showToast("文件链接无效");
            return;
        }

        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> msgList = new ArrayList<>();
            msgList.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, msgList, permissionList);
            return;
        }

        FileUtil.exportFile(this, new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                // The saved name is the title extra followed by the suffix that
                // getFileSuffixWithDone derives from fileUrl.
                String fileTitle = title + FileUtil.getFileSuffixWithDone(fileUrl);
                DialogHelper.downloadFile(FormatConversionResultActivity.this, fileUrl, fileTitle, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        String filePath = file.getAbsolutePath();
                        // 登记到媒体库
                        try {
                            ContentResolver localContentResolver = getContentResolver();
                            ContentValues localContentValues = new ContentValues();
                            // The row records the path, file name, a MIME type guessed from the
                            // suffix and an added time in seconds. Any insert failure is only
                            // printed, so the scan broadcast and the follow-up step still run.
                            localContentValues.put("_data", filePath);
                            localContentValues.put("title", file.getName());
                            localContentValues.put("mime_type", FileUtil.getReturnsTheTypeBasedOnTheSuffixName(filePath));
                            localContentValues.put("date_added", System.currentTimeMillis() / 1000);
                            localContentValues.put("date_modified", System.currentTimeMillis());

                            Uri localUri = MediaStore.Files.getContentUri("external");
                            //通过insert()方法插入文件
                            localContentResolver.insert(localUri, localContentValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 通知媒体扫描
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // The scan broadcast targets the works directory from CommonConfig, not
                        // the downloaded file itself.
                        Uri uri = Uri.fromFile(new File(CommonConfig.getWorksPath()));
                        intent.setData(uri);
                        sendBroadcast(intent);
                        // Position 2 sends the file to WeChat through ExportManager, with only the
                        // file name and extension set on RecordData; any other position just
                        // reports where the file was saved.
                        if (position == 2) {
                            RecordData recordData = new RecordData();
                            recordData.setTxtFileName(FileUtil.getFileNameAndEx(filePath));
                            ExportManager.getInstance(FormatConversionResultActivity.this).export(FileUploadHelper.ExportType.ExportToWX, recordData);
                        } else {
                            showMessage("保存成功，路径：" + filePath);
                        }
                    }

                    @Override
                    public void onDownloadFailed(String error) {
                        showToast("导出失败：" + error);
                    }
                });
            }
        });


    }


}
