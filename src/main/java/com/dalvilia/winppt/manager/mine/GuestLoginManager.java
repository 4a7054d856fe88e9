/*
 * Logs the user in as an anonymous guest against the backend and then sends them to the visitor
 * bind screen. guestLogin, guestLoginWithCallback and loginGuest all go through requestGuestLogin.
 * It returns at once when UserInfoCache already reports a login. Otherwise it sends request
 * "10008", and on a zero code it writes the returned data into UserInfoCache and SPUtils, starts a
 * VIP status check and posts "refresh" events on RxBus. The checkAndBind variants use
 * GrayControlManager switches and the stored guest session to decide whether to force the bind
 * screen. guestLogin and its callback share one loading dialog field.
 */
package com.dalvilia.winppt.manager.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.aiui.activity.mine.VisitorBindActivity;
import com.dalvilia.winppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.winppt.manager.pay.VipManager;
import com.dalvilia.winppt.network.RightsInterestsRequest;
import com.dalvilia.winppt.network.bean.Data;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.interfaces.OnCallBackListener;
import com.dalvilia.winppt.network.mine.BizPath;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.util.HashMap;

public class GuestLoginManager {
    /**
     * Shown by guestLogin and dismissed by its callback; a new dialog replaces it only when none
     * is currently showing.
     */
    private LoadingDialog2 loadingDialog;
    private GuestLoginManager() {
    }

