/*
 * Lets the user pick a replacement template from tabbed lists and hands the choice back to the
 * caller as an activity result. initData reads the outline, idea, stage, task and trace values
 * from the launching Intent, then requests template categories. Either callback path rebuilds the
 * shared tabTitles and fragments lists, with the three fixed tabs first and then one tab per
 * category, and only then calls setupViewPager, which relies on both lists having the same length
 * and order. The choice itself arrives through an RxBus "refresh" event, and the confirm button
 * copies it, together with the Intent values, into the result.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import app.ui.binding.ReplaceTemplateBinding;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.adapter.navigator.TempSubIndicatorNavigator;
import com.dalvilia.winppt.aiui.fragment.ppt.PptTemplateFragment;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.winppt.network.bean.ppt.TemplateCategoryBean;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.Utils;
import com.dalvilia.winppt.widget.MyCommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * 更换模板Activity
 * 功能：显示模板列表，支持分类浏览，选择模板后返回结果
 */
public class ReplaceTemplateActivity extends BaseVBActivity<ReplaceTemplateBinding> {

    // 防抖时间间隔（毫秒）
    private static final long CLICK_INTERVAL_MILLIS = 1000L;
    
    // 记录上次点击时间，用于防抖
    private long lastClickTime = 0L;
    
    // 大纲ID，用于标识当前大纲
    private String outlineId;
    
    // 用户选择的模板信息
    private ListPptTemplateItemBean selectedTemplate;
    
    // 主要想法内容
    private String mainIdea;
    /**
     * Like mainIdea, taskId and traceId, this is only read from the launching Intent in initData
     * and copied back unchanged into the result Intent.
     */
    private String remarkStage;
    
    // 任务ID和跟踪ID
    private String taskId;
    private String traceId;
    
    // 模板分类记录列表
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    
    // 标签页标题列表
    private List<String> tabTitles = new ArrayList<>();
    
    // 标签页对应的Fragment列表
    private ArrayList<Fragment> fragments = new ArrayList<>();
    
    // 自定义导航器，支持多行显示
    private MyCommonNavigator navigator;
    
    // ViewPager适配器
    private PagerAdapter pagerAdapter;

    /**
     * 初始化数据
     * 功能：初始化页面，加载模板分类数据
     */
    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
        
        // 从Intent中获取传递的参数
        outlineId = getIntent().getStringExtra("OutlineId");
        // A missing extra comes back as null and is passed on as null in the result Intent.
        mainIdea = getIntent().getStringExtra("MainIdea");
        remarkStage = getIntent().getStringExtra("RemarkStage");
        taskId = getIntent().getStringExtra("TaskId");
        traceId = getIntent().getStringExtra("TraceId");
        
        // 设置标题
        setTitleText("更换模板");
        
        // 隐藏加载对话框
        dismissLoadingDialog();
        
        // 加载模板分类数据
        loadTemplateCategories();
        
        // 设置点击事件监听器
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 接收RxBus事件，用于更新选中的模板
     * 功能：当用户在模板列表中选择模板时，更新本地保存的选中模板信息
     */
    @Subscribe(tags = {@Tag("refresh")},thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState bus) {
        // Other event types on the "refresh" tag are ignored. Each new template event overwrites
        // the previous one, so the last template picked in any tab is the one confirmed.
        if (bus.eventType.equals("refresh_template")) {
            selectedTemplate = bus.getTemplate();
        }
    }

    /**
     * 设置点击事件监听器
     * 功能：为各种按钮设置点击事件
     */
    private void setupClickListeners() {
        // Cancel also finishes the activity, but without setResult, so the caller receives
        // RESULT_CANCELED.
        getBinding().submitText.setOnClickListener(this::onConfirmClick);
        getBinding().cancelText.setOnClickListener(this::onBackClick);
        getBinding().tabMore.setOnClickListener(this::onExpandClick);
        getBinding().tabFold.setOnClickListener(this::onCollapseClick);
    }

    /**
     * 加载模板分类数据
     * 功能：获取模板分类信息，创建相应的Fragment
     */
    private void loadTemplateCategories() {
        // 获取模板分类
        HashMap<String, Object> params = new HashMap<>();
        // The request is sent with an empty parameter map. Both callbacks clear the lists before
        // refilling them, so the tabs are never appended twice.
        PPTDataManager.getInstance().fetchTemplateCategories(params, new PPTDataManager.TemplateCategoryCallback() {
            @Override
            public void onSuccess2(List<TemplateCategoryBean.Data.Record> categories) {
                // An empty or null category list falls back to the three default tabs alone, as
                // onFailed does.
                if (categories != null && categories.size() > 0) {
                    // 清空Fragment列表
                    fragments.clear();
                    // Titles and fragments are cleared and refilled together, so pager index i and
                    // tab title i always refer to the same page.
                    tabTitles.clear();
                    
                    // 添加默认分类标签（收藏、最近使用、全部）
                    addDefaultTabs();
                    
                    // 为每个分类创建Fragment
                    for (TemplateCategoryBean.Data.Record category : categories) {
                        // Category tabs start after the three default tabs, so the second category
                        // lands at pager index 4 and its fragment receives that category's code as
                        // the last argument.
                        tabTitles.add(category.getName());
                        PptTemplateFragment templateFragment = PptTemplateFragment.newInstance(
                            outlineId, null, null, 0, category.getCode());
                        fragments.add(templateFragment);
                    }
                    
                    // 设置ViewPager
                    setupViewPager();
                } else {
                    // An empty result is handled the same way as a failed request.
                    onFailed();
                }
            }

            @Override
            public void onFailed() {
                // 即使获取分类失败，也显示默认的三个标签
                fragments.clear();
                tabTitles.clear();
                
                // 添加默认分类标签
                addDefaultTabs();
                
                // 设置ViewPager
                setupViewPager();
            }
        });
    }

