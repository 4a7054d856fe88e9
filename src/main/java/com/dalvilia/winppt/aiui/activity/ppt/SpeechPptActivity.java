/*
 * Lets the user choose a PowerPoint file, either from device storage or through a WeChat mini
 * program, and submits it to generate speech notes. The chosen file is kept in selectedFile, and
 * uploadType records where it came from. A local pick goes through handlePickedFile, and on submit
 * the file is uploaded first and the returned URL is passed to convertPpt. A mini-program pick
 * stores callerType in SPUtils, and the result comes back as an RxBus "refresh" event, which
 * parseUploadResult turns into a remote URL that submit passes straight to convertPpt. A
 * successful conversion shows a dialog that leads to WorksActivity.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import app.ui.binding.SpeechPptBinding2;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import anim.DialogAnimStyles;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.dialog.ppt.UploadDialog;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.FileUploadManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.mine.WxEntryHolder;
import com.dalvilia.winppt.manager.ppt.PPTManager;
import com.dalvilia.winppt.network.bean.BaseNetListBean;
import com.dalvilia.winppt.network.bean.Mp3Info;
import com.dalvilia.winppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.rxbus.ResultEvent;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.UmengUtil;
import com.dalvilia.winppt.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import formatter.FileSizeFormatter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import DebugLogs.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechPptActivity extends BaseVBActivity<SpeechPptBinding2> {
    /**
     * Holds the chosen presentation: a filesystem path when uploadType is 0 or a remote URL when
     * it is 1, plus its name and formatted size. Clearing the selection replaces it with an empty
     * instance rather than null.
     */
    private Mp3Info selectedFile;
    private IWXAPI wxApi;
    /**
     * Stored under CALLER_TYPE before the mini program opens, then compared with the event's
     * caller type in onRefresh, so only results meant for this screen are handled.
     */
    private String callerType = "SpeechPpt"; // 标识符
    private ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * Is -1 when nothing is selected, 0 for a local file that still needs uploading, and 1 for a
     * URL already returned by the mini program; submitSelectedFile branches on this value.
     */
    private int uploadType = -1;// 0为本地文件

    private void showSourceDialog() {
        UploadDialog uploadDialog = new UploadDialog(this);
        uploadDialog.setItemsClickListener(this::onSourceChosen);
        uploadDialog.show();
    }

    /**
     * Resolves the picker's URI to a path and ignores a null result without a message. The
     * extension check is case-sensitive, so "deck.PPTX" is rejected. The limit 10485760 is 10 ×
     * 1024 × 1024 bytes: a file of exactly that size passes, and one byte more is refused.
     */
    private void handlePickedFile(Uri uri) {
        String path = FileUtil.getPathFromUriOnKitKat(this, uri);
        if (path == null) return;
        if (!path.endsWith(".ppt") && !path.endsWith(".pptx")) {
           showToast("请上传.ppt或.pptx后缀文件！");
            return;
        }
        long fileSize = FileUtil.getFileSize(path);
        if (fileSize > 10485760L) {
            showToast("文件大小不能超过" + 10 + "MB");
            return;
        }
        selectedFile = new Mp3Info();
        selectedFile.setUrl(path);
        selectedFile.setFileName(FileUtil.getFileName(path));
        selectedFile.setFileSize(FileSizeFormatter.format(fileSize));
        uploadType = 0;
        updateFileViews();
    }

    /**
     * Runs three checks in order, stopping at the first that fails: a file is selected, the user
     * is logged in, and then the visitor-binding check.
     */
    private void submitSelectedFile() {
        if (uploadType==-1) {
            showToast("请选择文件");
            return;
        }
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(SpeechPptActivity.this);
            return;
        }
        // When canBindVisitor returns true, submission stops here and this method shows no message
        // of its own.
        if (GuestLoginManager.getInstance().canBindVisitor()) return;
        if (uploadType==0){
            uploadFileToServer();
        }else if (uploadType==1){
            // A mini-program result already has a remote URL, so the upload step is skipped.
            convertPpt(selectedFile.getUrl(),selectedFile.getFileName());
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so only its two buttons close
     * it: the close icon just dismisses it, and the task button opens the works list.
     */
    private void showTaskCompleteDialog() {
        new AgreementDialog.Builder(this)
                .setLayout(R.layout.dialog_task_complete_1)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(DialogAnimStyles.DIALOG_ANIM)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addClickListener(R.id.m_cancel_iv, SpeechPptActivity::dismissDialog)
                .addClickListener(R.id.m_task_tv, this::openWorksAndFinish)
                .show();
    }

    /**
     * Restores the empty-selection state that initData sets up. Hiding the close icon also lets
     * onPickFileClicked open the source dialog again.
     */
    private void clearSelectedFile(View view) {
        uploadType = -1;
        selectedFile = new Mp3Info();
        getBinding().closeIcon.setVisibility(View.GONE);
        getBinding().fileIcon.setImageResource(R.mipmap.icon_ppt_upload_pic);
        getBinding().nameText.setVisibility(View.GONE);
        getBinding().tipText.setVisibility(View.VISIBLE);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * While a file is shown, its close icon is visible and tapping the add area only records the
     * click. The user has to clear the file before picking another.
     */
    private void onPickFileClicked(View view) {
        if (getBinding().closeIcon.getVisibility() == View.VISIBLE) {
          GravityEngineAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        showSourceDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Uploads the local file. On success the response string is treated as the uploaded file's URL
     * and handed to convertPpt, together with the name already stored. Non-VIP users also get an
     * analytics event.
     */
    private void uploadFileToServer() {
        FileUploadManager.getInstance(this)
                .uploadPptOutline(this, selectedFile.getUrl(), selectedFile.getFileName(), new BizCallBackListener() {
                    @Override
                    public void onFailed(String e) {
                        AppLogger.log(e);
                        showToast(e);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String response) {
                        // The callback can arrive after the screen is closing, so conversion and
                        // the dialogs it opens are skipped in that case.
                        if (isFinishing()) return;
                        convertPpt(response,selectedFile.getFileName());
                        if (!ChargeManager.getInstance().isVip()){
                            UmengUtil.useEventNonmember("","演讲稿");
                        }
                    }
                });
    }

    /**
     * Sends the file name, the URL's extension and the URL itself to generateUserRemark. A reply
     * whose top-level code is 200 is parsed again with Gson: an inner code of 200 shows the
     * completion dialog, and 400 shows its message. Codes 420 and 421 open a membership dialog.
     * Any other code shows the message as a toast.
     */
    private void convertPpt(String response,String fileName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("fileName", fileName);
        params.put("fileType", FileUtil.getExtensionName(response));
        params.put("url", response);
        PPTManager.getInstance().generateUserRemark(params, new OnPPTListener() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) return;
                AppLogger.log(response);
                JSONObject jb = null;
                try {
                    jb = new JSONObject(response);
                    int statusCode = jb.getInt("code");
                    // Missing "code" or "message" fields throw here, and the catch below only
                    // prints the exception, so the user gets no feedback in that case.
                    String msg = jb.getString("message");
                    if (statusCode == 200) {
                        // The anonymous TypeToken subclass keeps the generic type so Gson can
                        // build a BaseNetListBean of template items.
                        Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {}.getType();
                        BaseNetListBean<ListPptTemplateItemBean> baseNetListBean = GsonUtils.buildGson().fromJson(response, type);
                        if (baseNetListBean != null && baseNetListBean.getCode() == 200) {
                            showTaskCompleteDialog();
                        }else if (baseNetListBean != null && baseNetListBean.getCode() == 400) {
                            showToast(baseNetListBean.getMessage());
                        }
                    } else if (statusCode == 420 || statusCode == 421) {
                        // Non-VIP users get dialog type 0 and go to VIP center page 0. VIP users
                        // are told their points are insufficient (type 2) and go to page 1.
                        if (!ChargeManager.getInstance().isVip()) {
                            DialogHelper.showMemberEquityDialog(SpeechPptActivity.this,0,getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                                @Override
                                public void onDialogConfirm() {
                                    Utils.goVipCenter(SpeechPptActivity.this,0);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        } else {
                            DialogHelper.showMemberEquityDialog(SpeechPptActivity.this,2,getString(R.string.积分消耗不足_), new CommonTipsDialog.ConfirmListener() {
                                @Override
                                public void onDialogConfirm() {
                                    Utils.goVipCenter(SpeechPptActivity.this, 1);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                showToast("请求失败");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Parses the mini program's JSON, which must contain upUrl, name and size, and applies the
     * same extension and 10 MB checks as a local pick, but to the URL and the reported size.
     * CALLER_TYPE is removed only when the file is accepted, so a rejected file or a parse error
     * leaves it set.
     */
    private void parseUploadResult(String jsonString) {
        try {
            JSONObject obj = new JSONObject(jsonString);
            String url = obj.getString("upUrl");
            String name = obj.getString("name");
            if (!url.endsWith(".ppt") && !url.endsWith(".pptx")) {
                showToast("请上传.ppt或.pptx后缀文件！");
                return;
            }
            long sizeBytes = obj.getLong("size");
            if (sizeBytes > 10485760L) {
                showToast("文件大小不能超过" + 10 + "MB");
                return;
            }
            selectedFile = new Mp3Info();
            selectedFile.setUrl(url);
            selectedFile.setFileName(name);
            selectedFile.setFileSize(FileSizeFormatter.format(sizeBytes));
            uploadType = 1;
            // Because onRefresh is subscribed on the main thread, runOnUiThread runs the view
            // update right away.
            runOnUiThread(this::updateFileViews);
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    private void bindClickListeners() {
        getBinding().submitText.setOnClickListener(this::onSubmitClicked);
        getBinding().addFileLayout.setOnClickListener(this::onPickFileClicked);
        getBinding().closeIcon.setOnClickListener(this::clearSelectedFile);
    }

    private void onSubmitClicked(View view) {
        submitSelectedFile();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void openWorksAndFinish(AgreementDialog dialog, View view) {
        startActivity(new Intent(this, WorksActivity.class));
        if (dialog != null) dialog.dismiss();
        finish();
    }

    private static void dismissDialog(AgreementDialog dialog, View view) {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Source 1 means device storage and source 2 means the mini program; any other value is
     * ignored. Without storage permission, the user is sent to the permission screen and the
     * picker is not opened, so the source has to be chosen again.
     */
    private void onSourceChosen(int source) {
        if (source == 1) {
            if (!PermissionUtils.checkPermission(SpeechPptActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> tips = new ArrayList<>();
                tips.add("存储权限用于获取SD卡中需要上传的文件");
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(SpeechPptActivity.this, tips, permissions);
            } else {
                Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                String[] mimetypes = "application/vnd.ms-powerpoint|application/vnd.openxmlformats-officedocument.presentationml.presentation".split("\\|");
                getContentIntent.setType("*/*");
                getContentIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                filePickerLauncher.launch(getContentIntent);
            }
        } else if (source == 2) {
            launchMiniProgram();
        }
    }

    /**
     * Showing the close icon here is also what makes onPickFileClicked refuse a new pick until the
     * file is cleared.
     */
    private void updateFileViews() {
        getBinding().nameText.setText(selectedFile.getFileName());
        getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_ppt);
        getBinding().nameText.setVisibility(View.VISIBLE);
        getBinding().tipText.setVisibility(View.GONE);
        getBinding().closeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        finishOnClick(getBinding().includeTitle.titleRoot);
        setTitleText("PPT演讲稿");
        getBinding().nameText.setVisibility(View.GONE);
        getBinding().tipText.setVisibility(View.VISIBLE);
        // The picker launcher is registered before the click listeners are bound, so
        // onSourceChosen never finds it null.
        initWxApiAndPicker();
        bindClickListeners();
    }

    private void initWxApiAndPicker() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Only RESULT_OK is handled; cancelling the picker leaves the current selection unchanged.
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Uri uri = result.getData().getData();
                handlePickedFile(uri);
            }
        });
    }

    /**
     * 跳转到微信小程序
     */
    public void launchMiniProgram() {
        // Returns early with a toast when WeChat is not installed, and in that case CALLER_TYPE is
        // not written.
        if (!this.wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序的原始ID
        req.path = "pages_my/appUpload/appUploadtwo"; // 小程序的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 0 表示正式版
        // This must be written before sendReq so the event that comes back can be matched to this
        // screen.
        SPUtils.put("CALLER_TYPE", callerType);
        this.wxApi.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(ResultEvent event) {
        String resultString = event.getResultData();
        // Empty results and results tagged for another caller are ignored, so other screens
        // listening to "refresh" do not conflict with this one.
        if (resultString != null && !resultString.isEmpty() && callerType.equals(event.getCallerType())) {
            WxEntryHolder.finishWxEntry();
            parseUploadResult(resultString);
        }
    }
}
