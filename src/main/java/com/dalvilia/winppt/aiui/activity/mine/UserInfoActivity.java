/*
 * Shows the cached user profile (name, phone, WeChat) in editable fields, saves edits to the
 * shared UserInfoCache and the server, and logs the user out. initData fills the fields from the
 * cache and wires three click handlers: the title bar's right text logs out, an unbound phone
 * field opens the bind screen, and the save button validates and submits. validateInput sets the
 * phone and userName fields that submitUserInfo then reads, so a submit is only reached through
 * validation. Each handler reports the clicked view to the tracking helper after its action runs.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.UserInfoBinding;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.mine.BizUpdateUserInfoRequest;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import DebugLogs.AppLogger;

import java.util.ArrayList;

public class UserInfoActivity extends BaseVBActivity<UserInfoBinding> {

    /**
     * Set only by validateInput and read by submitUserInfo; both stay null until the first save
     * click.
     */
    String phone;
    String userName;

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().titleBar.titleLayout);
        setTitleText(getString(R.string.用户资料));
        getBinding().titleBar.tvRight.setText(R.string.退出);
        getBinding().titleBar.tvRight.setTextColor(ContextCompat.getColor(this, R.color.title_color));
        // A null cached name shows as an empty field.
        getBinding().etUserName.setText(UserInfoCache.getInstance().name == null ? "" : UserInfoCache.getInstance().name);
        // Without a stored number the phone field acts as a button that opens the bind screen
        if (StringUtil.isEmpty(UserInfoCache.getInstance().telephone)) {
            getBinding().etPhone.setText(getString(R.string.绑定手机号));
            // Making the field unfocusable also marks it for the click handler in setListeners,
            // which opens the bind screen only when the view is not focusable.
            getBinding().etPhone.setFocusable(false);
            getBinding().etPhone.setClickable(true);
        } else {
            getBinding().etPhone.setText(UserInfoCache.getInstance().telephone);
        }
        getBinding().etWeixin.setText(UserInfoCache.getInstance().weixin != null ? UserInfoCache.getInstance().weixin : "");

        setListeners();
    }

    /**
     * Clears the cached profile fields on the singleton, persists them, resets the VIP settings,
     * posts "userinfo" and then "logout" on the "refresh" channel, and closes the screen.
     */
    private void logout() {
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        UserInfoCache.getInstance().name = "";
        UserInfoCache.getInstance().email = "";
        // 2 is the unset value, the same that UserInfoCache.clear() writes.
        UserInfoCache.getInstance().sex = 2;
        UserInfoCache.getInstance().qq = "";
        UserInfoCache.getInstance().telephone = "";
        UserInfoCache.getInstance().weixin = "";
        UserInfoCache.getInstance().photo = "";
        UserInfoCache.getInstance().netCoins = 0;
        UserInfoCache.getInstance().authName = "";
        UserInfoCache.getInstance().authPassword = "";
        UserInfoCache.getInstance().province = "";
        UserInfoCache.getInstance().city = "";
        UserInfoCache.getInstance().area = "";
        UserInfoCache.getInstance().serverUpdateIndex = "";
        UserInfoCache.getInstance().authPassword = "";
        UserInfoCache.getInstance().userId = "";
        UserInfoCache.getInstance().sid = "";
        UserInfoCache.getInstance().deviceId = "";
        UserInfoCache.getInstance().guestId = "";

        UserInfoCache.getInstance().musicIds = new ArrayList<>();
        UserInfoCache.getInstance().serverUpdateIndex = "";

        // Runs after every field is reset, so it writes the cleared state.
        UserInfoCache.getInstance().save();
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        RxBus.get().post("refresh", new RxBusState("userinfo"));
        finish();

        RxBusState s = new RxBusState("logout");
        RxBus.get().post("refresh", s);
        // Sent after finish(); the response is only logged and failures are not handled here.
        NetRequestUtil.httpRequest(this, "1158", "", new BizCallBackListener() {
            @Override
            public void onSuccess(String content) {
                AppLogger.d(content);
            }
        });
    }

    /**
     * The auth type stored in preferences, defaulting to "weixin", goes to the bind screen as the
     * "type" extra; finish() means going back from there skips this screen.
     */
    private void goToBindMobile() {

        String authType = (String) SPUtils.get("authtype", "weixin");
        Intent intent = new Intent();
        intent.setClass(this, BindMobileActivity.class);
        intent.putExtra("type", authType);
        startActivity(intent);
        finish();
    }


    /**
     * The cache is updated and saved before the request, so the local edits remain even if the
     * server call fails. On success listeners are refreshed and the screen closes; on failure the
     * message is shown and the screen stays open.
     */
    private void submitUserInfo() {

        UserInfoCache.getInstance().name = userName;
        UserInfoCache.getInstance().telephone = phone;
        UserInfoCache.getInstance().weixin = getBinding().etWeixin.getText().toString();
        UserInfoCache.getInstance().save();

        BizUpdateUserInfoRequest request = new BizUpdateUserInfoRequest(this);
        request.start(new BizUpdateUserInfoRequest.BizUpdateUserInfoListener() {
            @Override
            public void onSuccess(String json) {
                RxBus.get().post("refresh", new RxBusState("userinfo"));
                showToast(R.string.保存成功);
                finish();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtil.show(UserInfoActivity.this, msg);
            }
        });
    }

    private void validateInput() {
        phone = getBinding().etPhone.getText().toString();
        userName = getBinding().etUserName.getText().toString();
        // The placeholder set by initData counts as no number, so an unbound user pressing save
        // gets the enter-phone toast.
        if (phone.equals(getString(R.string.绑定手机号))) {
            phone = "";
        }
        // Phone is checked before name, so only one toast appears; submit runs only when both are
        // non-empty.
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show(this, getString(R.string.请输入手机号));
        } else if (StringUtil.isEmpty(userName)) {
            ToastUtil.show(this, getString(R.string.请输入用户名));
        } else {
            submitUserInfo();
        }
    }

    private void setListeners() {
        getBinding().titleBar.tvRight.setOnClickListener(view -> {
            onLogoutClick(view);
        });
        getBinding().etPhone.setOnClickListener(view -> {
            // A field holding a real number stays focusable and is edited normally, so the click
            // is ignored.
            if (!view.isFocusable()) {
                onBindMobileClick(view);
            }
        });
        getBinding().btnSave.setOnClickListener(view -> {
            onSaveClick(view);
        });
    }

    /**
     * Logout runs before the click is tracked, and the screen has already been finished by then.
     */
    private void onLogoutClick(View view) {
        logout();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onBindMobileClick(View view) {
        goToBindMobile();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSaveClick(View view) {
        validateInput();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
}
