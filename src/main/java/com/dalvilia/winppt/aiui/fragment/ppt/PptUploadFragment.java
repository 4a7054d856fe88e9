/*
 * Lets the user pick a txt, doc, docx or pdf document, either locally through the system file
 * picker or through a WeChat mini program whose result comes back as an RxBus "refresh" event, and
 * turns it into a PPT. Both paths check size (at most 10MB) and extension, then store the file in
 * fileInfo and set selectedType to 0 for a local path or 1 for a remote URL. On generate,
 * startGenerate passes debounce, login, visitor-binding and VIP gates. A local file is then
 * uploaded and prechecked before it opens template selection or the outline stream, while a remote
 * URL opens them directly. After either screen is launched, the selection is cleared by a runnable
 * posted to the root view.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.FragmentDocumentToPptBinding;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.winppt.aiui.activity.ppt.SelectTemplateActivity;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.dialog.ppt.UploadDialog;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.mine.FileUploadManager;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.ppt.PPTManager;
import com.dalvilia.winppt.network.bean.Mp3Info;
import com.dalvilia.winppt.network.bean.ppt.IllegalBean;
import com.dalvilia.winppt.network.bean.ppt.StreamPPTOutlineInfo;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.rxbus.ResultEvent;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.UmengUtil;
import com.dalvilia.winppt.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.activity.result.contract.ActivityResultContracts;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import formatter.FileSizeFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import DebugLogs.AppLogger;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The binding's addFileLl (empty state) and fileLl (selected file) are always toggled together so
 * that only one of them is visible.
 */
