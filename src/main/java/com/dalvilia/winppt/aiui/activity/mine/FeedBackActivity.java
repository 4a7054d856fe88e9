/*
 * Collects feedback text, a contact, up to three uploaded images and, when the storage permission
 * is held, uploaded configuration files, then posts them all as one feedback request. Picking an
 * image opens the media picker, and each picked file is uploaded before it is added to the grid
 * and the URL list. Submitting validates the inputs, disables the submit button, uploads every
 * file in the configuration folder, and sends the request once all uploads have reported back.
 * Request results are posted to messageHandler, which closes the loading dialog and shows a toast,
 * then finishes the activity on success.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.ActivityFeedbackBinding;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.mine.MineImageAdapter;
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

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseVBActivity<ActivityFeedbackBinding>{

    MineImageAdapter imageAdapter;
    /**
     * Holds the local paths shown in the grid. It stays index-aligned with imageUrls because both
     * gain one entry per successful upload, and the grid's click handler removes the same position
     * from both.
     */
    List<String> selectedImagePaths = new ArrayList<>();
    ArrayList<Media> selectedMedia;
    String extraText;
    /**
     * title comes from the launching intent and is sent as the request's type. content, contact
     * and imageUrlsText are rebuilt from the inputs on every submit.
     */
    String title,content,contact,imageUrlsText;
    List<String> imageUrls = new ArrayList<>();
    /**
     * Counts configuration uploads that have finished for the current submit, whether they
     * succeeded or failed. It is reset to zero before the uploads start.
     */
    int uploadedCount = 0 ;
    private void submitFeedback() {
        content = getBinding().feedbackEt.getText().toString();
        contact = getBinding().mobileEt.getText().toString();
        // Joins the uploaded image URLs with CRLF, so [a, b] becomes "a\r\nb". With no images the
        // text stays empty.
        imageUrlsText = "";
        for (int i = 0; i < imageUrls.size(); i++) {
            if (i == 0) {
                imageUrlsText = imageUrls.get(i);
            } else {
                imageUrlsText = imageUrlsText + "\r\n" + imageUrls.get(i);
            }
        }
        // The checks run in order: content empty, content validity, contact empty, contact
        // validity. The first one that fails shows its toast and stops before the button is
        // disabled.
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show(this, "请留下您的反馈");
            return;
        }
        if (!PhoneUtils.isValid(content)){
            ToastUtil.show(this, "请输入正确的反馈");
            return;
        }
        if (StringUtil.isEmpty(contact)) {
            ToastUtil.show(this, getString(R.string.请留下您的联系方式));
            return;
        }
        if (!PhoneUtils.isValid(contact)){
            ToastUtil.show(this, "请输入正确的联系方式");
            return;
        }
        // Blocks repeated taps while the submit is in flight. Every path through sendFeedback and
        // its callbacks makes the button clickable again.
        getBinding().commitTv.setClickable(false);
        if (PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            try {
                // Each file in the configuration folder is uploaded before the request is sent.
                // With an empty folder the request goes out at once and the loop below does
                // nothing.
                List<File> fileList = FileUtil.readfile(CommonConfig.getConfPath());
                uploadedCount = 0 ;
                if (fileList.size() == 0){
                    sendFeedback();
                }
                for (int i=0 ; i< fileList.size() ; i++){
                    // Backslashes are stripped from the path and name before upload. The request
                    // is sent from whichever callback brings the count up to the list size, so it
                    // goes out once even when uploads finish out of order.
                    FileUploadManager.getInstance(FeedBackActivity.this).uploadConf(this,
                            fileList.get(i).getPath().replace("\\", ""),
                            fileList.get(i).getName().replace("\\", ""),

                            new BizCallBackListener() {
                                @Override
                                public void onFailed(String info) {
                                    uploadedCount++;
                                    if (uploadedCount == fileList.size()){
                                        sendFeedback();
                                    }
                                }

                                @Override
                                public void onSuccess(String info) {
                                    uploadedCount++;
                                    if (uploadedCount == fileList.size()){
                                        // Only the last upload to finish adds its path to content.
                                        // With two files where the second to finish succeeds,
                                        // content gains " | " plus that path; if the last one
                                        // fails, nothing is appended.
                                        content = content + " | " + FileUtil.getPath(info);
                                        sendFeedback();
                                    }
                                }
                            });
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A folder that can't be read does not block the feedback; the request is sent
                // without configuration files.
                sendFeedback();
            }
        } else{
            sendFeedback();
        }
    }
    private void onSubmitClick(View view) {
        submitFeedback();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
    private void onPickImageClick(View view) {
        checkPermissionAndPick();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void openPicker() {
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        // Request code 900 is what onActivityResult matches to receive the picked media, and only
        // one item can be picked each time.
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 900);
    }

    private void sendFeedback(){
        // Each early return re-enables the submit button, because submitFeedback disabled it
        // before calling this method.
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            getBinding().commitTv.setClickable(true);
            return;
        }
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.showTip(this, getString(R.string.您尚未登录_请先登录), getString(R.string.取消), getString(R.string.登录), new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Position 1 is the login button. The other button only closes the tip.
                    if (position == 1) {
                        Utils.goLogin(FeedBackActivity.this);
                    }
                }
            });
            getBinding().commitTv.setClickable(true);
            return;
        }
        showLoadingDialog(getString(R.string.提交中));
        // The fixed feedback title string goes first, then the intent-derived title as the type,
        // then content, contact and the CRLF-joined image URLs.
        new BizFeedBackRequest(this).start(getString(R.string.意见反馈), title, content, contact, imageUrlsText, new BizCallBackListener() {
            @Override
            public void onFailed(String info) {
                Message message = new Message();
                message.what = 2000;
                message.obj = info;
                // The failure text travels in obj so the handler can show it in a toast.
                messageHandler.sendMessage(message);
                getBinding().commitTv.setClickable(true);

            }

            @Override
            public void onSuccess(String info) {
                messageHandler.sendEmptyMessage(1000);
                getBinding().commitTv.setClickable(true);
            }
        });
    }


    /**
     * Built with the no-looper constructor while the activity is being constructed, so messages
     * are handled on the main thread. Code 1000 means success, and code 2000 means failure with
     * the message text in obj.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1000:
                    dismissLoadingDialog();
                    ToastUtil.show(FeedBackActivity.this, getString(R.string.反馈已提交));
                    finish();
                    break;
                case 2000:
                    dismissLoadingDialog();
                    String str =  (String) msg.obj;
                    ToastUtil.show(FeedBackActivity.this, str);
                    break;
            }

            return false;
        }
    });

    private void checkPermissionAndPick(){
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")){
            ArrayList<String> prompts = new ArrayList<>();
            prompts.add(getString(R.string.存储权限用于举报_));
            ArrayList<String> permissionLists = new ArrayList<>();
            permissionLists.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            // Without the permission, the picker is not opened here. The request-code 1000 branch
            // of onActivityResult checks the permission again and opens the picker then.
            Utils.goPermission(FeedBackActivity.this, prompts, permissionLists);
        }else{
            openPicker();
        }
    }

    private void bindListeners() {
        getBinding().picIv.setOnClickListener(this::onPickImageClick);
        getBinding().commitTv.setOnClickListener(this::onSubmitClick);
    }
    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().titleBinding.titleBar);
        Intent intent = getIntent();
        if (intent != null) {
            // When the intent carries no title under "key", a fixed resource string is used
            // instead, so title is never empty when sent.
            title = intent.getStringExtra("key");
        }
        if (StringUtil.isEmpty(title)) {
            title = getString(R.string.举报);
        }

        getBinding().titleBinding.titleTv.setText("意见反馈");
        getBinding().commitTv.setClickable(true);

        imageAdapter = new MineImageAdapter(this);
        imageAdapter.setItemClickListener(new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Removes the same position from both lists to keep them aligned. The add button
                // is then shown again because the count is now below three.
                selectedImagePaths.remove(position);
                imageUrls.remove(position);
                imageAdapter.setImageUrls(selectedImagePaths);
                imageAdapter.notifyDataSetChanged();
                getBinding().picIv.setVisibility(View.VISIBLE);
            }
        });
        getBinding().picGv.setAdapter(imageAdapter);

        bindListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 900){
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                // Only the first picked item is used. The lists change only inside onSuccess, so
                // an item is added to the grid only after its upload completes.
                if (selectedMedia.size() > 0){

                    FileUploadManager.getInstance(FeedBackActivity.this).uploadOpinion(this,
                            selectedMedia.get(0).path,
                            "png",
                            new FileUploadHelper.CompletionListener() {
                                @Override
                                public void onSuccess() {
                                    selectedImagePaths.add(selectedMedia.get(0).path);
                                    // The add button is hidden once three images are listed, and
                                    // the grid's removal handler shows it again.
                                    if (selectedImagePaths.size() == 3){
                                        getBinding().picIv.setVisibility(View.GONE);
                                    }
                                    imageAdapter.setImageUrls(selectedImagePaths);
                                    imageAdapter.notifyDataSetChanged();
                                    // The URL recorded here is read from CommonSetting after the
                                    // upload, not taken from the picked path.
                                    String sourcesRelativePath = CommonSetting.instance().getFeedBackUrl();
                                    imageUrls.add(sourcesRelativePath);
                                }
                            });
                }
            }
        }else if(requestCode == 1000){
            if (PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")){
                openPicker();
            }else {
                ToastUtil.show(FeedBackActivity.this, getString(R.string.本功能需要SD卡写入读取权限));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending result messages so a late success can't show a toast or finish a destroyed
        // activity.
        messageHandler.removeCallbacksAndMessages(null);
    }
}
