/*
 * Shows a limited-time coupon offer for a VIP product: a countdown to the coupon's end, the
 * struck-through original price, the price after the coupon and the coupon amount. setCoupon and
 * setVipData must be called before the dialog is first shown, because onCreate reads them once and
 * leaves the layout untouched when either is null. Times on CouponInfo are strings holding epoch
 * seconds, and a coupon without an end time gets one computed from GrayControlManager. The coupon
 * is stored under the vip_coupon preference key the first time it is displayed or paid. Expiry and
 * first caching are posted on the RxBus "refresh" tag, while errors go to Umeng and close the
 * dialog.
 */
package com.dalvilia.winppt.aiui.dialog.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.dalvilia.baseutils.utils.DateUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.network.bean.mine.CouponInfo;
import com.dalvilia.winppt.network.bean.mine.VipProducts;
import com.dalvilia.winppt.network.interfaces.OnPayClickListener;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.UmengUtil;
import com.dalvilia.winppt.utils.Utils;

import DebugLogs.AppLogger;

/**
 * 使用优惠卷对话框
 */
public class UseCouponDialog extends Dialog {

    // 视图组件
    private CountdownView countdownView;        // 倒计时
    private TextView originalPriceText;         // 原价
    private TextView discountPriceText;         // 优惠后价格
    private TextView couponPriceText;           // 优惠券金额
    private TextView payButton;                 // 支付按钮
    private ImageView closeImage;               // 关闭按钮

    // 数据模型
    private CouponInfo couponInfo;              // 优惠券信息
    private VipProducts vipProducts;            // VIP商品信息
    /**
     * Called on pay before the dialog dismisses; may be null.
     */
    private OnPayClickListener payClickListener; // 支付点击监听器

    /**
     * 构造函数
     */
    public UseCouponDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * 设置优惠券信息
     */
    public void setCoupon(CouponInfo couponInfo) {
        // Must run before the first show; initEndTime may write start and end times back into this
        // same object.
        this.couponInfo = couponInfo;
    }

    /**
     * 设置支付监听器
     */
    public void setOnPayClickListener(OnPayClickListener listener) {
        this.payClickListener = listener;
    }

    /**
     * 设置VIP商品信息
     */
    public void setVipData(VipProducts vipProducts) {
        this.vipProducts = vipProducts;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);
        
