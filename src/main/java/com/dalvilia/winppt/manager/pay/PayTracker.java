/*
 * Sends account and payment events to ReportManager, EventTracker and the GravityEngine SDK. A
 * lazily created singleton serves every caller. init starts EventTracker and reports registration.
 * payMonthCard reads the fee and order number from AppConfigManager's pay info when no fee is
 * given or no order number is stored.
 */
package com.dalvilia.winppt.manager.pay;

import android.content.Context;

import com.mingyang.common.AppConfigManager;
import com.mingyang.common.report.ReportManager;
import com.dalvilia.winppt.utils.GravityEngineHelper;
import tracking.EventTracker;

import org.apache.commons.lang.StringUtils;

/**
 * @Title: PayTracker
 * @Package com.dalvilia.winppt.manager.pay
 */
public class PayTracker{

    private static PayTracker instance = null;
    public static PayTracker getInstance() {
        if (instance == null) {
            synchronized (PayTracker.class) {
                if (instance == null) {
                    instance = new PayTracker();
                }
            }
        }
        return instance;
    }

    public void init(Context context){
        EventTracker.init("andwnppt",true);
        ReportManager.getInstance().reportRegister(context,null);
        GravityEngineHelper.getInstance().getGravityEngineSDK().trackRegisterEvent();
    }

    public void onLogin( Context context) {
        ReportManager.getInstance().reportLogin(context,null);
    }


    public void trackPay(Context context,String price,String orderId,String productId) {
        ReportManager.getInstance().reportPurchase(context,price,orderId,productId,null);
    }

    public void payMonthCard(Context context,String fee){
        // The fee stays 1 if parsing fails. Otherwise the float is cut to an int, so "29.9"
        // becomes 29.
        int feetemp = 1;
        try {
            feetemp = (int)(StringUtils.isNotEmpty(fee) ? Float.parseFloat(fee) :Float.parseFloat(AppConfigManager.getInstance().getPayInfo().getFee()));
        }catch (Exception e){
            e.printStackTrace();
        }


        EventTracker.trackPurchase("active_pay", "active_pay", "active_pay", 1,"","¥", true, feetemp);

        ReportManager.getInstance().reportMonthCardPay(context,null);
        String out_trade_no = "";
        try {
            out_trade_no = AppConfigManager.getInstance().getPayInfo().getOut_trade_no();
        }catch (Exception e){
            e.printStackTrace();
        }
        // If the order number is missing or reading it threw, the current time in milliseconds is
        // used instead.
        if (StringUtils.isEmpty(out_trade_no)){
            out_trade_no = "" + System.currentTimeMillis();
        }
        // The amount sent is the fee times 100, so 29 becomes 2900, and the order id is prefixed
        // with "order_id".
        GravityEngineHelper.getInstance().getGravityEngineSDK().trackPayEvent(feetemp * 10 * 10, "CNY", "order_id"+out_trade_no, "月卡","支付宝");
    }

    public void onPayStart( Context context) {
        ReportManager.getInstance().reportPayStart(context,null);
    }

}
