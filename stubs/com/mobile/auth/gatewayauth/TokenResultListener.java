/*
 * Stands in for com.mobile.auth.gatewayauth.TokenResultListener of the Aliyun number
 * authentication SDK (not served): the answer to checkEnvAvailable and getLoginToken, a TokenRet
 * as JSON text.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
