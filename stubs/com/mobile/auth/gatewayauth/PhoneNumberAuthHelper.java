/*
 * Stands in for com.mobile.auth.gatewayauth.PhoneNumberAuthHelper of the Aliyun number
 * authentication SDK (not served). One-key login through the mobile operator is not rebuilt:
 * checkEnvAvailable and getLoginToken answer, on the main thread, through the listener's
 * onTokenFailed with a "not available" TokenRet, and the caller's own failure path runs (it asks
 * the user to sign in another way).
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Process-wide helper; getInstance hands back the same helper and sets its listener.
 */
public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_LOGIN = 2;

    /**
     * Code of the answer to every request: one-key login is not available on this device.
     */
    static final String CODE_NOT_AVAILABLE = "600024";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private volatile TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /**
     * The secret is ignored here. The SDK needs it set before checkEnvAvailable or getLoginToken
     * can succeed.
     */
    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void checkEnvAvailable(int serviceType) {
        answerNotAvailable();
    }

    /**
     * The SDK opens its login page and reports the token through onTokenSuccess. Here no page
     * opens, the timeout is ignored, and only the failure is posted.
     */
    public void getLoginToken(Context context, int timeout) {
        answerNotAvailable();
    }

    /**
     * The login page is never shown, so there is nothing to hide or close.
     */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    /**
     * Posts the failure; the listener is read when it runs, so a caller that cleared it with
     * setAuthListener(null) in the meantime hears nothing more.
     */
    private void answerNotAvailable() {
        mainHandler.post(() -> {
            TokenResultListener current = listener;
            if (current != null) {
                current.onTokenFailed(new TokenRet(CODE_NOT_AVAILABLE,
                        "one-key login not available", null).toJsonString());
            }
        });
    }
}
