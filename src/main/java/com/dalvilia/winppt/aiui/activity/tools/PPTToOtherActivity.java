/*
 * Lets the user pick a PowerPoint file and convert it to the output format chosen in a
 * three-column grid. The file comes either from local storage through the system picker, or from a
 * WeChat mini program whose upload result arrives as an RxBus "refresh" event. Picking a file
 * fills selectedFile and sourceType. startConversion reads both after its login, guest-binding and
 * VIP checks. Local files are uploaded first to obtain a URL, while remote files go straight to
 * requestConversion. The pending request is kept in conversionCall so that the loading dialog's
 * cancel button and onDestroy can stop it, and a successful response opens
 * FormatConversionResultActivity.
 */
package com.dalvilia.winppt.aiui.activity.tools;

import app.tools.ToolsDataManager;

import app.tools.ToolsRepository;

import app.ui.binding.PptToOtherBinding;

import android.Manifest;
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

import formatter.FileSizeFormatter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import DebugLogs.AppLogger;

import okhttp3.sse.EventSource;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PPTToOtherActivity extends BaseVBActivity<PptToOtherBinding> {

    /**
     * Holds the output formats. Its selected key is sent as fileType, and its selected name both
     * chooses the endpoint and is passed to the result screen.
     */
    private FormatAdapter formatAdapter;
    private IWXAPI wxApi;
    private int currentConversionType = 0;
    private static final int FILE_SELECT_REQUEST = 0;
    /**
     * Set to true when the user cancels or the activity is destroyed, so the failure callback
     * caused by that cancel shows no toast. Both onFailed and onSuccess reset it to false.
     */
    private boolean cancelled = false;
    private Mp3Info selectedFile;
    /**
     * Values of sourceType. With LOCAL, selectedFile's url is a device path that must be uploaded
     * first. With REMOTE, it is already the URL returned by the mini program.
     */
    public static final int SOURCE_LOCAL = 0;
    public static final int SOURCE_REMOTE = 1;
    /**
     * Written to SPUtils under CALLER_TYPE before the mini program opens, and compared with the
     * event's caller type in onRefresh, so only results meant for this screen are handled.
     */
    private String callerType = "PPTToOther";
    // -1: 尚未选择文件
    private int sourceType = -1;
    /**
     * The in-flight conversion request from the repository. It is null when nothing is pending or
     * after a cancel.
     */
    private EventSource conversionCall;
    private ActivityResultLauncher<Intent> filePickerLauncher;
    private OnToolsListener conversionListener = new OnToolsListener() {
        @Override
        public void onClose() {
            dismissLoadingDialog();
        }

        @Override
        public void onFailed() {
            // A failure that follows a user or lifecycle cancel is expected, so it stays silent.
            if (!cancelled) {
                showToast("请求失败，请稍后重试");
            }
            cancelled = false;
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(String result) {
            ConversionResultBean dataBean = GsonUtils.jsonToBean(result, ConversionResultBean.class);
            // Code "0" means success, "200302" is shown as insufficient points, and any other code
            // shows the server's message.
            if (dataBean.getCode().equals("0")) {
                // The URL is chosen in priority order: pdfurl, then the first imageurls entry,
                // then downloadurl, then the first downloadurls entry. For example, a JPG result
                // carrying only imageurls [a, b] passes a. If all four are null, an empty string
                // is passed.
                String url = "";
                if (dataBean.getData().getPdfurl() != null) {
                    url = dataBean.getData().getPdfurl();
                } else if (dataBean.getData().getImageurls() != null) {
                    url = dataBean.getData().getImageurls().get(0);
                } else if (dataBean.getData().getDownloadurl() != null) {
                    url = dataBean.getData().getDownloadurl();
                } else if (dataBean.getData().getDownloadurls() != null) {
                    url = dataBean.getData().getDownloadurls().get(0);
                }
                Intent intent = new Intent(PPTToOtherActivity.this, FormatConversionResultActivity.class);
                intent.putExtra("key", url);
                intent.putExtra("key2", formatAdapter.getSelectedName());
                // The name without extension is taken from selectedFile's url, which is the device
                // path for local files and the uploaded URL for remote ones.
                intent.putExtra("key3", FileUtil.getFileNameNoEx(selectedFile.getUrl()));
                startActivity(intent);
            } else if (dataBean.getCode().equals("200302")) {
                showToast("积分不足");
            } else {
                showToast(dataBean.getMsg());
            }
            cancelled = false;
            dismissLoadingDialog();
        }
    };

    /**
     * Always asks for type 0, the only type that requestConversion acts on.
     */
    private void onConvertClick(View v) {
        startConversion(0);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the loading dialog, then sends the URL and the selected format key. Choosing "JPG"
     * routes to the image endpoint and every other format to the general convert endpoint. The
     * returned EventSource is stored so it can be cancelled later.
     */
    private void requestConversion(String url, int type) {
        showLoadingDialog("转换中...");
        HashMap<String, Object> params = new HashMap<>();
        if (type == 0) {
            params.put("url", url);
            params.put("fileType", formatAdapter.getSelectedKey());
            if (formatAdapter.getSelectedName().equals("JPG")) {
                conversionCall = ToolsRepository.getInstance().wordToImage(params, conversionListener);
            } else {
                conversionCall = ToolsRepository.getInstance().wordConvert(params, conversionListener);
            }
        }
    }

    private void initRecyclerView() {
        formatAdapter = new FormatAdapter();
        formatAdapter.setList(ToolsDataManager.getInstance().getPptFormats());
        // Preselecting position 0 guarantees a selected key and name exist even if the user never
        // taps a format.
        formatAdapter.setSelectedPosition(0);
        formatAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                formatAdapter.selectItem(position);
            }
        });
        getBinding().formatList.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().formatList.setAdapter(formatAdapter);
    }


    @Override
    protected void initData() {
        setupImmersionBar(getBinding().title.titleBar, true, true);
        setTitleText("PPT转换");
        getBinding().nameText.setVisibility(View.GONE);
        getBinding().tipText.setVisibility(View.VISIBLE);
        initWxAndFilePicker();
        initRecyclerView();
        bindClickListeners();
    }

    private void initWxAndFilePicker() {
        // Registers the app with the WeChat SDK so that openMiniProgram can send its launch
        // request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        // AndroidX requires result launchers to be registered before the activity is started,
        // which is why this runs during setup and not on click.
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A picker closed without a choice returns a non-OK code and is ignored.
                        if (result.getResultCode() == RESULT_OK) {
                            Uri uri = result.getData().getData();
                            handlePickedFile(uri);
                        }
                    }
                }
        );
    }

    private void bindClickListeners() {
        // 点击整个文件选择区域
        getBinding().addFileLayout.setOnClickListener(v -> onSelectFileClick(v));
        // 点击立即转换
        getBinding().submitText.setOnClickListener(v -> onConvertClick(v));
        // 点击删除文件图标
        getBinding().closeIcon.setOnClickListener(v -> onRemoveFileClick(v));
    }

    @Override
    public void showLoadingDialog(String message) {
        // Posted to the UI thread because requestConversion, and through it this method, is
        // reached from upload callbacks. A single dialog is created once and reused; later calls
        // only change its title.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(PPTToOtherActivity.this, message, new LoadingDialog2.CancelListener() {
                        @Override
                        public void onCancel2() {
                            // The flag is set before cancelling so the onFailed triggered by the
                            // cancel stays silent. The request is then cancelled and cleared so
                            // onDestroy does not cancel it again.
                            cancelled = true;
                            if (conversionCall != null) {
                                conversionCall.cancel();   // 真正取消网络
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
     * Returns with a toast if WeChat is not installed. Otherwise it stores callerType so the mini
     * program's result can be routed back to this screen through onRefresh.
     */
    public void openMiniProgram() {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages_my/appUpload/appUploadtwo";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        SPUtils.put("CALLER_TYPE", callerType);
        wxApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending conversion and marks it cancelled, so its failure callback shows no
        // toast after the screen is gone.
        if (conversionCall != null) {
            cancelled = true;
            conversionCall.cancel();   // 取消网络请求
            conversionCall = null;
        }
    }

    /**
     * Receives mini program results on the main thread. Empty data and events tagged for another
     * caller are ignored.
     */
    @Subscribe(
            tags = {@Tag("refresh")},
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(ResultEvent event) {
        String data = event.getResultData();
        if (data != null && !data.isEmpty() && callerType.equals(event.getCallerType())) {
            // The WeChat entry screen is closed before the result is applied.
            WxEntryHolder.finishWxEntry();
            handleMiniProgramResult(data);
        }
    }

    /**
     * Expects the JSON keys upUrl, name and size. A missing key throws JSONException, which shows
     * a parse-failure toast. The extension is checked before the size, and the remote limit is 10
     * MB (10×1024×1024 = 10485760 bytes), half the local limit. For example, a 12 MB pptx is
     * rejected here but would pass through the local picker.
     */
    private void handleMiniProgramResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String filePath = json.getString("upUrl");
            String fileName = json.getString("name");
            // endsWith is case-sensitive, so "deck.PPTX" is rejected.
            if (!(filePath.endsWith(".ppt") || filePath.endsWith(".pptx"))) {
                showToast("请上传.ppt或.pptx后缀文件！");
                return;
            }
            long size = json.getLong("size");
            if (size > 10485760L) {
                showToast("文件大小不能超过10MB");
                return;
            }
            selectedFile = new Mp3Info();
            selectedFile.setUrl(filePath);
            selectedFile.setFileName(fileName);
            selectedFile.setFileSize(FileSizeFormatter.format(size));
            sourceType = SOURCE_REMOTE;
            runOnUiThread(() -> showSelectedFile());
            // The stored caller type is cleared only once a valid file is accepted; a rejected
            // file leaves it set.
            SPUtils.remove("CALLER_TYPE");
            // 文件信息全部获取到了，恢复到未知状态，方便下次接收数据
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    /**
     * Resetting sourceType to -1 makes startConversion ask for a file again. Hiding the close icon
     * re-enables the picker, because onSelectFileClick treats its visibility as the sign that a
     * file has been chosen.
     */
    private void onRemoveFileClick(View view) {
        sourceType = -1;
        selectedFile = new Mp3Info();
        getBinding().closeIcon.setVisibility(View.GONE);
        getBinding().fileIcon.setImageResource(R.mipmap.icon_ppt_upload_pic);
        getBinding().nameText.setVisibility(View.GONE);
        getBinding().tipText.setVisibility(View.VISIBLE);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void showSelectedFile() {
        getBinding().tipText.setVisibility(View.GONE);
        getBinding().nameText.setText(selectedFile.getFileName());
        getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_ppt);
        getBinding().nameText.setVisibility(View.VISIBLE);
        getBinding().tipText.setVisibility(View.GONE);
        getBinding().closeIcon.setVisibility(View.VISIBLE);
    }

    private void onSelectFileClick(View v) {
        // Close-icon visibility stands for "a file is selected", so a second tap does not replace
        // the file.
        if (getBinding().closeIcon.getVisibility() == View.VISIBLE) {
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;  // 已经选了文件，不再打开文件选择
        }
        openFilePicker();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Without the MANAGE_EXTERNAL_STORAGE grant, the user is sent to the permission flow with an
     * explanation and the picker is not opened. The user has to tap again after granting it.
     */
    private void openFilePicker() {
        //判断存储权限授权没有
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> listContent = new ArrayList<>();
            listContent.add("存储权限用于获取SD卡中需要上传的文件");
            ArrayList<String> listPermission = new ArrayList<>();
            listPermission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, listContent, listPermission);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String str = "application/vnd.ms-powerpoint|application/vnd.openxmlformats-officedocument.presentationml.presentation";
        String[] split = str.split("\\|");
        intent.setType("*/*");  //设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.putExtra(Intent.EXTRA_MIME_TYPES, split);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        filePickerLauncher.launch(intent);
    }

    /**
     * The checks run in order: a file is selected, the user is logged in, guest binding does not
     * apply, and the user is a VIP. Each failing check returns before any network call. Non-VIP
     * users get a dialog whose confirm button opens the VIP center.
     */
    private void startConversion(int type) {
        if (sourceType == -1) {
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
            DialogHelper.showMemberEquityDialog(this, 0, getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onDialogConfirm() {
                    Utils.goVipCenter(PPTToOtherActivity.this, 0);
                }
            });
            return;
        }
        // Local files must be uploaded before conversion, while remote ones already have a URL.
        currentConversionType = type;
        if (sourceType == SOURCE_LOCAL) {
            uploadAndConvert(type);
        } else if (sourceType == SOURCE_REMOTE) {
            requestConversion(selectedFile.getUrl(), type);
        }
    }

    private void uploadAndConvert(int type) {
        // The upload passes the file's extension. On success, the returned URL replaces the device
        // path in the conversion request. On error, the message is logged and shown, and any
        // loading dialog is dismissed.
        FileUploadManager.getInstance(this).uploadByType("PPTToOther", this, selectedFile.getUrl(), FileUtil.getExtensionName(selectedFile.getUrl()), new FileUploadHelper.UploadListener() {
            @Override
            public void onError(String info) {
                AppLogger.log(info);
                showToast(info);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String url) {
                AppLogger.log(url);
                requestConversion(url, type);
            }
        });
    }

    /**
     * A URI that cannot be resolved to a path returns silently. The local limit is 20 MB
     * (20×1024×1024 = 20971520 bytes), so a 15 MB .pptx is accepted and a 25 MB one is rejected.
     */
    private void handlePickedFile(Uri uri) {
        String path = FileUtil.getPathFromUriOnKitKat(this, uri);
        if (path == null) {
            return;
        }

        if (!(path.endsWith(".ppt") || path.endsWith(".pptx"))) {
            showToast("请上传.ppt或.pptx后缀文件！");
            return;
        }
        long size = FileUtil.getFileSize(path);
        if (size > 20971520L) {
            showToast("文件大小不能超过20MB");
            return;
        }
        selectedFile = new Mp3Info();
        selectedFile.setUrl(path);
        selectedFile.setFileName(FileUtil.getFileName(path));
        selectedFile.setFileSize(FileSizeFormatter.format(size));
        // Marks the file as local, so startConversion uploads it before converting.
        sourceType = SOURCE_LOCAL;
        // 更新 UI
        getBinding().tipText.setVisibility(View.GONE);
        getBinding().nameText.setText(selectedFile.getFileName());
        getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_ppt);
        getBinding().nameText.setVisibility(View.VISIBLE);
        getBinding().tipText.setVisibility(View.GONE);
        getBinding().closeIcon.setVisibility(View.VISIBLE);
    }
}
