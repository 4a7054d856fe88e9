/*
 * Coupon fields kept as text; only the validity times have setters, so they can be replaced after
 * parsing.
 */
package com.dalvilia.winppt.network.bean.mine;

/**
 * A coupon offered on the charge screen: its price off and its validity window, both times in
 * Unix seconds as text.
 */
public class CouponInfo {

    private String price;
    /**
     * Seconds, not milliseconds: multiply by 1000 before building a Date.
     */
    private String starttime;
    private String endtime;

    public String getPrice() {
        return price;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
