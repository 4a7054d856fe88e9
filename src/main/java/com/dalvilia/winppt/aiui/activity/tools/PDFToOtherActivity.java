/*
 * Lets the user pick a PDF either from device storage through the system picker or through a
 * WeChat mini program whose result comes back as a "refresh" bus event, checks its extension and
 * size, and switches the upload card to show the chosen file. Starting a conversion checks the
 * selection, login, visitor binding and VIP status in that order. A local file is first uploaded
 * to get a URL, while a mini-program file already carries one; requestConversion then sends an
 * image or a document conversion request. One shared toolsListener handles both request kinds and
 * opens the result screen on success. sourceType and selectedFile together describe the current
 * selection, and cancelled plus conversionCall coordinate cancelling from the loading dialog or
 * onDestroy.
 */
package com.dalvilia.winppt.aiui.activity.tools;

import app.tools.ToolsDataManager;
import app.tools.ToolsRepository;
import app.ui.binding.ActivityPdfToOtherBinding;
import DebugLogs.AppLogger;
import formatter.FileSizeFormatter;
import androidx.activity.result.contract.ActivityResultContracts;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;
import okhttp3.sse.EventSource;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PDF转其他格式页面。
 */
public class PDFToOtherActivity extends BaseVBActivity<ActivityPdfToOtherBinding> {

    /**
     * With this value selectedFile's url holds a local file path that must be uploaded before
     * conversion.
     */
    public static final int SOURCE_LOCAL = 0;
    /**
     * With this value selectedFile's url is already a server URL returned by the mini program, so
     * no upload is needed.
     */
    public static final int SOURCE_REMOTE = 1;

    /**
     * Passed as the conversion type by the start button; its value 0 is the only type
     * requestConversion builds a request for.
     */
    private static final int DEFAULT_SOURCE = SOURCE_LOCAL;
    /**
     * Replaced on every accepted pick and reset to an empty instance on removal; its url meaning
     * depends on sourceType.
     */
    private Mp3Info selectedFile;
    private int pendingConversionType = 0;
    /**
     * Holds the in-flight request returned by ToolsRepository so the loading dialog's cancel and
     * onDestroy can stop it; it is set to null after cancelling.
     */
    private EventSource conversionCall;
    public static final int STATE_UPLOADED = 2;
    public static final int STATE_CONVERTING = 3;
    /**
     * Set to true before a request is cancelled so the resulting onFailed shows no error toast;
     * success and failure callbacks reset it to false.
     */
    private boolean cancelled = false;
    /**
     * Stored under CALLER_TYPE before launching the mini program and compared with each bus
     * event's caller type, so only results meant for this screen are handled.
     */
    private String callerType = "PDFToOther";
    private IWXAPI wxApi;
    private FormatAdapter formatAdapter;

    // -1 表示尚未选择文件
    private int sourceType = -1;
    /**
     * Registered in initWeChatAndLauncher during initData, so openFilePicker relies on initData
     * having run first.
     */
    private ActivityResultLauncher<Intent> documentLauncher;

    @Override
    protected void initData() {
        setupImmersionBar(getBinding().titleLayout.titleBar, true, true);
        setTitleText("PDF转换");
        // 上传卡片默认展示图片和文案。
        getBinding().fileNameText.setVisibility(View.GONE);
        getBinding().uploadPlaceholder.setVisibility(View.VISIBLE);
        // The launcher and the format list are set up before the click listeners, because the
        // buttons use documentLauncher and requestConversion reads formatAdapter.
        initWeChatAndLauncher();
        initFormatList();
        bindClickListeners();
    }

