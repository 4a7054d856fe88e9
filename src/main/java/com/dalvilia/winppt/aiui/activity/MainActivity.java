/*
 * Hosts the app's four main pages in a ViewPager driven by a custom bottom tab bar, and runs
 * start-up work: daily counter resets, retention tracking, Xiaomi SDK setup on one channel,
 * directory creation and a VIP status check. initData runs its setup steps in a fixed order,
 * building the fragment list and adapter before the ViewPager uses them. Each onResume checks for
 * updates and, 800 ms later, tries a guest rights check that can turn a guest session into a
 * login; static and instance flags keep that check from repeating. RxBus events tagged "refresh"
 * switch tabs, rerun start-up, reapply first-login tracking or close the activity, and openTab
 * posts such an event and brings this activity forward. A QR scan result arriving in
 * onActivityResult is sent to the server as a scan login.
 */
package com.dalvilia.winppt.aiui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ui.binding.MainActivityBinding;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.utils.DateUtil;
import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.aiui.fragment.main.HomeFragment;
import com.dalvilia.winppt.aiui.fragment.main.TemplateListFragment;
import com.dalvilia.winppt.aiui.fragment.main.ToolsFragment;
import com.dalvilia.winppt.aiui.fragment.main.UserCenterFragment;
import com.dalvilia.winppt.manager.mine.AppUpdateManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.pay.PayTracker;
import com.dalvilia.winppt.manager.pay.VipManager;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.RightsInterestsRequest;
import com.dalvilia.winppt.network.bean.mine.Numberdetail;
import com.dalvilia.winppt.network.bean.mine.UserRightsDataRsp;
import com.dalvilia.winppt.network.bean.mine.UserRightsDatas;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.interfaces.OnCallBackListener;
import com.dalvilia.winppt.network.mine.BizPath;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnAlertListener;
import com.xiaomi.gamecenter.appjoint.OnInitProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;

import DebugLogs.AppLogger;

/**
 * 主页
 */
