/*
 * Shows a material or chart item's preview images in a vertical list, opens a full-screen pager
 * when one is tapped, and downloads the item's file when the submit button is pressed. initData
 * reads the item and its file type from the launching intent, fills the title, date and preview
 * list, then wires the adapter and the button. A press runs checkAndDownload, which checks login,
 * visitor binding, storage permission, VIP status and a download count kept in preferences in that
 * order. It then sends request "1120" and passes the reply to startDownload. The loading dialog
 * and its progress views are built once and shared by the request and download callbacks, and each
 * failure or success path shown dismisses it.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import app.ui.binding.MaterialChartSubInfoBinding2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.baseutils.utils.DateUtil;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.SubInfoAdapter;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.bean.ppt.OfficeBean;
import com.dalvilia.winppt.network.bean.ppt.OfficeDownBean;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.DownloadUtil;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：素材图表详情界面，可预览并下载文件
 */
public class MaterialAndChartSubInfoActivity extends BaseVBActivity<MaterialChartSubInfoBinding2> {

    private SubInfoAdapter adapter;
    /**
     * Item passed under "key"; initData dereferences it with no null check, so the launching
     * intent must carry it.
     */
    private OfficeBean.OfficeDTO officeDto;
    /**
     * Loading dialog, built on the first VIP download and reused after that; it stays null until
     * then, which is why every callback checks it before dismissing.
     */
    private AgreementDialog.Builder<AgreementDialog.Builder<?>> dialog;
    /**
     * Found once in the dialog's layout and updated from onDownloading.
     */
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * One list shared by the adapter and the photo viewer, so a tapped row position indexes the
     * same URL in both.
     */
    private ArrayList<String> previewList = new ArrayList<>();
    /**
     * Read from "key2" and sent unchanged as the "filetype" request parameter.
     */
    private String fileType;

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
        this.officeDto = (OfficeBean.OfficeDTO) getIntent().getSerializableExtra("key");
        this.fileType = getIntent().getStringExtra("key2");

        setTitleText(officeDto.getFiletitle());

        getBinding().fileTitle.setText(officeDto.getFiletitle());
        // Shows today's date, not a date taken from the item.
        getBinding().time.setText(DateUtil.formatCurrentDate("yyyy-MM-dd"));

        // The list must be filled before initAdapter, because the adapter is handed this same list
        // object.
        previewList.addAll(officeDto.getPreviewList());

