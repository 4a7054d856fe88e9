/*
 * Shows an AI-generated illustration whose URL arrives in the launching intent, and lets a VIP
 * user either save it to the gallery or generate a new one from the same request parameters.
 * initData reads the URL and a JSON parameter map, loads the image and wires the two buttons.
 * Regenerating calls ToolsRepository.aiDraw and keeps the returned EventSource in pendingRequest,
 * so the loading dialog's cancel button or onDestroy can stop it. On success the new result URL
 * replaces imageUrl and the image view is reloaded. The cancelled flag is shared between those
 * cancel paths and the request callbacks, so a failure after a user cancel shows no error toast.
 */
package com.dalvilia.winppt.aiui.activity.tools;

import android.content.Intent;
import android.view.View;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.network.bean.AIDrawResultBean;
import com.dalvilia.winppt.network.bean.BaseNetBean2;
import com.dalvilia.winppt.network.bean.create.StreamChatInfo;
import com.dalvilia.winppt.network.interfaces.tools.OnToolsListener;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.DownloadUtil;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.Utils;

import app.tools.ToolsRepository;
import okhttp3.sse.EventSource;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The view binding type is passed to the base class, which exposes it through getBinding().
 */
public class AIDrawResultActivity extends BaseVBActivity<app.ui.binding.ActivityAiDrawResultBinding> {

