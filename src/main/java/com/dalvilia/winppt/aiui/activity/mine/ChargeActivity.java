/*
 * Runs the membership purchase screen. It loads the VIP product list, builds a tab pager from it,
 * shows member status and the agreement text, and takes payment either through the MiCommplatform
 * SDK or through the in-app payment managers. When products load, a handler message builds the
 * pages and, one second later, restores or fetches a coupon; leaving the screen may then offer
 * that coupon in a dialog before finishing. The fields money, originPrice, productName and
 * productId must be filled by setPayInfo before any pay path runs, because each path parses or
 * sends them. Order creation, the SDK callbacks and result polling share the paying flag and
 * outTradeNo, and the RxBus "refresh" tag carries status events both in and out.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.ChargeBinding;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.utils.DateUtil;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.dialog.mine.PayDialog;
import com.dalvilia.winppt.aiui.dialog.mine.VipAgreementDialog;
import com.dalvilia.winppt.aiui.dialog.mine.UseCouponDialog2;
import com.dalvilia.winppt.aiui.fragment.charge.ChargeFragment;
import com.dalvilia.winppt.aiui.fragment.charge.VipChargeFragment;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.pay.PayManager;
import com.dalvilia.winppt.manager.pay.VipManager;
import com.dalvilia.winppt.manager.pay.PayTracker;
import com.dalvilia.winppt.manager.pay.AliPayManager;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.RightsInterestsRequest;
import com.dalvilia.winppt.network.bean.CouponInfos;
import com.dalvilia.winppt.network.bean.mine.VipProductRsp;
import com.dalvilia.winppt.network.bean.mine.VipProducts;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.interfaces.OnCallBackListener;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.network.mine.BizCouponRequest;
import com.dalvilia.winppt.network.mine.BizPath;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

import DebugLogs.AppLogger;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for both SDK login and SDK payment callbacks: finishLoginProcess saves the uid that
 * queryPayResult later sends, and finishPayProcess ends the paying state that createOrder sets.
 */
public class ChargeActivity extends BaseVBActivity<ChargeBinding> implements OnPayProcessListener, OnLoginProcessListener {
    private static final int MSG_ALIPAY = 2;
    private static final int MSG_WXWAP = 3;
    private static final int MSG_QUERY_PAY = 4;

    /**
     * Index of the visible tab, 0 for the first page and 1 for the second; it is seeded from the
     * "key" intent extra and reapplied whenever the pages are built.
     */
    private int selectedPosition = 0;
    private String couponId, productId;
    private CouponInfos coupon;
    /**
     * Reset to "0" whenever the coupon is cleared or a pay channel other than "1" is chosen in
     * setPayInfo.
     */
    String couponPrice = "0";
    /**
     * When true, back finishes the screen at once; when false, exit is delayed so the coupon
     * dialog can be offered first.
     */
    private boolean couponDialogShown = false;
    private ChargeFragment vipFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private List<VipProducts> vipProducts = new ArrayList<>();
    private String money;
    private String outTradeNo;
    private String productName;
    private String reservedText;
    /**
     * Set only by setPayInfo; createOrder adds the ".coupon" suffix to the product code only when
     * this is true.
     */
    private boolean availableCoupon = false;
    private boolean agreementChecked = false;
    private String originPrice;
    /**
     * A value of 1 selects the subscription path, with direct Alipay payment and the two-link
     * agreement text; any other value opens the pay-type dialog instead.
     */
    private int isSubscribe;
    /**
     * Stops a second SDK order from starting while one is in flight; createOrder sets it and
     * finishPayProcess clears it.
     */
    private boolean paying = false;
    /**
     * Pay type chosen in the coupon dialog; createOrder maps 1 to MSG_WXWAP and every other value
     * to MSG_ALIPAY.
     */
    private int payType = 1;

