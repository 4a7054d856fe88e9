/*
 * Builds the home screen: a topic input that launches outline generation, a settings dialog whose
 * choices feed that launch, a four-column tool grid that routes by item title, and a VIP banner.
 * initViews sets the banner, writes default preference values and binds the click listeners. The
 * lazily called loadData builds the tool grid and the settings dialog. The four ThemeSetInfo
 * fields hold the current choices: they start with defaults, the dialog callback replaces them,
 * and startOutlineStream reads them. RxBus "refresh" events re-check VIP status and update the
 * banner.
 */
package com.dalvilia.winppt.aiui.fragment.main;

import app.ui.binding.HomeFragmentBinding;

import android.content.Intent;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.create.PromptToCreateActivity;
import com.dalvilia.winppt.aiui.activity.mine.ChargeActivity;
import com.dalvilia.winppt.aiui.activity.ppt.BeautifyPptActivity;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.winppt.aiui.activity.ppt.SpeechPptActivity;
import com.dalvilia.winppt.aiui.activity.tools.AIDrawingActivity;
import com.dalvilia.winppt.aiui.activity.tools.CreateOutlineActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.HomePptCreateAdapter;
import com.dalvilia.winppt.aiui.adapter.ppt.HomeToolsAdapter;
import com.dalvilia.winppt.aiui.adapter.tools.SortToolsAdapter;
import com.dalvilia.winppt.aiui.dialog.ppt.PptCreateDialogFragment;
import com.dalvilia.winppt.aiui.dialog.ppt.PptModelDialog;
import com.dalvilia.winppt.aiui.dialog.ppt.ThemeSetDialog;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.GravityEngineHelper;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.util.Objects;

import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;

public class HomeFragment extends LazyLoadFragment<HomeFragmentBinding> {
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();
    private HomeToolsAdapter pptAdapter;
    private SortToolsAdapter toolsAdapter;
    private HomePptCreateAdapter pptListAdapter;

    private PptModelDialog pptModelDialog;
    /**
     * Defaults used until the settings dialog reports a choice; startOutlineStream reads sheet,
     * language and scene from these fields.
     */
    private ThemeSetInfo sheetInfo = new ThemeSetInfo("15-20页", "standard");
    private ThemeSetInfo sceneInfo = new ThemeSetInfo("通用", "通用");
    private ThemeSetInfo modelInfo = new ThemeSetInfo("DeepSeek", "DeepSeek");
    private ThemeSetInfo languageInfo = new ThemeSetInfo("中文", "zh_hans");
    private ThemeSetDialog themeDialog;

