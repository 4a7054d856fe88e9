/*
 * Shows a three-column grid of VIP products and keeps the hosting ChargeActivity's payment info in
 * step with the selected product. The product list arrives as a serializable fragment argument and
 * is read in loadData; setupProductList then pushes the first product as the default choice. Each
 * later selection copies that product's fields and pushes a fresh map through pushChargeParams.
 * updateCoupon shows a coupon only to logged-in non-VIP users while it is still valid, takes its
 * amount off the first product's price, and runs a countdown. When the countdown ends, a
 * "coupon_over" event is posted on the RxBus "refresh" tag, and onRefresh handles it by hiding the
 * coupon area.
 */
package com.dalvilia.winppt.aiui.fragment.charge;

import app.ui.binding.VipFragmentBinding;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.adapter.mine.VipProductAdapter;
import com.dalvilia.winppt.aiui.dialog.mine.ConfirmDialog;
import com.dalvilia.winppt.aiui.dialog.mine.EquityDialog;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.bean.CouponInfos;
import com.dalvilia.winppt.network.bean.mine.VipProducts;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import DebugLogs.AppLogger;

public class ChargeFragment extends LazyLoadFragment<VipFragmentBinding> {

    /**
     * Fields copied from the selected VipProducts on each selection; money is the amount to pay
     * after any coupon, while originPrice keeps the product's own realprice.
     */
    private String money;
    private String originPrice;
    private String productName;
    private int isSubscribe;
    private String realPrice;
    private String productId;
    private int quantity;
    private int duration;

    private CouponInfos coupon;
    private List<VipProducts> products = new ArrayList<>();
    /**
     * 抵扣金额 默认为0
     * 用于计算优惠计后 的最终金额
     */
    private String couponPrice;
    /**
     * 名称包含".life"的商品ID
     * 当切换到该产品且有对应抵用券的时候使用优惠券
     */
    private String lifeProductId ;
    private String discount ;
    /**
     * Keyed by realprice formatted with pattern "0"; when two products share a formatted price,
     * the later product's name replaces the earlier one.
     */
    HashMap<String , String> priceToProductName = new HashMap<>();
    private VipProductAdapter productAdapter;
    /**
     * Starts at 0 to match the first product that setupProductList pushes by default;
     * startCountdown and the pay-success handler use it to find the current product.
     */
    private int selectedPosition = 0 ;
    private EquityDialog tipDialog;

    /**
     * Sent as "mAvailableCoupon"; set to true only when the first product is selected with the
     * coupon amount taken off its price.
     */
    private boolean mAvailableCoupon = false ;

