/*
 * Shows a centered coupon purchase dialog. The caller supplies a coupon, the VIP product and
 * listeners before showing it; onCreate then lays out the views, fills in the prices, starts a
 * countdown to the coupon's end time and marks payment option 1. The coupon object is changed in
 * place when it has no end time. The first successful display or payment stores it as JSON under
 * the "vip_coupon" preference key and posts a "coupon_get" state on the RxBus "refresh" tag. A
 * parse failure removes that key, logs an event and closes the dialog, and a finished countdown
 * posts "coupon_over" on the same tag.
 */
package com.dalvilia.winppt.aiui.dialog.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.utils.DateUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.network.bean.CouponInfos;
import com.dalvilia.winppt.network.bean.mine.VipProducts;
import com.dalvilia.winppt.network.interfaces.OnPayClickListener;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.UmengUtil;
import com.dalvilia.winppt.utils.Utils;

import DebugLogs.AppLogger;

public class UseCouponDialog2 extends Dialog {

    private TextView titlePriceText;
    private TextView originalPriceText;
    private TextView discountPriceText;
    private TextView couponPriceText;
    private TextView payButton;
    private ImageView closeImage;
    private ImageView wxPayImage;
    private ImageView aliPayImage;

    private int payType = 1;
    /**
     * Set through setCoupon before the dialog is shown; refreshPrice does nothing while this or
     * vipProducts is null.
     */
    private CouponInfos coupon;
    private VipProducts vipProducts;
    private PayTypeListener payTypeListener;
    private OnPayClickListener payClickListener;
    private CountdownView countdownView;

    public UseCouponDialog2(Context context) {
        super(context, R.style.DialogStyle);
    }


