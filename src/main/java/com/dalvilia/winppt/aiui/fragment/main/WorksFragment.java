/*
 * Sets up the works screen as two tabs, each a PptWorkFragment built with a different argument,
 * shown in a ViewPager linked to a tab indicator. initViews prepares the title bar and the
 * scrolling tip. The lazy loadData call builds the tabs first and then the adapter and navigator,
 * which read the fragments list and tabTitles that buildTabs fills.
 */
package com.dalvilia.winppt.aiui.fragment.main;

import app.ui.binding.WorksFragmentBinding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.adapter.navigator.BaseIndicatorAdapter;
import com.dalvilia.winppt.aiui.adapter.navigator.PptWorksIndicatorNavigator;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.aiui.fragment.ppt.PptWorkFragment;
import com.dalvilia.winppt.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class WorksFragment extends LazyLoadFragment<WorksFragmentBinding> {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private String[] tabTitles = null;

    /**
     * A repeated title adds neither the title nor its fragment, so the two lists stay the same
     * length and pages line up with titles by index.
     */
    private void addTab(String title, Fragment fragment,
                        ArrayList<String> titles, ArrayList<Fragment> fragments) {
        if (!titles.contains(title)) {
            titles.add(title);
            fragments.add(fragment);
        }
    }

    @Override
    protected void initViews() {
        initTitleBar(getBinding().rootFrame);
        // A marquee TextView scrolls only while it is selected, so the tip is selected here.
        getBinding().tip.setSelected(true);
        getBinding().tip.setHorizontallyScrolling(true);
        emptyHook();
    }

    private void emptyHook() {
    }

    @Override
    protected void loadData() {
        setupPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupPager() {
        buildTabs();
        // With this behavior only the visible page is resumed; the other pages are kept at most in
        // the STARTED state.
        pagerAdapter = new PagerAdapter(getChildFragmentManager(),FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        getBinding().pager.setAdapter(pagerAdapter);
        // The limit equals the number of tabs, so with two tabs both pages stay alive while the
        // user switches between them.
        getBinding().pager.setOffscreenPageLimit(fragments.size());
        getBinding().pager.setCurrentItem(0);

        MyCommonNavigator navigator = new MyCommonNavigator(requireContext());
        navigator.setSkimOver(true);
        navigator.setAdjustMode(true);
        BaseIndicatorAdapter adapter = new PptWorksIndicatorNavigator();
        adapter.setViewPager(getBinding().pager);
        // tabTitles follows the same order as fragments, so indicator position i selects page i.
        adapter.addTitleArray(tabTitles);
        navigator.setAdapter(adapter);
        getBinding().indicator.setNavigator(navigator);
        ViewPagerHelper.bind(getBinding().indicator, getBinding().pager);
    }

    private void buildTabs() {
        // Clearing first keeps a repeated call from adding the tabs twice; the new entries are
        // built in local lists and copied in at the end.
        fragments.clear();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        addTab("我的作品", PptWorkFragment.newInstance(-1), titles, fragmentList);
        addTab("生成失败", PptWorkFragment.newInstance(2), titles, fragmentList);
        tabTitles = titles.toArray(new String[0]);
        fragments.addAll(fragmentList);
    }
}
