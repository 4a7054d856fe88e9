/*
 * Collects a complaint's description, contact details and attached screenshots, then submits them
 * as feedback. The target's name arrives in the "key" extra and fills the description heading.
 * Each picked image is uploaded at once, and only after that upload succeeds are its local path
 * and the feedback URL appended to two index-aligned lists. On submit, the inputs are checked,
 * files under the config path are uploaded when storage permission is granted, and the feedback
 * request is then sent. Its result comes back through the handler, which either opens the finish
 * screen or shows the error and re-enables the submit button.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.ReportDetailsBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.manager.mine.FileUploadHelper;
import com.dalvilia.winppt.manager.mine.FileUploadManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.network.mine.BizFeedBackRequest;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReportDetailsActivity extends BaseVBActivity<ReportDetailsBinding> {

    private String targetName;
    private String extraInfo;
    private com.dalvilia.winppt.aiui.adapter.mine.MineImageAdapter imageAdapter;
    /**
     * Local paths of attached images, shown by imageAdapter; kept index-aligned with uploadedUrls
     * so that one index removes the matching entry from both lists.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Receives the value of CommonSetting's feedback URL after each image upload succeeds; these
     * entries are joined into imageUrlsText on submit.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private java.util.ArrayList<com.dmcbig.mediapicker.entity.Media> selectedMedia;
    private String imageUrlsText;
    /**
     * Passed as the label argument of the feedback request.
     */
    private String reportLabel = "举报";
    private String description;
    private String contact;

    /**
     * Counts finished config-file uploads for the current submit; reset to 0 before each batch.
     */
    int uploadCount = 0;

    /**
     * Created as an activity field on the main thread, so the feedback callbacks post here and
     * view work runs on that thread. A message with what 1000 means the submit succeeded; 2000
     * means it failed, with the message text in obj.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1000:
                    dismissLoadingDialog();
                    Intent it = new Intent();
                    it.setClass(ReportDetailsActivity.this, ReportFinishActivity.class);
                    startActivity(it);
                    // Finishing here means pressing back on the finish screen does not return to
                    // this form.
                    ReportDetailsActivity.this.finish();
                    break;
                case 2000:
                    dismissLoadingDialog();
                    String errMsg = (String) msg.obj;
                    ToastUtil.show(ReportDetailsActivity.this, errMsg);
                    // Re-enables the button that validateAndUpload disabled, so the user can
                    // retry. The success path leaves it disabled because the activity finishes.
                    getBinding().submitButton.setClickable(true);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.addTitleTv);
        setTitleText("投诉举报");

        getBinding().includeTitle.backIv.setImageResource(R.mipmap.ic_back_white);
        getBinding().includeTitle.titleTv.setTextColor(getResources().getColor(R.color.white));

        Intent it = getIntent();
        if (it != null) {
            // If the extra is missing, targetName stays null and the concatenation below prints it
            // as the text "null".
            targetName = it.getStringExtra("key");
        }
        getBinding().descTitleTv.setText("描述【" + targetName + "】的具体情况");

        imageAdapter = new com.dalvilia.winppt.aiui.adapter.mine.MineImageAdapter(this);
        imageAdapter.setItemClickListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int i) {
                // Index i comes from the adapter's item click. Removing the same index from both
                // lists keeps them aligned.
                imagePaths.remove(i);
                uploadedUrls.remove(i);
                imageAdapter.setImageUrls(imagePaths);
                imageAdapter.notifyDataSetChanged();

                if (imagePaths.isEmpty()) {
                    getBinding().imageRecycler.setVisibility(View.GONE);
                }
                // Any removal drops the count below three, so the add button is shown again.
                getBinding().addImageButton.setVisibility(View.VISIBLE);
            }
        });

        getBinding().imageRecycler.setAdapter(imageAdapter);
        bindListeners();
    }

    private void onSubmitClick(View view) {

        validateAndUpload();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void openMediaPicker() {
        Intent intent = new Intent();
        intent.setClass(ReportDetailsActivity.this, PickerActivity.class);
        // PickerActivity gets select_mode 100 and a maximum of one item; onActivityResult handles
        // the result under request code 900.
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 900);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {

        getBinding().submitButton.setOnClickListener(this::onSubmitClick);
        getBinding().addImageButton.setOnClickListener(this::onAddImageClick);
    }

    private void requestPickImage() {
        // Without the permission, Utils.goPermission receives the tip text and the permission name
        // as single-element lists, and the picker is not opened.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> tipTextList = new ArrayList<>();
            tipTextList.add(getString(R.string.存储权限用于举报_));
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, tipTextList, permissionList);
        } else {
            openMediaPicker();
        }
    }

    private void onAddImageClick(View view) {
        requestPickImage();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void submitFeedback() {
        // When canBindVisitor returns true, nothing is sent and no loading dialog appears.
        if (GuestLoginManager.getInstance().canBindVisitor()) return;
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.showTip(this, getString(R.string.您尚未登录_请先登录), getString(R.string.取消), getString(R.string.登录), new OnItemsClickListener() {
                @Override
                public void onItemsClick(int i) {
                    // Only choice 1 leads to the login screen; any other choice does nothing
                    // further.
                    if (i == 1) {
                        Utils.goLogin(ReportDetailsActivity.this);
                    }

                }
            });
        } else {
            // Sends the fields that validateAndUpload stored, so it must run after them. The
            // callbacks only post messages to the handler and never touch views directly.
            showLoadingDialog(getString(R.string.提交中));
            BizFeedBackRequest feedBackRequest = new BizFeedBackRequest(this);
            feedBackRequest.start(getString(R.string.意见反馈), reportLabel, description, contact, imageUrlsText, new BizCallBackListener() {
                @Override
                public void onFailed(String errMsg) {
                    Message message = new Message();
                    message.what = 2000;
                    message.obj = errMsg;
                    handler.sendMessage(message);
                }

                @Override
                public void onSuccess(String success) {
                    handler.sendEmptyMessage(1000);
                }
            });
        }

    }

    private void validateAndUpload() {
        if (GuestLoginManager.getInstance().canBindVisitor()) return;
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.showTip(this, getString(R.string.您尚未登录_请先登录), getString(R.string.取消), getString(R.string.登录), new OnItemsClickListener() {
                @Override
                public void onItemsClick(int i) {
                    if (i == 1) {
                        Utils.goLogin(ReportDetailsActivity.this);
                    }
                }
            });
            return;
        }
        description = getBinding().descriptionEdit.getText().toString();
        contact = getBinding().contactEdit.getText().toString();
        imageUrlsText = "";
        // Joins the uploaded URLs with CRLF; for example, ["a","b"] gives "a\r\nb", and no images
        // gives "".
        for (int i = 0; i < uploadedUrls.size(); i++) {
            if (i == 0) {
                imageUrlsText = uploadedUrls.get(i);
            } else {
                imageUrlsText += "\r\n" + uploadedUrls.get(i);
            }
        }

        // Checks run in order and stop at the first failure: empty description, empty contact,
        // then PhoneUtils.isValidInput on each. A failed check only shows a toast and leaves the
        // button clickable.
        if (StringUtil.isEmpty(description)) {
            ToastUtil.show(this, getString(R.string.请填写问题描述));
        } else if (StringUtil.isEmpty(contact)) {
            ToastUtil.show(this, getString(R.string.请留下您的联系方式));
        } else if (!PhoneUtils.isValidInput(description)) {
            ToastUtil.show(this, "请输入正确的描述！");
        } else if (!PhoneUtils.isValidInput(contact)) {
            ToastUtil.show(this, "请输入正确的联系方式！");
        } else {
            // Stays unclickable until the handler reports a failure, which blocks repeat submits
            // while uploads and the request are in progress.
            getBinding().submitButton.setClickable(false);
            if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                try {
                    // FileUtil.readfile lists the files under the config path. An IOException
                    // skips all uploads and submits immediately.
                    List<File> files = FileUtil.readfile(CommonConfig.getConfPath());
                    // Reset before each batch because every callback increments this shared
                    // counter. With no files no callback would ever fire, so the feedback is
                    // submitted directly.
                    uploadCount = 0;
                    if (files.size() == 0) {
                        submitFeedback();
                        return;
                    }
                    for (int i = 0; i < files.size(); i++) {
                        // Backslashes are stripped from both the path and the name before upload.
                        FileUploadManager.getInstance(this).uploadConf(this, files.get(i).getPath().replace("\\", ""),
                                files.get(i).getName().replace("\\", ""), new BizCallBackListener() {
                                    @Override
                                    public void onFailed(String error) {
                                        uploadCount++;
                                        // Failures count toward completion too. For example, with
                                        // 3 files, whichever callback brings uploadCount to 3
                                        // makes the single submitFeedback call.
                                        if (uploadCount == files.size()) {
                                            submitFeedback();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(String success) {
                                        uploadCount++;
                                        // Submits once every file has finished, failed ones
                                        // included. Only the path from the last upload to finish
                                        // is appended, and only if it succeeded.
                                        if (uploadCount == files.size()) {
                                            description += " | " + FileUtil.getPath(success);
                                            submitFeedback();
                                        }
                                    }
                                });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    submitFeedback();
                }
            } else {
                // Without storage permission, no config files are read and the feedback is sent
                // alone.
                submitFeedback();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                // Only the first selection is used, matching max_select_count 1. Nothing is added
                // to the lists until uploadOpinion reports success.
                if (selectedMedia.size() > 0) {
                    FileUploadManager.getInstance(ReportDetailsActivity.this).uploadOpinion(ReportDetailsActivity.this, selectedMedia.get(0).path, "png", new FileUploadHelper.CompletionListener() {
                        @Override
                        public void onSuccess() {
                            // selectedMedia is read again inside the callback, so it refers to
                            // whatever selection the field holds when the upload completes.
                            imagePaths.add(selectedMedia.get(0).path);
                            int count = imagePaths.size();
                            getBinding().imageRecycler.setVisibility(View.VISIBLE);
                            // At three images the add button is hidden; the item click listener
                            // shows it again after a removal.
                            if (imagePaths.size() == 3) {
                                getBinding().addImageButton.setVisibility(View.GONE);
                            }
                            imageAdapter.setImageUrls(imagePaths);
                            imageAdapter.notifyDataSetChanged();

                            // The URL stored is whatever CommonSetting holds once the upload
                            // finishes, not a value passed to this callback.
                            String url = CommonSetting.instance().getFeedBackUrl();
                            uploadedUrls.add(url);
                        }
                    });
                }
            }
        } else if (requestCode == 1000) {
            if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                openMediaPicker();
            } else {
                ToastUtil.show(this, getString(R.string.本功能需要SD卡写入读取权限));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending success or failure messages so that a late callback cannot open the finish
        // screen or touch views after destroy.
        handler.removeCallbacksAndMessages(null);
    }
}
