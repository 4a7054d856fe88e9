/*
 * Fetches the office chart categories and shows one OfficeChartFragment per category in a
 * ViewPager, under a tab strip titled from the same response. loadData shows the progress bar and
 * starts the fetch; success or failure then rebuilds the pager and hides the bar. categoryNames
 * and fragments are filled together, so tab i names page i. Two buttons switch the tab strip
 * between one line and several lines.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.ChartCenterBinding;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.adapter.navigator.MaterialSubIndicatorNavigator;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.network.bean.ppt.OfficeTypeBean;
import com.dalvilia.winppt.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class PptOfficeFragment extends LazyLoadFragment<ChartCenterBinding> {
    private List<String> categoryNames = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private MyCommonNavigator navigator;
    /**
     * Holds the last non-null response and is replaced on each successful fetch.
     */
    private OfficeTypeBean officeType;
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initViews() {
        bindListeners();
    }

    @Override
    protected void loadData() {
        showLoadingAndFetch();
    }

    private void showLoadingAndFetch() {
        if(getBinding()!=null)getBinding().progressBar.setVisibility(View.VISIBLE);
        loadOfficeTypes();
    }

    private void onCollapseClick(View view) {
        // navigator is only created in setupPager, so a click before the categories load is only
        // tracked and the buttons stay as they are.
        if (navigator != null) {
            navigator.setMultiLineMode(false);
            getBinding().tabMore.setVisibility(View.VISIBLE);
            getBinding().tabFold.setVisibility(View.GONE);
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }



    private void bindListeners() {
        getBinding().tabMore.setOnClickListener(view -> this.onExpandClick(view));
        getBinding().tabFold.setOnClickListener(view -> this.onCollapseClick(view));
    }

    private void onExpandClick(View view) {
        if (navigator != null) {
            navigator.setMultiLineMode(true);
            getBinding().tabMore.setVisibility(View.GONE);
            getBinding().tabFold.setVisibility(View.VISIBLE);
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void setupPager() {
        // The fetch callback calls this too, so it returns early when the view or the context is
        // already gone.
        if (getBinding() == null || getContext() == null) return;
        pagerAdapter = new PagerAdapter(getChildFragmentManager(),
                1);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // Every page is kept alive, so switching tabs does not rebuild a chart page; with 6
        // categories, all 6 stay in memory.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());


        navigator = new MyCommonNavigator(requireContext());
        navigator.setSkimOver(true);
        MaterialSubIndicatorNavigator materialSubIndicatorNavigator = new MaterialSubIndicatorNavigator();
        materialSubIndicatorNavigator.setViewPager(getBinding().viewPager);
        materialSubIndicatorNavigator.addTitles(categoryNames);

        navigator.setAdapter(materialSubIndicatorNavigator);
        getBinding().magicIndicator.setNavigator(navigator);
        // Links pager scrolls and page changes to the indicator, so the selected tab follows
        // swipes.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
        getBinding().viewPager.setCurrentItem(0);
    }

    private void loadOfficeTypes() {
        HashMap<String, Object> map = new HashMap<>();
        PPTDataManager.getInstance().fetchOfficeTypes(map, new PPTDataManager.OfficeTypeCallback() {
            @Override
            public void onSuccess3(OfficeTypeBean data) {
                if(data != null){
                    // Both lists are cleared before refilling, so a repeated success does not
                    // duplicate tabs or pages.
                    fragments.clear();
                    categoryNames.clear();
                    officeType = data;
                    // When the response has no chart list, setupPager is skipped and the pager
                    // keeps what it showed before, but the progress bar is still hidden below.
                    if(officeType.getCharts() != null){
                        for (OfficeTypeBean.OfficeTypeDTO dto : officeType.getCharts()) {
                            categoryNames.add(dto.getCatename());
                            // Each page gets its category id and file type.
                            Fragment fragment = OfficeChartFragment.newInstance(dto.getCateid(), dto.getFiletype());
                            fragments.add(fragment);
                        }
                        setupPager();
                    }
                }
                if(getBinding() != null) getBinding().progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailed() {
                // A failed fetch leaves an empty pager with no tabs rather than stale pages.
                fragments.clear();
                categoryNames.clear();
                setupPager();
                if(getBinding() != null) getBinding().progressBar.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
