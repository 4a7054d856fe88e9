/*
 * Settings screen: shows the stored language choice and the login-dependent rows, and routes each
 * row's click to a dialog or another activity. Each click is recorded with the Gravity tracker
 * after its action runs. Session-ending actions all go through logout, which clears the cached
 * user, posts "refresh" events on RxBus, finishes the screen and sends a follow-up request. Reset
 * calls logout first and privacy revocation calls it after a delay. Reset also wipes app files and
 * the private cache, database and preference directories and restarts the app, while cache cleanup
 * deletes only three CommonConfig folders.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.ActivitySetBinding;

import android.content.Intent;
import android.view.View;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import DebugLogs.AppLogger;

public class SetActivity extends BaseVBActivity<ActivitySetBinding> {

    /**
     * Private data directories of the app package; reset here and a successful account removal in
     * UnregisterActivity both empty them, together with CommonConfig's root path.
     */
    public static final String CACHE_PATH = "/data/data/com.dalvilia.winppt/cache";
    public static final String DATABASE_PATH = "/data/data/com.dalvilia.winppt/databases";
    public static final String SHARED_PREFS_PATH = "/data/data/com.dalvilia.winppt/shared_prefs";

    /**
     * Only the privacy dialog is kept in a field, so onDestroy can dismiss it; the other dialogs
     * are not held.
     */
    private CommonTipsDialog privacyDialog;

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().titleBar.statusBar);
        getBinding().titleBar.titleText.setText(R.string.设置);
        // Maps the stored language to a label: missing or "zh-CN" means follow system, "zh" means
        // Chinese, and any other value means English. For example, choosing follow system on an
        // English device stores "en", so this row later reads English.
        String language = (String) SPUtils.get("language", "zh-CN");
        if (language.equals("zh-CN")) {
            getBinding().languageText.setText(getString(R.string.跟随系统));
        } else if (language.equals("zh")) {
            getBinding().languageText.setText(getString(R.string.中文));
        } else {
            getBinding().languageText.setText(getString(R.string.英语));
        }
        // The language row appears only for the "google" channel; on other channels the language
        // can't be changed from this screen.
        if ("google".equals(AppConfig.cachedChannel)) {
            getBinding().languageLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().languageLayout.setVisibility(View.GONE);
        }

        bindClickListeners();
    }

    private void bindClickListeners() {
        getBinding().languageLayout.setOnClickListener(this::onLanguageClick);
        getBinding().resetLayout.setOnClickListener(this::onResetClick);
        getBinding().clearLayout.setOnClickListener(this::onClearCacheClick);
        getBinding().unregisterLayout.setOnClickListener(this::onUnregisterClick);
        getBinding().outLoginButton.setOnClickListener(this::onLogoutClick);
        getBinding().withdrawPrivacyLayout.setOnClickListener(this::onRevokePrivacyClick);
        getBinding().subscribeLayout.setOnClickListener(this::onSubscribeClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the privacy dialog if it is still shown keeps it from outliving this
        // activity.
        if (privacyDialog != null) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
    }

    /**
     * 重新判断是否已登录
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume rather than initData, so the rows update after returning from login
        // or other screens; unregister and logout show only while logged in.
        boolean isLogin = UserInfoCache.getInstance().isLoggedIn();
        if (isLogin) {
            getBinding().unregisterLayout.setVisibility(View.VISIBLE);
            getBinding().outLoginButton.setVisibility(View.VISIBLE);
        } else {
            getBinding().unregisterLayout.setVisibility(View.GONE);
            getBinding().outLoginButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置语言
     */
    private void onLanguageClick(View v) {
        openLanguageSettings();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 重置应用
     */
    private void onResetClick(View v) {
        showResetDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 清理缓存
     */
    private void onClearCacheClick(View v) {
        showClearCacheDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 注销账号
     */
    private void onUnregisterClick(View v) {
        openUnregister();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 退出登录
     */
    private void onLogoutClick(View v) {
        logout();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 撤销隐私
     */
    private void onRevokePrivacyClick(View v) {
        showRevokePrivacyDialog();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 订阅相关
     */
    private void onSubscribeClick(View v) {
        // Guests are sent to login instead of subscription; the click is tracked on both branches.
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(SetActivity.this);
            GravityEngineAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        startActivity(new Intent(SetActivity.this, AliSubscribeActivity.class));
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示重置确认对话框
     */
    private void showResetDialog() {
        Utils.showTip(this, getString(R.string.您是否要对应用进行重置), getString(R.string.取消),
                getString(R.string.重置), new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Only position 1 resets; other positions do nothing. logout runs first,
                        // so the user cache is cleared and events are posted before files,
                        // including the preference directory, are deleted and the app restarted.
                        // Its finish() call doesn't stop the rest of this callback.
                        if (position == 1) {
                            logout();
                            // 清除保存的版本号
                            SPUtils.remove("version");
                            FileUtil.delAllFile(CommonConfig.getRootPath());
                            FileUtil.delAllFile(CACHE_PATH);
                            FileUtil.delAllFile(DATABASE_PATH);
                            FileUtil.delAllFile(SHARED_PREFS_PATH);
                            // 重置App之后，重启app
                            BaseApplication.getInstance().restartApp();
                        }
                    }
                });
    }

    /**
     * 显示清理缓存对话框
     */
    private void showClearCacheDialog() {
        DialogHelper.createConfirmDialog(
                this,
                getString(R.string.温馨提示),
                getString(R.string.是否要清除缓存),
                getString(R.string.清除),
                getString(R.string.取消),
                new CommonTipsDialog.ConfirmListener() {
                    @Override
                    public void onDialogConfirm() {
                        // Deletes only the config, music and image folders, not the private
                        // directories that reset wipes; the toast is shown without checking the
                        // outcome of the deletions.
                        FileUtil.delAllFile(CommonConfig.getConfPath());
                        FileUtil.delAllFile(CommonConfig.getMusicPath());
                        FileUtil.delAllFile(CommonConfig.getImagePath());
                        ToastUtil.show(SetActivity.this, getString(R.string.清除缓存成功));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 打开语言设置页面
     */
    private void openLanguageSettings() {
        startActivity(new Intent(this, SetLanguageActivity.class));
    }

    /**
     * 显示撤销隐私对话框
     */
    private void showRevokePrivacyDialog() {
        privacyDialog = DialogHelper.createConfirmDialog(
                this,
                "撤回隐私政策授权",
                "如您撤回隐私政策授权，将无法体验APP的全部功能",
                "确认撤回",
                "我再想想",
                new CommonTipsDialog.ConfirmListener() {
                    @Override
                    public void onDialogConfirm() {
                        // Removes the stored "version" as reset does, then opens the login screen
                        // with "key" set to true and a fade transition.
                        SPUtils.remove("version");
                        Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                        intent.putExtra("key", true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
                        // logout runs 500 ms later, after the login screen has already been
                        // started, and finishes this activity at that point.
                        runDelayed(() -> logoutAfterDelay(), 500L);
                    }

                    @Override
                    public void onCancel() {
                    }

                    private void logoutAfterDelay() {
                        logout();
                    }
                });
    }

    /**
     * 打开注销页面
     */
    private void openUnregister() {
        UnregisterActivity.start(this);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // 解绑微信
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        // Clears the cached user and the stored "guestid", then posts "userinfo" and, after
        // finish, "logout" under the "refresh" tag for subscribers.
        UserInfoCache.getInstance().clear();
        SPUtils.remove("guestid");
        RxBus.get().post("refresh", new RxBusState("userinfo"));
        finish();
        RxBusState bus = new RxBusState("logout");
        RxBus.get().post("refresh", bus);
        sendAccountAction();
    }

    public void sendAccountAction() {
        // Sends request "1158" with an empty body; only the success message is logged, and nothing
        // here depends on the response.
        NetRequestUtil.httpRequest(this, "1158", "", new BizCallBackListener() {
            @Override
            public void onSuccess(String message) {
                AppLogger.log(message);
            }
        });
    }
}