    private String imageUrl;//图片url
    private HashMap<String, Object> requestParams = new HashMap<>();//请求参数
    /**
     * Holds the stream returned by aiDraw so it can be cancelled; it is set to null once
     * cancelled.
     */
    private EventSource pendingRequest;//请求
    /**
     * Set to true by the dialog's cancel and by onDestroy, read by onFailed, and reset to false in
     * both callbacks so the next request starts clean.
     */
    private boolean cancelled = false;//是否取消请求

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            imageUrl = intent.getStringExtra("key");//图片Url
            String params = intent.getStringExtra("key2");//请求参数
            Gson gson = new Gson();
            try {
                // If parsing throws, requestParams keeps its initial empty map, and the regenerate
                // button then does nothing.
                requestParams = gson.fromJson(params, new com.google.common.reflect.TypeToken<HashMap<String,Object>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setupImmersionBar(getBinding().includedTitle.titleBar, true, true);
        setTitleText("生成配图结果");

        showResultImage();//显示图片
        bindClickListeners();//给控件设置点击事件
    }

//给控件设置点击事件
    private void bindClickListeners() {
        //重新生成AI配图按钮
        getBinding().regenerateTv.setOnClickListener(this::onGenerateClick);
        //保存图片按钮
        getBinding().downloadTv.setOnClickListener(this::onDownloadClick);
    }

//保存图片按钮
    private void onDownloadClick(View v) {
        // A non-VIP user gets an upgrade dialog, and the method returns before any permission
        // check or download.
        if (!ChargeManager.getInstance().isVip()) {//校验会员
            // 非会员提示升级
            DialogHelper.showMemberEquityDialog(this, 0, getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onDialogConfirm() {
                    Utils.goVipCenter(AIDrawResultActivity.this, 0);// 跳转升级界面
                }
            });
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Without the storage permission the user is sent to the permission flow and must tap
        // again after granting it; nothing is downloaded on this tap.
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> tipsList = new ArrayList<>();
            tipsList.add("存储权限用于存储下载的图片，请同意授予权限!");
            ArrayList<String> permission = new ArrayList<>();
            permission.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(AIDrawResultActivity.this, tipsList, permission);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        showToast("下载中");
        //保存网络图片
        try {
            // A millisecond timestamp prefix gives each tap its own file name, so earlier saved
            // images are not overwritten.
            final String fileName = System.currentTimeMillis() + "play.png";
            DownloadUtil.get().download(new URL(imageUrl), CommonConfig.getWorksPath(), fileName, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    dismissLoadingDialog();
                    // The path is built by plain concatenation, so it names the downloaded file
                    // only if the works path ends with a separator.
                    FileUtil.saveToMediaStore(AIDrawResultActivity.this, CommonConfig.getWorksPath()+fileName, "image/*");
                    showToast("文件已添加到相册！");
                }

                @Override
                public void onDownloading(final int progress) {

                }

                @Override
                public void onDownloadFailed(Exception e) {
                    showToast(R.string.download_failed);
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The tracking call runs on each exit path before the method returns.
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

//重新生成AI配图按钮
    private void onGenerateClick(View v) {
        // An empty map means no parameters were passed or parsing failed, so there is nothing to
        // send again.
        if (requestParams.isEmpty()) {
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {//校验会员
            // 非会员提示升级
            DialogHelper.showMemberEquityDialog(this, 0, getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onDialogConfirm() {
                    Utils.goVipCenter(AIDrawResultActivity.this, 0);// 跳转升级界面
                }
            });
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        generateImage();//生成图片
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

//显示生成的配图结果
    private void showResultImage() {
        //设置图片和图片的圆子角
        Glide.with(this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .placeholder(R.drawable.default_image)
                .transform(new RoundedCorners(Utils.dip2px(this, 17.0F)))
                .into(getBinding().resultIv);
    }

//生成AI配图
    private void generateImage() {
        //显示加载提示框
        showLoadingDialog("生成中...");
        // The returned EventSource is kept so the loading dialog's cancel and onDestroy can stop
        // this request.
        pendingRequest = ToolsRepository.getInstance().aiDraw(requestParams, new OnToolsListener() {
            @Override
            public void onFailed() {
                // A failure that follows a user cancel is expected, so the error toast is skipped.
                if (!cancelled) {
                    showToast("请求失败，请稍后重试");
                }
                cancelled = false;
                dismissLoadingDialog();// 隐藏加载提示框
            }

            @Override
            public void onSuccess(String baseNetBean) {
                cancelled = false;
                dismissLoadingDialog();// 隐藏加载提示框
                //解析返回的数据
                Gson gson = GsonUtils.buildGson();
                BaseNetBean2<AIDrawResultBean> result = gson.fromJson(baseNetBean, new TypeToken<BaseNetBean2<AIDrawResultBean>>() {
                }.getType());
                //成功
                if (result != null && result.getCode().equals("0") && result.getData() != null) {
                    imageUrl = result.getData().getResults();//图片
                    showResultImage();//显示配图
                } else if(result != null && "417".equals(result.getCode()) && result.getData() != null) {
                    StreamChatInfo info = GsonUtils.jsonToBean(baseNetBean, StreamChatInfo.class);
                    if (info != null && info.data != null && info.data.getIllegalTexts() != null && !info.data.getIllegalTexts().isEmpty()) {
                        showToast(result.getMsg()+"敏感词："+info.data.getIllegalTexts().get(0));
                    } else {
                        showToast("检测到敏感内容，但未找到具体敏感词");
                    }
                } else if (result != null && "200302".equals(result.getCode())) {
                    showToast("今日次数已用尽，请明日再用!");
                } else {
                    // Any other reply shows the server message, except one known English message,
                    // which is replaced with a Chinese text.
                    if (result != null && result.getMsg() != null) {
                        if ("Text Risk Not Pass".equals(result.getMsg())) {
                            showToast("文本检测不通过");
                        } else {
                            showToast(result.getMsg());
                        }
                    } else {
                        showToast("请求失败，请稍后重试");
                    }
                }
            }
        });
    }

//显示加载提示框
    @Override
    public void showLoadingDialog(String title) {
        // Dialog work is posted to the UI thread, so it stays on the main thread whichever thread
        // calls this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created once and reused; later calls only change its title before
                // showing it again.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(AIDrawResultActivity.this, title, new LoadingDialog2.CancelListener() {
                        @Override
                        public void onCancel2() {
                            // The flag is set before cancelling, so a failure callback raised by
                            // the cancel shows no error toast.
                            cancelled = true;
                            if (pendingRequest != null) {
                                pendingRequest.cancel();
                                pendingRequest = null;
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    // The dialog is reused here with the new title, so its cancel listener is the
                    // one attached when it was first created.
                    loadingDialog.setTitle(title);
                }
                loadingDialog.show();
            }
        });
    }

//生命周期：当该组件被销毁时调用该方法
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running when the screen closes and sets cancelled, so a
        // failure reported after that shows no toast.
        if (pendingRequest != null) {
            cancelled = true;
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }
}