public class MainActivity extends BaseVBActivity<MainActivityBinding> implements
        OnAlertListener {

    //region 常量与字段
    private static final int OFFSCREEN_PAGE_LIMIT = 5;
    /**
     * Tab indices double as ViewPager page positions and as indices into fragments, so they must
     * match the add order in setupFragments.
     */
    private static final int TAB_HOME = 0;              // 首页 Tab 索引
    private static final int TAB_TOOLS = 1;             // 工具 Tab 索引
    private static final int TAB_TEMPLATE = 2;          // 模板 Tab 索引
    private static final int TAB_MINE = 3;              // 我的 Tab 索引
    /**
     * Milliseconds within which a second back press closes the activity.
     */
    public static final long BACK_PRESS_INTERVAL = 2000;

    private PagerAdapter pagerAdapter;

    /**
     * Filled once by setupFragments; position i holds the page for tab index i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Created on the first onResume by checkAppUpdate and reused on later resumes.
     */
    private AppUpdateManager updateManager;

    //endregion

    /**
     * 当前选中的Tab索引
     */
    int currentTab = TAB_HOME;
    // 上次按下返回键的时间
    private long lastBackPressTime = 0;
    /**
     * True from the start of a guest login request until a callback ends it, so a resume during
     * the request cannot start a second one.
     */
    private boolean bindingInProgress = false;
    /**
     * Runs the delayed checkGuestBind; onDestroy removes its pending callbacks so none runs after
     * the activity is gone.
     */
    private final Handler handler = new Handler();
    /**
     * Static, so it outlives activity recreation: once any path sets it, checkGuestBind returns at
     * once for the rest of the process.
     */
    private static boolean rightsChecked = false;

    //region Lifecycle Methods

    @Override
    protected void initData() {
        // Must run before setupViewPager, because it creates pagerAdapter; otherwise the ViewPager
        // would get a null adapter.
        setupFragments();
        setupViewPager();
        initDaily();
        initBackPress();
        initAppStartup();
        setupTabClicks();
    }

    /**
     * Every resume repeats the update check and reschedules checkGuestBind; the flags tested at
     * the top of checkGuestBind stop repeated resumes from repeating the guest login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // 检查应用更新
        checkAppUpdate();

        // 检查游客静默获权
        handler.postDelayed(this::checkGuestBind, 800L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理Handler，防止内存泄漏
        handler.removeCallbacksAndMessages(null);
    }

    //endregion

    //region 初始化

    /**
     * 初始化Fragment列表和ViewPager
     */
    private void setupFragments() {
        fragments.add(new HomeFragment());
        fragments.add(new ToolsFragment());
        fragments.add(new TemplateListFragment());
        fragments.add(new UserCenterFragment());
        // The adapter is handed the same list, so page order follows the list order.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
    }

    /**
     * 设置ViewPager适配器和属性
     */
    private void setupViewPager() {
        getBinding().viewPager.setAdapter(pagerAdapter);
        // A limit of 5 is more than the four pages on either side, so every page stays alive once
        // created instead of being rebuilt on tab switches.
        getBinding().viewPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
        getBinding().viewPager.setCurrentItem(currentTab);
    }

    /**
     * 初始化每日首次启动逻辑
     */
    private void initDaily() {

        // PayTracker.onLogin is reported only while the folder at CommonConfig.getConfPath() does
        // not exist.
        if (!FileUtil.isExistFolder(CommonConfig.getConfPath())) {
            PayTracker.getInstance().onLogin(this);
        }


        // 每日首次启动
        String isTodayFirst = CommonSetting.instance().getIsTodayFirst();
        // Seconds since the epoch as a string; DateUtil turns it into a "yyyy-MM-dd" day string
        // that is compared by plain string equality with the stored days below.
        String tempTime = "" + System.currentTimeMillis() / 1000;
        String today = DateUtil.format(tempTime, "yyyy-MM-dd");
        // A stored day different from today triggers resetDailyState, which stores today, so the
        // reset happens at most once per calendar day.
        if (!today.equals(isTodayFirst)) resetDailyState(today);

        // 留存统计
        String isRetainFirst = CommonSetting.instance().getIsRetainFirst();
        if (!today.equals(isRetainFirst)) {
            // The stored value "0" is handled as a first-ever start: the date is only recorded and
            // no retention event is sent. Any other old date sends a retention event and stores
            // today, so the event is sent at most once per day.
            if (!isRetainFirst.equals("0")) {
                // initXiaomiSdk at the end of this method reads AppConfig.cachedChannel; this
                // method fills it only on this retention branch, so on other starts it keeps
                // whatever value it already had.
                if (StringUtil.isEmpty(AppConfig.cachedChannel)) AppConfig.cachedChannel = Utils.getAppChannel();
                PayTracker.getInstance().onPayStart(this);
                CommonSetting.instance().setIsRetainFirst(today);
            } else {
                CommonSetting.instance().setIsRetainFirst(today);
            }
        }

        // 初始化小米SDK
        initXiaomiSdk();
    }

    /**
     * 重置每日状态
     */
    private void resetDailyState(String todayTemp) {
        // Per-day keys are cleared first and today is stored last, so if the process dies midway
        // the stored day is unchanged and the whole reset runs again on the next start.
        SPUtils.put("ShowCoupon", false);
        SPUtils.put("vip_coupon", "");
        SPUtils.put("template_downloads_limit", 0);
        SPUtils.put("material_downloads_limit", 0);
        SPUtils.put("HOME_VIP_SHOW", true);
        CommonSetting.instance().setIsTodayFirst(todayTemp);
    }

    /**
     * 初始化返回键处理
     */
    private void initBackPress() {
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                long currentTime = System.currentTimeMillis();
                // Example: presses at 10000 and 11500 ms differ by 1500, within 2000, so the
                // activity finishes; presses at 10000 and 12500 differ by 2500, so the toast shows
                // again and 12500 becomes the new reference.
                if (lastBackPressTime == 0 || currentTime - lastBackPressTime > BACK_PRESS_INTERVAL) {
                    lastBackPressTime = currentTime;
                    showToast("再按一次退出程序");
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 初始化应用启动逻辑
     */
    private void initAppStartup() {
        // The directory is created only when MANAGE_EXTERNAL_STORAGE is granted; the "init_sdcard"
        // refresh event reruns this whole method, so the VIP check and initAppState repeat as
        // well.
        if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) Utils.createDirectory();
        // Called only to make sure the UserInfoCache singleton exists before initAppState reads
        // isFirstLogin.
        UserInfoCache.getInstance();
        VipManager.getInstance(this).checkVipStatus("", null);
        initAppState();
    }

    //endregion

    //region Tab管理

    /**
     * 设置所有Tab点击事件
     */
    private void setupTabClicks() {
        getBinding().homeLl.setOnClickListener(this::onHomeClick);
        getBinding().toolsLl.setOnClickListener(this::onToolsClick);
        getBinding().templateLl.setOnClickListener(this::onTemplateClick);
        getBinding().mineLl.setOnClickListener(this::onMineClick);
    }

    /**
     * 统一的Tab选择处理
     * @param tabIndex Tab索引
     */
    private void selectTab(int tabIndex) {
        // currentTab is set first so keyboard events and the refresh and reload methods see the
        // new tab; all icons go grey before one is highlighted, and passing false jumps to the
        // page without a scroll animation.
        currentTab = tabIndex;
        resetTabIcons();
        highlightTab(tabIndex);
        getBinding().viewPager.setCurrentItem(tabIndex, false);
    }

    /**
     * 重置所有Tab图标为未选中状态
     */
    private void resetTabIcons() {
        // Every tab label gets the same grey colour; only highlightTab applies the theme colour.
        getBinding().homeIv.setImageResource(R.mipmap.icon_home_unchecked);
        getBinding().homeTv.setTextColor(ContextCompat.getColor(this, R.color.c_9d9d9d));
        getBinding().templateIv.setImageResource(R.mipmap.icon_template_unchecked);
        getBinding().templateTv.setTextColor(ContextCompat.getColor(this, R.color.c_9d9d9d));
        getBinding().toolsIv.setImageResource(R.mipmap.icon_tools_unchecked);
        getBinding().toolsTv.setTextColor(ContextCompat.getColor(this, R.color.c_9d9d9d));
        getBinding().mineIv.setImageResource(R.mipmap.icon_mine_unchecked);
        getBinding().mineTv.setTextColor(ContextCompat.getColor(this, R.color.c_9d9d9d));
    }

    /**
     * 高亮显示选中的Tab
     */
    private void highlightTab(int tabIndex) {
        // There is no default branch, so an index outside 0 to 3 leaves all four tabs grey.
        switch (tabIndex) {
            case TAB_HOME:
                getBinding().homeIv.setImageResource(R.mipmap.icon_home_checked);
                getBinding().homeTv.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                break;
            case TAB_TOOLS:
                getBinding().toolsIv.setImageResource(R.mipmap.icon_tools_checked);
                getBinding().toolsTv.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                break;
            case TAB_TEMPLATE:
                getBinding().templateIv.setImageResource(R.mipmap.icon_template_checked);
                getBinding().templateTv.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                break;
            case TAB_MINE:
                getBinding().mineIv.setImageResource(R.mipmap.icon_mine_checked);
                getBinding().mineTv.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                break;
        }
    }

    // Tab点击事件处理
    private void onHomeClick(View view) {
        // The tab switches before the click is passed to the tracking helper; the other three
        // handlers follow the same order.
        selectTab(TAB_HOME);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onToolsClick(View view) {
        selectTab(TAB_TOOLS);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTemplateClick(View view) {
        selectTab(TAB_TEMPLATE);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onMineClick(View view) {
        selectTab(TAB_MINE);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    //endregion

    //region 事件处理

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onKeyboardStateChanged(ShowingEvent event) {
        // The literal 0 is TAB_HOME: the bottom bar is hidden only on the home tab while the
        // keyboard shows, and any other tab forces it visible.
        if (currentTab != 0) { // 不是首页
            // 不是首页，显示底部按钮
            if (getBinding().bottomLl.getVisibility() != View.VISIBLE) getBinding().bottomLl.setVisibility(View.VISIBLE);
            return;
        }
        // The visibility checks skip redundant setVisibility calls; a bar that is INVISIBLE is
        // left as it is in both branches.
        if (event.isShowing) { // 首页、键盘展开
            // 键盘展开时，隐藏底部按钮
            if (getBinding().bottomLl.getVisibility() == View.VISIBLE) getBinding().bottomLl.setVisibility(View.GONE);
        } else { // 首页、键盘隐藏
            // 键盘隐藏，显示底部按钮
            if (getBinding().bottomLl.getVisibility() == View.GONE) getBinding().bottomLl.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState refresh) {
        final String eventType = refresh.eventType;
        // A switch on a String throws NullPointerException when eventType is null; unknown event
        // types fall through and are ignored.
        switch (eventType) {
            case "HOME_INDEX":
                // The tab index arrives in position, which openTab fills from its tab
                // argument; its eventType argument travels in level and is never read here. Values
                // outside 0 to 3 still move the ViewPager, but no tab icon is highlighted because
                // highlightTab matches none of them.
                selectTab(refresh.position);
                break;
            case "init_sdcard":
                // Reruns storage directory creation, the VIP check and first-login tracking.
                initAppStartup();
                break;
            case "login":
                // Reapplies first-login tracking, which does nothing once isFirstLogin has been
                // cleared.
                initAppState();
                break;
            case "reset":
                finish();
                break;
        }
    }

    //endregion

    //region 页面跳转

    public static void openTab(Context context, int eventType, int tab) {
        // The event is posted before any startActivity call; when the caller is MainActivity no
        // intent is needed, and the tab switch relies on the event alone.
        RxBusState rxBusState = new RxBusState("HOME_INDEX");
        rxBusState.position = tab;
        rxBusState.level = eventType;
        RxBus.get().post("refresh", rxBusState);
        if (!(context instanceof MainActivity)) {
            Intent intent = new Intent(context, MainActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings a running MainActivity to the front, finishing the
            // activities above it, instead of creating a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    //endregion

    //region 功能方法

    /**
     * 刷新当前Fragment
     */
    public void refreshCurrentFragment() {
        // currentTab can hold any int from a HOME_INDEX event, so an index such as 7 is ignored
        // here rather than throwing from fragments.get.
        if (currentTab >= 0 && currentTab < fragments.size()) {
            Fragment currentFragment = fragments.get(currentTab);
            // Only pages that extend LazyLoadFragment respond; other fragments are silently
            // skipped.
            if (currentFragment instanceof LazyLoadFragment) ((LazyLoadFragment) currentFragment).refreshData();
        }
    }

    /**
     * 重新加载当前Fragment
     */
    public void reloadCurrentFragment() {
        if (currentTab >= 0 && currentTab < fragments.size()) {
            Fragment currentFragment = fragments.get(currentTab);
            // Same guard as refreshCurrentFragment, but calls reloadLazy instead of refreshData.
            if (currentFragment instanceof LazyLoadFragment) ((LazyLoadFragment) currentFragment).reloadLazy();
        }
    }

    /**
     * 检查并处理应用更新
     */
    private void checkAppUpdate() {
        // Created once and kept in the field, so later resumes reuse the same manager.
        if (updateManager == null) updateManager = new AppUpdateManager(this);
        if (!updateManager.isForceUpdate()) showInvalidVersionDialog();
        updateManager.checkUpdate(1);
    }

    /**
     * 显示版本失效弹窗
     */
    private void showInvalidVersionDialog() {
        DialogHelper.showSingleButtonDialog(this, new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onCancel() { }

            @Override
            public void onDialogConfirm() {
                // Confirming ends the whole process with System.exit(0) rather than just finishing
                // this activity; cancelling does nothing.
                System.exit(0);
            }
        }, getString(R.string.invalid_version));
    }

    /**
     * 初始化应用状态相关功能
     */
    private void initAppState() {
        // The flag is cleared and saved right after PayTracker.init, so this tracking runs once
        // across app starts and the "login" event cannot repeat it.
        if (UserInfoCache.getInstance().isFirstLogin) {
            if (StringUtil.isEmpty(AppConfig.cachedChannel)) AppConfig.cachedChannel = Utils.getAppChannel();
            PayTracker.getInstance().init(this);
            UserInfoCache.getInstance().isFirstLogin = false;
            UserInfoCache.getInstance().save();
        }
    }

    /**
     * 初始化小米SDK
     */
    private void initXiaomiSdk() {
        // Calling equals on the literal handles a null cachedChannel; every channel other than
        // "xiaomi2" skips the SDK entirely.
        if (!"xiaomi2".equals(AppConfig.cachedChannel)) return;

        // The application is set before Init, and the display settings below are applied after
        // Init returns.
        MiCommplatform.setApplication(getApplication());
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");

        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(int code, @Nullable String info) {
                if (code == -2001) { // 初始化成功
                    AppLogger.info("小米SDK初始化成功");
                } else {
                    AppLogger.error("小米SDK初始化失败: " + info);
                }
            }
        });
        // The SDK's own toasts and alert dialogs are turned off and its alerts are sent to this
        // activity's onAlert.
        MiCommplatform.getInstance().setToastDisplay(false);
        MiCommplatform.getInstance().setAlertDialogDisplay(false);
        MiCommplatform.getInstance().setOnAlertListener(this);
    }

    /**
     * 处理游客静默获权
     */
    private void checkGuestBind() {
        // Runs from a delayed post, so the activity may already be finishing by then; a pending
        // request or a finished check also ends it here.
        if (rightsChecked || bindingInProgress || isFinishing()) return;
        // Without a guest session there is nothing to upgrade, so the check is marked done without
        // any network call.
        if (!GuestLoginManager.getInstance().isGuestSession()) {
            rightsChecked = true;
            return;
        }
        // Set before the request starts so that a resume arriving during it returns at the guard
        // above.
        bindingInProgress = true;
        GuestLoginManager.getInstance().requestGuestLogin(this, new OnCallBackListener() {
            @Override
            public void callBack() {
                // The no-argument callback continues to checkRights, which clears
                // bindingInProgress on every path; the boolean callback ends the attempt whatever
                // the state value is.
                checkRights();
            }

            @Override
            public void callBack(boolean state) {
                rightsChecked = true;
                bindingInProgress = false;
            }
        });
    }

    /**
     * 处理权益信息
     */
    private void checkRights() {
        // Rechecked because this runs after an asynchronous login; each early exit clears both
        // flags so the check is not retried.
        if (isFinishing()) {
            rightsChecked = true;
            bindingInProgress = false;
            return;
        }
        if (!GuestLoginManager.getInstance().isGuestSession()) {
            rightsChecked = true;
            bindingInProgress = false;
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        RightsInterestsRequest.http(this, BizPath.RIGHTS.getPath(), "10006", params, new BizCallBackListener() {
            @Override
            public void onFailed(String code) {
                rightsChecked = true;
                bindingInProgress = false;
            }

            @Override
            public void onSuccess(String data) {
                // Both flags are set before parsing, so a null body, an unparsable body or a
                // missing data object still ends the check for good.
                rightsChecked = true;
                bindingInProgress = false;
                UserRightsDataRsp userRightsDataRsp = GsonUtils.jsonToBean(data, UserRightsDataRsp.class);
                UserRightsDatas userRightsDatas = userRightsDataRsp != null ? userRightsDataRsp.getData() : null;
                if (userRightsDatas == null) return;
                if (!GuestLoginManager.getInstance().isGuestSession()) return;
                if (isFinishing()) return;
                // The null check avoids unboxing a null Integer; only a vipstatus of exactly 1
                // counts as VIP.
                boolean hasVip = userRightsDatas.getVipstatus() != null && userRightsDatas.getVipstatus() == 1;
                // The total must be strictly above 100; a total of exactly 100 does not count.
                boolean hasVisit = getRemainingTotal(userRightsDatas.getNumberdetail()) > 100;
                // Either VIP status or enough remaining quantity is enough to call guestLogin with
                // true.
                if (hasVip || hasVisit) GuestLoginManager.getInstance().guestLogin(MainActivity.this, true);
            }
        });
    }

    /**
     * 获取余量总数
     * @param numberdetails 余量信息列表
     * @return 剩余余量总数
     */
    private double getRemainingTotal(List<Numberdetail> numberdetails) {
        // Only entries whose sellgroup is 3 are summed; null entries and null numbers count as 0.
        // Example: entries {sellgroup 3, free 50, quantity 30, oil 25} and {sellgroup 1, free 500}
        // give 105, because the second entry is skipped, so hasVisit becomes true.
        double count = 0;
        if (numberdetails == null || numberdetails.isEmpty()) return count;
        double remainingfree, remainingquantity, oil;
        for (Numberdetail numberdetail : numberdetails) {
            if (numberdetail == null) continue;
            if (numberdetail.getSellgroup() != null && numberdetail.getSellgroup() == 3) {
                remainingfree = numberdetail.getRemainingfree() != null ? numberdetail.getRemainingfree().doubleValue() : 0.0;
                remainingquantity = numberdetail.getRemainingquantity() != null ? numberdetail.getRemainingquantity().doubleValue() : 0.0;
                oil = numberdetail.getOil() != null ? numberdetail.getOil().doubleValue() : 0.0;
                count += (remainingfree + remainingquantity + oil);
            }
        }
        return count;
    }

    /**
     * 空方法
     */
    private void placeholder() { }

    //endregion

    //region Activity结果处理

    // 重写onActivityResult方法来处理接收到的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //扫描二维码
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes other than the scanner's, so those
        // results go to super instead of being treated as scans.
        AppLogger.info("onActivityResult:"+intentResult);
        if (intentResult != null) {
            handleNestedScanResult(intentResult);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //endregion

    //region 回调方法

    @Override
    public void onAlert(int returnCode, @Nullable String msg, @Nullable String error) {

    }

    //endregion

    //region 扫码登录

    /**
     * 扫码结果处理
     */
    private void handleNestedScanResult(IntentResult result) {
        // Null contents means the user left the scanner without scanning a code.
        if (result.getContents() == null)
            AppLogger.info("用户取消扫描");
        else {
            String scanContent = result.getContents();
            AppLogger.info("扫描成功: " + scanContent);
            scanLogin(scanContent);
        }
    }

    /**
     * 扫码登录
     */
    private void scanLogin(String info) {
        // The scanned text is sent unchanged as scene_id, together with type "scanUpdate", in a
        // JSON body.
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("scene_id", info);
        requestBody.put("type", "scanUpdate");
        NetRequestUtil.httpRequest(this, "1159", new Gson().toJson(requestBody), new BizCallBackListener() {

            @Override
            public void onSuccess(String data) {
                showToast("扫码登录成功");
            }

            @Override
            public void onFailed(String msg) {
                showToast(msg);
            }

            // The one-argument failure shows the server's message, while this two-argument failure
            // shows a fixed message.
            @Override
            public void onFailed(String code, String msg) {
                showToast("扫码登录失败");
            }
        });
    }

    //endregion
}
