/*
 * Carries data about one event as a mutable object. The constructor sets only eventType, and every
 * other field starts at its default of null, zero or false until a setter or direct assignment
 * fills it. A getter called before its value is set returns null or zero.
 */
package com.dalvilia.winppt.rxbus;

import com.dalvilia.winppt.network.bean.CouponInfos;
import com.dalvilia.winppt.network.bean.Mp3Info;
import com.dalvilia.winppt.network.bean.mine.CouponInfo;
import com.dalvilia.winppt.network.bean.ppt.ListPptTemplateItemBean;

public class RxBusState {
    /**
     * tabIndex, position, level and eventType are public, so they are written directly rather than
     * through setters.
     */
    public int tabIndex;
    public int position;
    private boolean showing;
    private CouponInfo couponInfo;
    private CouponInfos coupons;
    public String eventType;
    private String tradeNo;
    private String accountId;
    /**
     * music and template have package access, so code in this package can reach them directly as
     * well as through their getters and setters.
     */
    Mp3Info music;
    ListPptTemplateItemBean template;

    public int level;

    public RxBusState(String eventType) {
        this.eventType = eventType;
    }

    public boolean isShowing() {
        return showing;
    }


    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * coupons and couponInfo are separate fields; setting one leaves the other unchanged.
     */
    public void setCoupons(CouponInfos coupons) {
        this.coupons = coupons;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }
    public ListPptTemplateItemBean getTemplate() {
        return template;
    }

    public void setMusic(Mp3Info mp3Info) {
        this.music  = mp3Info;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }
    public CouponInfos getCoupons() {
        return coupons;
    }
    public Mp3Info getMusic() {
        return music;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setTemplate(ListPptTemplateItemBean template) {
        this.template = template;
    }
}
