/*
 * Shows a presentation page in a WebView and drives it with JavaScript in both directions. Native
 * code pushes encrypted login or preview requests into the page through javascript: URLs. The page
 * calls back through JsBridge under "trans_obj" (progress, load success, flow end, download URL)
 * and through BlobDownloadBridge under "Android". The int status field is shared by these
 * callbacks, the export methods and the host activity through getStatus/setStatus. After any
 * download, downloadType decides between the ExportToWX export and a "saved" message.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.PptWebviewFragmentBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mingyang.common.utils.TimeUtils;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.fragment.BaseFragment;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.ExportManager;
import com.dalvilia.winppt.manager.mine.FileUploadHelper;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.bean.RecordData;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.network.mine.EventCallRequest;
import com.dalvilia.winppt.network.ppt.PPTRequest;
import com.dalvilia.winppt.network.rxhttp.CatEncryptionUtil;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.DownloadUtil;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.UmengUtil;
import com.dalvilia.winppt.utils.Utils;
import com.dalvilia.winppt.webview.BlobDownloadBridge;

import DebugLogs.AppLogger;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import anim.DialogAnimStyles;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Build it through newInstance so that initViews finds the six argument keys it reads. Every
 * public entry point returns early while the fragment is detached or has no activity.
 */
public class PPTPreviewFragment extends BaseFragment<PptWebviewFragmentBinding> {
    private String pptUrl;// 预览链接
    private String mainIdea;
    private String params;
    private String templateId;  //传递模板id
    private String taskId;
    private String outlineId;
    /**
     * This field is written by JsBridge callbacks, by the download listeners and by the host
     * through setStatus. exportPpt reads it and refuses a new export while it is 3.
     */
    int status = -1; //0:生成中 1:生成完成 2:生成出错 3:开始下载 4:下载完成
    /**
     * It is set only in exportPpt's item click and read by both download-completion paths. If the
     * page starts a download without the export menu, it is still -1 and falls into the "saved"
     * message branch.
     */
    int downloadType = -1;        // 表示下载的方式: 0是发送到微信中打开 1 保存到全部文件
    /**
     * Null means no download dialog is showing. dismissDownloadDialog resets it to null, so the
     * next onStart builds and shows a fresh dialog.
     */
    private AgreementDialog.Builder<AgreementDialog.Builder<?>> downloadDialog;
    /**
     * These are looked up inside the download dialog when it is built. updateProgress does nothing
     * until progressBar has been assigned.
     */
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * The "key" argument becomes params. A non-empty params makes requestPreviewJson take the
     * sendUserInfo path instead of the template or record preview.
     */
    public static PPTPreviewFragment newInstance(String urlPath, String mainIdea,
                                                 String params, String id, String taskId, String outlineId) {
        Bundle bundle = new Bundle();
        bundle.putString("PPTUrl", urlPath);
        bundle.putString("MainIdea", mainIdea);
        bundle.putString("key", params);
        bundle.putString("TemplateId", id);
        bundle.putString("TaskId", taskId);
        bundle.putString("OutlineId", outlineId);
        PPTPreviewFragment fragment = new PPTPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The key is encrypted together with the current millisecond time. The page's sendUserInfo
     * function receives both the cipher text and that same timestamp. When the user is not logged
     * in, status is left unchanged and the login screen opens instead.
     */
    private void sendUserInfoToWeb(String key) {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (UserInfoCache.getInstance().isLoggedIn()) {
            // 设置状态为0 接下来才会是 1 或者 2(成功或者失败)
            status = 0;
            long nowTime = TimeUtils.currentMillis();
            String macId = "15053";
            String appId = "andwnppt";
            String encrypt = CatEncryptionUtil.encrypt(key, macId, appId, String.valueOf(nowTime));
            AppLogger.log(nowTime + ":" + encrypt);
            getBinding().wv.loadUrl("javascript:sendUserInfo('" + encrypt + "', " + nowTime + ")");
            // toastTv shows the generation text that JsBridge.updateProgressText fills in.
            // onFlowEnd hides it again.
            getBinding().toastTv.setVisibility(View.VISIBLE);
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    @Override
    public void onDestroyView() {
        // Destroying the WebView here stops its page and its JavaScript callbacks from outliving
        // the fragment's view.
        getBinding().wv.destroy();
        super.onDestroyView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        // A missing bundle leaves every field null. pptUrl then falls back to the gray-control URL
        // further down.
        Bundle bundle = getArguments();
        if (null != bundle) {
            pptUrl = bundle.getString("PPTUrl");
            mainIdea = bundle.getString("MainIdea");
            params = bundle.getString("key");
            templateId = bundle.getString("TemplateId");
            taskId = bundle.getString("TaskId");
            outlineId = bundle.getString("OutlineId");
            // mainIdea later becomes the download file name. For example, a 25-character idea
            // keeps only its first 18 characters and is saved as those 18 characters plus ".pptx".
            if (StringUtil.isNotEmpty(mainIdea) && mainIdea.length() > 18) {
                AppLogger.log("mMainIdea 截取前 ::" + mainIdea);
                mainIdea = mainIdea.substring(0, 18);
            }
        }
        AppLogger.log("urlString = " + pptUrl + ";mMainIdea = " + mainIdea + ";mParams = " + params + ";mId = " + templateId);
        // Cache, form data, history and all WebStorage data are cleared so that each preview
        // starts without stored page state. WebStorage.deleteAllData applies to every WebView in
        // the app, not just this one.
        getBinding().wv.clearCache(true);
        getBinding().wv.clearFormData();
        getBinding().wv.clearHistory();
        WebStorage.getInstance().deleteAllData();
        WebSettings settings = getBinding().wv.getSettings();
        // JavaScript must be on for the javascript: URLs and the two registered interfaces to
        // work. DOM storage is enabled for the page's own scripts.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        getBinding().progressWheel.setBarWidth(Utils.dip2px(requireActivity(), 1.5f));
        getBinding().wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (isDetached()) {
                    return;
                }
                // The loading overlay stays visible for every progress value below 100 and hides
                // only at exactly 100.
                if (100 == newProgress) {
                    getBinding().loadingRl.setVisibility(View.GONE);
                } else {
                    getBinding().loadingRl.setVisibility(View.VISIBLE);
                }
            }

        });
        getBinding().wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                AppLogger.log("onReceivedError " + error.getDescription().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AppLogger.log("onReceivedError description = " + description + " ;failingUrl = " + failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true for every URL swallows in-page link navigation and only logs it. The
            // page changes only through this class's own loadUrl calls.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.log("url: " + url);
                return true;
            }

        });
        getBinding().wv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // This listener handles downloads that the page itself starts.
                if (TextUtils.isEmpty(url) || isDetached() || getActivity() == null) {
                    return;
                }
                AppLogger.log("url：" + url);
                // Without the storage permission, the user is sent to the permission request and
                // this download is dropped. The page has to trigger the download again.
                if (!PermissionUtils.checkPermission(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    ArrayList<String> deniedMsgId = new ArrayList<>();
                    deniedMsgId.add(getString(R.string.存储权限用于保存ppt文件到本地sd));
                    ArrayList<String> permissionList = new ArrayList<>();
                    permissionList.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                    Utils.goPermission(requireActivity(), deniedMsgId, permissionList);
                    return;
                }
                // A blob URL cannot be fetched natively. The injected script reads the blob inside
                // the page and hands base64 data to the "Android" interface, named after mainIdea.
                // Http(s) URLs are downloaded directly as mainIdea plus ".pptx", and any other
                // scheme is ignored.
                if (url.startsWith("blob")) {
                    AppLogger.log("filename：" + mainIdea);
                    getBinding().wv.loadUrl(BlobDownloadBridge.getBase64Script(url, mimetype, mainIdea));
                } else if (url.startsWith("http")) {
                    DialogHelper.downloadFile(requireActivity(), url, mainIdea + ".pptx", new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File savedFile) {
                            showToast(getString(R.string.下载成功_) + savedFile.getAbsolutePath());
                        }

                        @Override
                        public void onDownloadFailed(String errorMessage) {
                            showToast(getString(R.string.导出失败_) + errorMessage);
                        }
                    });
                }
            }
        });
        // The listener's view work is wrapped in runOnMain, because the bridge's callbacks come
        // from page script rather than the UI thread.
        BlobDownloadBridge blobDownloadBridge = new BlobDownloadBridge(requireContext());
        blobDownloadBridge.setListener(new BlobDownloadBridge.BlobDownloadListener() {

            private void updateProgress(int progress) {
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                    progressText.setText(String.format("%d%%", progress));
                }
            }

            private void showDownloadDialog() {
                // The first call builds a non-cancelable dialog and shows it. A call while a
                // dialog already exists only resets its bar to 0 and does not show it again.
                if (downloadDialog == null) {
                    downloadDialog = new AgreementDialog.Builder<>(requireContext());
                    downloadDialog.setContentLayout(R.layout.dialog_download)
                            .setGravity(Gravity.CENTER)
                            .setAnimStyle(DialogAnimStyles.DEFAULT)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false);
                    progressBar = (ProgressBar) downloadDialog.findViewById(R.id.progress_bar);
                    progressText = (TextView) downloadDialog.findViewById(R.id.progress_tv);
                    downloadDialog.show();
                } else {
                    progressBar.setProgress(0);
                }
            }

            private void dismissDownloadDialog() {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                    downloadDialog = null;
                }
            }

            @Override
            public void onStart() {
                AppLogger.log("downloadStart");
                runOnMain(() -> {
                    showDownloadDialog();
                });
            }

            @Override
            public void onProgress(int progress) {
                AppLogger.log("downloadProgress = " + progress);
                runOnMain(() -> {
                    updateProgress(progress);
                });
            }

            @Override
            public void onComplete(String savedFilePath) {
                // On completion it records status 4, closes both the loading dialog and the
                // download dialog, and then branches on downloadType. A value of 0 exports a
                // RecordData that carries only the saved file's name and extension.
                if (isDetached() || getActivity() == null) {
                    return;
                }
                status = 4;
                dismissLoadingDialog();
                runOnMain(() -> {
                    dismissDownloadDialog();
                });
                AppLogger.log("mDownloadType = " + downloadType);
                if (downloadType == 0) {// 下载到wx文件夹 并调用到微信
                    RecordData recordData = new RecordData();
                    String fileName = FileUtil.getFileNameAndEx(savedFilePath);
                    recordData.setTxtFileName(fileName);
                    ExportManager.getInstance(requireActivity()).export(FileUploadHelper.ExportType.ExportToWX, recordData);
                } else {
                    showMessage(getString(R.string.保存成功_路径_) + savedFilePath);
                }
            }
        });
        // The interface names must match the names the page script calls. They are registered
        // before loadUrl so that the first page load already sees them.
        getBinding().wv.addJavascriptInterface(blobDownloadBridge, "Android");
        getBinding().wv.addJavascriptInterface(new JsBridge(), "trans_obj");
        // An empty URL falls back to GrayControlManager's preview URL.
        if (StringUtil.isEmpty(pptUrl)) {
            pptUrl = GrayControlManager.getInstance().getPptPreviewUrl();
        }
        AppLogger.log("mUrl = " + pptUrl);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getBinding().wv.getLayoutParams();
        // Pages outside that prefix get zero margins. Pages under it keep the margins set by the
        // layout.
        if (!pptUrl.startsWith("https://view.officeapps")) {
            params.setMargins(0, 0, 0, 0);
            getBinding().wv.setLayoutParams(params);
        }
        getBinding().wv.loadUrl(pptUrl);
    }

    public int getStatus() {
        return status;
    }

    /**
     * 设置全局状态参数 0:生成中 1:生成完成 2:生成出错 3:开始下载 4:下载完成
     */
    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * Only the "export_wx_ppt" type is handled, and any other type does nothing. The permission
     * check comes before the status check, so a user without the permission is always sent to the
     * permission request first.
     */
    public void exportPpt(String type) {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (!PermissionUtils.checkPermission(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> deniedMsgId = new ArrayList<>();
            deniedMsgId.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(requireActivity(), deniedMsgId, permissionList);
            return;
        }
        // A status of 3 means a download is already running, so a second export is refused with a
        // wait toast.
        if (status == 3) {
            showToastRes(R.string.请耐心等待);
            return;
        }
        switch (type) {
            case "export_wx_ppt":
                FileUtil.exportFile(requireActivity(), new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        AppLogger.log("position = " + position);
                        // Picking item 2 sets downloadType to 0 and any other item sets it to 1.
                        // The page's startDownload() then answers either through
                        // JsBridge.startDownload or by starting a blob download in the WebView.
                        status = 3;
                        if (position == 2) { // 2: 发送到微信
                            downloadType = 0;
                        } else {
                            downloadType = 1;
                        }
                        AppLogger.log("startDownloading");
                        getBinding().wv.loadUrl("javascript:startDownload()");
                    }
                });
                break;
        }
    }
    /**
     * Edit mode is requested from the page only for logged-in users. Otherwise the login screen
     * opens.
     */
    public void executeEdit() {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (UserInfoCache.getInstance().isLoggedIn()) {
            getBinding().wv.loadUrl("javascript:executiveEdit()");
        } else {
            Utils.goLogin(requireActivity());
        }
    }
    /**
     * The state is pasted into the script as a bare number, for example setSpeech(1). The call is
     * gated on login like executeEdit.
     */
    public void setSpeech2(int state) {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (UserInfoCache.getInstance().isLoggedIn()) {
            getBinding().wv.loadUrl("javascript:setSpeech(" + state + ")");
        } else {
            Utils.goLogin(requireActivity());
        }
    }
    /**
     * These methods are called by the page on a WebView background thread, so every UI change goes
     * through runOnMain. Only error writes status directly on that thread.
     */
    public class JsBridge {

        /**
         * 加载失败
         */
        @JavascriptInterface
        public void error(int code, String message) {
            AppLogger.log("error ::code " + code + ";message = " + message);
            status = 2;
        }

        /**
         * 进度
         */
        @SuppressLint("DefaultLocale")
        @JavascriptInterface
        public void onProgress(int progress, int totalSize) {
            // isUnavailable is checked here and again in updateProgressText, because the fragment
            // can become unavailable between posting and running.
            if (isUnavailable()) {
                return;
            }
            AppLogger.log("onProgress ::progress " + progress + ";totalSize = " + totalSize);
            runOnMain(() -> {
                updateProgressText(progress, totalSize);
            });
        }

        /**
         * 加载成功
         */
        @JavascriptInterface
        public void loadSuccess(int code, String message) {
            // The code and message are only logged. Any successful load refreshes the host's
            // bottom bar.
            AppLogger.log("loadSuccess code = " + code + ";message = " + message);
            runOnMain(() -> {
                finishLoading();
            });
        }

        /**
         * 下载ppt
         */
        @JavascriptInterface
        public void startDownload(String url) {
            runOnMain(() -> {
                downloadPpt(url);
            });
        }

        /**
         * exportFile and getUserInfos only log what the page sends.
         */
        @JavascriptInterface
        public void exportFile(int type, String url) {
            AppLogger.log("exportFile ::code " + type + ";message = " + url);
        }

        @JavascriptInterface
        public void getUserInfos() {
            AppLogger.log("getUserInfos");
        }

        /**
         * 加载json
         */
        @JavascriptInterface
        public void loadJosn(String type) {
            // The type string is passed through as the cmd of requestPreviewJson.
            AppLogger.log("loadJosn ::type =  " + type + " ::" + Thread.currentThread().getName());
            runOnMain(() -> {
                requestPreviewJson(type);
            });
        }

        @JavascriptInterface
        public void endFlow(int type, String u) {
            // The type is the result code: 200 means success, and onFlowEnd treats any other value
            // as failure.
            AppLogger.log("endFlow ::code " + type + ";message = " + u);
            runOnMain(() -> {
                onFlowEnd(type, u);
            });
        }

        /**
         * 用户点击开始演讲时返回的 task-id
         */
        @JavascriptInterface
        public void speechDraft(String taskId) {
            // The task id is stored on the host activity whatever the status. The bottom bar is
            // refreshed only when generation already finished with status 1.
            AppLogger.log("speechDraft ::taskId " + taskId);
            PPTPreviewFragment.this.runOnMain(() -> {
                showSpeechTip(taskId);
            });
        }

        /**
         * The WebView, attachment and activity are all checked before the host activity is asked
         * to refresh its bottom bar.
         */
        private void finishLoading() {
            if (getBinding().wv != null && !isDetached() && getActivity() != null) {
                FragmentActivity activity = requireActivity();
                if (activity instanceof PPTPreviewActivity) {
                    ((PPTPreviewActivity) activity).updateBottomState();
                }
            }

        }

        private void showSpeechTip(String taskId) {
            FragmentActivity activity = requireActivity();
            if (activity instanceof PPTPreviewActivity) {
                PPTPreviewActivity preActivity = (PPTPreviewActivity) activity;
                preActivity.setTaskId(taskId);
                if (PPTPreviewFragment.this.status == 1) {
                    preActivity.updateBottomState();
                }
            }
        }

        /**
         * For example, progress 3 of totalSize 12 produces the text "生成中,请勿退出...(3/12页)".
         */
        private void updateProgressText(int progress, int totalSize) {
            if (isUnavailable()) {
                return;
            }
            getBinding().toastTv.setText(
                    "生成中,请勿退出...(" + String.format("%d/%d页", progress, totalSize) + ")");
        }

        /**
         * cmd: "0" 预览模板, "2" 预览作品
         */
        private void requestPreviewJson(String cmd) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            // With no key, the request carries templateId, taskId and outlineId. For any cmd other
            // than "0" or "2", no script is loaded.
            if (StringUtil.isEmpty(params)) {
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("templateId", templateId);
                paramsMap.put("taskId", taskId);
                paramsMap.put("outlineId", outlineId);
                EventCallRequest eventCallRequest = new EventCallRequest();
                if ("0".equals(cmd)) {
                    eventCallRequest.setCmd("previewTemplate");

                } else if ("2".equals(cmd)) {
                    eventCallRequest.setCmd("pptRecordJson");
                }
                // Base parameters are filled before the id map is added. The whole request is then
                // serialized with Gson, so the page receives one encrypted JSON string.
                PPTRequest.fillBaseParams(eventCallRequest.getBase());
                eventCallRequest.getParam().putAll(paramsMap);
                Gson gson = new Gson();
                String json = gson.toJson(eventCallRequest);
                long nowTime = TimeUtils.currentMillis();
                // Each cmd uses its own numeric id with the shared app id. The page function
                // receives the cipher text plus the same timestamp used to encrypt it.
                if ("0".equals(cmd)) { //0-预览模板
                    String beforee = CatEncryptionUtil.encrypt(json, "15059", "andwnppt", String.valueOf(nowTime));
                    AppLogger.log(beforee);
                    getBinding().wv.loadUrl("javascript:getPreviewJSON('" + beforee + "', " + nowTime + ")");
                } else if ("2".equals(cmd)) {
                    String beforee = CatEncryptionUtil.encrypt(json, "15061", "andwnppt", String.valueOf(nowTime));
                    AppLogger.log(beforee);
                    getBinding().wv.loadUrl("javascript:previewWorkID('" + beforee + "', " + nowTime + ")");
                }
            } else {
                // 带 key 时由 sendUserInfo 预览
                sendUserInfoToWeb(params);
            }
        }

        /**
         * A code of 200 sets status 1 and refreshes the host's bottom bar. Any other code sets
         * status 2.
         */
        private void onFlowEnd(int faceCode, String message) {
            FragmentActivity activity = PPTPreviewFragment.this.getActivity();
            if (isDetached() || activity == null) {
                return;
            }
            if (200 == faceCode) {
                status = 1;
                FragmentActivity requireActivity = PPTPreviewFragment.this.requireActivity();
                if (requireActivity instanceof PPTPreviewActivity) {
                    ((PPTPreviewActivity) requireActivity).updateBottomState();
                }
                // The generation-success event is recorded only in the key flow, that is, when a
                // new PPT was generated rather than previewed.
                if (!StringUtil.isEmpty(params)) {
                    UmengUtil.useEvent("", "PPT生成成功");
                }
            } else {
                status = 2;
                // When the message reports used-up quota, a dialog replaces the plain error toast.
                // Non-VIP users get dialog type 0 leading to vip center 0, and VIP users get type
                // 2 leading to vip center 1. Both buttons finish the activity. The early return
                // skips hiding toastTv and skips the list refresh.
                if (message.contains("次数已用完")) {
                    showToast("积分已用完");
                    if (!ChargeManager.getInstance().isVip()) {
                        DialogHelper.showMemberEquityDialog(activity, 0, getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                            @Override
                            public void onDialogConfirm() {
                                Utils.goVipCenter(activity, 0);
                                activity.finish();
                            }

                            @Override
                            public void onCancel() {
                                activity.finish();
                            }
                        });
                    } else {
                        DialogHelper.showMemberEquityDialog(activity, 2, getString(R.string.积分消耗不足_), new CommonTipsDialog.ConfirmListener() {
                            @Override
                            public void onDialogConfirm() {
                                Utils.goVipCenter(activity, 1);
                                activity.finish();
                            }

                            @Override
                            public void onCancel() {
                                activity.finish();
                            }
                        });
                    }
                    return;
                }
                showToast(message);
                UmengUtil.useEvent("", "PPT生成失败");
            }
            // toastTv is hidden on success and on ordinary failures.
            getBinding().toastTv.setVisibility(View.GONE);

            //更新"我的"里的列表
            if (StringUtil.isNotEmpty(params)) {
                RxBusState tag = new RxBusState("SHOW_MY_WORK");
                RxBus.get().post("refresh", tag);
            }
        }

        /**
         * 下载PPT
         */
        private void downloadPpt(String url) {
            // It is called on the main thread from JsBridge.startDownload. The file is always
            // named mainIdea plus ".pptx", whatever name the URL carries.
            if (isDetached() || getActivity() == null) {
                return;
            }
            FileUtil.getFileNameAndEx(url);
            // 设置后缀
            DialogHelper.downloadFile(requireActivity(), url,  mainIdea + ".pptx", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file1) {
                    if (isDetached() || getActivity() == null) {
                        return;
                    }
                    // Status 4 marks the download as finished and lifts exportPpt's status-3
                    // block.
                    status = 4;
                    String absolutePath = file1.getAbsolutePath();
                    showToast(getString(R.string.导出成功_) + absolutePath);
                    // The pptx file is registered in the external files table of MediaStore with
                    // its path, title and MIME type. Any exception is only printed, so a failed
                    // insert does not stop the scan broadcast or the export step.
                    try {
                        ContentResolver contentResolver = requireActivity().getContentResolver();
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Files.FileColumns.DATA, absolutePath); // 设置文件路径
                        values.put(MediaStore.Files.FileColumns.TITLE, file1.getName()); // 设置文件标题
                        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation"); // 设置MIME类型为PPT文件
                        values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                        values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, System.currentTimeMillis());
                        contentResolver.insert(MediaStore.Files.getContentUri("external"), values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //文件保存后，通过发送一个广播告诉系统文件已经创建完毕
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // The scan broadcast targets the works directory from CommonConfig, not the
                    // saved file itself.
                    mediaScanIntent.setData(Uri.fromFile(new File(CommonConfig.getWorksPath())));
                    requireActivity().sendBroadcast(mediaScanIntent);
                    //后续工作
                    AppLogger.log("mDownloadType = " + downloadType);
                    if (downloadType == 0) {// 下载到wx文件夹 并调用到微信
                        RecordData recordData = new RecordData();
                        String fileName = FileUtil.getFileNameAndEx(absolutePath);
                        recordData.setTxtFileName(fileName);
                        ExportManager.getInstance(requireActivity()).export(FileUploadHelper.ExportType.ExportToWX, recordData);
                    } else {
                        showMessage(getString(R.string.保存成功_路径_) + absolutePath);
                    }
                }

                @Override
                public void onDownloadFailed(String message) {
                    // A failed download returns status to 1, the finished-generation state, so the
                    // user can start another export.
                    status = 1;
                    showToast(getString(R.string.导出失败_) + message);
                }
            });
        }
    }

    /**
     * This gives the host activity direct access to the same WebView the bridges are attached to.
     */
    public WebView getWebView() {
        return getBinding().wv;
    }
}