public class PptUploadFragment extends LazyLoadFragment<FragmentDocumentToPptBinding> {
    /**
     * The currently chosen document, or null when nothing is selected; url is a local path or a
     * mini program upUrl, and ossUrl is filled in only after a successful precheck.
     */
    private Mp3Info fileInfo;
    private static final long CLICK_INTERVAL_MS = 1000L;
    /**
     * Time of the last generate tap that passed the debounce check; it starts at 0 so the first
     * tap always passes.
     */
    private long lastClickTime = 0;
    private IWXAPI wxApi;
    /**
     * Compared with ResultEvent.getCallerType() so that mini program results meant for other
     * screens are ignored, and saved under CALLER_TYPE before the mini program is launched.
     */
    private String callerType = "DocumentToPPT";
    private String language = "zh_hans";
    /**
     * Only read in this class; true routes to template selection, false to the outline stream.
     */
    private boolean isOriginal = true;
    boolean isInputAll = false;
    /**
     * -1 means no file, 0 a local path that still needs upload and precheck, and 1 a URL returned
     * by the mini program.
     */
    private int selectedType = -1;
    private ActivityResultLauncher<Intent> filePickerLauncher;

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(ResultEvent event) {
        // Empty data, or an event tagged with a different caller, is dropped without feedback.
        String data = event.getResultData();
        // 直接处理 String data
        if (!TextUtils.isEmpty(data) && callerType.equals(event.getCallerType())){
            UserInfoCache.getInstance();
            handleUploadedResult(data);
        }
    }

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState state) {
        // Only position 0 clears the selection; unlike resetSelection, this leaves fileSelectedIv
        // showing the last file icon.
        if(state.eventType.equals("CLOSE_FILE_SELECTED")){
            if (state.position == 0){
                selectedType = -1;
                fileInfo = null;
                getBinding().addFileLl.setVisibility(View.VISIBLE);
                getBinding().fileLl.setVisibility(View.GONE);
            }
        }
    }
    private void onSourceSelected(int position) {
        // Positions other than 1 and 2 do nothing.
        if (position == 1) { // 本地文件
            // Without the permission, the user is sent to the permission flow and must tap again
            // after granting it; the picker is not opened automatically.
            if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> permissionDesc = new ArrayList<>();
                permissionDesc.add("存储权限用于获取SD卡中需要上传的文件");
                ArrayList<String> permissionNames = new ArrayList<>();
                permissionNames.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(requireContext(), permissionDesc, permissionNames);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            String SUPPORTED_TYPES = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|text/plain|application/pdf";
            String[] SUPPORTED_TYPES_ARRAY = SUPPORTED_TYPES.split("\\|");  // 拆成 String[]
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, SUPPORTED_TYPES_ARRAY);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            filePickerLauncher.launch(intent);
        } else if (position == 2) { // 微信
            launchWeChatMiniProgram();
        }
    }
    private void showFileInfo(){
        getBinding().addFileLl.setVisibility(View.GONE);
        getBinding().fileLl.setVisibility(View.VISIBLE);
        getBinding().fileNameTv.setText(fileInfo.getFileName());
        // An extension outside these cases leaves whatever icon fileSelectedIv already had.
        switch (FileUtil.getExtensionName(fileInfo.getUrl())){
            case "doc":
            case "docx":
                getBinding().fileSelectedIv.setImageResource(R.mipmap.ic_upload_word);
                break;
            case "pdf":
                getBinding().fileSelectedIv.setImageResource(R.mipmap.ic_upload_pdf);
                break;
            case "txt":
                getBinding().fileSelectedIv.setImageResource(R.mipmap.ic_upload_txt);
                break;
        }
    }

    private void bindClickListeners() {
        getBinding().addFileLl.setOnClickListener(this::onLocalPickClick);
        getBinding().fileLl.setOnClickListener(this::onUploadClick);
        getBinding().exportTv.setOnClickListener(this::onGenerateClick);
    }

    private void onStreamActivityReturn() {
        resetSelection();
    }

    private void onTemplateActivityReturn() {
        resetSelection();
    }

    @Override
    protected void initViews() {
        getBinding().addFileLl.setVisibility(View.VISIBLE);
        getBinding().fileLl.setVisibility(View.GONE);
        bindClickListeners();
    }

    @Override
    protected void loadData() {
        initWeChatApi();
    }

    private void startGenerate() {
        long now = System.currentTimeMillis();
        // Example: a second tap 600 ms after the first is ignored because 600 < 1000.
        // lastClickTime is updated before the other checks, so a tap that only produces "please
        // select a file" still starts a new window.
        if (now - lastClickTime < CLICK_INTERVAL_MS) return;
        lastClickTime = now;
        if (selectedType == -1){
            showToast("请选择文件");
            return;
        }
        // 检查登录状态
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }
        // When this returns true, the method stops without showing anything itself.
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            // Non-VIP users only get the member dialog; confirming it opens the VIP center, and
            // cancelling does nothing.
            DialogHelper.showMemberEquityDialog(requireActivity(), 0, getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onDialogConfirm() {
                    Utils.goVipCenter(requireActivity(), 0);
                }
            });
            return;
        }
        // 处理上传和生成逻辑
        if (selectedType == 0){
            uploadFileToOss();
        }else if (selectedType == 1){
            if (isOriginal){
                openTemplateSelect(fileInfo.getUrl());
            }else{
                openOutlineStream(fileInfo.getUrl());
            }
        }
    }
    private void handleSelectedUri(Uri uri) {
        // A URI that cannot be resolved to a path is ignored without a message.
        String filePath = FileUtil.getPathFromUriOnKitKat(requireContext(), uri);
        if (filePath == null) return;
        long fileSize = FileUtil.getFileSize(filePath);
        // 10MB
        if (fileSize > 10 * 1024 * 1024) {
            showToast("文件大小不能超过10MB");
            return;
        }
        if (!isSupportedFile(filePath)) {
            showToast("请选择txt、doc、docx或pdf格式的文件！");
            return;
        }

        // 处理有效文件
        fileInfo = new Mp3Info();
        fileInfo.setUrl(filePath);
        fileInfo.setFileName(FileUtil.getFileName(filePath));
        fileInfo.setFileSize(FileSizeFormatter.format(fileSize));
        selectedType = 0;
        getBinding().addFileLl.setVisibility(View.GONE);
        getBinding().fileLl.setVisibility(View.VISIBLE);
        getBinding().fileNameTv.setText(fileInfo.getFileName());
        switch (FileUtil.getExtensionName(fileInfo.getUrl())){
            case "doc":
            case "docx":
                getBinding().fileSelectedIv.setImageResource(R.mipmap.ic_upload_word);
                break;
            case "pdf":
                getBinding().fileSelectedIv.setImageResource(R.mipmap.ic_upload_pdf);
                break;
            case "txt":
                getBinding().fileSelectedIv.setImageResource(R.mipmap.ic_upload_txt);
                break;
        }
    }

    private void uploadFileToOss() {
        // If a previous precheck succeeded for this fileInfo, the stored ossUrl is reused and the
        // upload is skipped.
        if (StringUtils.isNotEmpty(fileInfo.getOssUrl())) {
            if (isOriginal){
                openTemplateSelect(fileInfo.getOssUrl());
            }else{
                openOutlineStream(fileInfo.getOssUrl());
            }
            return;
        }
        // A random UUID is passed with each upload, so every attempt gets a new value.
        UUID uuid = UUID.randomUUID();
        FileUploadManager.getInstance(requireContext()).uploadPptOutline(requireContext(), fileInfo.getUrl(), uuid.toString(), new BizCallBackListener() {
            @Override
            public void onFailed(String msg) {
                AppLogger.log(msg);
                showToast(msg);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String fullUrl) {
                AppLogger.log(fullUrl);
                // The uploaded URL is not stored yet; generateOutline stores it as ossUrl only if
                // the precheck returns 200.
                generateOutline(fullUrl);
            }
        });
    }

    private void handleUploadedResult(String data) {
        try {
            // The payload must contain upUrl, name and size; a missing key throws JSONException,
            // which is reported as a parse failure.
            JSONObject json = new JSONObject(data);
            String upUrl = json.getString("upUrl");
            String name = json.getString("name");
            long size = json.getLong("size");
            // 10MB
            if (size > 10 * 1024 * 1024){
                showToast("文件大小不能超过10MB");
                return;
            }
            // The extension check runs on the URL string, using the same suffix rule as local
            // paths.
            if(!isSupportedFile(upUrl)){
                showToast("请选择txt、doc、docx或pdf格式的文件！");
                return;
            }
            fileInfo = new Mp3Info();
            fileInfo.setUrl(upUrl);
            fileInfo.setFileName(name);
            fileInfo.setFileSize(FileSizeFormatter.format(size));
            selectedType = 1;
            // The UI update goes through runOnUiThread; if the caller is already on the main
            // thread, it runs immediately.
            requireActivity().runOnUiThread(this::showFileInfo);
            // CALLER_TYPE is removed only after a valid file is accepted; a rejected or unparsable
            // result leaves it stored.
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    private void generateOutline(String url) {
        String fileNameAndEx = FileUtil.getFileNameAndEx(url);
        HashMap<String, Object> map = new HashMap<>();
        // This content string has the same format as the CONTENT extra built in openTemplateSelect
        // and openOutlineStream.
        map.put("content", "< file>" + fileNameAndEx + "< /file><url>" + url + "</url>");
        PPTManager.getInstance().preCheckFile(map, new OnPPTListener() {
            @Override
            public void onSuccess(String model) {
                AppLogger.log(model);
                try {
                    Type type = new TypeToken<StreamPPTOutlineInfo<Object>>() {
                    }.getType();
                    StreamPPTOutlineInfo<Object> data = GsonUtils.buildGson().fromJson(model, type);
                    AppLogger.log(GsonUtils.beanToJson(data));
                    // A 417 response goes to the sensitive-word tip only when message and chatInfo
                    // are both present; otherwise it falls through to handleOutlineError as a
                    // non-200 code.
                    if ((data.code == 417) && data.message != null && data.getChatInfo() != null) {
                        showSensitiveWordTip(data);
                        return;
                    }
                    if (data.code != 200) {
                        handleOutlineError(data);
                        return;
                    }
                    fileInfo.setOssUrl(url);
                    if (isOriginal){
                        openTemplateSelect(fileInfo.getOssUrl());
                    }else{
                        openOutlineStream(fileInfo.getOssUrl());
                    }
                } catch (Exception e) {
                    showToast("操作失败，请稍后重试");
                }
            }

            @Override
            public void onFailed() {
                showToast("操作失败，请稍后重试");
            }
        });
    }

    private void showSensitiveWordTip(StreamPPTOutlineInfo<Object> data) {
        try {
            // data.data is typed Object, so it is serialized back to JSON and parsed as
            // IllegalBean to read its fields.
            IllegalBean illegalBean = GsonUtils.jsonToBean(GsonUtils.beanToJson(data.data), IllegalBean.class);
            if (illegalBean != null) {
                List<String> illegalTexts = illegalBean.getIllegalTexts();
                String text = "内容包含敏感词，文本检测不通过！";
                if (illegalTexts != null && !illegalTexts.isEmpty()) {
                    // Only the first flagged text is shown; for example, the list ["abc", "def"]
                    // shows only abc.
                    text = String.format("检测到敏感词[%s]，请修改后重试", illegalTexts.get(0));
                }
                // The binding is checked so that no toast is attempted after the view is gone,
                // since the callback can arrive late.
                if (getBinding() != null) {
                    showToast(text);
                }
            } else {
                if (getBinding() != null) {
                    showToast("内容包含敏感词，文本检测不通过！");
                }
            }
        } catch (Exception e) {
            if (getBinding() != null) {
                showToast("内容包含敏感词，文本检测不通过！");
            }
        }
    }
    private void resetSelection() {
        // Clears the state that startGenerate checks, so the next generate tap asks for a file
        // again.
        selectedType = -1;
        fileInfo = null;
        if (getBinding() !=null){
            getBinding().addFileLl.setVisibility(View.VISIBLE);
            getBinding().fileLl.setVisibility(View.GONE);
            // Restores the add-file icon, which the file-type switch may have replaced.
            getBinding().fileSelectedIv.setImageResource(R.mipmap.icon_add_file);
        }
    }

    private void onUploadClick(View v) {
        showSourceDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * 判断是否为受支持的文件后缀
     */
    private boolean isSupportedFile(String filePath) {
        if (filePath == null || filePath.isEmpty()) return false;
        // Matching ignores case, so "Report.PDF" is accepted; only the suffix is checked, not the
        // content.
        String lowerCase = filePath.toLowerCase();
        return lowerCase.endsWith(".txt") ||
                lowerCase.endsWith(".doc") ||
                lowerCase.endsWith(".docx") ||
                lowerCase.endsWith(".pdf");
    }
    private void showSourceDialog() {
        // Each call creates a new dialog, and the chosen item is passed to onSourceSelected.
        UploadDialog uploadDialog = new UploadDialog(requireContext());
        uploadDialog.setItemsClickListener(this::onSourceSelected);
        uploadDialog.show();
    }
    private void onGenerateClick(View v) {
        startGenerate();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    private void onLocalPickClick(View v) {
        showSourceDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    private void handleOutlineError(StreamPPTOutlineInfo<Object> data) {
        String msg = data.message;
        // The top-up dialog is shown only for code 420 and non-VIP users; choosing item 1 opens
        // the VIP center.
        if (data.code == 420 && !ChargeManager.getInstance().isVip()) {
            DialogHelper.showTipDialog(requireActivity(),
                    "提示",
                    "剩余次数不足，可选择开通会员生成完整作品",
                    "取消",
                    "开通会员",
                    new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                Utils.goVipCenter(requireActivity(), 0);
                            }
                        }
                    }
            );
        }
        // The server message is toasted in every case, including alongside the 420 dialog.
        if (getBinding() != null) {
            showToast(msg);
        }
    }
    private void initWeChatApi() {
        // Runs from loadData, so wxApi is null until the lazy load has happened;
        // launchWeChatMiniProgram relies on it being set.
        wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * ModelCode falls back to "10002" when nothing is stored under that key in SPUtils.
     */
    public void openTemplateSelect(String url) {
        String fileNameAndEx = FileUtil.getFileNameAndEx(url);
        Intent intent = new Intent(requireActivity(), SelectTemplateActivity.class);
        intent.putExtra("Language", language); // 语言类型
        intent.putExtra("CONTENT", "< file>" + fileNameAndEx + "< /file><url>" + url + "</url>");
        intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        startActivity(intent);
        // 非会员上报统计事件
        if (!ChargeManager.getInstance().isVip()) UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
        // 跳转后重置已选文件
        getBinding().getRoot().post(this::onTemplateActivityReturn);
    }
    public void launchWeChatMiniProgram() {
        // If WeChat is not installed, a toast is shown and nothing else changes.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(requireContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始ID
        req.path = "pages_my/appUpload/appUpload";//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // 设置标识并发起跳转请求
        SPUtils.put("CALLER_TYPE", callerType);
        wxApi.sendReq(req);
    }

    public void openOutlineStream(String url) {
        String fileNameAndEx = FileUtil.getFileNameAndEx(url);
        Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
        intent.putExtra("CONTENT", "< file>" + fileNameAndEx + "< /file><url>" + url + "</url>");
        intent.putExtra("Language", language); // 语言类型
        // Unlike the template path, this passes IsInputAll and IsOriginal as well, and it also
        // dismisses the loading dialog.
        intent.putExtra("IsInputAll", isInputAll);
        intent.putExtra("IsOriginal", isOriginal);
        intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        startActivity(intent);
        dismissLoadingDialog();
        // The selection is cleared the same way as in openTemplateSelect, after startActivity has
        // been issued.
        getBinding().getRoot().post(this::onStreamActivityReturn);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Activity Result API requires the launcher to be registered before the fragment is
        // started, so this registration happens in onCreate rather than when the picker is needed.
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled pick, or any other result code, is ignored and leaves the
                        // current selection unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            handleSelectedUri(uri);
                        }
                    }
                }
        );
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
