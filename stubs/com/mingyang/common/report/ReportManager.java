/*
 * Stands in for com.mingyang.common.report.ReportManager of the private com.mingyang.common
 * library (not served): conversion reports (register, login, pay start, purchase, month card) to
 * an analytics backend. Analytics is not rebuilt: this stand-in sends nothing and tells a given
 * callback that nothing was reported. It keeps the fee and trade number of the last purchase,
 * which PayTracker reads back through AppConfigManager.getPayInfo().
 */
package com.mingyang.common.report;

import android.content.Context;

import com.mingyang.common.AppConfigManager;
import com.mingyang.common.bean.PayInfo;

/**
 * Reports app events; every call here sends nothing.
 */
public class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    /**
     * Hears whether a report went out.
     */
    public interface ReportCallback {
        void onReported(boolean sent);
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    private ReportManager() {
    }

    public void reportRegister(Context context, ReportCallback callback) {
        notSent(callback);
    }

    public void reportLogin(Context context, ReportCallback callback) {
        notSent(callback);
    }

    public void reportPayStart(Context context, ReportCallback callback) {
        notSent(callback);
    }

    /**
     * Keeps price and order id as the current pay info, then reports nothing.
     */
    public void reportPurchase(Context context, String price, String orderId, String productId, ReportCallback callback) {
        PayInfo payInfo = AppConfigManager.getInstance().getPayInfo();
        payInfo.setFee(price);
        payInfo.setOut_trade_no(orderId);
        notSent(callback);
    }

    public void reportMonthCardPay(Context context, ReportCallback callback) {
        notSent(callback);
    }

    private static void notSent(ReportCallback callback) {
        if (callback != null) {
            callback.onReported(false);
        }
    }
}
