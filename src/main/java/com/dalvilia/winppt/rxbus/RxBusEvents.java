/*
 * Collects public string constants under one class, so code can name each value through a field
 * instead of a literal. Every value here is distinct. Because they are compile-time constants,
 * Java copies them into any class that uses them, so changing one requires recompiling those
 * classes.
 */
package com.dalvilia.winppt.rxbus;

public class RxBusEvents {

    public static final String VIP = "vip";

    public static final String EXPORT = "export";
    public static final String SIGN_SUCCESS ="sign_success";
    public static final String COUPON_GET ="coupon_get";
    public static final String FROM ="from";
    /**
     * Values mix lowercase, uppercase and capitalised forms, such as CLOSE_FILE_SELECTED and
     * refreshVip, so String comparison must match the exact case shown.
     */
    public static final String CLOSE_FILE_SELECTED ="CLOSE_FILE_SELECTED";
    public static final String SHOW_MY_WORK ="SHOW_MY_WORK";
    public static final String LOGIN ="login";
    public static final String REFRESH_VIP ="refreshVip";

    public static final String REFRESH_COLLECT_STATUS ="refresh_collect_status";
    public static final String LOGINING ="logining";
    public static final String USERINFO ="userinfo";
    public static final String HOME_INDEX ="HOME_INDEX";
    public static final String PAY_CHAR_SUCCESS ="pay_char_success";

    public static final String REFRESH_TEMPLATE ="refresh_template";
    public static final String INIT_SDCARD ="init_sdcard";
    public static final String UPDATE_POINTS ="UPDATE_POINTS";
    public static final String PAY_REAL_SUCCESS ="pay_real_success";
    public static final String LOGIN_COMPLETE ="login_complete";
    public static final String PAY_VIP_SUCCESS ="pay_vip_success";
    public static final String COUPON_OVER ="coupon_over";
    public static final String PAY_EXPORT_SUCCESS ="pay_export_success";
    public static final String REFUSE_XIEYI ="refuse_xieyi";

    /**
     * Refresh_Collect_List differs from refresh_collect_status above in both words and case, so
     * the two never compare equal.
     */
    public static final String REFRESH_COLLECT_LIST ="Refresh_Collect_List";
    public static final String COUPON_DIALOG_SHOW ="Coupon_Dialog_Show";
    public static final String CHARGE_PAGE_CHANGE ="Charge_Page_Change";
    public static final String HIDE_LOGINING = "hide_logining";

    public static final String AGREE_XIEYI ="agree_xieyi";
    public static final String SCROLL_BOTTOM ="SCROLL_BOTTOM";

    public static final String FINISH ="finish";
    public static final String RESET ="reset";

    public static final String LOGOUT ="logout";
}
