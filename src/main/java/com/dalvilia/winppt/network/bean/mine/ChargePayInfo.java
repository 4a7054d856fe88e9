/*
 * Gathers the values a payment request needs: product id and name, the amount, a type string and a
 * subscription flag. It also holds an optional coupon with its price, the undiscounted price and
 * whether a coupon applies. Prices stay strings, so any computation must parse them first. Fields
 * default to null, 0 and false until their setters run.
 */
package com.dalvilia.winppt.network.bean.mine;

public class ChargePayInfo {

    private String money;
    private String productId;
    private String productName;
    private String type;
    /**
     * An int flag that stays 0 until set; this class gives no meaning to other values.
     */
    private int isSubscribe;
    private String couponId;
    //打包成统一计算
    private String couponPrice;

    //未处理的原价
    private String originPrice;
    /**
     * Exposed through ismAvailableCoupon and setmAvailableCoupon, which keep the m prefix in both
     * names.
     */
    private boolean mAvailableCoupon;

    public ChargePayInfo() {
    }


    public String getCouponId() {
        return couponId;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public String getMoney() {
        return money;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getType() {
        return type;
    }

    public boolean ismAvailableCoupon() {
        return mAvailableCoupon;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setmAvailableCoupon(boolean mAvailableCoupon) {
        this.mAvailableCoupon = mAvailableCoupon;
    }
}
