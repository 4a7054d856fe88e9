/*
 * Converts a Word document chosen by the user into a target format picked from a three-column
 * grid, then opens the result page with the output URL. A document comes either from the system
 * file picker as a local path, or from a WeChat mini program whose JSON reply arrives as a
 * "refresh" bus event carrying a remote URL. fileSourceType records which source filled
 * selectedFile, and startConversion uses it to upload first or convert directly. conversionCall
 * and conversionCancelled are shared by the loading dialog, onDestroy and toolsListener, so a
 * user-cancelled request does not end in an error toast.
 */
package com.dalvilia.winppt.aiui.activity.tools;

import app.ui.binding.WordToOtherBinding;

import app.tools.ToolsRepository;

import app.tools.ToolsDataManager;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.tools.FormatAdapter;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.FileUploadHelper;
import com.dalvilia.winppt.manager.mine.FileUploadManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.mine.WxEntryHolder;
import com.dalvilia.winppt.network.bean.Mp3Info;
import com.dalvilia.winppt.network.bean.tools.ConversionResultBean;
import com.dalvilia.winppt.network.interfaces.tools.OnToolsListener;
import com.dalvilia.winppt.rxbus.ResultEvent;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.activity.result.contract.ActivityResultContracts;

import okhttp3.sse.EventSource;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import DebugLogs.AppLogger;

import formatter.FileSizeFormatter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Word文档格式转换页面
 */
public class WordToOtherActivity extends BaseVBActivity<WordToOtherBinding> {

    /**
     * Only this type builds a request in requestConversion; PDF_CONVERSION_TYPE has the same
     * value, so the convert button's call passes that check.
     */
    private static final int DEFAULT_CONVERSION_TYPE = 0;
    public static final int PDF_CONVERSION_TYPE = 0;

    private int conversionType = 0;
    private FormatAdapter formatAdapter;
    private Mp3Info selectedFile;
    private IWXAPI wxApi;
    private EventSource conversionCall;
    /**
     * Set just before a cancel so the failure callback that follows shows no error toast;
     * toolsListener clears it again on every outcome.
     */
    private boolean conversionCancelled = false;
    private String callerType = "WordToOther";
    private int selectedIndex;
    private ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * -1 means no file is chosen, 0 a local path that must be uploaded first, 1 a remote URL from
     * the mini program that can be converted directly.
     */
    private int fileSourceType = -1;

