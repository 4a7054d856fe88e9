/*
 * Shows two search tabs, templates and materials, and sends one keyword to both. initData builds
 * the pager first, taking the starting tab from the "key" Intent extra (default 0), and then wires
 * the submit button. performSearch walks the shared fragments list and calls search on each
 * fragment by its type, so both tabs get the same query whichever one is visible. initFragments
 * fills tabNames and fragments together, and the two must stay the same length and order.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import app.ui.binding.SearchActivityBinding;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.adapter.navigator.SearchIndicatorNavigator;
import com.dalvilia.winppt.aiui.fragment.ppt.PptTemplateFragment2;
import com.dalvilia.winppt.aiui.fragment.ppt.SearchMaterialFragment;
import com.dalvilia.winppt.widget.MyCommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

//搜索模板和素材
public class SearchActivity extends BaseVBActivity<SearchActivityBinding> {

    // 标签页标题数组
    private String[] tabNames = null;
    // 选中的标签页索引
    private int selectedTab = 0;
    // 标签页对应的Fragment列表
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
        setTitleText("搜索");
        setupViewPager();// 初始化ViewPager和导航器
        setupListeners();// 设置事件监听器
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /** 
     * 初始化Fragment和标签页标题
     * 创建模板搜索和素材搜索两个Fragment
     */
    private void initFragments() {
        // Clearing first means a rebuild cannot leave stale or duplicate fragments behind.
        fragments.clear();
        List<String> tabTtitle = new ArrayList<>();

        // 添加模板搜索Fragment
        tabTtitle.add("模板");
        Fragment fragment = new PptTemplateFragment2();
        fragments.add(fragment);

        // 添加素材搜索Fragment
        tabTtitle.add("素材");
        Fragment fragment2 = new SearchMaterialFragment();
        fragments.add(fragment2);

        // The array keeps the list's order: index 0 is the template tab and index 1 is the
        // material tab, matching the fragments list.
        tabNames = tabTtitle.toArray(new String[tabTtitle.size()]);
    }


    /**
     * 搜索按钮点击事件处理
     * 功能：获取搜索框内容，并将搜索任务分发给相应的Fragment
     */
    private void onSearchClick(View v) {
        performSearch(); // 执行搜索操作

        // 自动埋点
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /** 
     * 执行搜索操作
     * 功能：获取搜索关键词，并将搜索任务分发给模板和素材Fragment
     */
    private void performSearch() {
        // Trimming makes input that is only whitespace count as empty, so it shows the toast
        // instead of searching.
        String keyword = getBinding().searchEt.getText().toString().trim();
        if (keyword.isEmpty()) {
            showToast("请输入搜索内容");
            return;
        }
        
        // 将搜索任务分发给各个Fragment
        for (Fragment fragment : fragments) {
            // Dispatch goes by runtime type, so a fragment of any other type in the list would be
            // skipped silently.
            if(fragment instanceof PptTemplateFragment2){
                PptTemplateFragment2 PptTemplateFragment2 = (PptTemplateFragment2) fragment;
                PptTemplateFragment2.search(keyword); // 搜索模板
            } else if (fragment instanceof SearchMaterialFragment) {
                SearchMaterialFragment fragment2 = (SearchMaterialFragment) fragment;
                fragment2.search(keyword); // 搜索素材
            }
        }

    }

    /**
     * 设置事件监听器
     * 功能：为各个UI控件设置事件监听器
     */
    private void setupListeners() {
        getBinding().submitTv.setOnClickListener(this::onSearchClick);
    }

    /** 
     * 设置ViewPager和导航器
     * 功能：初始化ViewPager适配器，设置导航器，绑定ViewPager和导航器
     */
    private PagerAdapter pagerAdapter;
    /**
     * This must run before setupListeners in initData, because performSearch iterates the
     * fragments this method creates.
     */
    private void setupViewPager() {
        // 获取传入的选中标签页索引
        Intent intent = getIntent();
        if (intent != null) {
            // The value is not range-checked. 0 opens templates, 1 opens materials, and a missing
            // extra falls back to 0.
            selectedTab = intent.getIntExtra("key", 0);
        }

        // 初始化Fragment
        initFragments();

        // 创建ViewPager适配器
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(),FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);

        // 设置离屏缓存页面数量
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());

        // 创建自定义导航器
        MyCommonNavigator navigator = new MyCommonNavigator(this);
        navigator.setSkimOver(true);
        // Adjust mode is turned off here, unlike the navigator in ReplaceTemplateActivity, which
        // leaves it at its default.
        navigator.setAdjustMode(false);
        
        // 创建搜索指示器导航器
        SearchIndicatorNavigator navigatorFinder = new SearchIndicatorNavigator();
        navigatorFinder.setViewPager(getBinding().viewPager);
        navigatorFinder.addTitleArray(tabNames);
        navigator.setAdapter(navigatorFinder);
        
        // 设置导航器
        getBinding().magicIndicator.setNavigator(navigator);
        
        // 绑定ViewPager和导航器
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);

        // 设置初始显示的页面
        getBinding().viewPager.setCurrentItem(selectedTab);
        // The navigator is also told the starting index directly, alongside the pager's
        // setCurrentItem, so its highlight matches the opened tab.
        navigatorFinder.selectIndex(selectedTab);
    }



}
