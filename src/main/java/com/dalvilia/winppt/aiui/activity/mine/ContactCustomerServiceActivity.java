/*
 * Shows a WeChat QR code for customer contact, which the user can save to the gallery or share to
 * WeChat, along with links to the online service page. The code comes from a per-user JSON cache
 * in SPUtils while its expiry time is still ahead of the clock. Otherwise it comes from request
 * "1164", and the reply is stored back into that cache. Save and share both capture the QR
 * container view as a bitmap on TaskExecutor and return UI work through runOnUi; sharing hands the
 * bitmap to WeChatShareRunnable.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.ActivityContactCustomerServiceBinding;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.mine.TaskExecutor;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.bean.BaseNetBean;
import com.dalvilia.winppt.network.bean.mine.WxQrCodeBean;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import DebugLogs.AppLogger;

public class ContactCustomerServiceActivity extends BaseVBActivity<ActivityContactCustomerServiceBinding> {

    /**
     * The current code, from cache or network; null until one loads, and checked for expiry before
     * every save or share.
     */
    private WxQrCodeBean qrCodeBean;

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleLayout);
        setTitleText("联系我们");

        List<String> list = GrayControlManager.getInstance().getCustomerServiceList();
        // The wyTv entry shows only when the cached channel is in the gray-control
        // customer-service list; a null list hides it.
        if (list != null && list.contains(AppConfig.cachedChannel)) {
            getBinding().wyTv.setVisibility(View.VISIBLE);
        } else {
            getBinding().wyTv.setVisibility(View.GONE);
        }
        getBinding().includeTitle.rightTv.setVisibility(View.VISIBLE);
        getBinding().includeTitle.rightTv.setText("在线客服");
        getBinding().includeTitle.rightTv.setTextColor(getResources().getColor(R.color.third_color));
        loadQrCode();
        setListeners();
    }

    private void loadQrCode() {
        // The key appends the user id to a fixed prefix, so each account keeps its own cached
        // code; an unparseable or expired entry falls through to a new request.
        String qrCodeString = (String) SPUtils.get("CreateQyQrCode" + UserInfoCache.getInstance().userId, "");
        if (StringUtil.isEmpty(qrCodeString)) {
            requestQrCode();
        } else {
            qrCodeBean = GsonUtils.jsonToBean(qrCodeString, WxQrCodeBean.class);
            if (qrCodeBean == null || qrCodeBean.getExpire_time() <= System.currentTimeMillis()) {
                requestQrCode();
            } else {
                showQrCode(qrCodeBean);
            }
        }

    }

    private void setListeners() {
        getBinding().wxTv.setOnClickListener(this::onShareClick);
        getBinding().saveTv.setOnClickListener(this::onSaveClick);
        getBinding().wyTv.setOnClickListener(this::onServiceClick);
        getBinding().includeTitle.rightTv.setOnClickListener(this::onOnlineServiceClick);
    }

    private void onServiceClick(View view) {
        Utils.goService(0, this);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSaveClick(View view) {
        saveOrShareQrCode(getBinding().qrCl, false);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onShareClick(View view) {
        saveOrShareQrCode(getBinding().qrCl, true);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void saveOrShareQrCode(View view, boolean isShare) {
        // Without the storage permission, the permission flow opens and nothing is captured, so
        // the user must tap again after granting it.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> contents = new ArrayList<>();
            contents.add("存储权限用于保存图片!");
            ArrayList<String> perms = new ArrayList<>();
            perms.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, contents, perms);
            return;
        }

        // A missing or expired code cannot be saved: a fresh one is requested and the tap ends
        // with a toast.
        if (qrCodeBean == null
                || qrCodeBean.getExpire_time() <= System.currentTimeMillis()) {
            requestQrCode();
            showToast("二维码已失效");
            return;
        }

        showLoadingDialog("请稍后...");

        TaskExecutor.getInstance().execute(() -> {
            captureAndSaveQrCode(view, isShare);
        });
    }

    @NonNull
    private Bitmap captureViewToBitmap(View viewIn) {
        AppLogger.d("width2=" + viewIn.getWidth() + ",height2=" + viewIn.getHeight());
        // Uses the measured size of the laid-out view. A zero width or height makes
        // Bitmap.createBitmap throw, which captureAndSaveQrCode turns into the failure toast.
        int width = viewIn.getMeasuredWidth();
        int height = viewIn.getMeasuredHeight();
        AppLogger.d("width2=" + width + ",height2=" + height);

        Bitmap bitmap;
        // 规定固定宽高
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas cas = new Canvas(bitmap);
        viewIn.draw(cas);
        return bitmap;
    }

    private void captureAndSaveQrCode(View view, boolean isShare) {
        try {

            Bitmap bitmap = captureViewToBitmap(view);
            if (bitmap != null) {
                if (isShare) {
                    // Queued on the UI thread before the dialog dismissal below, so the share
                    // starts first; the share callbacks dismiss the dialog again.
                    runOnUi(new WeChatShareRunnable(this, bitmap));
                } else {
                    FileUtil.saveImageToGallery2(this, bitmap);
                }
            }
            runOnUi(this::dismissLoadingDialog);

            // Only saving shows a success toast; sharing reports nothing here.
            if (!isShare) {
                showToast("成功保存到相册");
            }

        } catch (Exception e) {
            runOnUi(this::dismissLoadingDialog);
            showToast("保存失败");
        }
    }

    private void onOnlineServiceClick(View view) {
        Utils.goService(0, this);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void requestQrCode() {
        showLoadingDialog("请稍后...");

        Map<String, String> paramsMap = new HashMap<>();
        // The request carries one parameter, remarkState, built from a fixed prefix and the user
        // id.
        paramsMap.put("remarkState", "AI生成PPT_安卓_" + UserInfoCache.getInstance().userId);

        NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1164", GsonUtils.beanToJson(paramsMap),
                new BizCallBackListener() {
                    @Override
                    public void onFailed(String description) {
                        // A failed request shows the wyTv entry, opens the online service page and
                        // closes this screen.
                        dismissLoadingDialog();
                        getBinding().wyTv.setVisibility(View.VISIBLE);
                        Utils.goService(0, ContactCustomerServiceActivity.this);
                        finish();
                    }

                    @Override
                    public void onSuccess(String jsonString) {
                        dismissLoadingDialog();
                        BaseNetBean<WxQrCodeBean> netBean = GsonUtils.buildGson().fromJson(jsonString, new TypeToken<BaseNetBean<WxQrCodeBean>>() {
                        }.getType());
                        if (netBean != null && netBean.getData() != null) {
                            qrCodeBean = netBean.getData();
                            // initExpireTime runs before serialization, so the cached JSON carries
                            // the expiry that loadQrCode and saveOrShareQrCode compare with
                            // System.currentTimeMillis().
                            netBean.getData().initExpireTime();

                            SPUtils.put("CreateQyQrCode" + UserInfoCache.getInstance().userId, GsonUtils.beanToJson(netBean.getData()));

                            showQrCode(netBean.getData());
                        } else {
                            // Empty data leaves the screen open with no code, but with the wyTv
                            // entry visible.
                            getBinding().wyTv.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void showQrCode(WxQrCodeBean dataBean) {
        AppLogger.d(GsonUtils.beanToJson(dataBean));
        // Glide loads the image at the bean's qr_code value into qrIv.
        Glide.with(this).load(dataBean.getQr_code()).into(getBinding().qrIv);
    }
}