    /**
     * With a null or empty list, the price fields stay unset and nothing is pushed, but the
     * adapter is still built so the grid shows empty.
     */
    private void setupProductList() {
        if (products != null && !products.isEmpty()) {
            VipProducts firstProduct = products.get(0);
            money = firstProduct.getRealprice();
            originPrice = money;
            productName = firstProduct.getProductname();
            isSubscribe = firstProduct.getIssubscribe();
            realPrice = firstProduct.getRealprice();
            productId = firstProduct.getProductid();
            quantity = firstProduct.getQuantity();
            duration = firstProduct.getDuration();
            // Pushed at once so the activity has pay info before the user taps anything.
            pushChargeParams();
        }

        productAdapter = new VipProductAdapter(requireActivity());
        productAdapter.setData(products);
        productAdapter.setOnItemClickListener((recyclerView, view, position) -> selectProduct(position));

        getBinding().priceRv.setAdapter(productAdapter);
        getBinding().priceRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    /**
     * Span bounds come from indexOf, so each highlighted phrase must appear verbatim in
     * originalText; a missing phrase gives -1 and invalid bounds.
     */
    private void setupAgreementText() {
        String originalText = "1、请试用满意后再购买，如有疑问请查看《消费者权益保护法》。\n"
                + "2、若开通会员后10分钟内会员仍然没有到账，请在个人中心页面点击\"刷新会员\"，或者联系客服。\n"
                + "3、特权时长中，1个月=30天。\n"
                + "4、查看会员权益对比。\n"
                + "5、如有其他疑问，请联系客服。";
        SpannableStringBuilder sb = new SpannableStringBuilder(originalText);

        int consumerStart = originalText.indexOf("《消费者权益保护法》");
        sb.setSpan(new StyleSpan(Typeface.BOLD), consumerStart, consumerStart + "《消费者权益保护法》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(consumerRightsSpan, consumerStart, consumerStart + "《消费者权益保护法》".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#5490FF")), consumerStart,
                consumerStart + "《消费者权益保护法》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // indexOf finds the first match, which is in item 4; no earlier item contains this phrase.
        int memberStart = originalText.indexOf("会员权益");
        sb.setSpan(new StyleSpan(Typeface.BOLD), memberStart, memberStart + "会员权益".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(memberRightsSpan, memberStart, memberStart + "会员权益".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#5490FF")), memberStart,
                memberStart + "会员权益".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        getBinding().tipTv.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tipTv.setText(sb);
    }

    /**
     * Instance field initializers run during construction, so both spans exist before initViews
     * calls setupAgreementText.
     */
    ClickableSpan consumerRightsSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ConfirmDialog confirmDialog = new ConfirmDialog(requireActivity());
            confirmDialog.setTitleText("消费者权益保护法");
            confirmDialog.setMessage(
                    "第二十五条 经营者采用网络、电视、电话、邮购等方式销售商品，消费者有权自收到商品之日起七日内退货，且无需说明理由，但下列商品除外：\n" +
                            "（一）消费者定作的；\n" +
                            "（二）鲜活易腐的；\n" +
                            "（三）在线下载或者消费者拆封的音像制品、计算机软件等数字化商品；\n" +
                            "（四）交付的报纸、期刊。"
            );
            confirmDialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white, null);
            confirmDialog.show();
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    };