    private OnToolsListener toolsListener = new OnToolsListener() {
        @Override
        public void onClose() {
            dismissLoadingDialog();
        }

        @Override
        public void onFailed() {
            // A failure after the user cancelled, or after the page was destroyed, is silent; any
            // other failure shows the retry toast.
            if (!conversionCancelled) {
                showToast("请求失败，请稍后重试");
            }
            conversionCancelled = false;
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(String response) {
            ConversionResultBean result = GsonUtils.jsonToBean(response, ConversionResultBean.class);

            // Code "0" is success, "200302" shows the insufficient-points toast, and any other
            // code shows the server's own message.
            if (result.getCode().equals("0")) {
                // Takes the first non-null field in this order: pdfurl, then the first of
                // imageurls, then downloadurl, then the first of downloadurls. For example, with
                // pdfurl null and imageurls ["a.png","b.png"], the result page gets "a.png"; if
                // all four are null, it gets an empty string.
                String outputUrl = "";
                if (result.getData().getPdfurl() != null) {
                    outputUrl = result.getData().getPdfurl();
                } else if (result.getData().getImageurls() != null) {
                    outputUrl = result.getData().getImageurls().get(0);
                } else if (result.getData().getDownloadurl() != null) {
                    outputUrl = result.getData().getDownloadurl();
                } else if (result.getData().getDownloadurls() != null) {
                    outputUrl = result.getData().getDownloadurls().get(0);
                }
                
                Intent intent = new Intent(WordToOtherActivity.this, FormatConversionResultActivity.class);
                intent.putExtra("key", outputUrl);
                intent.putExtra("key2", formatAdapter.getSelectedName());
                // The file name without its extension comes from selectedFile's path or URL.
                intent.putExtra("key3", FileUtil.getFileNameNoEx(selectedFile.getUrl()));
                startActivity(intent);
            } else if (result.getCode().equals("200302")) {
                showToast("积分不足");
            } else {
                showToast(result.getMsg());
            }
            
            conversionCancelled = false;
            dismissLoadingDialog();
        }
    };

    @Override
    protected void initData() {
        setupImmersionBar(getBinding().titleBar.titleLayout, true, true);
        setTitleText("Word转换");

        getBinding().nameText.setVisibility(View.GONE);
        getBinding().tipText.setVisibility(View.VISIBLE);

        initWeChatAndLauncher();
        setupFormatList();
        bindClickListeners();
    }

    private void bindClickListeners() {
        getBinding().addFileLayout.setOnClickListener(this::onSelectFileClick);
        getBinding().submitText.setOnClickListener(this::onConvertClick);
        getBinding().closeIcon.setOnClickListener(this::onRemoveFileClick);
    }

    private void initWeChatAndLauncher() {
        Intent intent = getIntent();
        if (intent != null) {
            // The caller's "key" extra (default 0) becomes the format selected when the grid first
            // appears.
            selectedIndex = intent.getIntExtra("key", 0);
        }

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // registerForActivityResult must run before the activity reaches STARTED, so the launcher
        // is created during setup and not in the click handler.
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            // With RESULT_OK the picker's returned Intent carries the chosen
                            // document's Uri.
                            Uri uri = result.getData().getData();
                            handlePickedUri(uri);
                        }
                    }
                });
    }

    private void setupFormatList() {
        formatAdapter = new FormatAdapter();
        formatAdapter.setList(ToolsDataManager.getInstance().getPdfFormats());
        formatAdapter.setSelectedPosition(selectedIndex);
        formatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                formatAdapter.selectItem(position);
            }
        });

        getBinding().formatList.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().formatList.setAdapter(formatAdapter);
    }

    /**
     * 私有事件处理方法
     */
    private void onConvertClick(View view) {
        startConversion(PDF_CONVERSION_TYPE);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Resetting fileSourceType to -1 makes startConversion refuse until a new file is chosen.
     * selectedFile becomes an empty Mp3Info rather than null.
     */
    private void onRemoveFileClick(View view) {
        fileSourceType = -1;
        selectedFile = new Mp3Info();
        getBinding().closeIcon.setVisibility(View.GONE);
        getBinding().fileIcon.setImageResource(R.mipmap.icon_ppt_upload_pic);
        getBinding().nameText.setVisibility(View.GONE);
        getBinding().tipText.setVisibility(View.VISIBLE);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSelectFileClick(View view) {
        // While a file is chosen the close icon is visible, and tapping the add area only records
        // the click; the file has to be removed before another can be picked.
        if (getBinding().closeIcon.getVisibility() == View.VISIBLE) {
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        pickDocument();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 私有业务方法
     */
    private void startConversion(int type) {
        // Checks run in order: a file must be chosen, the user logged in, no visitor binding
        // pending, and VIP status held. Non-VIP users get a dialog whose confirm button opens the
        // VIP centre instead of a conversion.
        if (fileSourceType == -1) {
            showToast("请选择文件");
            return;
        }

        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }

        // When the visitor manager reports true, the conversion stops here without a message.
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }

        ChargeManager chargeManager = ChargeManager.getInstance();
        if (!chargeManager.isVip()) {
            DialogHelper.showMemberEquityDialog(this, 0,
                    getString(R.string.会员专属功能_),
                    new CommonTipsDialog.ConfirmListener() {
                        @Override
                        public void onDialogConfirm() {
                            Utils.goVipCenter(WordToOtherActivity.this, 0);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            conversionType = type;

            // A local file is uploaded first and the returned URL converted; a mini-program file
            // already has a remote URL and skips the upload.
            if (fileSourceType == 0) {
                uploadToServer(type);
            } else if (fileSourceType == 1) {
                requestConversion(selectedFile.getUrl(), type);
            }
        }
    }

    private void pickDocument() {
        // Without this permission the user is sent to the permission page with the explanation
        // text, and no picker opens.
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> messages = new ArrayList<>();
            messages.add("存储权限用于获取SD卡中需要上传的文件");

            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, messages, permissions);
            return;
        }

        String[] mimeTypes = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                .split("\\|");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        filePickerLauncher.launch(intent);
    }

    private void uploadToServer(final int conversionTypeValue) {
        // The loading dialog only appears once requestConversion runs, so on an upload error there
        // may be no dialog to dismiss. On success the returned URL goes straight into the
        // conversion request with the same type.
        FileUploadManager.getInstance(this).uploadByType("PPTToOther", this, selectedFile.getUrl(),
                FileUtil.getExtensionName(selectedFile.getUrl()), new FileUploadHelper.UploadListener() {
                    @Override
                    public void onError(String errorMsg) {
                        AppLogger.log(errorMsg);
                        showToast(errorMsg);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String imageUrl) {
                        AppLogger.log(imageUrl);
                        requestConversion(imageUrl, conversionTypeValue);
                    }
                });
    }

    /**
     * Shows the loading dialog, then sends the file URL and the grid's selected format key. The
     * returned EventSource is kept so the dialog's cancel and onDestroy can stop it.
     */
    private void requestConversion(String fileUrl, int type) {
        showLoadingDialog("转换中...");
        HashMap<String, Object> params = new HashMap<>();

        if (type == DEFAULT_CONVERSION_TYPE) {
            params.put("url", fileUrl);
            params.put("fileType", formatAdapter.getSelectedKey());
            conversionCall = ToolsRepository.getInstance().wordConvert(params, toolsListener);
        }
    }

    private void handlePickedUri(Uri uri) {
        // A Uri that cannot be resolved to a path is ignored silently.
        String path = FileUtil.getPathFromUriOnKitKat(this, uri);
        if (path == null) return;

        // The suffix check is case-sensitive, so a name ending in ".DOCX" is rejected.
        if (!path.endsWith(".doc") && !path.endsWith(".docx")) {
            showToast("请上传.doc或.docx后缀文件！");
            return;
        }

        long fileSize = FileUtil.getFileSize(path);
        // The limit is 20 × 1024 × 1024 = 20,971,520 bytes; a 21,000,000-byte file gets the size
        // toast.
        if (fileSize > 20 * 1024 * 1024) {
            showToast("文件大小不能超过20MB");
            return;
        }

        selectedFile = new Mp3Info();
        selectedFile.setUrl(path);
        selectedFile.setFileName(FileUtil.getFileName(path));
        selectedFile.setFileSize(FileSizeFormatter.format(fileSize));

        // Marks the file as local, so startConversion uploads it before converting.
        fileSourceType = 0;

        getBinding().nameText.setText(selectedFile.getFileName());
        getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_word);
        getBinding().nameText.setVisibility(View.VISIBLE);
        getBinding().tipText.setVisibility(View.GONE);
        getBinding().closeIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the mini program's reply: upUrl, name and size (in bytes). A missing key or malformed
     * text throws JSONException and shows the parse-failure toast. Its size limit is 10 × 1024 ×
     * 1024 = 10,485,760 bytes, unlike the 20 MB picker limit.
     */
    private void parseUploadResult(String jsonResult) {
        try {
            JSONObject json = new JSONObject(jsonResult);
            String imageUrl = json.getString("upUrl");
            String fileName = json.getString("name");

            if (!imageUrl.endsWith(".doc") && !imageUrl.endsWith(".docx")) {
                showToast("请上传.doc或.docx后缀文件！");
                return;
            }

            long fileSize = json.getLong("size");
            if (fileSize > 10 * 1024 * 1024) {
                showToast("文件大小不能超过10MB");
                return;
            }

            selectedFile = new Mp3Info();
            selectedFile.setUrl(imageUrl);
            selectedFile.setFileName(fileName);
            selectedFile.setFileSize(FileSizeFormatter.format(fileSize));

            // Marks the file as already remote, so startConversion converts its URL without
            // uploading.
            fileSourceType = 1;

            runOnUiThread(this::showSelectedFile);
            // Clears the caller marker that openMiniProgram stored once the reply has been
            // accepted.
            SPUtils.remove("CALLER_TYPE");

        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    private void showSelectedFile() {
        getBinding().nameText.setText(selectedFile.getFileName());
        getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_word);
        getBinding().nameText.setVisibility(View.VISIBLE);
        getBinding().tipText.setVisibility(View.GONE);
        getBinding().closeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingDialog(String message) {
        // Runs on the UI thread because it can be reached from upload callbacks. One dialog is
        // reused: later calls only change its title and show it again.
        runOnUiThread(new Runnable() {
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(WordToOtherActivity.this, message,
                            new LoadingDialog2.CancelListener() {
                                @Override
                                public void onCancel2() {
                                    // The flag is set before the cancel so the failure that the
                                    // cancelled request reports shows no toast.
                                    conversionCancelled = true;

                                    if (conversionCall != null) {
                                        conversionCall.cancel();
                                        conversionCall = null;
                                    }
                                    
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    dismissLoadingDialog();
                                }
                            });
                } else {
                    loadingDialog.setTitle(message);
                }

                loadingDialog.show();
            }
        });
    }

    /**
     * Without WeChat installed, only a toast is shown. Otherwise this page's caller type is stored
     * before the request, so the reply that comes back later can be matched to this page.
     */
    public void openMiniProgram() {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages_my/appUpload/appUploadtwo";
        req.miniprogramType = 0;
        SPUtils.put("CALLER_TYPE", callerType);
        wxApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before the request is cancelled, so the failure callback shows no toast.
        if (conversionCall != null) {
            conversionCancelled = true;
            conversionCall.cancel();
            conversionCall = null;
        }
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(ResultEvent refreshBean) {
        String resultCode = refreshBean.getResultData();
        if (resultCode != null && !resultCode.isEmpty()) {
            if (callerType.equals(refreshBean.getCallerType())) {
                WxEntryHolder.finishWxEntry();
                parseUploadResult(resultCode);
            }
        }
    }
}
