/*
 * Stands in for com.mobile.auth.gatewayauth.PnsReporter of the Aliyun number authentication SDK
 * (not served): its log switch. Nothing is logged or reported here.
 */
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    PnsReporter() {
    }

    /**
     * The body is empty, so this stub changes no logging, unlike the SDK, which switches its log
     * output on or off.
     */
    public void setLoggerEnable(boolean enable) {
    }
}