    ClickableSpan memberRightsSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            showTipDialog();
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    };

    /**
     * Tapping the product that is already selected returns early, so nothing is pushed again and
     * the adapter is not refreshed.
     */
    private void selectProduct(int position) {
        if (productAdapter.getSelectedIndex() == position) {
            return;
        }
        this.selectedPosition = position ;

        VipProducts selectedProduct = products.get(position);
        money = selectedProduct.getRealprice();
        originPrice = money;
        productName = selectedProduct.getProductname();
        isSubscribe = selectedProduct.getIssubscribe();
        realPrice = selectedProduct.getRealprice();
        productId = selectedProduct.getProductid();
        quantity = selectedProduct.getQuantity();
        duration = selectedProduct.getDuration();
        // Only the first product gets the coupon amount; couponPrice is "0" until startCountdown
        // sets it. For example, realprice "29.9" with couponPrice "5" gives money "25".
        if (position == 0 ) {
            AppLogger.log("originPrice" + originPrice);
            AppLogger.log("优惠券" + couponPrice);
            originPrice = selectedProduct.getRealprice();
            money = calculateDiscountPrice(selectedProduct.getRealprice(), couponPrice) ;
            mAvailableCoupon = true ;
        } else {
            mAvailableCoupon = false ;
        }

        pushChargeParams();


        productAdapter.setSelectedIndex(position);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable implementation such
     * as ArrayList; otherwise the cast throws ClassCastException.
     */
    public static ChargeFragment newInstance(List<VipProducts> products) {
        Bundle args = new Bundle();
        args.putSerializable("key", (Serializable) products);
        ChargeFragment fragment = new ChargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        setupAgreementText();
    }

    /**
     * Posts on the same "refresh" tag that onRefresh subscribes to, where "coupon_over" hides the
     * coupon area.
     */
    private static void onCountdownEnd(CountdownView cv) {
        RxBus.get().post("refresh", new RxBusState("coupon_over"));
    }

    /**
     * Any exception, such as missing arguments or a product with a null name, is caught and shown
     * as a toast; if it is thrown before setupProductList, the grid is never set up.
     */
    private void loadProductsFromArguments() {
        try {
            products = (List<VipProducts>) getArguments().getSerializable("key");
            // Resets the coupon amount so that selectProduct(0) adds no discount until
            // startCountdown supplies one.
            couponPrice = "0";
            if (products != null) {
                for (int i = 0; i < products.size(); i++) {
                    // When several product names contain ".life", the last matching product's id
                    // is kept.
                    if (products.get(i).getProductname().contains(".life")) {
                        lifeProductId = products.get(i).getProductid();
                    }
                    priceToProductName.put(Utils.setFormat("0", products.get(i).getRealprice()), products.get(i).getProductname());
                }
            }
            setupProductList();
        } catch (Exception e) {
            showToast("数据异常");
        }
    }

    /**
     * The "couponId" entry is computed fresh on every push, so it follows the current selection
     * and the coupon's visibility. The host activity must be ChargeActivity, or the cast throws
     * ClassCastException.
     */
    private void pushChargeParams() {
        HashMap<String , Object> map = new HashMap<>() ;
        map.put("type", "1");
        map.put("money", money);
        map.put("originPrice", originPrice);
        map.put("productName" , productName);
        map.put("productId" , productId);
        map.put("couponPrice" , couponPrice);
        map.put("isSubscribe", isSubscribe);
        map.put("mAvailableCoupon" , mAvailableCoupon) ;
        map.put("couponId" , getCouponId()) ;

        ((ChargeActivity) requireActivity()).setPayInfo(map);
    }

    /**
     * 得到需要使用优惠券的优惠券id
     * 只有选中名称包含".life"的商品且优惠券有效时才返回优惠券id，否则为0
     */
    private String getCouponId() {
        // Each case that does not apply returns "0". An id is returned only for the ".life"
        // product, and only while the coupon area is visible and the coupon is still valid.
        if (ChargeManager.getInstance().isVip()) {
            return "0";
        }
        if (getBinding().couponCl.getVisibility() != View.VISIBLE) {
            return "0";
        }

        if (productId != null && productId.equals(lifeProductId)) {
            if (isCouponValid()) {
                return String.valueOf(coupon.id) ;
            }
        }

        return "0";
    }

    /**
     * end_time is read as epoch seconds and compared with the current time in seconds. An end time
     * exactly equal to now still counts as valid, and a non-numeric value throws
     * NumberFormatException.
     */
    private boolean isCouponValid() {
        if (coupon == null) {
            return false;
        }
        if (StringUtil.isEmpty(coupon.end_time)) {
            // Writes into the coupon itself, so an empty end time becomes 0 and makes the coupon
            // expired from then on (0 minus now is negative).
            coupon.end_time = "0";
        }
        long couponTime = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000;
        return couponTime >= 0;
    }


    /**
     * The dialog is created once and reused on later taps.
     */
    private void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new EquityDialog(requireActivity());
            // 设置点击屏幕区域外管是否能取消自定义Dialog
            tipDialog.setCanceledOnTouchOutside(true);
        }
        tipDialog.show();
    }

    @Override
    protected void loadData() {
        loadProductsFromArguments();
    }

    /**
     * The checks run in order, and each early exit except the canBindVisitor one hides the coupon
     * area. The canBindVisitor exit leaves visibility as it was and does not store the coupon.
     */
    public void updateCoupon(CouponInfos couponInfos) {
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            getBinding().couponCl.setVisibility(View.GONE);
            return;
        }
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }
        //vip 不显示优惠券
        if (ChargeManager.getInstance().isVip()) {
            getBinding().couponCl.setVisibility(View.GONE);
            return;
        }
        coupon = couponInfos;
        if (!isCouponValid()) {
            getBinding().couponCl.setVisibility(View.GONE);
            return;
        }
        getBinding().couponCl.setVisibility(View.VISIBLE);
        // Formatted with pattern "#.##"; couponPrice itself keeps the raw coupon.price string.
        getBinding().couponPriceTv.setText(Utils.setFormat("#.##", coupon.price) + "");

        // Recomputed because time has passed since isCouponValid ran. A remaining time of exactly
        // 0 still starts a zero-length countdown.
        long countdownTime = Long.parseLong(coupon.end_time) - (System.currentTimeMillis() / 1000);
        if (countdownTime < 0) {
            getBinding().couponCl.setVisibility(View.GONE);
            return;
        }
        startCountdown(countdownTime);
    }

    /**
     * Requires coupon to be set, with numeric start_time and end_time in seconds; countdownTime is
     * in seconds and is converted to milliseconds for the view.
     */
    private void startCountdown(long countdownTime) {
        couponPrice = coupon.price ;
        //更新第一个产品优惠后的金额
        if (products != null && !products.isEmpty()) {
            String discountMoney = calculateDiscountPrice(products.get(0).getRealprice(),coupon.price) ;
            // Adds the first product's discounted price as an extra key, so the original-price key
            // for that product stays in the map as well.
            priceToProductName.put(Utils.setFormat("0", discountMoney), products.get(0).getProductname());
        }
        // Pushes only when the first product is selected. With another product selected, its
        // undiscounted price stays in effect until the user switches back.
        if (selectedPosition == 0 && products != null && !products.isEmpty()) {
            VipProducts firstProduct = products.get(0);
            originPrice = firstProduct.getRealprice();
            productName = firstProduct.getProductname();
            money = calculateDiscountPrice(firstProduct.getRealprice(), couponPrice);
            mAvailableCoupon = true ;
            pushChargeParams();
        } else {
            mAvailableCoupon = false ;
        }

        //倒数计时控件，按优惠券总时长决定显示哪些时间单位
        long dateDiff = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
        DynamicConfig config = null;
        if (dateDiff < 3600) {
            config = new DynamicConfig.Builder().setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false).build();
        } else if (dateDiff < 24 * 3600) {
            config = new DynamicConfig.Builder().setShowDay(false).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false).build();
        } else {
            config = new DynamicConfig.Builder().setShowDay(true).setShowHour(true).setShowMinute(true).setShowSecond(true).setShowMillisecond(false).build();
        }
        getBinding().couponTimeTv.dynamicShow(config);
        getBinding().couponTimeTv.start(countdownTime * 1000);
        getBinding().couponTimeTv.setOnCountdownEndListener(cv -> onCountdownEnd(cv));
    }


    /**
     * 计算优惠后的金额
     */
    private String calculateDiscountPrice(String originMoney, String discount) {
        float originMoneyFloat = Float.parseFloat(originMoney);
        float discountFloat = Float.parseFloat(discount);
        float discountPriceFloat = originMoneyFloat - discountFloat;
        int roundedResult = Math.round(discountPriceFloat);
        return String.valueOf(roundedResult);
    }

    /**
     * Runs on the main thread, so binding views can be changed directly.
     */
    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState rxBusState) {
        switch (rxBusState.eventType) {
            // After payment, the coupon is cleared and the current product is pushed again at its
            // full realprice. The bounds check avoids an index error when the list is shorter than
            // selectedPosition.
            case "pay_vip_success":
                if (StringUtil.isEmpty(AppConfig.cachedChannel)) {
                    AppConfig.cachedChannel = Utils.getAppChannel();
                }
                getBinding().couponCl.setVisibility(View.GONE);
                couponPrice = "0";
                mAvailableCoupon = false ;
                if (selectedPosition < products.size()) {
                    money = products.get(selectedPosition).getRealprice() ;
                    pushChargeParams();
                }

                break ;

            // If the first product is already selected, selectProduct returns early and nothing is
            // pushed.
            case "Coupon_Dialog_Show":
                selectProduct(0);
                break;
            case "Charge_Page_Change":
                // Pushes the stored fields again without recomputing them, and only when the
                // event's position is 0.
                if (rxBusState.position == 0) {
                    pushChargeParams();
                }
                break ;

            case "coupon_over":
                //优惠券过期，隐藏优惠券
                getBinding().couponCl.setVisibility(View.GONE);
                break;
        }


    }

}
