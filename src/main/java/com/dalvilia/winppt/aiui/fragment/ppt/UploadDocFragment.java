/*
 * Lets the user pick a txt, doc, docx or pdf file, uploads it, and opens template selection with
 * the uploaded file's reference as content. The "key" argument selects one of three tirade types
 * and a banner. A model dialog lets the user choose a generation model, which is shown in the
 * model row. Both the upload icon and the submit button go through startGenerate, which checks
 * guest binding, login and membership, then acts on uploadStep: -1 opens the file picker and 0
 * uploads the chosen file. The picker result checks size and extension, stores the file in
 * fileInfo and sets uploadStep to 0.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.FragmentPaperToPptBinding;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.activity.ppt.SelectTemplateActivity;
import com.dalvilia.winppt.aiui.dialog.ppt.PptModelDialog;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.FileUploadManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.bean.Mp3Info;
import com.dalvilia.winppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.UmengUtil;
import com.dalvilia.winppt.utils.Utils;

import DebugLogs.AppLogger;
import formatter.FileSizeFormatter;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.UUID;

public class UploadDocFragment extends LazyLoadFragment<FragmentPaperToPptBinding> {

    /**
     * This is the raw "key" argument, and the switch in loadData handles "0", "1" and "2".
     */
    private String paperType;
    /**
     * Sent to the template screen as "TiradeType"; it stays null if paperType matches no case.
     */
    private String tiradeType;
    /**
     * Sent as "Language"; nothing in this fragment changes it.
     */
    private String language = "zh_hans";
    /**
     * Holds the chosen file's local path (in url), its display name and its formatted size. Only
     * the picker callback sets it, and uploadFile reads it.
     */
    private Mp3Info fileInfo;
    private ActivityResultLauncher<Intent> filePickerLauncher;
    private PptModelDialog modelDialog;

    // 定义步骤计数器
    private int uploadStep = -1; // -1=选择文件，0=上传文件

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 初始化文件选择结果回调
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled pick leaves fileInfo and uploadStep unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            // A URI that cannot be resolved to a file path is dropped without a
                            // message.
                            String filePath = FileUtil.getPathFromUriOnKitKat(requireContext(), uri);
                            if (filePath == null)
                                return;
                            long size = FileUtil.getFileSize(filePath);
                            // Files over 10485760 bytes are rejected before the extension check.
                            if (size > 10485760L) {
                                showToast("文件大小不能超过B");
                                return;
                            }

                            //限制格式
                            if (!isSupportedFile(filePath)) {
                                showToast("请选择txt、doc、docx或pdf格式的文件！");
                                return;
                            }


                            fileInfo = new Mp3Info();
                            fileInfo.setUrl(filePath);
                            fileInfo.setFileName(FileUtil.getFileName(filePath));
                            fileInfo.setFileSize(FileSizeFormatter.format(size));

                            // 文件已选择，下一步上传文件
                            uploadStep = 0;
                            // Swaps the upload prompt for the selected-file panel showing name,
                            // size and type icon.
                            getBinding().selectCl.setVisibility(View.VISIBLE);
                            getBinding().uploadCl.setVisibility(View.GONE);
                            getBinding().submitGv.setText("开始生成");
                            getBinding().nameTv.setText(fileInfo.getFileName());
                            getBinding().showUploadSize.setText(fileInfo.getFileSize());
                            String extensionName = FileUtil.getExtensionName(fileInfo.getUrl());
                            // If the extension matches none of these cases, the icon is left as it
                            // was.
                            switch (extensionName) {
                                case "txt":
                                    getBinding().fileTypeIv.setImageResource(R.mipmap.ic_upload_txt);
                                    break;
                                case "doc":
                                case "docx":
                                    getBinding().fileTypeIv.setImageResource(R.mipmap.ic_upload_word);
                                    break;
                                case "pdf":
                                    getBinding().fileTypeIv.setImageResource(R.mipmap.ic_upload_pdf);
                                    break;

                            }
                        }
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        bindClickListeners();
    }

    @Override
    protected void loadData() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            paperType = arguments.getString("key");
        }
        // Maps paperType to a tirade type and banner: "0" to respondent, "1" to report, "2" to
        // paper. Any other value changes neither.
        switch (paperType) {
            case "0":
                tiradeType = "respondent";
                getBinding().paperToPptBannerIv.setImageResource(R.mipmap.img_paper_banner_00);
                break;
            case "1":
                tiradeType = "report";
                getBinding().paperToPptBannerIv.setImageResource(R.mipmap.img_paper_banner_01);
                break;
            case "2":
                tiradeType = "paper";
                getBinding().paperToPptBannerIv.setImageResource(R.mipmap.img_paper_banner_02);
                break;

        }
        // The dialog is built here, not on first click, because the model row and uploadFile both
        // read its selected model.
        initModelDialog();
    }


    // 检查是否为txt、doc、docx、pdf格式
    private boolean isSupportedFile(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }
        // Lower-cases the whole path so "REPORT.PDF" matches ".pdf". Only the ending counts:
        // "a.docx" passes through ".docx", while "a.pdfx" fails every check.
        String fileName = filePath.toLowerCase();
        if (fileName.endsWith(".txt")) {
            return true;
        } else if (fileName.endsWith(".doc")) {
            return true;
        } else if (fileName.endsWith(".docx")) {
            return true;
        } else if (fileName.endsWith(".pdf")) {
            return true;
        }


        return false;
    }

    private void bindClickListeners() {
        getBinding().modelLl.setOnClickListener(this::onInfoClick);
        getBinding().uploadIv.setOnClickListener(this::onConvertClick);
        getBinding().submitGv.setOnClickListener(this::onSubmitClick);
        getBinding().againUploadTv.setOnClickListener(this::onPickClick);
    }

    // 选择文件
    private void pickDocument() {
        // Without MANAGE_EXTERNAL_STORAGE, it sends the user to grant the permission with a reason
        // text and stops; the picker opens only on a later tap.
        if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> strings1 = new ArrayList<>();
            strings1.add("存储权限用于获取SD卡中需要转换的文件");
            ArrayList<String> strings = new ArrayList<>();
            strings.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireContext(), strings1, strings);
            return;
        }
        // 启动文件选择Intent
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String[] types = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|text/plain|application/pdf".split("\\|");
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        filePickerLauncher.launch(intent);
    }

    private void showTipDialog() {
        if (modelDialog == null) {
            modelDialog = new PptModelDialog(requireContext(), false);
        } else {
            if (!modelDialog.isShowing()) {
                modelDialog.show();
            }
        }
    }

    private void onConvertClick(View view) {
        startGenerate();
        // In each of these click handlers, tracking runs after the action.
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onInfoClick(View view) {
        showTipDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSubmitClick(View view) {
        startGenerate();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPickClick(View view) {
        pickDocument();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void startGenerate() {

        // When canBindVisitor returns true, this method stops here without any further checks.
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }
        //是否登录
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }
        //是否vip
        if (!ChargeManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(requireContext(), ChargeActivity.class));
            return;
        }

        // 根据当前步骤执行不同操作
        if (uploadStep == -1) {
            // 步骤1：选择文件
            pickDocument();
        } else if (uploadStep == 0) {
            // 步骤2：上传文件
            uploadFile();
        }
    }

    private void uploadFile() {
        // Each upload gets a new random id, passed to the upload manager with the local path.
        UUID uuid = UUID.randomUUID();
        FileUploadManager.getInstance(requireContext())
                .uploadPptOutline(requireContext(), fileInfo.getUrl(), uuid.toString(), new BizCallBackListener() {
                    @Override
                    public void onFailed(String result) {
                        AppLogger.log(result);
                        showToast(result);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(String json) {
                        AppLogger.log(json);
                        // The success payload is used as the file's address: its name part goes
                        // inside the file tag and the full value inside the url tag of CONTENT.
                        String name = FileUtil.getFileNameAndEx(json);
                        Intent intent = new Intent(requireContext(), SelectTemplateActivity.class);
                        intent.putExtra("Language", language);
                        intent.putExtra("TiradeType", tiradeType);
                        intent.putExtra("CONTENT", "< file>" + name + "< /file><url>" + json + "</url>");
                        // Reads the dialog's current choice; the dialog was created by
                        // initModelDialog in loadData.
                        intent.putExtra("ModelCode", modelDialog.getSelectedModelCode());
                        startActivity(intent);
                        // The usage event is logged only if membership reads false at the time the
                        // upload succeeds.
                        if (!ChargeManager.getInstance().isVip()) {
                            UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
                        }

                    }
                });

    }


    @SuppressLint("SetTextI18n")
    private void showSelectedModel(PPTModelInfo item) {
        // Posts the update to the UI thread before it touches any views.
        getActivity().runOnUiThread(() -> {
            showModel(item);

        });
    }

    private void showModel(PPTModelInfo item) {
        // A null binding means the view is gone, so the update is dropped.
        if (getBinding() != null) {
            ImageLoader.from(BaseApplication.getInstance())
                    .shape("circle")
                    .setModel(item.icon)
                    .into(getBinding().modelIv);
            getBinding().modelTv.setText(item.name);
        }
    }

    private void initModelDialog() {
        // Replaces any earlier dialog; the model row shows the dialog's default selection until
        // the user picks another.
        modelDialog = new PptModelDialog(requireContext(), false);
        ImageLoader.from(BaseApplication.getInstance())
                .shape("circle")
                .setModel(modelDialog.getSelectedModel().icon)
                .into(getBinding().modelIv);
        getBinding().modelTv.setText(modelDialog.getSelectedModel().name);
        modelDialog.setListener(new PptModelDialog.ModelSelectListener() {
            @Override
            public void onModelSelected(PPTModelInfo info) {
                AppLogger.log("选择模型：" + info.name);
                showSelectedModel(info);
            }
        });
    }
}
