/*
 * Lets the user pick a .doc, .docx, .pdf or .txt file, either from local storage through the
 * system picker or from a WeChat mini program, and asks the server's ChatFile plugin to summarize
 * it before opening the result screen. The chosen file is stored in fileInfo and fileType: 0 means
 * a local path that uploadFile must upload first, and 1 means a remote URL that parseResult
 * received through the "refresh" bus event. start checks the selection, login, guest binding and
 * membership, then summarize opens a server-sent-events request. That request's EventSource is
 * kept in uploadTask so the dialog's cancel action and onDestroy can stop it, and the shared
 * cancelled flag keeps pptListener quiet about failures of a cancelled request.
 */
package com.dalvilia.winppt.aiui.activity.tools;

import app.ui.binding.ActivityDocumentSummaryBinding;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.activity.create.CreateResultActivity;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.winppt.aiui.dialog.ppt.UploadDialog;
import androidx.activity.result.contract.ActivityResultContracts;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.FileUploadManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.mine.WxEntryHolder;
import com.dalvilia.winppt.manager.ppt.PPTManager;
import com.dalvilia.winppt.network.bean.Mp3Info;
import okhttp3.sse.EventSource;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.rxbus.ResultEvent;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;
import formatter.FileSizeFormatter;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import DebugLogs.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentSummaryActivity extends BaseVBActivity<ActivityDocumentSummaryBinding> {
    /**
     * Holds the selected document's path or URL, display name and formatted size; it is replaced
     * only when a new selection passes every check.
     */
    private Mp3Info fileInfo;
    /**
     * -1 until a file is accepted, then 0 for a local path set by handleFileUri or 1 for a remote
     * URL set by parseResult; start uses it to choose between upload-then-summarize and
     * summarizing directly.
     */
    private int fileType = -1;
    private IWXAPI wxApi;
    /**
     * Set when the user cancels and cleared when a new summary starts, so onFailed stays silent
     * only for the cancelled request.
     */
    private boolean cancelled = false;
    /**
     * Handle of the running summary request returned by onePlugin; cancelled and cleared by the
     * loading dialog's cancel action and by onDestroy.
     */
    private EventSource uploadTask;
    /**
     * Stored under CALLER_TYPE before the mini program opens and compared with each refresh
     * event's caller type, so only results meant for this screen are parsed.
     */
    private String tag = "DocumentSummary";
    private ActivityResultLauncher<Intent> filePickerLauncher;

    @Override
    protected void initData() {
        setupImmersionBar(getBinding().titleBinding.includeTitle, true, true);
        setTitleText("文档总结");

        // Besides creating the WeChat API, this registers filePickerLauncher, which onSelect
        // launches later.
        addWeChat();
        initListener();
    }

    private void initListener() {
        getBinding().activateVipIv.setOnClickListener(this::onChargeClick);
        getBinding().addFileLl.setOnClickListener(this::onWechatClick);
        getBinding().submitTv.setOnClickListener(this::onSummaryClick);
    }


    @Override
    public void showLoadingDialog(String title) {
        // Runs on the UI thread because summarize can be reached from an upload callback; the
        // dialog is built once and reused, and later calls only change its title.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(DocumentSummaryActivity.this, title, new LoadingDialog2.CancelListener() {
                        @Override
                        public void onCancel2() {
                            // Set before cancel() so that any onFailed the stopped stream reports
                            // is ignored by pptListener.
                            cancelled = true;
                            if (uploadTask != null) {
                                uploadTask.cancel();
                                uploadTask = null;
                            }

                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }

                            dismissLoadingDialog();
                        }
                    });
                } else {
                    loadingDialog.setTitle(title);
                }
                loadingDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks cancelled first so pptListener neither toasts nor touches the dialog of a
        // destroyed activity.
        if (uploadTask != null) {
            cancelled = true;
            uploadTask.cancel();
            uploadTask = null;
        }
    }

    /**
     * Receives the mini program's upload result on the main thread; empty results and events
     * tagged for another caller, for example a different tool page, are ignored.
     */
    @Subscribe(tags = {@Tag("refresh")},
            thread = EventThread.MAIN_THREAD)
    public void onRefresh(ResultEvent event) {
        String result = event.getResultData();
        if (result == null || result.isEmpty()) {
            return;
        }

        String tag = event.getCallerType();
        if (this.tag.equals(tag)) {
            WxEntryHolder.finishWxEntry();

            // 解析结果
            parseResult(result);
        }
    }


    private void onChargeClick(View view) {
        Intent intent = new Intent(this, ChargeActivity.class);
        startActivity(intent);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateFileView() {
        getBinding().tipTv.setVisibility(View.GONE);
        getBinding().nameTv.setText(fileInfo.getFileName());
        getBinding().fileIv.setImageResource(R.mipmap.ic_upload_ppt);
    }

    private void onSummaryClick(View view) {
        start();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onWechatClick(View view) {
        showTypeDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void showTypeDialog() {
        UploadDialog uploadDialog = new UploadDialog(this);
        uploadDialog.setItemsClickListener(this::onSelect);
        uploadDialog.show();
    }

    private void onSelect(int type) {
        if (type == 1) {
            if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> msgList = new ArrayList<>();
                msgList.add("存储权限用于获取SD卡中需要上传的文件");
                ArrayList<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(this, msgList, permissionList);
                return;
            }

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            String accept = "application/msword|" +
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document|" +
                    "text/plain|" + "application/pdf";
            String[] mimeTypes = accept.split("\\|");
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            filePickerLauncher.launch(intent);
        } else if (type == 2) {
            openMiniProgram();
        }
    }

    /**
     * Each check returns on failure, in this order: no file shows a toast, not logged in opens
     * login, canBindVisitor true returns silently, and a non-member sees a toast and the charge
     * screen. Only after all of them does fileType pick the path.
     */
    private void start() {
        if (fileType == -1) {
            showToast("请选择文件");
            return;
        }

        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }

        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }

        if (!ChargeManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, ChargeActivity.class));
            return;
        }

        if (fileType == 0) {
            uploadFile();
        } else if (fileType == 1) {
            summarize(fileInfo.getUrl());
        }

    }

    /**
     * Returns silently when the URI gives no path, and shows a toast for a wrong extension or a
     * size above 10 * 1024 * 1024 = 10,485,760 bytes; a file of exactly 10,485,760 bytes passes.
     * The endsWith checks are case-sensitive, so "report.PDF" is rejected.
     */
    private void handleFileUri(Uri uri) {
        String path = FileUtil.getPathFromUriOnKitKat(this, uri);
        if (path == null) {
            return;
        }
        if (!path.endsWith(".doc") && !path.endsWith(".docx") && !path.endsWith(".pdf") && !path.endsWith(".txt")) {
            showToast("请上传.doc、.docx、.pdf、或.txt后缀文件！");
            return;
        }
        long fileSize = FileUtil.getFileSize(path);
        if (fileSize > 10 * 1024 * 1024) {
            showToast("文件大小不能超过10MB");
            return;
        }
        fileInfo = new Mp3Info();
        fileInfo.setUrl(path);
        String fileName = FileUtil.getFileName(path);
        fileInfo.setFileName(fileName);
        fileInfo.setFileSize(FileSizeFormatter.format(fileSize));

        // fileType and the view change only after every check has passed, so a rejected pick
        // leaves the previous selection as it was.
        fileType = 0;
        getBinding().tipTv.setVisibility(View.GONE);
        getBinding().nameTv.setText(fileInfo.getFileName());

        // The icon follows the extension; if no case matches, fileIv keeps its current image.
        switch (FileUtil.getExtensionName(fileInfo.getUrl())) {
            case "doc":
            case "docx":
                getBinding().fileIv.setImageResource(R.mipmap.ic_upload_word);
                break;
            case "pdf":
                getBinding().fileIv.setImageResource(R.mipmap.ic_upload_pdf);
                break;
            case "txt":
                getBinding().fileIv.setImageResource(R.mipmap.ic_upload_txt);
                break;
        }
    }

    private void addWeChat() {
        String appId = "YOUR_WECHAT_APP_ID";
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        wxApi.registerApp(appId);

        //初始化选择文件的回调
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK is handled, so backing out of the picker leaves the
                        // selection unchanged.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            handleFileUri(uri);
                        }
                    }
                });

        // Membership is checked once at setup, so the upgrade banner is hidden only for users who
        // are already members at that point.
        if (ChargeManager.getInstance().isVip()) {
            getBinding().activateVipIv.setVisibility(View.GONE);
        }
    }

    /*
     * 使用微信小程序上传获取文件
     * */
    public void openMiniProgram() {
        boolean b = wxApi.isWXAppInstalled();
        if (!b) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages_my/appUpload/appUploadtwo";
        req.miniprogramType = 0;

        // The tag is stored before sendReq so it is already in place when the mini program
        // returns; parseResult removes it once a result is accepted.
        SPUtils.put("CALLER_TYPE", tag);
        wxApi.sendReq(req);
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        // Each upload gets a fresh random UUID. A failure ends the flow with a toast, and a
        // success passes the returned remote URL to summarize, which shows the loading dialog.
        UUID uuid = UUID.randomUUID();
        FileUploadManager.getInstance(this).uploadPptOutline(this, fileInfo.getUrl(), uuid.toString(), new BizCallBackListener() {
            @Override
            public void onFailed(String msg) {
                AppLogger.d(msg);
                showToast(msg);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String url) {
                AppLogger.d(url);
                summarize(url);
            }
        });
    }

    /**
     * 解析小程序返回的文件信息
     */
    private void parseResult(String result) {
        // Expects a JSON object with upUrl, name and size; a missing key or malformed JSON goes to
        // the catch block and shows a toast. The extension and 10 MB rules for local picks apply
        // here too, checked against the URL. CALLER_TYPE is removed only on success, so a rejected
        // result leaves it set.
        try {
            JSONObject object = new JSONObject(result);
            String upUrl = object.getString("upUrl");
            String name = object.getString("name");

            if (!upUrl.endsWith(".doc") &&
                    !upUrl.endsWith(".docx") &&
                    !upUrl.endsWith(".pdf") &&
                    !upUrl.endsWith(".txt")) {
                showToast("请上传.doc、.docx、.pdf、或.txt后缀文件！");
                return;
            }
            long size = object.getLong("size");
            if (size > 10 * 1024 * 1024) {
                showToast("文件大小不能超过10MB");
                return;
            }

            fileInfo = new Mp3Info();
            fileInfo.setUrl(upUrl);
            fileInfo.setFileName(name);
            fileInfo.setFileSize(FileSizeFormatter.format(size));

            fileType = 1;//网络地址

            // Called from the main-thread subscriber, so runOnUiThread runs the update at once.
            runOnUiThread(this::updateFileView);
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    /**
     * 请求服务器，总结文档内容
     */
    private void summarize(String url) {
        // Clears cancelled so that a failure of this new request is reported even if an earlier
        // one was cancelled. The request body carries the document location as content and a
        // one-element plugins array naming ChatFile.
        cancelled = false;
        showLoadingDialog("总结中...");

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("content", url);
        String[] plugins = {"ChatFile"};
        hashMap.put("plugins", plugins);
        uploadTask = PPTManager.getInstance().onePlugin(hashMap, pptListener);
    }

    /**
     * onSuccess expects {code, message, data: {results}}. Code 200 opens the summary, any other
     * code shows message as a toast, and a JSON error shows a parse-failure toast. The UI work is
     * posted with runOnUiThread, and each of these paths dismisses the loading dialog.
     */
    private OnPPTListener pptListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            // cancelled is set by the dialog's cancel action or by onDestroy; returning here keeps
            // a user-initiated cancel silent.
            if (cancelled) {
                return;
            }
            showToast("操作失败，请稍后重试");
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(String result) {
            AppLogger.d(result);

            AppLogger.d(result);
            try {
                JSONObject object = new JSONObject(result);
                int code = object.getInt("code");
                String message = object.getString("message");
                if (code == 200) {
                    JSONObject data = object.getJSONObject("data");
                    String results = data.getString("results");
                    AppLogger.d(results);

                    runOnUiThread(() -> {
                        openResult(results);
                    });
                } else {
                    // 直接展示失败的文字
                    runOnUiThread(() -> {
                        showError(message);
                    });
                }
            } catch (Exception e) {
                AppLogger.e("解析结果失败", e);
                runOnUiThread(() -> {
                    onParseError();
                });
            }

        }

        // Passes the page label under key3 and the summary text under key4, and dismisses the
        // dialog only after starting the result screen.
        private void openResult(String result) {
            // 跳转到详情
            Intent intent = new Intent(DocumentSummaryActivity.this, CreateResultActivity.class);
            intent.putExtra("key3", "文档总结");
            intent.putExtra("key4", result);
            startActivity(intent);

            dismissLoadingDialog();
        }

        private void showError(String errMsg) {
            showToast(errMsg);
            dismissLoadingDialog();
        }

        private void onParseError() {
            showToast("解析结果失败");
            dismissLoadingDialog();
        }
    };

}