    @Override
    protected void initViews() {
        // 设置 vipBanner 的状态
        if (!ChargeManager.getInstance().isVip()) {
            // 非VIP用户按本地保存的设置决定是否显示banner
            Boolean show = (Boolean) SPUtils.get("HOME_VIP_SHOW", false);
            // The stored flag defaults to false, so a non-VIP user sees the banner only after
            // something has saved true under this key.
            if (show) {
                getBinding().vipBanner.setVisibility(View.VISIBLE);

            } else {
                getBinding().vipBanner.setVisibility(View.GONE);
            }


        } else {
            // VIP用户隐藏vipBanner
            getBinding().vipBanner.setVisibility(View.GONE);
        }
        // These fixed values are written every time the views are created, replacing whatever was
        // stored under these keys before; startOutlineStream later reads REPORTER back.
        SPUtils.put("REPORTER", "WinPPT");
        SPUtils.put("Language", "zh_hans");
        SPUtils.put("Sheet", "standard");
        SPUtils.put("Scene", "通用");

        // 输入框内滚动时不让父布局拦截触摸事件
        getBinding().topicInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asking the parent not to intercept lets a drag scroll the text inside the input
                // instead of the enclosing layout.
                getBinding().topicInput.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // For ACTION_SCROLL the request is released and the event is consumed; every
                    // other action returns false, so the input still handles it as usual.
                    case MotionEvent.ACTION_SCROLL:
                        getBinding().topicInput.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
                return false;
            }
        });

        bindListeners();
    }

    private void bindListeners() {
        // 主题设置
        getBinding().themeButton.setOnClickListener(v -> onThemeClick(v));
        //其他创作类型的弹窗
        getBinding().otherCreateButton.setOnClickListener(v -> onOtherCreateClick(v));
        //创建按键
        getBinding().createButton.setOnClickListener(v -> onCreateClick(v));
        //解锁VIP 按键
        GravityEngineHelper.getInstance().setElementContent(getBinding().vipButton, "解锁VIP权益");
        // The element content is set before the listener so the click tracked below carries this
        // label.
        getBinding().vipButton.setOnClickListener(v -> onVipClick(v));
        // VIP横幅关闭
        getBinding().closeBannerButton.setOnClickListener(v -> onCloseVipBanner(v));
    }

    private void onVipClick(View v) {
        Intent intent = new Intent(requireActivity(), ChargeActivity.class);
        startActivity(intent);
        //点击埋点
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sheet, Language and Scene come from the current selection fields, while REPORTER, ModelCode
     * and INPUT_ALL come from preferences, with the given fallbacks when a key is missing.
     */
    private void startOutlineStream(String topic) {
        Intent intent = new Intent();
        intent.putExtra("MainIdea", topic);
        intent.putExtra("Sheet", sheetInfo.getSheet());
        intent.putExtra("Language", languageInfo.getLanguage());
        intent.putExtra("Scene", sceneInfo.getScene());
        intent.putExtra("REPORTER", (String) SPUtils.get("REPORTER", "WinPPT"));
        intent.putExtra("ModelCode", (String) SPUtils.get("ModelCode", "10002"));
        intent.putExtra("IsInputAll", (boolean) SPUtils.get("INPUT_ALL", false));
        intent.setClass(requireContext(), PPTOutlineStreamActivity.class);
        startActivity(intent);
    }

    private void onCreateClick(View v) {
        // submitTopic may return early without launching anything, but the click is still tracked.
        submitTopic();
        //点击埋点
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void loadData() {
        // This runs through LazyLoadFragment rather than initViews, so the theme dialog may not
        // exist yet when the theme button is first clicked; showThemeDialog covers that case.
        setupViews();
    }


    @Override
    public void onDestroy() {
        // 清理Fragment缓存
        fragmentCache.clear();
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupViews() {
        setupToolsGrid();
        createThemeDialog();
    }

    private void setupToolsGrid() {
        toolsAdapter = new SortToolsAdapter(requireActivity(), R.layout.item_tools_home);
        toolsAdapter.setData(PPTDataManager.getInstance().getToolItems());
        toolsAdapter.setOnItemClickListener((view, parent, position) -> {
            onToolClick(view, parent, position);
        });
        getBinding().toolsRecyclerView.setAdapter(toolsAdapter);
        // Four columns, so tool items fill rows of four in adapter order.
        getBinding().toolsRecyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
    }

    private void onThemeClick(View v) {
        showThemeDialog();
        //点击埋点
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void createThemeDialog() {
        themeDialog = new ThemeSetDialog(requireActivity());
        themeDialog.setThemeListener(new ThemeSetDialog.ThemeSelectListener() {
            @Override
            public void onThemeSelected(ThemeSetInfo selectedModelInfo,ThemeSetInfo selectedSheepInfo, ThemeSetInfo selectedStyleInfo, ThemeSetInfo selectedLanguageInfo) {
                // The callback arguments arrive in the order model, sheet, style, language; the
                // style choice is stored as sceneInfo, which becomes the Scene extra.
                sheetInfo = selectedSheepInfo;
                sceneInfo = selectedStyleInfo;
                modelInfo = selectedModelInfo;
                languageInfo = selectedLanguageInfo;
                ImageLoader.from(getContext()).shape("circle").setModel(selectedModelInfo.getModelInfo().icon).into(getBinding().modelIcon);
                getBinding().modelText.setText(selectedModelInfo.getModelInfo().name);
                getBinding().sheetText.setText(selectedSheepInfo.getText());
                getBinding().styleText.setText(selectedStyleInfo.getText() + "风格");
            }
        });

    }

    private void showThemeDialog() {
        // Creates the dialog on demand if loadData has not run yet, so show() always has a dialog
        // to act on.
        if (themeDialog == null) {
            createThemeDialog();
        }
        themeDialog.show();
    }

    private void onOtherCreateClick(View v) {
        PptCreateDialogFragment dialog = new PptCreateDialogFragment();
        dialog.show(getChildFragmentManager(), "PPTOtherCreateDialog");
        //点击埋点
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * @param v        所在的RecyclerView
     * @param position 点击的position
     */
    private void onToolClick(RecyclerView v, View itemView, int position) {
        // Routing depends on the exact item title from PPTDataManager; a title matching no case
        // does nothing. The last four cases open the same activity and differ only in the id
        // string passed.
        switch (toolsAdapter.getItem(position).title) {
            case "生成大纲":
                startActivity(new Intent(requireActivity(), CreateOutlineActivity.class));
                break;
            case "一键美化":
                startActivity(new Intent(requireActivity(), BeautifyPptActivity.class));
                break;
            case "生成演讲稿":
                startActivity(new Intent(requireActivity(), SpeechPptActivity.class));
                break;
            case "生成配图":
                startActivity(new Intent(requireActivity(), AIDrawingActivity.class));
                break;
            case "会议纪要":
                PromptToCreateActivity.start(requireContext(), "303");
                break;
            case "文章改写":
                PromptToCreateActivity.start(requireContext(), "-1");
                break;
            case "述职汇报":
                PromptToCreateActivity.start(requireContext(), "11362");
                break;
            case "发言稿":
                PromptToCreateActivity.start(requireContext(), "11028");
                break;


        }
    }

    /**
     * Delivered on the main thread, so the views can be touched directly. A non-VIP user gets the
     * banner shown here even after closing it, because the HOME_VIP_SHOW flag is not consulted.
     */
    @Subscribe(tags = {
            @Tag(value = "refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState state) {
        switch (state.eventType) {
            case "pay_vip_success":
            case "userinfo":
                boolean isVip = ChargeManager.getInstance().isVip();
                if (isVip) {
                    getBinding().vipBanner.setVisibility(View.GONE);
                } else {
                    getBinding().vipBanner.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 提交主题
     */
    private void submitTopic() {
        // Checks run in this order: a visitor-binding case returns silently, a logged-out user is
        // sent to login, and only then is the topic validated.
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }
        // requireNonNull throws if the input returns null text, rather than passing null on to the
        // checks.
        String topic = Objects.requireNonNull(getBinding().topicInput.getText()).toString();
        // Emptiness and format are checked before length. A topic is accepted only when its length
        // is 4 to 50: "abcd" passes, a 3-character topic gets the minimum-length message, and a
        // 51-character one gets the maximum-length message.
        if (StringUtil.isEmpty(topic)) {
            showToast("请输入主题");
        } else if (!PhoneUtils.isValidTopic(topic)) {
            showToast("请输入正确的主题！");
        } else if (topic.length() > 50) {
            showToast("请输入50字以内的主题！");
        } else if (topic.length() < 4) {
            showToast("请输入4字以上的主题！");
        } else {
            startOutlineStream(topic);

        }
    }

    private void onCloseVipBanner(View view) {
        // Saving false keeps the banner hidden for non-VIP users on later initViews calls, until a
        // refresh event shows it again.
        SPUtils.put("HOME_VIP_SHOW", false);
        getBinding().vipBanner.setVisibility(View.GONE);
        //点击埋点
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }
}
