/*
 * Shows the user's profile card and a vertical menu of account pages, and keeps both in step with
 * login, VIP, ban and promotion state. initViews builds the menu rows, fills the card through
 * updateUserUi, attaches the adapter and binds the card's buttons. updateUserUi is the one place
 * that redraws the card, and each call also refetches the promotion flags that decide whether the
 * make-money row sits at the top of the menu. RxBus "refresh" events do not redraw directly: they
 * post messages to messageHandler with a one-second delay, and the handler then shows or dismisses
 * the login dialog and calls updateUserUi. The refresh button chains a ban check, a VIP check and
 * a promotion reload behind a countdown, and teardown cancels that countdown and drops pending
 * messages.
 */
package com.dalvilia.winppt.aiui.fragment.main;

import app.ui.binding.FragmentMineBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.zxing.integration.android.IntentIntegrator;
import com.hwangjr.rxbus.thread.EventThread;
import com.mingyang.common.AppConfigManager;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.baseutils.utils.DateUtil;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.BaseApplication;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.AboutActivity;
import com.dalvilia.winppt.aiui.activity.mine.BillsActivity;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.activity.mine.ContactCustomerServiceActivity;
import com.dalvilia.winppt.aiui.activity.mine.FeedBackActivity;
import com.dalvilia.winppt.aiui.activity.mine.MakeMoneyActivity;
import com.dalvilia.winppt.aiui.activity.mine.MyCaptureActivity;
import com.dalvilia.winppt.aiui.activity.mine.ReportActivity;
import com.dalvilia.winppt.aiui.activity.mine.RightsActivity;
import com.dalvilia.winppt.aiui.activity.mine.SetActivity;
import com.dalvilia.winppt.aiui.activity.mine.UserInfoActivity;
import com.dalvilia.winppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.winppt.aiui.adapter.mine.MineMenuAdapter;
import com.dalvilia.winppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.winppt.aiui.fragment.BaseFragment;
import com.dalvilia.winppt.manager.bean.BanInfo;
import com.dalvilia.winppt.manager.mine.BanManager;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.ClipboardHelper;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.pay.VipManager;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.bean.PromotionShowStatusRsp;
import com.dalvilia.winppt.network.bean.TextBean;
import com.dalvilia.winppt.network.bean.mine.BanBean;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.mine.BanAccountRequest;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.CountdownTimerWrapper;
import com.dalvilia.winppt.utils.GravityEngineHelper;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;
import com.snowplowanalytics.snowplow.Snowplow;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import DebugLogs.AppLogger;

import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的
 */
public class UserCenterFragment extends BaseFragment<FragmentMineBinding> implements OnLoginProcessListener {

    /**
     * Adapter for serviceRv. setupMenuList gives it menuItems, and it is told to redraw whenever
     * loadPromotionStatus changes that list.
     */
    private MineMenuAdapter menuAdapter = new MineMenuAdapter();

    /**
     * Menu rows in display order. Each TextBean's id, not its position, picks the action in the
     * click listener, so a row can be inserted or removed at the top without changing what the
     * other rows do.
     */
    private List<TextBean> menuItems = new ArrayList<>();

    /**
     * Kept as a field so loadPromotionStatus can remove it and put it back at index 0 by identity;
     * the contains() checks there keep a second copy out of the list.
     */
    private TextBean makeMoneyBean;

    /**
     * Set true when the login dialog is shown, and back to false when the handler dismisses a
     * dialog that is still showing.
     */
    private boolean loginDialogShowing = false;

    /**
     * Created on the first show message and set to null on each dismiss, so the next show builds a
     * fresh dialog.
     */
    private LoadingDialog2 loadingDialog2;

    private TextBean userTextBean;

    /**
     * Last value read from CommonSetting in updateUserUi. An empty value means no VIP and "1"
     * means an active VIP; any other value gets the same prompt as an empty one.
     */
    private String vipStatus;

    /**
     * Created on the first refresh click and reused after that; each startTimer call passes the
     * "refresh_vip" key.
     */
    private CountdownTimerWrapper countdownTimer;