    /**
     * 初始化转换格式列表。
     */
    private void initFormatList() {
        formatAdapter = new FormatAdapter();
        formatAdapter.setList(ToolsDataManager.getInstance().getDocFormats());
        // Preselects the first format, so a format is chosen even if the user never taps the grid.
        formatAdapter.setSelectedPosition(0);
        formatAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) -> {
            formatAdapter.selectItem(position);
        });
        // Lays the formats out three per row.
        getBinding().formatList.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().formatList.setAdapter(formatAdapter);
    }

    /**
     * 显示加载状态弹窗。
     *
     * @param message 提示文案。
     */
    @Override
    public void showLoadingDialog(String message) {
        // Posted with runOnUiThread so the dialog can be shown from callbacks that are not running
        // on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created once and reused; later calls only change its title, so the
                // cancel listener attached here stays the same for the activity's life.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(PDFToOtherActivity.this, message, new LoadingDialog2.CancelListener() {
                        @Override
                        public void onCancel2() {
                            // 标记取消转换流程
                            cancelled = true;
                            // 取消正在进行的请求
                            if (conversionCall != null) {
                                conversionCall.cancel();
                                // Clearing the reference keeps onDestroy from cancelling the same
                                // request a second time.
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
     * 检查存储权限后打开系统文件选择器。
     */
    private void openFilePicker() {
        // 先确保已经拿到手机存储的完整访问权限。
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // Without full storage access the user is sent to the permission flow with this
            // explanation, and the picker is not opened; they must tap again after granting.
            ArrayList<String> details = new ArrayList<>();
            details.add("存储权限用于获取SD卡中需要上传的文件");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, details, permissions);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 仅允许选择 PDF 文件。
        String[] mimetypes = "application/pdf".split("\\|");
        // The broad type combined with EXTRA_MIME_TYPES lets the picker filter by the array, which
        // here holds the single entry produced by the split.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        documentLauncher.launch(intent);
    }

    /**
     * 解析小程序回传的文件信息。
     *
     * @param s 小程序返回的 JSON 数据。
     */
    private void handleMiniProgramUpload(String s) {
        // getString and getLong throw JSONException when upUrl, name or size is missing, which
        // lands in the catch and shows the parse-failure toast.
        try {
            // 先解析成 JSON，便于从返回结果中取出可转换的资源地址。
            JSONObject object = new JSONObject(s);
            String url = object.getString("upUrl");
            String name = object.getString("name");

            // The check uses the URL, not the name, and is case sensitive, so a URL ending in
            // ".PDF" is rejected.
            if (!url.endsWith(".pdf")) {
                showToast("请上传.pdf后缀文件！");
                return;
            }

            long size = object.getLong("size");
            // The mini-program limit is 10 × 1024 × 1024 = 10485760 bytes, half of the 20 MB
            // allowed for local picks.
            if (size > 10 * 1024 * 1024) {
                showToast("文件大小不能超过10MB");
                return;
            }

            selectedFile = new Mp3Info();
            selectedFile.setUrl(url);
            selectedFile.setFileName(name);
            selectedFile.setFileSize(FileSizeFormatter.format(size));
            sourceType = SOURCE_REMOTE;
            PDFToOtherActivity.this.runOnUiThread(() -> showSelectedFile());
            // CALLER_TYPE is cleared only after a file passes both checks; rejected files leave it
            // stored.
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    /**
     * 处理小程序回传结果的刷新事件。
     *
     * @param event 事件参数。
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(ResultEvent event) {
        String s = event.getResultData();
        // Empty results and events from other screens' caller types are ignored before the WeChat
        // entry screen is closed.
        if (s == null || s.isEmpty() || !callerType.equals(event.getCallerType())) {
            return;
        }
        WxEntryHolder.finishWxEntry();

        handleMiniProgramUpload(s);
    }

    /**
     * 校验文件、登录和会员状态后开始转换。
     *
     * @param type 转换类型。
     */
    private void startConversion(int type) {
        // Each failed check returns without touching pendingConversionType, conversionCall or the
        // loading dialog.
        if (sourceType == -1) {
            showToast("请选择文件");
            return;
        }
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }

        // When a visitor account can still be bound, conversion stops here without a toast.
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }

        if (!ChargeManager.getInstance().isVip()) {
            DialogHelper.showMemberEquityDialog(this, 0, getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onDialogConfirm() {
                    Utils.goVipCenter(PDFToOtherActivity.this, 0);
                }
            });
            return;
        }
        // The type is stored here but the parameter itself is what is passed on to the upload or
        // request.
        pendingConversionType = type;
        if (sourceType == SOURCE_LOCAL) {
            // 本地文件需要先上传拿到可转换地址。
            uploadLocalFile(type);
        } else if (sourceType == SOURCE_REMOTE) {
            // 远程文件已经是 URL，可直接提交转换任务。
            requestConversion(selectedFile.getUrl(), type);
        }
    }

    /**
     * 提交转换请求。
     *
     * @param url 文件地址。
     * @param type 转换类型。
     */
    private void requestConversion(String url, int type) {
        showLoadingDialog("转换中...");
        HashMap<String, Object> pm = new HashMap<>();
        // For any type other than 0 no request is made and conversionCall is left as it was.
        if (type == 0) {
            pm.put("url", url);
            // Choosing the JPG entry routes to wordToImage with the selected key as fileType;
            // every other format goes to pdfConvert with the key as type and OCR enabled.
            if (formatAdapter.getSelectedName().equals("JPG")) {
                pm.put("fileType", formatAdapter.getSelectedKey());
                conversionCall = ToolsRepository.getInstance().wordToImage(pm, toolsListener);
            } else {
                pm.put("type", formatAdapter.getSelectedKey());
                pm.put("ocr", "1");
                conversionCall = ToolsRepository.getInstance().pdfConvert(pm, toolsListener);
            }
        }
    }

    private OnToolsListener toolsListener = new OnToolsListener() {
        @Override
        public void onFailed() {
            // A cancel from the dialog or onDestroy sets cancelled first, so the failure that
            // follows is silent.
            if (!cancelled) {
                showToast("请求失败，请稍后重试");
            }
            cancelled = false;
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(String result) {
            ConversionResultBean bean = GsonUtils.jsonToBean(result, ConversionResultBean.class);
            // Code "0" means success and "200302" means insufficient points; any other code shows
            // the server's message.
            if (bean.getCode().equals("0")) {
                // 不同格式接口返回的 URL 位置可能不同，这里统一兼容。
                String fileUrl;
                // The file URL is taken from the first non-null of fileurl, the first of
                // imageurls, downloadurl and the first of downloadurls, falling back to an empty
                // string.
                if (bean.getData().getFileurl() != null) {
                    fileUrl = bean.getData().getFileurl();
                } else if (bean.getData().getImageurls() != null) {
                    fileUrl = bean.getData().getImageurls().get(0);
                } else if (bean.getData().getDownloadurl() != null) {
                    fileUrl = bean.getData().getDownloadurl();
                } else if (bean.getData().getDownloadurls() != null) {
                    fileUrl = bean.getData().getDownloadurls().get(0);
                } else {
                    fileUrl = "";
                }

                Intent i = new Intent(PDFToOtherActivity.this, FormatConversionResultActivity.class);
                i.putExtra("key", fileUrl);
                //点击 格式转换选择的名称
                i.putExtra("key2", formatAdapter.getSelectedName());
                // For a local file this is the picked path's base name, for a mini-program file
                // the URL's; for example "/sdcard/Doc/report.pdf" gives "report".
                i.putExtra("key3", FileUtil.getFileNameNoEx(selectedFile.getUrl()));
                startActivity(i);
            } else if (bean.getCode().equals("200302")) {
                showToast("积分不足");
            } else {
                showToast(bean.getMsg());
            }
            // Resetting here lets a later failure on a new request show its toast again.
            cancelled = false;
            dismissLoadingDialog();
        }

        @Override
        public void onClose() {
            // Only the dialog is closed here; cancelled keeps whatever value it had.
            dismissLoadingDialog();
        }
    };

    /**
     * 上传本地文件，成功后提交转换。
     *
     * @param type 转换类型。
     */
    private void uploadLocalFile(int type) {
        // Uploads the local path together with its extension under the "PDFToOther" label; the
        // path returned on success is the URL handed to requestConversion.
        FileUploadManager.getInstance(this).uploadByType("PDFToOther", PDFToOtherActivity.this, selectedFile.getUrl(), FileUtil.getExtensionName(selectedFile.getUrl()), new FileUploadHelper.UploadListener() {
            @Override
            public void onError(String info) {
                AppLogger.log(info);
                // The error text is both logged and shown to the user before the dialog is
                // dismissed.
                showToast(info);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String path) {
                AppLogger.log(path);
                requestConversion(path, type);
            }
        });
    }

    /**
     * 初始化微信 API 和文件选择回调。
     */
    private void initWeChatAndLauncher() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Registered with the same ID passed to createWXAPI, which launchMiniProgram then uses
        // through wxApi.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        documentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK is handled, so backing out of the picker leaves the current
                // selection unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    Uri uri = data.getData();
                    // 相册 / 系统文件管理器会返回 Uri，需要统一转换成真实文件路径。
                    handlePickedUri(uri);
                }
            }
        });
    }

    /**
     * 调用小程序代码
     */
    public void launchMiniProgram() {
        // 打开微信前先确保设备已安装微信，否则无法拉起小程序。
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req launchMiniProReq = new WXLaunchMiniProgram.Req();
        launchMiniProReq.userName = "YOUR_MINI_PROGRAM_ID";
        launchMiniProReq.path = "pages_my/appUpload/appUploadtwo";
        launchMiniProReq.miniprogramType = 0;

        // 记录当前功能类型，回调时据此区分来源。
        SPUtils.put("CALLER_TYPE", callerType);

        wxApi.sendReq(launchMiniProReq);
    }

    /**
     * 处理文件选择器返回的 Uri。
     *
     * @param uri 资源地址。
     */
    private void handlePickedUri(Uri uri) {
        String realPath = FileUtil.getPathFromUriOnKitKat(this, uri);
        // A Uri that cannot be mapped to a path ends the pick silently, with no toast.
        if (realPath == null) {
            return;
        }
        if (!realPath.endsWith(".pdf")) {
            showToast("请上传.pdf后缀文件！");
            return;
        }
        long size = FileUtil.getFileSize(realPath);
        // The local limit is 20 × 1024 × 1024 = 20971520 bytes.
        if (size > 20 * 1024 * 1024) {
            showToast("文件大小不能超过20MB");
            return;
        }
        selectedFile = new Mp3Info();
        selectedFile.setUrl(realPath);
        selectedFile.setFileName(FileUtil.getFileName(realPath));
        selectedFile.setFileSize(FileSizeFormatter.format(size));
        // Marking the source as local makes startConversion upload the file before requesting
        // conversion.
        sourceType = SOURCE_LOCAL;
        getBinding().uploadPlaceholder.setVisibility(View.GONE);
        getBinding().fileNameText.setText(selectedFile.getFileName());
        // 选完文件后把上传区切到文件信息态。
        getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_pdf);
        getBinding().fileNameText.setVisibility(View.VISIBLE);
        getBinding().uploadPlaceholder.setVisibility(View.GONE);
        getBinding().selectedFileLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelled is set before cancelling so the failure callback from the stopped request does
        // not show a toast.
        if (conversionCall != null) {
            cancelled = true;
            conversionCall.cancel();
            conversionCall = null;
        }
    }

    /**
     * 绑定页面点击事件。
     */
    private void bindClickListeners() {
        getBinding().selectFileButton.setOnClickListener(view -> onSelectFileClick(view));
        getBinding().startButton.setOnClickListener(view -> onStartConversionClick(view));
        // Tapping the shown file card clears the selection.
        getBinding().selectedFileLayout.setOnClickListener(view -> onRemoveFileClick(view));
    }

    /**
     * 未选择文件时打开文件选择器。
     */
    private void onSelectFileClick(View view) {
        // While a file is shown the select button does nothing; the user must first clear the
        // selection by tapping the file card.
        if (getBinding().selectedFileLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        openFilePicker();
    }

    /**
     * 显示小程序上传的文件信息。
     */
    private void showSelectedFile() {
        getBinding().uploadPlaceholder.setVisibility(View.GONE);
        getBinding().fileNameText.setText(selectedFile.getFileName());
        getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_ppt);
        getBinding().fileNameText.setVisibility(View.VISIBLE);
        getBinding().uploadPlaceholder.setVisibility(View.GONE);
        getBinding().selectedFileLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 清除已选择的文件。
     */
    private void onRemoveFileClick(View view) {
        sourceType = -1;
        // An empty instance replaces the old file, and sourceType -1 keeps startConversion from
        // using it.
        selectedFile = new Mp3Info();
        getBinding().selectedFileLayout.setVisibility(View.GONE);
        // 把上传卡片恢复到最初的选择文件空态。
        getBinding().fileIcon.setImageResource(R.mipmap.icon_ppt_upload_pic);
        getBinding().fileNameText.setVisibility(View.GONE);
        // The icon and both texts are restored so the card matches the state initData sets up.
        getBinding().uploadPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * 点击开始转换。
     */
    private void onStartConversionClick(View view) {
        // The start button always passes DEFAULT_SOURCE, 0, as the conversion type.
        startConversion(DEFAULT_SOURCE);
    }
}
