/*
 * Stands in for com.xiaomi.gamecenter.appjoint.MiCommplatform of the Xiaomi game SDK (not
 * served). Sign-in and billing are not rebuilt: Init and miLogin answer that the service is not
 * available (so the caller's own failure path runs), getLoginInfo has no account, and miUniPay
 * answers unpaid. Only a test's own call to setPayResultForTest or setLoginInfoForTest may make it
 * answer otherwise.
 */
package com.xiaomi.gamecenter.appjoint;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

/**
 * Entry point of the Xiaomi account and payment service.
 */
public class MiCommplatform {

    /**
     * Answer of Init and miLogin: the Xiaomi service is not available here.
     */
    static final int CODE_NOT_AVAILABLE = -1;

    /**
     * Answer of miUniPay: payment failed, nothing was paid.
     */
    static final int CODE_PAY_FAILED = -4000;

    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private static volatile int payResult = CODE_PAY_FAILED;
    private static volatile MiAccountInfo loginInfo;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MiCommplatform() {
    }

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public static void setApplication(Application application) {
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        if (listener != null) {
            INSTANCE.mainHandler.post(() -> listener.finishInitProcess(CODE_NOT_AVAILABLE, "Xiaomi service not available"));
        }
    }

    /**
     * For tests only: the code the next miUniPay calls answer with (-4000, unpaid, unless set).
     */
    public static void setPayResultForTest(int code) {
        payResult = code;
    }

    public void setToastDisplay(boolean display) {
    }

    public void setAlertDialogDisplay(boolean display) {
    }

    public void setOnAlertListener(OnAlertListener listener) {
    }

    /**
     * For tests only: the account getLoginInfo answers with, as if a Xiaomi login had been cached
     * on the device (null, no one, unless set).
     */
    public static void setLoginInfoForTest(MiAccountInfo info) {
        loginInfo = info;
    }

    /**
     * No one is signed in here, unless a test has set a cached account.
     */
    public MiAccountInfo getLoginInfo() {
        return loginInfo;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener, int loginType, String source, String extra) {
        if (listener != null) {
            mainHandler.post(() -> listener.finishLoginProcess(CODE_NOT_AVAILABLE, null));
        }
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener, String source, String extra) {
        if (listener != null) {
            int code = payResult;
            mainHandler.post(() -> listener.finishPayProcess(code, null));
        }
    }
}