    /**
     * 添加默认标签页
     * 功能：添加收藏、最近使用、全部三个默认标签
     */
    private void addDefaultTabs() {
        // 收藏标签
        tabTitles.add("收藏");
        // The order here matters: setupViewPager opens index 2, which is the "全部" tab only while
        // these three tabs stay first, in this order.
        PptTemplateFragment collectFragment = PptTemplateFragment.newInstance(outlineId, null, null, 1, 0);
        fragments.add(collectFragment);
        
        // 最近使用标签
        tabTitles.add("最近使用");
        PptTemplateFragment recentFragment = PptTemplateFragment.newInstance(outlineId, null, null, 0, -1);
        fragments.add(recentFragment);
        
        // 全部标签
        tabTitles.add("全部");
        PptTemplateFragment allFragment = PptTemplateFragment.newInstance(outlineId, null, null, 0, 0);
        fragments.add(allFragment);
    }

    /**
     * 设置ViewPager
     * 功能：初始化ViewPager、适配器和导航器
     */
    private void setupViewPager() {
        // 创建ViewPager适配器
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // A new adapter is created on every call, replacing whatever the pager held before.
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        
        // 设置离屏缓存页面数量
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());

        // 创建自定义导航器
        navigator = new MyCommonNavigator(this);
        // Any previous navigator is replaced. The expand and collapse handlers act on whichever
        // instance is stored here.
        navigator.setSkimOver(true);
        
        // 创建子版TempSubIndicatorNavigator
        TempSubIndicatorNavigator navigatorTemp = new TempSubIndicatorNavigator();
        navigatorTemp.setViewPager(getBinding().viewPager);
        // The titles must match the fragments list passed to the adapter above, or the labels
        // would point at the wrong pages.
        navigatorTemp.addTitles(tabTitles);
        navigator.setAdapter(navigatorTemp);
        
        // 设置导航器
        getBinding().magicIndicator.setNavigator(navigator);
        
        // 绑定ViewPager和导航器
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
        
        // 设置初始显示页面为"全部"（索引2）
        getBinding().viewPager.setCurrentItem(2);
    }

    // 取消按钮点击事件
    private void onBackClick(View v) {
        finish();// 关闭Activity
        
        // 自动埋点
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    // 展开按钮点击事件
    private void onExpandClick(View v) {
        // The navigator stays null until the category callback has run setupViewPager, so an early
        // click changes nothing and is only tracked.
        if (navigator != null) {
            navigator.setMultiLineMode(true); // 启用多行模式
            getBinding().tabMore.setVisibility(View.GONE); // 隐藏展开按钮
            getBinding().tabFold.setVisibility(View.VISIBLE); // 显示折叠按钮
        }
        
        // 自动埋点
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    // 折叠按钮点击事件
    private void onCollapseClick(View v) {
        // The same null guard as expand. The two buttons swap visibility, so only one of them is
        // shown at a time.
        if (navigator != null) {
            navigator.setMultiLineMode(false); // 禁用多行模式
            getBinding().tabMore.setVisibility(View.VISIBLE); // 显示展开按钮
            getBinding().tabFold.setVisibility(View.GONE); // 隐藏折叠按钮
        }
        
        // 自动埋点
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    // 确定按钮点击事件
    private void onConfirmClick(View v) {
        confirmTemplateSelection(); // 确认模板选择
        
        // 自动埋点
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 确认模板选择
     * 功能：验证并保存选中的模板信息，然后返回结果
     */
    private void confirmTemplateSelection() {
        // 防抖处理，防止快速连续点击
        long clickTime = System.currentTimeMillis();
        // Example: a click at 5000 ms is accepted, a click at 5600 ms is dropped (a gap of 600 <
        // 1000), and a click at 6000 ms passes. A dropped click does not move lastClickTime, so it
        // does not extend the window.
        if (clickTime - lastClickTime < CLICK_INTERVAL_MILLIS) {
            return;
        }
        // This is updated even when no template is chosen, so the "请选择模板" toast also appears at
        // most once per second.
        lastClickTime = clickTime;

        if (selectedTemplate != null) {
            Intent intent = new Intent();
            intent.putExtra("MainIdea", mainIdea);
            intent.putExtra("TemplateId", selectedTemplate.getId());
            intent.putExtra("TemplateCover",selectedTemplate.getCover());
            intent.putExtra("TemplateName",selectedTemplate.getFileName());
            intent.putExtra("OutlineId", outlineId);
            intent.putExtra("RemarkStage", remarkStage);
            intent.putExtra("TaskId",taskId);
            intent.putExtra("TraceId",traceId);
            // The result carries the template id, cover and file name, along with the values this
            // activity received, so the caller gets them back in one Intent.
            setResult(RESULT_OK, intent);
            // The chosen template is passed to Utils.saveUsedTemp before the activity closes.
            Utils.saveUsedTemp(selectedTemplate);
            finish();
        } else {
            showToast("请选择模板");
        }
    }
}
