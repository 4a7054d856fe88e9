/*
 * Lets the user pick a PowerPoint file, choose an output language and an AI model, and pass the
 * file on to SelectTemplateActivity. A file arrives by one of two paths: the system document
 * picker, checked in handlePickedUri, or a WeChat mini program whose result comes back as a
 * "refresh" bus event handled by parseUploadJson. Both paths fill uploadInfo and set uploadType,
 * and checkAndSubmit reads uploadType to decide whether to upload a local file first or hand a
 * remote URL straight on. Submission is gated by file choice, login, visitor binding and
 * membership, in that order.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import app.ui.binding.BeautifyPptBinding;

import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.dialog.ppt.PptModelDialog;
import com.dalvilia.winppt.aiui.dialog.ppt.UploadDialog;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.FileUploadManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.mine.WxEntryHolder;
import com.dalvilia.winppt.network.bean.Mp3Info;
import com.dalvilia.winppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.rxbus.ResultEvent;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.UmengUtil;
import com.dalvilia.winppt.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import DebugLogs.AppLogger;
import formatter.FileSizeFormatter;
import androidx.activity.result.contract.ActivityResultContracts;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键美化ppt
 */
public class BeautifyPptActivity extends BaseVBActivity<BeautifyPptBinding> {
    /**
     * 已选择的文件
     */
    private Mp3Info uploadInfo;
    /**
     * -1未上传任何文件 0本地文件 1小程序上传的文件
     */
    private int uploadType = -1;
    /**
     * Language code sent to template selection; the two radio handlers switch it between zh_hans
     * and en.
     */
    private String language = "zh_hans";
    /**
     * Stored in preferences before the mini program opens and compared with each bus event, so
     * this screen reacts only to results carrying its own tag.
     */
    private String callerType = "BeautifyPpt";
    private IWXAPI wxApi;
    /**
     * 选择模型对话框
     */
    private PptModelDialog modelDialog;
    /**
     * Fallback label and icon, shown only when the model dialog reports no selected model at
     * startup.
     */
    private String defaultModelName = "DeepSeek";
    private String defaultModelIconUrl = "https://cdn.example/Assets/ppt/ai_models/deepseek.png";
    /**
     * registerForActivityResult must be called before the activity is started, so the launcher is
     * registered in initWeChat during setup rather than when the picker is opened.
     */
    private ActivityResultLauncher<Intent> pickFileLauncher;  //文件选择

    @Override
    protected void initData() {
        setupImmersionBar(getBinding().includeTitle.closeIv, true, true);
        setTitleText("一键美化");
        getBinding().nameTv.setVisibility(View.GONE);
        getBinding().tipTv.setVisibility(View.VISIBLE);
        // Also registers pickFileLauncher, so it has to run before any upload option can launch
        // the picker.
        initWeChat();
        initModelSelector();
        bindClickListeners();
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        getBinding().languageZhLl.setOnClickListener(this::onChineseClick);
        getBinding().languageEnLl.setOnClickListener(this::onEnglishClick);
        getBinding().modelLl.setOnClickListener(this::onModelClick);
        getBinding().addFileLl.setOnClickListener(this::onUploadAreaClick);
        getBinding().submitTv.setOnClickListener(this::onSubmitClick);
        getBinding().closeIv.setOnClickListener(this::onClearFileClick);
    }

    /**
     * 切换单选图标
     */
    private void updateRadioIcons(ImageView selectIv, ImageView unselectIv) {
        // There are only two options, so setting one icon selected and the other unselected keeps
        // the pair exclusive.
        selectIv.setImageResource(R.mipmap.icon_configure_selected);
        unselectIv.setImageResource(R.mipmap.icon_configure_unselected);
    }