    public void setOnPayTypeClickListener(PayTypeListener onPayTypeClickListener) {
        payTypeListener = onPayTypeClickListener;
    }

    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        payClickListener = onPayClickListener;
    }

    public void setCoupon(CouponInfos couponInfos) {
        coupon = couponInfos;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);
        setupWindow();
        initViews();
        refreshPrice();
        bindListeners();
        updatePayTypeSelection(1);
    }

    private void setupWindow() {
        Window window = getWindow();
        // getWindow may return null, in which case the default window layout is kept.
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
        }
    }

    private void initViews() {
        titlePriceText = findViewById(R.id.m_title_price_tv);
        countdownView = findViewById(R.id.m_coupon_time_tv);
        originalPriceText = findViewById(R.id.m_original_price_tv);
        discountPriceText = findViewById(R.id.m_discount_price_tv);
        couponPriceText = findViewById(R.id.m_coupon_price_tv);
        payButton = findViewById(R.id.m_pay_tv);
        closeImage = findViewById(R.id.m_close_iv);
        wxPayImage = findViewById(R.id.m_pay_wx_iv);
        aliPayImage = findViewById(R.id.m_pay_zfb_iv);
    }

    // Without a stored end time the coupon runs from now for the configured time, capped by its expiry date
    private void computeEndTime() {
        // start_time is in seconds, and the configured time and the parsed expiry are used on that
        // same scale. A coupon that already has end_time keeps it, so its window is fixed the
        // first time it is computed. Example: now 1000 and coupon time 600 give couponEnd 1600; an
        // expiry of 1300 then makes end_time 1300, and an expiry of 2000 makes it 1600.
        if (StringUtil.isEmpty(coupon.end_time)) {
            coupon.start_time = String.valueOf(System.currentTimeMillis() / 1000);
            int useTime = GrayControlManager.getInstance().getCouponTime();
            long couponEnd = Long.parseLong(coupon.start_time) + useTime;
            coupon.end_time = couponEnd + "";
            // Any exception from this parsing reaches the outer catch in refreshPrice, which calls
            // onPriceError.
            long endTime = Long.parseLong(DateUtil.dateToTimestamp(coupon.endtime, "yyyy-MM-dd HH:mm:ss"));
            if (endTime - couponEnd > 0) {
                coupon.end_time = couponEnd + "";
            } else {
                coupon.end_time = endTime + "";
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshPrice() {
        try {
            // Without both inputs the dialog keeps its layout defaults: no countdown, no prices
            // and nothing saved.
            if (coupon == null || vipProducts == null) {
                return;
            }
            computeEndTime();
            startCountdown();
            Integer originalPriceObj = vipProducts.getOrginalprice();
            // If either price is null, the price views stay unset and no error is raised.
            if (originalPriceObj != null && coupon.price != null) {
                try {
                    double dPrice = Double.parseDouble(coupon.price);  // 直接使用现价
                    int originalPrice = originalPriceObj;
                    // The saving uses the price truncated to an int. Original 198 and coupon price
                    // "99.9" give currentPrice 99 and savePrice 99, while the title and coupon
                    // labels show 99.9 formatted with "#.##".
                    int currentPrice = (int) dPrice;
                    int savePrice = originalPrice - currentPrice;

                    SpannableString sp = new SpannableString("原价 " + originalPrice);
                    sp.setSpan(new StrikethroughSpan(), 0, sp.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    originalPriceText.setText(sp);

                    titlePriceText.setText(Utils.setFormat("#.##", String.valueOf(dPrice)));
                    discountPriceText.setText(String.valueOf(savePrice));
                    couponPriceText.setText(Utils.setFormat("#.##", String.valueOf(dPrice)));
                    // Saving happens only after every price view has been filled, so a coupon
                    // whose price fails to parse is never stored.
                    saveCouponOnShow();
                } catch (NumberFormatException e) {
                    AppLogger.logError("价格解析失败: " + coupon.price);
                    onPriceError(e);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            onPriceError(e);
        }
    }

    private void onPriceError(Exception exception) {
        // Removing the stored coupon lets a later coupon be saved again by saveCouponOnShow or
        // saveCouponOnPay.
        SPUtils.remove("vip_coupon");
        UmengUtil.exportEventLog("UseCouponDialog", exception.getMessage() + ";" + GsonUtils.beanToJson(coupon));
        this.dismiss();
    }

    private void startCountdown() {
        // Relies on computeEndTime having filled start_time and end_time as decimal second counts.
        long endTime = Long.parseLong(coupon.end_time);
        long startTime = Long.parseLong(coupon.start_time);
        long duration = endTime - startTime;
        DynamicConfig.Builder conf = new DynamicConfig.Builder();


        // Under a day, both of the first two branches show hours, minutes and seconds; a day or
        // more adds days, and no branch shows milliseconds.
        if (duration < 3600) {
            conf = conf.setShowDay(false).setShowHour(true)
                    .setShowMinute(true)
                    .setShowSecond(true)
                    .setShowMillisecond(false);
        } else if (duration < 3600 * 24) {
            conf = conf.setShowDay(false).setShowHour(true)
                    .setShowMinute(true)
                    .setShowSecond(true)
                    .setShowMillisecond(false);
        } else {
            conf = conf.setShowDay(true).setShowHour(true)
                    .setShowMinute(true)
                    .setShowSecond(true)
                    .setShowMillisecond(false);
        }

        DynamicConfig config = conf.build();
        countdownView.dynamicShow(config);
        // The remaining time is measured from now rather than from start_time and converted from
        // seconds to the milliseconds that start expects: end_time 1600 at now 1000 starts a
        // 600000 ms countdown.
        long remaining = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000;
        countdownView.start(remaining * 1000);
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                RxBusState state = new RxBusState("coupon_over");
                RxBus.get().post("refresh", state);
            }
        });
    }

    private void onPayButtonClick(View view) {
        onPayConfirmed();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCloseClick(View view) {
        this.dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindListeners() {
        payButton.setOnClickListener(this::onPayButtonClick);
        closeImage.setOnClickListener(this::onCloseClick);
        wxPayImage.setOnClickListener(this::onWxPayClick);
        aliPayImage.setOnClickListener(this::onAliPayClick);
    }
    /**
     * The listener, if set, hears the new type before the icons change.
     */
    private void notifyPayTypeSelected(int type) {
        if (payTypeListener != null) {
            payTypeListener.onPayTypeSelected(type);
        }
        updatePayTypeSelection(type);
    }
    /**
     * Type 1 selects wxPayImage and type 2 selects aliPayImage; any other value shows both as
     * unselected.
     */
    private void updatePayTypeSelection(int type) {
        wxPayImage.setImageResource(type == 1 ?
                R.mipmap.icon_dialog_use_coupon_selected :
                R.mipmap.icon_dialog_use_coupon_unselected);
        aliPayImage.setImageResource(type == 2 ?
                R.mipmap.icon_dialog_use_coupon_selected :
                R.mipmap.icon_dialog_use_coupon_unselected);
    }
    private void onWxPayClick(View v) {
        notifyPayTypeSelected(1);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAliPayClick(View v) {
        notifyPayTypeSelected(2);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    private void onPayConfirmed() {
        // The coupon is stored, if none is stored yet, before the pay listener runs, and the
        // dialog closes whether or not a listener is set.
        saveCouponOnPay();
        if (payClickListener != null) {
            payClickListener.onPayClick();
        }
        dismiss();
    }
    private void saveCouponOnShow() {
        // Only the first save sticks: while "vip_coupon" holds a non-empty value, the coupon is
        // neither overwritten nor announced again.
        if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
            SPUtils.put("vip_coupon", new Gson().toJson(coupon));
            RxBusState state = new RxBusState("coupon_get");
            state.setCoupons(coupon);
            RxBus.get().post("refresh", state);
        }
    }

    private void saveCouponOnPay() {
        // Follows the same store-once rule as saveCouponOnShow, so paying after a successful
        // display stores and posts nothing new.
        if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
            SPUtils.put("vip_coupon", new Gson().toJson(coupon));
            RxBusState state = new RxBusState("coupon_get");
            state.setCoupons(coupon);
            RxBus.get().post("refresh", state);
        }
    }

    /**
     * Must be called before the dialog is first shown, because refreshPrice reads it only from
     * onCreate.
     */
    public void setVipData(VipProducts vipProducts) {
        this.vipProducts = vipProducts;
    }

    public interface PayTypeListener {
        /**
         * Receives 1 or 2, the values sent by the two payment option clicks.
         */
        void onPayTypeSelected(int type);
    }

}