    private static volatile GuestLoginManager INSTANCE = null;
    /**
     * Double-checked locking: the volatile field lets a thread that passes the first
     * unsynchronized null check see the instance fully built inside the synchronized block.
     */
    public static GuestLoginManager getInstance() {
        if (INSTANCE == null) {
            synchronized (GuestLoginManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GuestLoginManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * SPUtils key holding the last valid guest id; saveGuestData writes it and isGuestSession
     * reads it back.
     */
    public static final String GUEST_ID_KEY = "guestid";

    private void dismissLoadingDialog(){
        try {
            // Reads the field into a local so the null and isShowing checks look at one reference;
            // any exception from dismissing is caught and ignored.
            LoadingDialog2 dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()){
                loadingDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Both refresh events use the same "refresh" tag and differ only in the RxBusState value, so
     * subscribers tell them apart by that value.
     */
    private void postRefreshVip() {
        RxBus.get().post("refresh", new RxBusState("refreshVip"));
    }

    private void postRefreshUserInfo() {
        RxBus.get().post("refresh", new RxBusState("userinfo"));
    }

    /**
     * Applies the account fields first and the guest fields second, so a valid guest id wins the
     * display name. Example: userid "" and guestid "1234" leave userId empty, then set it to
     * "1234" and the name to "用户1234".
     */
    private void saveGuestData(Data info) {
        if (!StringUtil.isEmpty(info.userid)) {
            UserInfoCache.getInstance().userId = info.userid;
            UserInfoCache.getInstance().name = info.name;
        }

        if (isValidGuestId(info.guestid)) {
            UserInfoCache.getInstance().guestId = info.guestid;
            SPUtils.put(GUEST_ID_KEY, info.guestid);
            // A non-empty account id other than "0" is kept; only a missing or "0" id falls back
            // to the guest id.
            if (StringUtil.isEmpty(UserInfoCache.getInstance().userId) || "0".equals(UserInfoCache.getInstance().userId)) {
                UserInfoCache.getInstance().userId = info.guestid;
            }
            // Overwrites any name taken from info.name above whenever the guest id is valid.
            UserInfoCache.getInstance().name = "用户" + info.guestid;
            UserInfoCache.getInstance().sid = info.sid;
        }

        UserInfoCache.getInstance().isFirstLogin = info.isfirstlogin;

        UserInfoCache.getInstance().save();

        // The "login" event fires only on a first login, and only after save has written the
        // cache.
        if (info.isfirstlogin) {
            RxBus.get().post("refresh", new RxBusState("login"));
        }
    }

    private void startBindActivity(Activity activity, boolean isBind) {
        // Drops calls that come within 800 ms of the previous one, so a double tap opens the bind
        // screen once.
        if (Utils.isFastDoubleClick(800)) {
            return;
        }
        Intent intent = new Intent(activity == null ? BaseApplication.getInstance() : activity, VisitorBindActivity.class);
                                intent.putExtra("isBind", isBind);
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(intent);
        } else {
            // Starting an activity from the application context needs a new task, which is why
            // this flag is added only on the fallback path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        }
    }

    /**
     * An existing login goes straight to the bind screen. Otherwise the bind screen opens only
     * from the success callback, and a failure just closes the dialog.
     */
    public void guestLogin(final Activity activity, final boolean isBind) {
        if (UserInfoCache.getInstance().isLoggedIn()) {
            startBindActivity(activity, isBind);
        } else {
            // No dialog is shown without an activity, and no second dialog is stacked on one
            // already showing.
            if (activity != null && (loadingDialog == null || !loadingDialog.isShowing())) {
                loadingDialog = new LoadingDialog2(activity, "游客登录中...", null);
                loadingDialog.show();
            }
            requestGuestLogin(activity, new OnCallBackListener() {
                @Override
                public void callBack() {
                    dismissLoadingDialog();
                    startBindActivity(activity, isBind);
                }

                @Override
                public void callBack(boolean isSuccess) {
                    dismissLoadingDialog();
                }
            });
        }
    }


    public void forceBind(final Activity activity) {
        guestLogin(activity,true);

    }

    /**
     * Returns true only after it has started the bind flow, so callers can use the result to stop
     * their own action.
     */
    public boolean checkAndBind(final Activity activity){
        if (GrayControlManager.getInstance().isBindVisitorByFunc()){
            if (isGuestSession()) {
                forceBind(activity);
                return true;
            }
        }
        return false;
    }

    /**
     * Needs more than one character and not "0": "7" and "0" are rejected, "12" is accepted.
     */
    public boolean isValidGuestId(String guestId) {
        return !StringUtil.isEmpty(guestId) && guestId.length() > 1 && !"0".equals(guestId);
    }

    public void bindIfGuest(Activity activity) {
        // Acts only when the pay switch is off, the opposite of checkAndBindByPay, so for a guest
        // at most one of the two starts the bind flow.
        if (GrayControlManager.getInstance().isBindVisitorByPay()) {
            return;
        }
        if (isGuestSession()) {
            forceBind(activity);
        }
    }

    public boolean checkAndBindByPay(Activity activity) {
        if (GrayControlManager.getInstance().isBindVisitorByPay()) {
            if (isGuestSession()) {
                forceBind(activity);
                return true;
            }
        }
        return false;
    }

    /**
     * Shows no dialog and opens no bind screen; success reports an empty string and every failure
     * reports one fixed message.
     */
    public void guestLoginWithCallback(Activity activity, BizCallBackListener callback) {
        requestGuestLogin(activity, new OnCallBackListener() {
            @Override
            public void callBack() {
                if (callback != null) {
                    callback.onSuccess("");
                }
            }

            @Override
            public void callBack(boolean isSuccess) {
                if (callback != null) {
                    callback.onFailed("游客登录失败");
                }
            }
        });
    }

    public boolean isGuestSession() {
        String guestId = (String) SPUtils.get(GUEST_ID_KEY, "");
        // A guest id stored in SPUtils counts even when the cache holds no sid.
        return UserInfoCache.getInstance().hasValidSession() || isValidGuestId(guestId);
    }

    public void loginGuest(Activity activity) {
        requestGuestLogin(activity, null);
    }

    public void requestGuestLogin(final Activity activity, final OnCallBackListener callback) {
        if (UserInfoCache.getInstance().isLoggedIn()) {
            postRefreshUserInfo();
            if (callback != null) {
                callback.callBack();
            }
            return;
        }
        // The device id is recorded on BaseApplication before the request, and only when it passes
        // the validity check.
        String deviceId = Utils.getValidDeviceId();
        if (Utils.isValidDeviceIdValue(deviceId)) {
            BaseApplication.setDeviceId(deviceId);
        }
        final Context context = activity == null ? BaseApplication.getInstance() : activity;
        RightsInterestsRequest.http(context,
                BizPath.BASE_API.getPath(),
                "10008",
                new HashMap<String, Object>(),
                new BizCallBackListener() {
                    @Override
                    public void onSuccess(String response) {
                        Data bean = GsonUtils.jsonToBean(response, Data.class);
                        Data info = bean == null ? null : bean.data;
                        // An unparsable body, a nonzero code and missing data all end in the same
                        // callBack(false).
                        if (bean == null || bean.code != 0 || info == null) {
                            if (callback != null) {
                                callback.callBack(false);
                            }
                            return;
                        }
                        // Writes the cache before the VIP check and the refresh events, so both
                        // see the new ids.
                        saveGuestData(info);
                        VipManager.getInstance(context).checkVipStatus("",null);
                        postRefreshUserInfo();
                        postRefreshVip();
                        if (callback != null) {
                            callback.callBack();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (callback != null) {
                            callback.callBack(false);
                        }
                    }
                });
    }

    public boolean canBindVisitor() {
        // With a null activity, a positive result starts the bind screen from the application
        // context in a new task.
        return checkAndBind(null);
    }

    public void bindIfActivity(Context context) {
        // Contexts that are not activities do nothing.
        if (context instanceof Activity) {
            bindIfGuest((Activity) context);
        }
    }
}