    /**
     * Message codes for messageHandler. onRefresh posts each of them with a 1000 ms delay.
     */
    private static final int MSG_REFRESH_USER_INFO = 2;

    private static final int MSG_SHOW_LOGGING_DIALOG = 4;

    private static final int MSG_LOGIN_COMPLETE = 5;

    private static final int MSG_HIDE_LOGGING_DIALOG = 6;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_USER_INFO:
                    // Utils.createDirectory runs before the redraw on each user-info refresh.
                    Utils.createDirectory();
                    updateUserUi();
                    break;
                case MSG_LOGIN_COMPLETE:
                    // This case and the hide case both drop the dialog reference after dismissing
                    // it, so a later show never reuses a dismissed dialog.
                    if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                        loadingDialog2.dismiss();
                        loginDialogShowing = false;
                        loadingDialog2 = null;
                    }
                    updateUserUi();
                    break;
                case MSG_SHOW_LOGGING_DIALOG:
                    loginDialogShowing = true;
                    if (loadingDialog2 == null) {
                        // A dialog that already exists is shown again rather than replaced.
                        // Touches outside do not cancel it, so only a hide or login-complete
                        // message closes it.
                        loadingDialog2 = new LoadingDialog2(getActivity(), getString(R.string.登录中), null);
                        loadingDialog2.setCanceledOnTouchOutside(false);
                    }
                    loadingDialog2.show();
                    break;
                case MSG_HIDE_LOGGING_DIALOG:
                    if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                        loadingDialog2.dismiss();
                        loginDialogShowing = false;
                        loadingDialog2 = null;
                    }
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        // The rows must exist before setupMenuList hands them to the adapter. updateUserUi runs
        // here and again inside setupMenuList, so the first open sends two promotion requests.
        initMenuItems();
        updateUserUi();
        setupMenuList();
        bindClickListeners();
    }

    /**
     * Builds the nine rows. Only initViews calls it; a second call would append duplicates.
     */
    private void initMenuItems() {
        //第一项短视频赚钱
        makeMoneyBean = new TextBean("短视频赚钱特训营", "", 8, R.mipmap.icon_mine_make_money);
        menuItems.add(makeMoneyBean);
        // 我的作品
        menuItems.add(new TextBean("我的作品", null, 2, R.mipmap.icon_mine_pic_works));

        // 会员充值
        menuItems.add(new TextBean("会员充值", null, 0, R.mipmap.icon_mine_pic_vip));

        // 我的积分
        menuItems.add(new TextBean("我的积分", null, 1, R.mipmap.icon_mine_pic_rights));

        // 我的订单
        menuItems.add(new TextBean("我的订单", null, 3, R.mipmap.icon_mine_pic_bills));

        // 设置
        menuItems.add(new TextBean("设置", null, 6, R.mipmap.icon_mine_pic_setting));

        // 联系客服
        menuItems.add(new TextBean("联系客服", null, 4, R.mipmap.icon_mine_pic_connect));

        // 关于我们
        menuItems.add(new TextBean("关于我们", null, 5, R.mipmap.ic_service_05));

        // 投诉举报
        menuItems.add(new TextBean("投诉举报", null, 7, R.mipmap.icon_mine_pic_feedback));
    }

    /**
     * Fills the adapter, maps row clicks to pages by id, attaches the vertical list, then redraws
     * the card and checks the ban state.
     */
    private void setupMenuList() {
        // 设置数据源
        menuAdapter.setNewInstance(menuItems);

        // 设置点击事件
        menuAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Ids 0, 2, 3, 5 and 6 open their page with no login check. Ids 1 and 8 send a
                // logged-out user to login, id 7 only shows a toast, and id 4 depends on the
                // gray-control switch. An unlisted id does nothing.
                TextBean item = menuAdapter.getItem(position);
                Intent intent = new Intent();

                switch (item.id) {
                    case 0: // 会员充值
                        intent.setClass(requireActivity(), ChargeActivity.class);
                        startActivity(intent);
                        break;

                    case 1: // 我的积分
                        if (!UserInfoCache.getInstance().isLoggedIn()) {
                            Utils.goLogin(requireActivity());
                            return;
                        }
                        intent.setClass(requireActivity(), RightsActivity.class);
                        startActivity(intent);
                        break;

                    case 2: // 我的作品
                        intent.setClass(requireActivity(), WorksActivity.class);
                        startActivity(intent);
                        break;

                    case 3: // 我的订单
                        intent.setClass(requireActivity(), BillsActivity.class);
                        startActivity(intent);
                        break;

                    case 4: // 联系客服
                        // When the customer-service switch is on, goService runs for any user,
                        // logged in or not; only the fallback page needs a login.
                        if (GrayControlManager.getInstance().isCustomerServiceOn()) {
                            Utils.goService(0,requireActivity());
                            break;
                        }
                        if (UserInfoCache.getInstance().isLoggedIn()){
                            startActivity(new Intent(requireActivity(), ContactCustomerServiceActivity.class));
                        } else {
                            Utils.goLogin(requireActivity());
                        }
                        break;

                    case 5: // 关于我们
                        intent.setClass(requireActivity(), AboutActivity.class);
                        startActivity(intent);
                        break;

                    case 6: // 设置
                        intent.setClass(requireActivity(), SetActivity.class);
                        startActivity(intent);
                        break;

                    case 7: // 投诉举报
                        if (!UserInfoCache.getInstance().isLoggedIn()) {
                            ToastUtil.show(requireActivity(), "请先登录");
                            return;
                        }
                        // updateUserUi writes this flag as true whenever the VIP status is "1",
                        // and nothing in this file sets it back to false. A user who has been a
                        // VIP therefore still reaches ReportActivity after the membership ends;
                        // anyone else gets FeedBackActivity.
                        boolean hasViewed = (boolean) SPUtils.get("ShowComplaintsAndReports", false); //是否可查看投诉举报
                        // 是会员或已标记可查看投诉举报时进入举报页
                        if (ChargeManager.getInstance().isVip() || hasViewed){
                            intent.setClass(requireActivity(), ReportActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(requireActivity(), FeedBackActivity.class);
                            startActivity(intent);
                        }
                        break;

                    case 8: //短视频赚钱特训营
                        if (!UserInfoCache.getInstance().isLoggedIn()) {
                            Utils.goLogin(requireActivity());
                            return;
                        }
                        MakeMoneyActivity.start3(requireActivity());
                        break;
                }
            }
        });

        // 设置RecyclerView
        getBinding().serviceRv.setAdapter(menuAdapter);
        getBinding().serviceRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // A second card redraw after the list is attached, followed by a ban check that sends a
        // request only when ban records exist.
        updateUserUi();
        checkBanStatus();
    }
    /**
     * RxBus subscriber for the "refresh" tag, delivered on the main thread. Each case posts a
     * delayed message instead of acting at once. "userinfo" posts both the login-complete and the
     * refresh message, so updateUserUi runs twice. Event types not listed are ignored.
     */
    @Subscribe(tags = {@Tag("refresh"),}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState refresh) {
        switch (refresh.eventType) {
            case "userinfo":
                messageHandler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);
                messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_USER_INFO, 1000);
                break;
            case "logining":
                messageHandler.sendEmptyMessageDelayed(MSG_SHOW_LOGGING_DIALOG, 1000);
                break;
            case "hide_logining":
                messageHandler.sendEmptyMessageDelayed(MSG_HIDE_LOGGING_DIALOG, 1000);
                break;
            case "login_complete":
                messageHandler.sendEmptyMessageDelayed(MSG_LOGIN_COMPLETE, 1000);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only non-VIP users trigger a status check on each resume; this method does not read the
        // check's result.
        if (!ChargeManager.getInstance().isVip()) {
            VipManager.getInstance(requireActivity()).checkVipStatus("",null);
        }
    }

    /**
     * 扫描二维码，未授予相机权限时先申请权限
     */
    private void startQrScan() {
        if (!PermissionUtils.checkPermission(requireContext(), "android.permission.CAMERA")) {
            ArrayList<String> reasons = new ArrayList<>();
            reasons.add("相机权限用于拍照模块打开相机进行扫码");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.CAMERA");
            Utils.goPermission(requireActivity(), reasons, permissions);
            return;
        }
        IntentIntegrator integrator = new IntentIntegrator(requireActivity());
        integrator.setDesiredBarcodeFormats("QR_CODE");
        integrator.setBeepEnabled(true);
        integrator.setPrompt("请扫描二维码");
        integrator.setCameraId(0);
        integrator.setOrientationLocked(false);
        integrator.setBarcodeImageEnabled(false);
        integrator.setCaptureActivity(MyCaptureActivity.class);
        integrator.initiateScan();
    }

    /**
     * 绑定view点击事件
     */
    private void bindClickListeners() {
        // 会员充值按钮点击
        getBinding().chargeIv.setOnClickListener(v -> onVipCenterClick(v));

        // 用户信息区域点击
        getBinding().userinfoLl.setOnClickListener(v -> onUserInfoClick(v));

        // 刷新VIP按钮点击
        getBinding().refreshTv.setOnClickListener(v -> onRefreshVipClick(v));

        // 复制按钮点击
        getBinding().copyTv.setOnClickListener(v -> onWalletClick(v));
    }

    /**
     * 刷新adapter
     */
    private void refreshMenuAdapter() {
        // 检查Fragment是否已经attach到Activity
        if (!isAdded() || isDetached()) return;

        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 绑定游客账号按钮点击事件处理
     */
    private void onCheckInClick(View view) {
        // 使用游客登录管理器处理登录
        GuestLoginManager.getInstance().guestLogin(getActivity(), false);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * VIP中心点击
     */
    private void onVipCenterClick(View view) {
        // The chargeIv button goes through goVipCenter with 0, while menu id 0 opens
        // ChargeActivity directly.
        Utils.goVipCenter(getActivity(), 0);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 用户信息区域点击
     */
    private void onUserInfoClick(View view) {
        openUserInfoOrLogin();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 打开用户信息页面或登录
     */
    private void openUserInfoOrLogin() {
        // Logged-in users go to their profile page; everyone else is sent to login.
        Intent intent = new Intent();
        if (UserInfoCache.getInstance().isLoggedIn()) {
            intent.setClass(requireActivity(), UserInfoActivity.class);
            startActivity(intent);
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    /**
     * 刷新VIP状态点击事件
     */
    private void onRefreshVipClick(View view) {
        refreshVipStatus();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 刷新VIP状态或更新用户信息
     */
    private void refreshVipStatus() {
        // The button stays unclickable until onCountdownEnd, which limits how often the chained
        // requests below can be sent.
        getBinding().refreshTv.setClickable(false);

        // 创建并初始化倒计时管理器
        if (countdownTimer == null) {
            // Built with 10000 and 1000 only on the first click; later clicks restart the same
            // wrapper.
            countdownTimer = new CountdownTimerWrapper(10000, 1000);
        }

        // 开始倒计时
        countdownTimer.startTimer(new CountdownTimerWrapper.CountdownListener() {
            @Override
            public void onCountdownEnd() {
                // 倒计时结束，重置按钮状态
                getBinding().refreshTv.setText(R.string.刷新会员);
                // Restores both the label and clickability; the countdown text set in onProgress
                // stays until this runs.
                getBinding().refreshTv.setClickable(true);
            }

            // The remaining time is divided by 1000 with truncation. For example, 7400 ms left
            // writes the refreshed-string followed by "7s)".
            @Override
            @SuppressLint("SetTextI18n")
            public void onProgress(long millisUntilFinished) {
                // 倒计时进度更新，更新按钮文本
                getBinding().refreshTv.setText(getString(R.string.已刷新) + millisUntilFinished / 1000 + "s)");
            }
        }, "refresh_vip");

        // 检查封禁状态
        checkBanStatus();

        // 检查VIP状态
        VipManager.getInstance(requireActivity()).checkVipStatus("",null);

        //检查推广状态
        loadPromotionStatus();

        // Logs the cached coin count as it stands at this moment; it does not wait for the
        // requests started above.
        AppLogger.log("coins = " + UserInfoCache.getInstance().getNetCoins());
    }

    /**
     * 检查账号封禁状态
     */
    private void checkBanStatus() {
        // Runs only when BanManager already holds ban records. With none there is nothing to clear
        // and no request is made.
        if (BanManager.getInstance().hasBanMap()) {
            BanAccountRequest banAccountRequest = new BanAccountRequest();
            banAccountRequest.startRefresh(new BizCallBackListener() {
                @Override
                public void onSuccess(String result) {
                    BanBean module = GsonUtils.jsonToBean(result, BanBean.class);
                    // Only the first user in the response is read. An empty users list or a null
                    // parse result leaves any stored ban record untouched.
                    if (module == null || module.getUsers() == null || module.getUsers().isEmpty()) {
                        return;
                    }
                    BanBean.UsersDTO userBean = module.getUsers().get(0);
                    // Only a status of exactly "0" clears the record; any other status keeps it.
                    // This callback does not redraw banTv, so the banner changes on the next
                    // updateUserUi.
                    if ("0".equals(userBean.getStatus())) {
                        // 账号已解封，移除封禁记录
                        BanManager.getInstance().removeBan(UserInfoCache.userId);
                    }
                }
            });
        }
    }

    /**
     * 刷新用户界面
     */
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    private void updateUserUi() {
        // 加载推广状态
        loadPromotionStatus();

        // 更新追踪器用户ID
        try {
            // Copies the user id and sid into the shared tracking config, then serializes the
            // whole config to JSON and sets it as the app id of the "appTracker" Snowplow tracker.
            // Any exception is only logged, so a tracking failure does not stop the redraw below.
            AppConfigManager.getInstance().getConfig().setUserid(UserInfoCache.getInstance().userId);
            AppConfigManager.getInstance().getConfig().setSid(UserInfoCache.getInstance().sid);

            if (Snowplow.getTracker("appTracker") != null) {
                Snowplow.getTracker("appTracker").setAppId(GsonUtils.beanToJson(AppConfigManager.getInstance().getConfig()));
            } else {
                AppLogger.debug("Snowplow.getTracker(AppConfig.APP_TRACKER) is null");
            }
        } catch (Exception ex) {
            DebugLogs.AppLogger.log(ex.getMessage());
        }

        try {
            // Sends the user id as a user property to the gravity engine SDK; failures are printed
            // and ignored.
            JSONObject properties = new JSONObject();
            properties.put("userid", UserInfoCache.getInstance().userId);
            GravityEngineHelper.getInstance().getGravityEngineSDK().user_set(properties);
        } catch ( Exception e){
            e.printStackTrace();
        }
        // The logged-out branch hides idTv, copyTv, vipTimeTv, banTv and refreshTv and resets the
        // name and avatar. bindVisitorTv is set only in this logged-in branch.
        if (UserInfoCache.getInstance().isLoggedIn()) {
            // 已登录状态
            getBinding().refreshTv.setVisibility(View.VISIBLE);

            // 游客登录状态检查
            if (GuestLoginManager.getInstance().isGuestSession()) {
                // While the session is a guest session, this listener is set again on each redraw;
                // it starts a guest login through onCheckInClick.
                getBinding().bindVisitorTv.setVisibility(View.VISIBLE);
                getBinding().bindVisitorTv.setOnClickListener(v -> onCheckInClick(v));
            } else {
                getBinding().bindVisitorTv.setVisibility(View.GONE);
            }

            // 小米登录处理
            if("xiaomi2".equals(AppConfig.cachedChannel)){
                // Runs only on the "xiaomi2" channel, and only while the platform reports no login
                // info. This fragment is passed as the listener, so the result arrives in
                // finishLoginProcess. Each redraw retries for as long as the info stays null.
                MiAccountInfo loginInfo = MiCommplatform.getInstance().getLoginInfo();
                if (loginInfo == null) {
                    try{
                        MiCommplatform.getInstance().miLogin(getActivity(),this, 0,"app",
                                UserInfoCache.getInstance().userId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 用户名称显示
            if (StringUtil.isNotEmpty(UserInfoCache.getInstance().name) && !UserInfoCache.getInstance().name.equals("null")) {
                getBinding().nameTv.setText(UserInfoCache.getInstance().name);
            } else if (StringUtil.isNotEmpty(UserInfoCache.getInstance().name)) {
                getBinding().nameTv.setText(UserInfoCache.getInstance().name);
            } else if(StringUtil.isNotEmpty(UserInfoCache.getInstance().telephone)){
                getBinding().nameTv.setText(UserInfoCache.getInstance().telephone);
            }
            getBinding().idTv.setVisibility(View.VISIBLE);
            getBinding().copyTv.setVisibility(View.VISIBLE);
            // 用户ID显示
            getBinding().idTv.setText(String.format("ID：%s", UserInfoCache.getInstance().getUserCodeOrId()));

            // 检查封禁状态
            if (BanManager.getInstance().hasBanMap()) {
                BanInfo banInfo = BanManager.getInstance().getBanInfo(UserInfoCache.getInstance().userId);
                if (banInfo != null) {
                    // 根据封禁状态更新标记和封禁提示
                    if (banInfo.state.equals("1")) {
                        AppConfig.initialized = true;
                        getBinding().banTv.setVisibility(View.VISIBLE);
                    } else {
                        AppConfig.initialized = false;
                        getBinding().banTv.setVisibility(View.GONE);
                    }
                } else {
                    AppConfig.initialized = false;
                    getBinding().banTv.setVisibility(View.GONE);
                }
            }

            // 显示VIP时间
            getBinding().vipTimeTv.setVisibility(View.VISIBLE);
            // 加载用户头像
            String photoUrl = UserInfoCache.getInstance().photo;
            // An empty, null or literal "null" photo skips the load, leaving whatever image headIv
            // already holds.
            if (photoUrl != null && !photoUrl.isEmpty() && !photoUrl.equals("null")) {
                ImageLoader.from(getActivity())
                        .loadDefault()
                        .setModel(photoUrl)
                        .into(getBinding().headIv);
            }
            // VIP状态处理
            vipStatus = CommonSetting.instance().getVipStatus();
            // An empty status shows the upgrade prompt. A status of "1" shows the end time and
            // also records the flag that menu id 7 reads. Any other value shows the upgrade prompt
            // as well.
            if (StringUtil.isEmpty(vipStatus)) {
                // 未开通VIP
                getBinding().vipTimeTv.setText(R.string.开通会员尊享高级特权);
            } else if (vipStatus.equals("1")) {
                // VIP状态
                String time = CommonSetting.instance().getVipEndTime();

                // The end time needs at least ten characters, the first four being a year. If that
                // year is more than 30 past the current year from DateUtil, the lifetime label is
                // shown. A gap of 31 gives the lifetime label, while a gap of 30 shows the first
                // ten characters as the expiry. A shorter or empty time leaves vipTimeTv
                // unchanged.
                if (!StringUtil.isEmpty(time) && time.length() > 9) {
                    // 检查是否为终身会员
                    if ((Integer.parseInt(time.substring(0, 4)) -
                        Integer.parseInt(DateUtil.format("" + System.currentTimeMillis() / 1000, "yyyy"))) > 30) {
                        // 终身会员
                        getBinding().vipTimeTv.setText(R.string.终身会员);
                    } else {
                        // 普通会员到期时间
                        getBinding().vipTimeTv.setText(getString(R.string.会员到期时间) + time.substring(0, 10));
                    }
                }
                SPUtils.put("ShowComplaintsAndReports", true); // 会员可查看投诉举报
            } else {
                // 其他VIP状态
                getBinding().vipTimeTv.setText(getString(R.string.开通会员尊享高级特权));
            }
        } else {
            // 未登录状态
            getBinding().nameTv.setText(R.string.请登录);
            getBinding().idTv.setVisibility(View.GONE);
            getBinding().copyTv.setVisibility(View.GONE);
            getBinding().vipTimeTv.setVisibility(View.GONE);
            getBinding().banTv.setVisibility(View.GONE);
            getBinding().refreshTv.setVisibility(View.GONE);
            // The gray icon replaces any avatar loaded for the previous user.
            getBinding().headIv.setImageResource(R.mipmap.icon_head_gray);
        }
    }

    /**
     * 复制点击事件
     */
    private void onWalletClick(View view) {
        // Copies only for a logged-in user, but the click is tracked either way.
        if (UserInfoCache.getInstance().isLoggedIn()) {
            ClipboardHelper.getInstance().copyText(getContext(), UserInfoCache.getInstance().userId);
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroyView() {
        // The refresh countdown writes to the view, so it ends with it.
        if (countdownTimer != null) countdownTimer.cancelTimer();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delayed messages go too, so none of them reaches the released views after destroy.
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finishLoginProcess(int i, @Nullable MiAccountInfo miAccountInfo) {
        // Receives the result of the miLogin call started in updateUserUi. The code -4002 and any
        // unlisted codes are only logged; -3007 stores the account uid under "xiaomi_uid" unless
        // the host activity is finishing.
        switch(i) {
            case -4002:
                AppLogger.log("参数错误");
                break;
            case -3007:
                if (!getActivity().isFinishing()) {
                    SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                }
                break;
            default:
                AppLogger.log("返回码:"+i);
                break;
        }
    }

    /**
     * 加载推广显示状态
     */
    private void loadPromotionStatus() {
        HashMap<String, String> map = new HashMap<>();
        // Posts request 1174 with an empty JSON object. Only a reply with code "0" and a data
        // object changes the menu, and after any such reply the whole adapter is redrawn, even if
        // no row moved.
        NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1174", GsonUtils.beanToJson(map), new BizCallBackListener() {
            @Override
            public void onSuccess(String data) {
                AppLogger.debug("1174-返回参数:" + data);
                PromotionShowStatusRsp info = GsonUtils.jsonToBean(data, PromotionShowStatusRsp.class);
                if (info != null && TextUtils.equals("0", info.getCode())
                    && info.getData() != null) {
                    // Blacklisted users never see the row, whatever the gray-control setting says.
                    if (TextUtils.equals(info.getData().getInblacklist(), "1")) {
                        // 用户在黑名单内，不显示
                        menuItems.remove(makeMoneyBean);
                    } else {
                        // showTxy decides visibility: "0" hides the row, "1" shows it for all
                        // users, "2" only for VIPs and "3" only for non-VIPs; any other value, or
                        // null, hides it. For example, "2" with a non-VIP user removes the row,
                        // and the same user with "3" gets it back at index 0.
                        String showTxy = GrayControlManager.getInstance().getShowTxy(); // 是否要展示短视频赚钱特训营

                        if (TextUtils.equals(showTxy, "0")) {
                            // 不显示
                            menuItems.remove(makeMoneyBean);
                        } else if (TextUtils.equals(showTxy, "1")) {
                            // 所有用户显示
                            if (!menuItems.contains(makeMoneyBean)) {
                                menuItems.add(0, makeMoneyBean);
                            }
                        } else if (TextUtils.equals(showTxy, "2")) {
                            // 仅会员用户显示
                            if (ChargeManager.getInstance().isVip()) {
                                if (!menuItems.contains(makeMoneyBean)) {
                                    menuItems.add(0, makeMoneyBean);
                                }
                            } else {
                                menuItems.remove(makeMoneyBean);
                            }
                        } else if (TextUtils.equals(showTxy, "3")) {
                            // 仅非会员用户显示
                            if (ChargeManager.getInstance().isVip()) {
                                // 会员用户不显示
                                menuItems.remove(makeMoneyBean);
                            } else {
                                if (!menuItems.contains(makeMoneyBean)) {
                                    menuItems.add(0, makeMoneyBean);
                                }
                            }
                        } else {
                            // 默认不显示
                            menuItems.remove(makeMoneyBean);
                        }
                    }

                    // 更新UI
                    menuAdapter.notifyDataSetChanged();
                }
            }

            // Failures are ignored, so the menu keeps its current rows.
            @Override
            public void onFailed(String error) {
            }
        });
    }
}