    /**
     * Moves network callbacks and delayed steps onto the UI thread through messages; onDestroy
     * removes every pending message.
     */
    @SuppressLint("HandlerLeak") final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops every queued message once the activity is finishing, so no view updates or
            // payments start after the user has left.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // The literal 4 equals MSG_QUERY_PAY; finishPayProcess and the JSON-failure retry
                // both post it to poll the order again.
                case 4:
                    queryPayResult();
                    break;
                case MSG_ALIPAY:
                    MiBuyInfo alipayInfo = (MiBuyInfo) msg.obj;
                    miUniPay2(alipayInfo, "ALIPAY");
                    break;
                case MSG_WXWAP:
                    MiBuyInfo wxInfo = (MiBuyInfo) msg.obj;
                    miUniPay2(wxInfo, "WXWAP");
                    break;
                case 1000:
                    // 刷新Tab
                    initPages();
                    // Message 1000 is posted once products arrive; delaying 2000 by one second
                    // lets the new fragments attach before the coupon is pushed into vipFragment.
                    handler.sendEmptyMessageDelayed(2000, 1000);
                    break;
                case 2000:
                    // 恢复数据
                    restoreCoupon();
                    break;

            }
        }
    };

    private void toggleAgreement() {
        agreementChecked = !agreementChecked;
        getBinding().choiceIv.setImageResource(agreementChecked ? R.mipmap.icon_agreement_selected : R.mipmap.icon_agreement_unselected);
    }

    /**
     * Requests the product list. On failure or a null payload nothing is posted, so the pages are
     * not built and no coupon is restored.
     */
    private void loadVipProducts() {
        HashMap<String, Object> productParams = new HashMap<>();
        productParams.put("apiversion", "0");
        productParams.put("producttype", "101");//固定值：101
        RightsInterestsRequest.http(this, BizPath.PRODUCT.getPath(), "10201", productParams, new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                VipProductRsp productRsp = GsonUtils.jsonToBean(result, VipProductRsp.class);
                if (productRsp != null && productRsp.getData() != null) {
                    vipProducts = productRsp.getData();
                    // Hands the work to the handler, so the pages are built by message 1000 and
                    // not directly inside the network callback.
                    handler.sendEmptyMessage(1000);
                }
            }
        });
    }

    private void onSecondTabClick(View v) {
        selectTab(1);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onAgreementClick(View v) {
        toggleAgreement();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private static void onCouponDialogDismiss(DialogInterface dialog) {
    }

    /**
     * Three of the four branches show the same non-member text; only a status of "1" shows the
     * indicator and an end time.
     */
    private void refreshVipStatus() {
        if (UserInfoCache.getInstance().isLoggedIn()) {
            String vipStatus = CommonSetting.instance().getVipStatus();
            if (StringUtil.isEmpty(vipStatus)) {
                getBinding().indicatorLl.setVisibility(View.GONE);
                getBinding().chargeTimeTv.setText("你还不是会员哦~");
            } else if (vipStatus.equals("1")) {
                // 显示到期时间
                getBinding().indicatorLl.setVisibility(View.VISIBLE);
                String vipEndTime = CommonSetting.instance().getVipEndTime();
                if (!StringUtil.isEmpty(vipEndTime)) {
                    // Needs at least ten characters, because the first four are read as a year and
                    // the first ten are displayed. The end year minus the current year picks the
                    // text: a gap of 35 is over 30 and shows the lifetime label, while a gap of 2
                    // shows the date part.
                    if (vipEndTime.length() > 9) {
                        int year = Integer.parseInt(vipEndTime.substring(0, 4)) - Integer
                                .parseInt(DateUtil.format(System.currentTimeMillis() / 1000 + "", "yyyy"));
                        if (year > 30) {
                            getBinding().chargeTimeTv.setText(R.string.终身会员);
                        } else {
                            getBinding().chargeTimeTv.setText(getString(R.string.会员到期时间) + vipEndTime.substring(0, 10));
                        }
                    }
                }
                SPUtils.put("ShowComplaintsAndReports", true);
            } else {
                getBinding().indicatorLl.setVisibility(View.GONE);
                getBinding().chargeTimeTv.setText("你还不是会员哦~");
            }
        } else {
            getBinding().indicatorLl.setVisibility(View.GONE);
            getBinding().chargeTimeTv.setText("你还不是会员哦~");
        }
    }

    private void bindClickListeners() {
        getBinding().vipFl.setOnClickListener(this::onFirstTabClick);
        getBinding().fuelBagFl.setOnClickListener(this::onSecondTabClick);
        getBinding().xieYiLl.setOnClickListener(this::onAgreementClick);
        getBinding().payLl.setOnClickListener(this::onPayClick);
    }

    private void refreshCouponView() {
        if (vipFragment != null) {
            vipFragment.updateCoupon(coupon);
        }
    }

    /**
     * Skipped once the "ShowCoupon" preference is true, and couponDialogShown is then set so the
     * next back press finishes directly without the dialog.
     */
    private void fetchCoupon() {
        Boolean hasDisplayed = (Boolean) SPUtils.get("ShowCoupon", false);
        if (hasDisplayed) {
            couponDialogShown = true;
            return;
        }
        new BizCouponRequest(this).start(new BizCallBackListener() {
            @Override
            public void onFailed(String info) {
            }

            @Override
            public void onSuccess(String result) {
                AppLogger.put("CouponInfos", result);
                // Keeps only the first coupon in the list; an empty or null list leaves any
                // earlier coupon in place.
                CouponInfos infos = new Gson().fromJson(result, CouponInfos.class);
                List<CouponInfos> coupo = infos.coupo;
                if (coupo != null && coupo.size() > 0) {
                    coupon = infos.coupo.get(0);
                }
            }
        });
    }

    /**
     * A null coupon finishes the screen instead, so the exit path ends either here or after the
     * dialog. vipProducts must hold at least one entry, because the first product is the dialog's
     * data. The preference is written before showing, so later visits skip fetchCoupon until the
     * "userinfo" event resets it for non-members.
     */
    private void showCouponDialog() {
        if (coupon == null) {
            finish();
            return;
        }
        SPUtils.put("ShowCoupon", true);
        // Resets the choice to 1 so each coupon dialog starts from the same pay type, whatever was
        // chosen before.
        payType = 1;
        RxBus.get().post("refresh", new RxBusState("Coupon_Dialog_Show"));
        UseCouponDialog2 couponDialog = new UseCouponDialog2(this);
        couponDialog.setCoupon(coupon);
        couponDialog.setVipData(vipProducts.get(0));
        couponDialog.setOnDismissListener(ChargeActivity::onCouponDialogDismiss);
        couponDialog.setOnPayClickListener(this::onCouponDialogConfirm);
        couponDialog.setOnPayTypeClickListener(new UseCouponDialog2.PayTypeListener() {
            @Override
            public void onPayTypeSelected(int type) {
                payType = type;
            }
        });
        couponDialog.show();
    }

    /**
     * Asks the server for the order status using outTradeNo from createOrder and the uid saved by
     * finishLoginProcess, which is empty if none was saved.
     */
    private void queryPayResult() {
        String xiaomiuid = (String) SPUtils.get("xiaomi_uid", "");
        HashMap<String, Object> orderParams = new HashMap<>();
        orderParams.put("out_trade_no", outTradeNo);
        orderParams.put("uid", xiaomiuid);

        NetRequestUtil.httpRequest(this, "1128", new Gson().toJson(orderParams), new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject resObj = object.getJSONObject("result");
                    // On success it closes the loading dialog, resets the consume count to 0 and
                    // posts "pay_vip_success"; this activity also receives that event in onRefresh
                    // and adds the member page.
                    if ("TRADE_SUCCESS".equals(resObj.getString("orderStatus"))) {
                        dismissLoadingDialog();
                        CommonSetting.instance().setConsumeNums(0);
                        RxBus.get().post("refresh", new RxBusState("pay_vip_success"));
                        VipManager.getInstance(ChargeActivity.this).checkVipStatus("payVip", null);

                        showToast(R.string.支付成功);
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed is polled again one second later; a parsed
                    // status other than success ends with no further poll.
                    handler.sendEmptyMessageDelayed(4, 1000);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String info) {
                dismissLoadingDialog();
                showToast(R.string.查询失败_);
            }
        });
    }

    /**
     * Runs one second after the pages are built. An empty cache falls back to a network fetch. A
     * cached coupon that parses and has not expired marks the dialog as done and is pushed into
     * vipFragment. Any other coupon is wiped through clearCoupon, which also fetches.
     */
    private void restoreCoupon() {
        String cachedCoupon = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(cachedCoupon)) {
            couponDialogShown = false;
            fetchCoupon();
        } else {
            coupon = new Gson().fromJson(cachedCoupon, CouponInfos.class);
            if (coupon != null && isCouponValid()) {
                couponDialogShown = true;
                refreshCouponView();
            } else {
                clearCoupon();
            }
        }
    }

    /**
     * Checks run in order: login first, then the guest-binding check, which stops here when it
     * returns true, then the agreement. Only an already checked agreement goes straight to
     * payment.
     */
    private void startPay() {
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        if (GuestLoginManager.getInstance().checkAndBindByPay(this)) {
            return;
        }
        if (!agreementChecked) {
            showAgreementDialog();
        } else {
            payAfterAgreement();
        }
    }

    /**
     * Setting the ViewPager to the page it already shows does not fire onPageSelected again, so
     * the listener in initPages calling back here does not loop. Each call posts
     * "Charge_Page_Change" with the position for other subscribers.
     */
    private void selectTab(int position) {
        selectedPosition = position;
        getBinding().vipTitleTv.setTextColor(getResources().getColor(position == 0 ? R.color.title_color : R.color.c_7e7e7e));
        getBinding().vipUnderline.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        getBinding().fuelBagTitleTv.setTextColor(getResources().getColor(position == 1 ? R.color.title_color : R.color.c_7e7e7e));
        getBinding().fuelBagUnderline.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        getBinding().viewPager.setCurrentItem(position);

        RxBusState chargePageChange = new RxBusState("Charge_Page_Change");
        chargePageChange.position = position;
        RxBus.get().post("refresh", chargePageChange);
    }

    /**
     * The second argument is the SDK pay channel string chosen by the handler case; the result
     * arrives later in finishPayProcess.
     */
    private void miUniPay2(MiBuyInfo miBuyInfo, String s) {
        try {

            MiCommplatform.getInstance().miUniPay(ChargeActivity.this, miBuyInfo,
                    ChargeActivity.this,
                    s, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares end_time, in seconds since the epoch, with the current time in seconds. An end_time
     * 100 seconds ahead gives 100 and passes. An empty one is rewritten to "0" on the coupon
     * itself, gives a negative value and fails. Long.parseLong throws on any non-numeric text.
     */
    private boolean isCouponValid() {
        if (coupon == null) {
            return false;
        }
        if (StringUtil.isEmpty(coupon.end_time)) {
            coupon.end_time = "0";
        }
        long endTime = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000;

        return endTime >= 0;
    }

    /**
     * A subscription product skips the pay-type dialog and goes straight to Alipay, after a
     * one-time privacy notice; choosing option 1 saves the flag so the notice is not shown again.
     */
    private void payAfterAgreement() {
        if (TextUtils.equals("1", String.valueOf(isSubscribe))) {
            Boolean alipay_pay_tip = (Boolean) SPUtils.get("alipay_pay_tip", false);
            if (alipay_pay_tip) {
                payAlipayDirect();
            } else {
                Utils.showTip(ChargeActivity.this, getString(R.string.app_name) + "应用中使用支付宝支付功能，为了保障您的账户和资金安全以及支付服务的安全稳定运行，同时为了履行反洗钱、反恐怖融资、反电信网络诈骗等法定义务，支付宝需要收集和使用您的下列个人信息：不可变更设备唯一标识、可变更设备唯一标识、基本设备信息、软件安装列表以及网络信息。为实现网络链路的选择和优化，以提升用户体验，支付宝需要收集和使用网络信息。如需进一步了解支付宝支付功能的隐私政策，请在浏览器打开以下链接进行查看：\n https://opendocs.alipay.com/common/02kiq3", "不同意", "同意", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        switch (position) {
                            case 1:
                                SPUtils.put("alipay_pay_tip", true);
                                payAlipayDirect();
                                break;
                        }
                    }
                });
            }

        } else {
            // Products without subscription let the user pick a type, which is passed on to
            // payWithType.
            PayDialog payDialog = new PayDialog(ChargeActivity.this, String.valueOf(isSubscribe));
            payDialog.setOnItemsClickListener(this::payWithType);
            payDialog.show();
        }
    }

    /**
     * The cached channel picks between the SDK order path and the in-app payment managers; both
     * first show a pay tip in which option 1 means proceed.
     */
    private void payWithType(int type) {
        if ("xiaomi2".equals(AppConfig.cachedChannel)) {
            Utils.showPayTip(this, type, new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    switch (position) {
                        case 1:
                            // Blocks a second order while createOrder's request or the SDK payment
                            // is still running.
                            if (paying) {
                                showToast("正在发起支付中,请稍等!");
                                return;
                            }
                            if (MiCommplatform.getInstance().getLoginInfo() != null) {//获取缓存的信息
                                // Passes productName as createOrder's last argument, so it becomes
                                // both the order's "productName" field and the base of the SDK
                                // product code.
                                createOrder(type, money, availableCoupon, productName);
                            } else {
                                showToast("长时间未登录，请重新登录");
                            }
                            break;
                    }
                }
            });

        } else {
            Utils.showPayTip(this, type, new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    switch (position) {
                        case 1:
                            // Type 1 uses PayManager with channel "1", type 2 uses the Alipay
                            // manager with "2", and any other type does nothing. Both parse money
                            // and originPrice as doubles, so setPayInfo must already have run.
                            switch (type) {
                                case 1:
                                    PayManager.getInstance(ChargeActivity.this).requestPayment(productName, "1", Double.parseDouble(money), Double
                                            .parseDouble(originPrice), 1, couponId, productId, ChargeActivity.this);
                                    break;
                                case 2:
                                    AliPayManager.getInstance(ChargeActivity.this).startVipPayment(productName, "2", Double.parseDouble
                                                    (money),
                                            Double.parseDouble(originPrice), 1, couponId, productId, ChargeActivity.this);
                                    break;
                            }
                            break;
                    }
                }
            });
        }

    }


    /**
     * Repeats startPay's login and guest checks, but takes the subscription flag from the first
     * product and pays with the type chosen in the coupon dialog instead of opening PayDialog.
     */
    private void onCouponDialogConfirm() {
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        if (GuestLoginManager.getInstance().checkAndBindByPay(this)) {
            return;
        }
        isSubscribe = vipProducts.get(0).getIssubscribe();
        if (!agreementChecked) {
            VipAgreementDialog agreementDialog = new VipAgreementDialog(this);
            agreementDialog.setSubscribeState(String.valueOf(isSubscribe));
            agreementDialog.setCallBack(new OnCallBackListener() {
                @Override
                public void callBack() {
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_agreement_selected);
                    agreementChecked = true;
                    // Agreeing here also ticks the on-screen checkbox and flag, so later payments
                    // skip this dialog.
                    payWithType(payType);
                }
            });
            agreementDialog.show();
        } else {
            payWithType(payType);
        }
    }

    /**
     * Instead of finishing at once, waits 800 ms and then runs the coupon check.
     */
    private void exitOrBack() {
        if (couponDialogShown) {
            finish();
        } else {
            runDelayed(this::checkCouponOnExit, 800L);
        }
    }

    /**
     * Span ranges are start-inclusive and end-exclusive. In "开通前请阅读《会员协议》和《续费协议》" the first 《 is
     * at index 6 and its 》 at 11, so 6 to 12 covers 《会员协议》; 和 sits at 12, so 13 to 19 covers
     * 《续费协议》. The shorter text is exactly 12 characters long, so the same 6 to 12 range ends at
     * its end.
     */
    private void setAgreementText(int isSubscribe) {
        SpannableStringBuilder ssb;
        if (isSubscribe == 1) {
            ssb = new SpannableStringBuilder("开通前请阅读《会员协议》和《续费协议》");

            ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor(("#34A855")));
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor(("#34A855")));

            // 设置特定字符的点击事件
            ssb.setSpan(memberAgreementSpan, 6, 12, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(autoRenewAgreementSpan, 13, 19, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(fcs1, 6, 12, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(fcs2, 13, 19, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ssb = new SpannableStringBuilder("开通前请阅读《会员协议》");

            ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor(("#34A855")));

            // 设置特定字符的点击事件
            ssb.setSpan(memberAgreementSpan, 6, 12, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(fcs1, 6, 12, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        getBinding().xieYiTv.setMovementMethod(LinkMovementMethod.getInstance()); // 确保可以点击

        getBinding().xieYiTv.setText(ssb);
    }

    /**
     * Sets the flag first, so a second back press while the dialog is up finishes directly.
     */
    private void checkCouponOnExit() {
        couponDialogShown = true;
        // 非会员且已登录时弹出优惠券弹窗
        if (!ChargeManager.getInstance().isVip() && UserInfoCache.getInstance().isLoggedIn()) {
            showCouponDialog();
        } else {
            finish();
        }

    }

    /**
     * The money parameter shadows the field and receives the same value from payWithType. Fee and
     * originPrice go through the "#.##" pattern before sending. The reply's out_trade_no becomes
     * the SDK order id and the key that queryPayResult later sends.
     */
    private void createOrder(int type, String money, boolean useCoupon, String productId) {
        paying = true;
        HashMap<String, Object> orderParams = new HashMap<>();
        orderParams.put("type", "1");
        orderParams.put("fee", Utils.setFormat("#.##", money + ""));
        orderParams.put("originPrice", Utils.setFormat("#.##", originPrice + ""));
        orderParams.put("neednotifyadd", "1");
        orderParams.put("productName", productId);

        NetRequestUtil.httpRequest(this, "1127", new Gson().toJson(orderParams), new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    outTradeNo = object.getString("out_trade_no");

                    PayTracker.getInstance().trackPay(ChargeActivity.this, money, outTradeNo, productId);

                    Message newMsg = new Message();
                    // Type 1 goes to the WXWAP channel and any other type to ALIPAY.
                    newMsg.what = type == 1 ? MSG_WXWAP : MSG_ALIPAY;

                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    // The ".coupon" suffix is added only when couponId is neither empty nor "0"
                    // and useCoupon is true; for a product "p" that gives "p.coupon", and "p" in
                    // every other case.
                    if (StringUtil.isEmpty(couponId) || "0".equals(couponId)) {
                        miBuyInfo.setProductCode(productId);
                    } else {
                        if (useCoupon) {
                            miBuyInfo.setProductCode(productId + ".coupon");
                        } else {
                            miBuyInfo.setProductCode(productId);
                        }
                    }
                    miBuyInfo.setQuantity(1);
                    miBuyInfo.setCpOrderId(outTradeNo);
                    newMsg.obj = miBuyInfo;
                    // The SDK payment starts from a handler message, not inside the network
                    // callback.
                    handler.sendMessage(newMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String info) {
            }
        });
    }


    private void onPayClick(View v) {
        startPay();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBackClick(View v) {
        exitOrBack();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }
    private void payAlipayDirect() {
        AliPayManager.getInstance(ChargeActivity.this).startVipPayment(productName, "2", Double.parseDouble
                        (money),
                Double.parseDouble(originPrice), 1, couponId, productId, ChargeActivity.this);

    }

    private void showAgreementDialog() {
        VipAgreementDialog agreementDialog = new VipAgreementDialog(this);
        agreementDialog.setSubscribeState(String.valueOf(isSubscribe));
        agreementDialog.setCallBack(new OnCallBackListener() {
            @Override
            public void callBack() {
                getBinding().choiceIv.setImageResource(R.mipmap.icon_agreement_selected);
                agreementChecked = true;
                payAfterAgreement();
            }
        });
        agreementDialog.show();
    }
    /**
     * Also drops the cached coupon and price, then fetches a new one, which still depends on the
     * "ShowCoupon" check.
     */
    private void clearCoupon() {
        couponDialogShown = false;
        SPUtils.remove("vip_coupon");
        couponPrice = "0";
        fetchCoupon();
    }

    /**
     * Builds a pager over vipFragment and, for members, a second member page; runs each time
     * message 1000 is handled.
     */
    private void initPages() {
        vipFragment = ChargeFragment.newInstance(vipProducts);
        fragments.add(vipFragment);

        if (ChargeManager.getInstance().isVip()) {
            fragments.add(new VipChargeFragment());
        }

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Restores the tab from the intent extra; ViewPager clamps an out-of-range position, such
        // as 1 on a one-page pager, to the last page.
        getBinding().viewPager.setCurrentItem(selectedPosition);
    }


    private void onFirstTabClick(View v) {
        selectTab(0);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the member agreement in HelpActivity using the URL from Utils and records the click.
     */
    private final ClickableSpan memberAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(ChargeActivity.this, "会员协议", Utils.getAgreementUrl());
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    };
    private final ClickableSpan autoRenewAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(ChargeActivity.this, "续费协议", Utils.getAutoCostUrl());
            GravityEngineAutoTrackHelper.trackViewOnClick(widget, "");
        }
    };

    @Override
    protected void initData() {
        // Products load and VIP status is re-checked asynchronously, while click listeners and the
        // member text are set right away from cached state.
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
        setTitleText(getString(R.string.会员中心));
        if (getIntent() != null) {
            selectedPosition = getIntent().getIntExtra("key", 0);
        }
        couponPrice = "0";
        loadVipProducts();
        VipManager.getInstance(this).checkVipStatus("", null);
        // 判断之前是否已经提示用户

        boolean shouldShow = GrayControlManager.getInstance().isShowPayTip();
        // When gray control turns pay tips off, both tip flags are preset, so payAfterAgreement
        // treats the Alipay notice as already accepted.
        if (!shouldShow) {
            SPUtils.put("wechat_pay_tip", true);
            SPUtils.put("alipay_pay_tip", true);
        }
        bindClickListeners();
        refreshVipStatus();

    }

    @Override
    public void finishLoginProcess(int returnCode, @Nullable MiAccountInfo miAccountInfo) {
        switch (returnCode) {
            case -3007:
                if (!isFinishing()) {
                    SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                }
                break;
            case -4002:
                AppLogger.log("参数错误");
                break;
            default:
                AppLogger.log("返回码:" + returnCode);
                break;
        }
    }

    @Override
    public void finishPayProcess(int returnCode, @Nullable String s) {
        paying = false;
        switch (returnCode) {
            case -4002:
                showToast(R.string.参数错误);
                break;
            case -4005:
                showToast(R.string.支付取消);
                break;
            case -4000:
                showToast(R.string.支付失败);
                break;
            case -1001:
                showToast(R.string.点太快了_);
                break;
            case -4006:
                showLoadingDialog(getString(R.string.查询支付结果中_));
                handler.sendEmptyMessageDelayed(4, 1000);
                break;
            default:
                break;

        }
    }

    @Override
    protected void bindBackButton() {
        getBinding().includeTitle.backButton.setOnClickListener(this::onBackClick);

    }

    /**
     * Every key read must be present, since each value is converted with toString(); the coupon
     * keys and isSubscribe are required only when type is "1", and other types zero the coupon
     * state and use the plain agreement text. The price label is rounded: money "12.5" shows
     * "￥13".
     */
    public void setPayInfo(HashMap<String, Object> map) {
        if (map == null) return;

        String channelType = map.get("type").toString();
        money = map.get("money").toString();
        originPrice = map.get("originPrice").toString();
        productName = map.get("productName").toString();
        productId = map.get("productId").toString();
        if("1".equals(channelType)) {
            couponPrice = map.get("couponPrice").toString();
            isSubscribe = (int) map.get("isSubscribe");
            availableCoupon = (boolean) map.get("mAvailableCoupon");
            couponId = map.get("couponId").toString();
        }else {
            couponPrice = "0";
            isSubscribe = 0;
            availableCoupon = false;
            couponId = "0";
        }
        getBinding().payPriceTv.setText("￥" + Math.round(Float.parseFloat(money)));
        setAgreementText(isSubscribe);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish so leaving can offer the coupon first.
        exitOrBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all messages stops pending polls, page builds and coupon restores from running
        // after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState state) {

        switch (state.eventType) {
            case "vip":
            case "login":
                refreshVipStatus();
                break;
            case "coupon_get":
                refreshCouponView();
                break;
            case "pay_vip_success":
                // Adds the member page and refreshes the adapter, so a purchase shows it without
                // rebuilding the pager.
                fragments.add(new VipChargeFragment());
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
                GuestLoginManager.getInstance().bindIfGuest(ChargeActivity.this);
                break;
            case "userinfo":
                // For non-members, resets the shown flag and the cached coupon so the exit coupon
                // dialog can appear again.
                if(!ChargeManager.getInstance().isVip()) {
                    SPUtils.put("ShowCoupon", false);
                    SPUtils.put("vip_coupon", "");
                    couponPrice = "0";
                }
                break;
        }
    }
}