    private void onChineseClick(View view) {
        language = "zh_hans";
        updateRadioIcons(getBinding().languageZhIv, getBinding().languageEnIv);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onEnglishClick(View view) {
        language = "en";
        updateRadioIcons(getBinding().languageEnIv, getBinding().languageZhIv);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onModelClick(View view) {
        showModelDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSubmitClick(View view) {
        checkAndSubmit();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onClearFileClick(View view) {
        // Resetting to -1 makes checkAndSubmit refuse submission until a new file is chosen;
        // uploadInfo becomes an empty object, not null.
        uploadType = -1;
        uploadInfo = new Mp3Info();
        getBinding().closeIv.setVisibility(View.GONE);
        getBinding().fileIv.setImageResource(R.mipmap.icon_ppt_upload_pic);
        getBinding().nameTv.setVisibility(View.GONE);
        getBinding().tipTv.setVisibility(View.VISIBLE);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击上传区
     */
    private void onUploadAreaClick(View view) {
        // The close icon is shown whenever a file has been chosen and hidden when it is cleared,
        // so taps on the upload area do nothing while a file is held.
        if (getBinding().closeIv.getVisibility() == View.VISIBLE) {
            GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        showTypePicker();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 选择模型
     */
    private void initModelSelector() {
        modelDialog = new PptModelDialog(this, false);
        // Selections are routed through postShowModelInfo, which posts the view update to the UI
        // thread.
        modelDialog.setListener(new PptModelDialog.ModelSelectListener() {
            @Override
            public void onModelSelected(PPTModelInfo model) {
                AppLogger.debug("选择模型：" + model.name);
                postShowModelInfo(model);
            }
        });

        // Shows the dialog's current choice at startup, or the default name and icon when it has
        // none.
        PPTModelInfo model = modelDialog.getSelectedModel();
        if (model != null) {
            ImageLoader.from(BaseApplication.getInstance()).shape("circle").setModel(model.icon).into(getBinding().modelIv);
            getBinding().modelTv.setText(model.name);
        } else {
            ImageLoader.from(BaseApplication.getInstance()).shape("circle").setModel(defaultModelIconUrl).into(getBinding().modelIv);
            getBinding().modelTv.setText(defaultModelName);
        }
    }

    private void showModelInfo(PPTModelInfo model) {
        // Skips the update when the binding is no longer available.
        if (getBinding() != null) {
            ImageLoader.from(BaseApplication.getInstance()).shape("circle").setModel(model.icon).into(getBinding().modelIv);
            getBinding().modelTv.setText(model.name);
        }
    }

    private void showModelDialog() {
        if (modelDialog == null) {
            modelDialog = new PptModelDialog(this, false);
        } else {
            // An existing dialog is shown only when it is not already on screen.
            if (!modelDialog.isShowing()) modelDialog.show();
        }
    }

    private void checkAndSubmit() {
        // The checks run in order and the first failure ends submission; for example, a logged-out
        // user with a chosen file is sent to login before membership is checked.
        if (uploadType == -1) {
            showToast("请选择文件");
            return;
        }
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        // A true result ends submission here with no message.
        if(GuestLoginManager.getInstance().canBindVisitor()) {
            return ;
        }
        if (!ChargeManager.getInstance().isVip()) {
            DialogHelper.showMemberEquityDialog(this, 0, getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onDialogConfirm() {
                    Utils.goVipCenter(BeautifyPptActivity.this, 0);
                }
                @Override
                public void onCancel() {}
            });
            return;
        }
        // 0是本地文件，1是小程序上传的文件
        if (uploadType == 0) {
            uploadToServer();
        } else if (uploadType == 1) {
            openTemplateSelect(uploadInfo.getUrl());
        }
    }

    @SuppressLint("SetTextI18n")
    private void postShowModelInfo(PPTModelInfo model) {
        runOnUiThread(() -> showModelInfo(model));
    }

    private void uploadToServer() {
        // A fresh random UUID is sent with each upload, so repeated submissions of the same file
        // carry different identifiers.
        UUID uuid = UUID.randomUUID();
        FileUploadManager.getInstance(this).uploadPptOutline(this, uploadInfo.getUrl(), uuid.toString(), new BizCallBackListener() {
            @Override
            public void onSuccess(String url) {
                AppLogger.debug(url);
                openTemplateSelect(url);
            }

            @Override
            public void onFailed(String message) {
                // The loading dialog is dismissed on this failure path, after the error message is
                // shown.
                AppLogger.debug(message);
                showToast(message);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 跳转到模板选择
     */
    public void openTemplateSelect(String uploadInfoUrl) {
        // CONTENT wraps the name from FileUtil.getFileNameAndEx in file tags and the full URL or
        // path in url tags, with the spaces inside the file tags kept as written.
        String name = FileUtil.getFileNameAndEx(uploadInfoUrl);
        Intent intent = new Intent(BeautifyPptActivity.this, SelectTemplateActivity.class);
        intent.putExtra("Language", language);
        intent.putExtra("CONTENT", "< file>" + name + "< /file>" + "<url>" + uploadInfoUrl + "</url>");
        // The model code is read from the dialog when the next screen is opened, so the latest
        // selection is used.
        intent.putExtra("ModelCode", modelDialog.getSelectedModelCode());
        startActivity(intent);

        // A usage event is recorded for non-members after the next screen is started.
        if (!ChargeManager.getInstance().isVip()) {
            UmengUtil.useEventNonmember("", "一键美化");
        }
    }

    /**
     * 选择文件的方式
     */
    private void showTypePicker() {
        UploadDialog dialog = new UploadDialog(this);
        dialog.setItemsClickListener(type -> {
            onTypeSelected(type);
        });
        dialog.show();
    }

    private void onTypeSelected(int position) {
        // Position 1 opens the system file picker and position 2 the mini program; any other value
        // does nothing.
        if (position == 1) {
            // Without all-files access, the user is sent to the permission screen with an
            // explanation and the picker is not opened, so they must choose the option again after
            // granting it.
            if (!PermissionUtils.checkPermission(BeautifyPptActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> tips = new ArrayList<>();
                tips.add("存储权限用于获取SD卡中需要上传的文件");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(BeautifyPptActivity.this, tips, permissions);
                return;
            }

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            String mimeType = "application/vnd.ms-powerpoint|application/vnd.openxmlformats-officedocument.presentationml.presentation";
            String[] mimeTypes = mimeType.split("\\|");
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            pickFileLauncher.launch(intent);

        } else if (position == 2) {
            launchMiniProgram();
        }
    }

    private void initWeChat() {
        // Registers the app with the WeChat SDK so that launchMiniProgram can send requests
        // through wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        pickFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Cancelled picks are ignored; only RESULT_OK reaches handlePickedUri.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent resultIntent = result.getData();
                            Uri mUri = resultIntent.getData();
                            handlePickedUri(mUri);
                        }
                    }
                });
    }

    /**
     * 处理选择的本地文件
     */
    private void handlePickedUri(Uri uri) {
        // A uri that yields no file path is dropped without a message.
        String path = FileUtil.getPathFromUriOnKitKat(BeautifyPptActivity.this, uri);
        if (path == null) return;
        // The suffix test is case-sensitive, so a path ending in .PPTX is rejected.
        if (!path.endsWith(".ppt") && !path.endsWith(".pptx")) {
            showToast("请上传.ppt或.pptx后缀文件！");
            return;
        }
        long fileSize = FileUtil.getFileSize(path);
        // 10 * 1024 * 1024 is 10,485,760 bytes; because the test is strictly greater, a file of
        // exactly that size is accepted.
        if (fileSize > 10 * 1024 * 1024) {  // 10MB限制
            showToast("文件大小不能超过10MB");
            return;
        }

        uploadInfo = new Mp3Info();
        uploadInfo.setUrl(path);
        String fileName = FileUtil.getFileName(path);
        uploadInfo.setFileName(fileName);
        String size = FileSizeFormatter.format(fileSize);
        uploadInfo.setFileSize(size);
        // uploadType 0 marks a local file, which checkAndSubmit uploads before template selection.
        uploadType = 0;
        getBinding().nameTv.setText(uploadInfo.getFileName());
        getBinding().fileIv.setImageResource(R.mipmap.ic_upload_ppt);
        getBinding().nameTv.setVisibility(View.VISIBLE);
        getBinding().tipTv.setVisibility(View.GONE);
        getBinding().closeIv.setVisibility(View.VISIBLE);
    }

    // 从小程序返回后，以事件总线方式回传上传结果
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(ResultEvent event) {
        // Empty results and events whose caller type differs from this screen's are ignored, so
        // results meant for other screens on the same tag are skipped.
        String jsonStr = event.getResultData();

        if (jsonStr == null || jsonStr.isEmpty()) {
            return;
        }
        if (!TextUtils.equals(callerType, event.getCallerType()))
            return;
        // The WeChat entry screen is finished before parsing, whether or not the data proves
        // valid.
        WxEntryHolder.finishWxEntry();
        parseUploadJson(jsonStr);
    }

    private void parseUploadJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            // ----------------- 1. 读取云端 URL、文件名 -----------------
            String downloadUrl = jsonObject.getString("upUrl");
            String filename = jsonObject.getString("name");
            // The suffix is checked on the URL, not the name, with the same case-sensitive rule
            // and 10MB cap as local files.
            if (!downloadUrl.endsWith(".ppt") && !downloadUrl.endsWith(".pptx")) {
                showToast("请上传.ppt或.pptx后缀文件！");
                return;
            }
            long fileSizeLong = jsonObject.getLong("size");
            if (fileSizeLong > 10 * 1024 * 1024) {  // 10MB限制
                showToast("文件大小不能超过10MB");
                return;
            }
            uploadInfo = new Mp3Info();
            uploadInfo.setUrl(downloadUrl);
            uploadInfo.setFileName(filename);

            // ----------------- 2. 把 fileSize 从 byte → 人类可读 -----------------
            String fileSize = FileSizeFormatter.format(fileSizeLong);
            uploadInfo.setFileSize(fileSize);

            // ----------------- 3. 更新 UI（主线程） -----------------
            uploadType = 1;
            runOnUiThread(() -> refreshUploadView());

            // ----------------- 4. 清理调用方标记 -----------------
            SPUtils.remove("CALLER_TYPE");

        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    /**
     * Repeats the view updates that handlePickedUri makes, here for a file from the mini program.
     */
    private void refreshUploadView() {
        getBinding().nameTv.setText(uploadInfo.getFileName());
        getBinding().fileIv.setImageResource(R.mipmap.ic_upload_ppt);
        getBinding().nameTv.setVisibility(View.VISIBLE);
        getBinding().tipTv.setVisibility(View.GONE);
        getBinding().closeIv.setVisibility(View.VISIBLE);
    }

    public void launchMiniProgram() {
        // When WeChat is not installed, the request is not sent and the caller tag is not stored.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(BeautifyPptActivity.this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages_my/appUpload/appUploadtwo";// 直接跳小程序页面
        req.miniprogramType = 0;
        // The caller tag is stored before sendReq, so it is already present when the mini
        // program's result comes back.
        SPUtils.put("CALLER_TYPE", callerType);
        wxApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