        // Views must be found before initData fills them, and setupListeners runs even when
        // initData returns early or its error path dismisses.
        initWindow();
        initView();
        initData();
        setupListeners();
    }

    /**
     * 初始化窗口属性
     */
    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, 
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 初始化视图组件
     */
    private void initView() {
        countdownView = findViewById(R.id.m_coupon_time_tv);
        originalPriceText = findViewById(R.id.m_original_price_tv);
        discountPriceText = findViewById(R.id.m_discount_price_tv);
        couponPriceText = findViewById(R.id.m_coupon_price_tv);
        payButton = findViewById(R.id.m_pay_tv);
        closeImage = findViewById(R.id.m_close_iv);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With either model missing, the views keep their layout defaults and no countdown starts.
        if (couponInfo == null || vipProducts == null) {
            return;
        }

        try {
            // initEndTime must run first because setupCountdown parses the start and end times it
            // may fill in; a parse failure in either lands in the catch below.
            initEndTime();
            setupCountdown();
            
            Integer originalPrice = vipProducts.getOrginalprice();
            // Prices are shown and the coupon cached only when both prices exist.
            if (originalPrice != null && couponInfo.getPrice() != null) {
                setupPriceDisplay(originalPrice);
            }
        } catch (Exception e) {
            AppLogger.log(e);
            handleError(e);
        }
    }

    /**
     * 设置价格显示
     */
    @SuppressLint("SetTextI18n")
    private void setupPriceDisplay(Integer originalPrice) {
        try {
            double couponPrice = Double.parseDouble(couponInfo.getPrice());
            // The coupon amount is truncated to an int before subtracting: original 68 with coupon
            // "10.5" gives 68 - 10 = 58, while the coupon label keeps the fractional amount.
            int discountPrice = originalPrice - (int) couponPrice;

            // 设置原价（带删除线）
            SpannableString spannableString = new SpannableString(originalPrice + "元");
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), 
                                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            originalPriceText.setText(spannableString);

            // 设置优惠后价格和优惠券金额
            discountPriceText.setText(String.valueOf(discountPrice));
            couponPriceText.setText(Utils.setFormat("#.##", String.valueOf(couponPrice)));

            // 缓存优惠券信息
            cacheCoupon();

        } catch (NumberFormatException e) {
            // Only the coupon price string is parsed in this method, so its text is what gets
            // logged before handleError closes the dialog.
            AppLogger.log("价格解析失败: " + couponInfo.getPrice());
            handleError(e);
        }
    }

    /**
     * 设置倒计时
     */
    private void setupCountdown() {
        long endTime = Long.parseLong(couponInfo.getEndtime());
        long startTime = Long.parseLong(couponInfo.getStarttime());
        // Total coupon lifetime in seconds, used only to choose which units the countdown shows.
        long countdownDuration = endTime - startTime;

        // 根据时间长度配置倒计时显示
        DynamicConfig config = buildCountdownConfig(countdownDuration);
        countdownView.dynamicShow(config);

        // 设置倒计时
        long currentTime = System.currentTimeMillis() / 1000;
        // Remaining seconds from now, converted to milliseconds for the view: an end time 3600
        // seconds ahead starts the countdown at 3,600,000 ms.
        long remainingTime = Long.parseLong(couponInfo.getEndtime()) - currentTime;
        countdownView.start(remainingTime * 1000);

        // 设置倒计时结束监听
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // Expiry is announced as coupon_over on the refresh tag; this listener does not
                // dismiss the dialog.
                RxBus.get().post(
                    "refresh",
                    new RxBusState("coupon_over")
                );
            }
        });
    }

    /**
     * 构建倒计时配置
     */
    private DynamicConfig buildCountdownConfig(long duration) {
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        
        // 根据时间长度设置显示项
        if (duration < 60 * 60) { // 小于1小时
            // Durations are in seconds; below one day both this branch and the next hide the day
            // field, and from 86,400 seconds on the day field is shown, so a 90,000-second coupon
            // displays days.
            builder.setShowDay(false)
                   .setShowHour(true)
                   .setShowMinute(true)
                   .setShowSecond(true)
                   .setShowMillisecond(false);
        } else if (duration < 24 * 60 * 60) { // 小于1天
            builder.setShowDay(false)
                   .setShowHour(true)
                   .setShowMinute(true)
                   .setShowSecond(true)
                   .setShowMillisecond(false);
        } else { // 大于等于1天
            builder.setShowDay(true)
                   .setShowHour(true)
                   .setShowMinute(true)
                   .setShowSecond(true)
                   .setShowMillisecond(false);
        }

        return builder.build();
    }

    /**
     * 初始化结束时间
     */
    private void initEndTime() {
        // This runs only when the coupon has no end time. It then fills in a start time of now and
        // an end time of now plus the duration from GrayControlManager, both in seconds.
        if (StringUtil.isEmpty(couponInfo.getEndtime())) {
            // Stored as strings of epoch seconds, the form setupCountdown parses.
            long startTime = System.currentTimeMillis() / 1000;
            couponInfo.setStarttime(String.valueOf(startTime));

            int couponTime = GrayControlManager.getInstance().getCouponTime();
            long endTime = startTime + couponTime;
            couponInfo.setEndtime(String.valueOf(endTime));

            // The just-written end time is run through DateUtil.convertTime with a date pattern
            // and parsed as a long; the branch below keeps the smaller of that result and endTime.
            long originalEndTime = Long.parseLong(
                DateUtil.convertTime(couponInfo.getEndtime(), "yyyy-MM-dd HH:mm:ss"));
            
            if (originalEndTime - endTime > 0) {
                couponInfo.setEndtime(String.valueOf(endTime));
            } else {
                couponInfo.setEndtime(String.valueOf(originalEndTime));
            }
        }
    }

    /**
     * 缓存优惠券信息
     */
    private void cacheCoupon() {
        // Only the first coupon is cached and announced as coupon_get; while vip_coupon holds a
        // non-empty value, later coupons leave it alone.
        String cachedCoupon = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(cachedCoupon)) {
            SPUtils.put("vip_coupon", new Gson().toJson(couponInfo));
            RxBusState rxBusState = new RxBusState("coupon_get");
            rxBusState.setCouponInfo(couponInfo);
            RxBus.get().post("refresh", rxBusState);
        }
    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        payButton.setOnClickListener(this::onPayButtonClick);
        closeImage.setOnClickListener(this::onCloseClick);
    }

    /**
     * 支付按钮点击处理
     */
    private void onPayButtonClick(View view) {
        onPayClicked();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 关闭按钮点击处理
     */
    private void onCloseClick(View view) {
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 支付点击处理
     */
    private void onPayClicked() {
        // Covers the case where setupPriceDisplay never ran, such as a missing price, so paying
        // still caches and announces the coupon.
        cacheCouponIfAbsent();
        
        if (payClickListener != null) {
            // The pay listener runs before the dialog dismisses.
            payClickListener.onPayClick();
        }
        dismiss();
    }

    /**
     * 缓存优惠券信息（如果不存在）
     */
    private void cacheCouponIfAbsent() {
        String cachedCoupon = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(cachedCoupon)) {
            SPUtils.put("vip_coupon", new Gson().toJson(couponInfo));
            RxBusState rxBusState = new RxBusState("coupon_get");
            rxBusState.setCouponInfo(couponInfo);
            RxBus.get().post("refresh", rxBusState);
        }
    }

    /**
     * 错误处理
     */
    private void handleError(Exception e) {
        // Clearing vip_coupon lets a later display cache a coupon again; the Umeng event carries
        // the exception message and the coupon as JSON.
        SPUtils.remove("vip_coupon");
        UmengUtil.exportEventLog("UseCouponDialog", 
            e.getMessage() + ";" + GsonUtils.beanToJson(couponInfo));
        dismiss();
    }
}