        initAdapter();
        initListeners();
    }

    private void initAdapter() {
        adapter = new SubInfoAdapter(this);
        adapter.setData(previewList);
        // The row position becomes the viewer's starting page.
        adapter.setOnItemClickListener((recyclerView, view, position) -> {
            showPhotoViewer(recyclerView, view, position);
        });
        getBinding().infoList.setAdapter(adapter);
        getBinding().infoList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initListeners() {
        getBinding().submit.setOnClickListener(v -> onDownloadClick(v));
    }

    private void onDownloadClick(View v) {
        checkAndDownload();
        // The click is tracked after the check runs, whether or not a download starts.
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Closes the upgrade prompt first, so it is not left on top when the user returns from the
     * charge screen.
     */
    private void onDialogCharge(AgreementDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent(MaterialAndChartSubInfoActivity.this, ChargeActivity.class);
        startActivity(intent);
    }

    private void checkAndDownload() {
        // Each gate returns early, so a later check only runs once all earlier ones have passed.
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(MaterialAndChartSubInfoActivity.this);
            return;
        }

        // When this is true nothing is downloaded, and the user has to press the button again.
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }

        if (!PermissionUtils.checkPermission(MaterialAndChartSubInfoActivity.this,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> content = new ArrayList<>();
            content.add("存储权限用于保存模版文档");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(MaterialAndChartSubInfoActivity.this, content, permissions);
            return;
        }

        if (ChargeManager.getInstance().isVip()) {
            // Stored count of completed downloads, incremented in onDownloadSuccess. With a server
            // limit of 5, a count of 5 is blocked (5 <= 5) and a count of 4 goes on.
            Integer limit = (Integer) SPUtils.get("material_downloads_limit", 0);
            if (GrayControlManager.getInstance().getMaterialDownLimit() <= limit) {
                showToast("今日下载次数已达上限");
                return;
            }

            // The builder is created only once, so the progress views below point into the same
            // dialog for every later download.
            if (dialog == null) {
                (dialog = new AgreementDialog.Builder<>(MaterialAndChartSubInfoActivity.this)).setContentView(R.layout.dialog_loading2)
                        .setGravity(Gravity.CENTER)
                        .setAnimStyle(anim.DialogAnimStyles.DEFAULT_ANIM)
                        .setCancelable(false).setCanceledOnTouchOutside(false);
                progressBar = (ProgressBar) dialog.findViewById(R.id.progress_bar);
                progressText = (TextView) dialog.findViewById(R.id.progress_tv);
            }
            // Shown before the request so it covers both the request and the file transfer.
            dialog.show();

            HashMap<String, Object> params = new HashMap<>();
            params.put("filetype", fileType);
            params.put("fileid", officeDto.getResourceid());

            // onFailed closes the dialog, while onSuccess leaves it open so the download can
            // report progress in it.
            NetRequestUtil.httpRequest(MaterialAndChartSubInfoActivity.this, "1120", GsonUtils.beanToJson(params), new BizCallBackListener() {
                @Override
                public void onFailed(String msg) {
                    showToast(R.string.download_failed);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(String msg) {
                    // The parsed bean may be null or have no files; startDownload checks for both.
                    OfficeDownBean downBean = GsonUtils.jsonToBean(msg, OfficeDownBean.class);
                    startDownload(downBean);
                }
            });
        } else {
            // Non-VIP path: a new prompt is built on each press, and tapping R.id.iv in it leads
            // to the charge screen.
            AgreementDialog.Builder builder = new AgreementDialog.Builder<>(MaterialAndChartSubInfoActivity.this);
            builder
                    .setContentView(R.layout.dialog_material)
                    .setGravity(Gravity.CENTER).setAnimStyle(anim.DialogAnimStyles.DEFAULT_ANIM)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.iv, (dialog, v) -> onDialogCharge(dialog, v));
            builder.show();
        }
    }

    /**
     * Only the first entry of the returned file list is downloaded; a missing or empty list is
     * reported as a failed download.
     */
    private void startDownload(OfficeDownBean downBean) {
        // Every early exit and failure below both shows the failure toast and closes the dialog,
        // so the non-cancelable loading dialog does not stay on screen.
        try {
            if (downBean == null || downBean.getFile() == null || downBean.getFile().isEmpty()) {
                showToast(R.string.download_failed);
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            // Any further entries in the file list are ignored.
            OfficeDownBean.OfficeDownDTO downDTO = downBean.getFile().get(0);
            String savePath = CommonConfig.getWorksPath();
            DebugLogs.AppLogger.log(downDTO.getDownUrl());
            // The saved name is the title, a dot and the extension, so "Report" and "xlsx" give
            // "Report.xlsx". A bad URL throws here and is handled by the catch below.
            DownloadUtil.get().download(new URL(downDTO.getDownUrl()), savePath,
                    downDTO.getFiletitle() + "." + downDTO.getExtension(), new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            showMessage("文件下载成功" + file.getAbsolutePath());
                            // The counter goes up only after a successful download, so failed
                            // attempts do not count toward the limit.
                            Integer limit = (Integer) SPUtils.get("material_downloads_limit", 0);
                            SPUtils.put("material_downloads_limit", limit + 1);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Asks the media scanner to index the new file; the completion
                            // callback deliberately does nothing.
                            MediaScannerConnection.scanFile(MaterialAndChartSubInfoActivity.this,
                                    new String[]{file.getAbsolutePath()},
                                    null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });
                        }

                        @Override
                        public void onDownloading(final int progress) {
                            // Progress is posted to the main thread before it touches the views.
                            runOnMainThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    if (progressBar != null) {
                                        progressBar.setProgress(progress);
                                        // The value is shown as a percentage, so 42 becomes "42%".
                                        progressText.setText(progress + "%");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            showToast(R.string.download_failed);
                        }
                    });
        } catch (MalformedURLException e) {
            // Reached when the server's URL cannot be parsed; the user gets the same failure
            // handling as any other failed download.
            showToast(R.string.download_failed);
            if (dialog != null) {
                dialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * 显示预览图片界面
     */
    private void showPhotoViewer(RecyclerView recyclerView, View view, int position) {
        // Opens the pager on previewList at the tapped index and uses the RecyclerView as the
        // image container. Each page loads through ImageLoader with a loading image and an error
        // image.
        PhotoViewer.INSTANCE
                .setData(previewList)
                .setCurrentPage(position)
                .setImgContainer(recyclerView)
                .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                    @Override
                    public void show(@NonNull ImageView imageView, @NonNull String url) {
                        ImageLoader.from(BaseApplication.getInstance())
                                .loadShape(R.mipmap.bg_material_loading, R.mipmap.bg_material_load_err, "")
                                .setModel(url).into(imageView);
                    }
                })
                .start(MaterialAndChartSubInfoActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
