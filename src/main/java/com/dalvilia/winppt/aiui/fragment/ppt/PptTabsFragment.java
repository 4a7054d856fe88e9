/*
 * Loads the list of template categories and shows each one as a tab, with its own template list
 * page under a tab indicator, plus a search entry. loadData shows the spinner and requests the
 * categories. The callback rebuilds the parallel lists of titles and pages, then calls setupTabs,
 * which wires a fresh pager adapter and indicator to them.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.MaterialCenterBinding;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.aiui.activity.ppt.SearchActivity;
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

public class PptTabsFragment extends LazyLoadFragment<MaterialCenterBinding> {
    public static final int DEFAULT_TYPE = 1;

    /**
     * Tab titles; index i here belongs to the page at index i in fragments.
     */
    private List<String> categoryTitles = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private OfficeTypeBean officeTypes;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The request carries an empty parameter map. On success with data, both lists are cleared and
     * refilled in the order the categories arrive. The spinner is hidden whether or not data came
     * back.
     */
    private void loadOfficeTypes() {
        HashMap<String, Object> params = new HashMap<>();
        PPTDataManager.getInstance().fetchOfficeTypes(params, new PPTDataManager.OfficeTypeCallback() {
            @Override
            public void onSuccess3(OfficeTypeBean data) {
                if (data != null) {
                    fragments.clear();
                    categoryTitles.clear();
                    officeTypes = data;
                    if (officeTypes.getPpts() != null) {
                        for (OfficeTypeBean.OfficeTypeDTO i : officeTypes.getPpts()) {
                            categoryTitles.add(i.getCatename());
                            fragments.add(PptTemplateListFragment.newInstance(i.getCateid(),i.getFiletype()));
                        }
                        setupTabs();
                    }
                }

                if (getBinding() != null) {
                    getBinding().progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed() {
                // On failure the tabs are rebuilt from the emptied lists, so no category pages
                // remain.
                fragments.clear();
                categoryTitles.clear();
                setupTabs();
                if (getBinding() != null) {
                    getBinding().progressBar.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Returns when the view or context is gone. Each call builds a new adapter and navigator from
     * the current lists and selects the first tab.
     */
    private void setupTabs() {
        if (getBinding() == null || getContext() == null) return;
        pagerAdapter= new PagerAdapter(getChildFragmentManager(),PagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so each category page, once created, stays
        // alive while the user switches tabs instead of being rebuilt and reloaded.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());

        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        MaterialSubIndicatorNavigator adapter = new MaterialSubIndicatorNavigator();
        adapter.setViewPager(getBinding().viewPager);
        adapter.addTitles(categoryTitles);
        commonNavigator.setAdapter(adapter);
        getBinding().magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows swipes.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
        getBinding().viewPager.setCurrentItem(0);
    }

    private void openSearch(View view) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), SearchActivity.class);
        // The search screen receives 1 under "key".
        intent.putExtra("key", 1);
        startActivity(intent);GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void initViews() {
        bindClickListeners();
    }

    private void startLoading() {
        if (getBinding() != null) {
            getBinding().progressBar.setVisibility(View.VISIBLE);
        }
        loadOfficeTypes();
    }

    @Override
    protected void loadData() {
        startLoading();
    }

    private void bindClickListeners() {
        getBinding().searchFl.setOnClickListener(v -> openSearch(v));
    }
}
