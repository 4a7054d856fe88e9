/*
 * Shows the template categories in a ViewPager of PptTemplateFragment pages under a tab strip,
 * always led by a "全部" page. loadData shows the progress bar and fetches the category records. A
 * non-empty result adds one page per record after "全部", while an empty, null or failed result
 * leaves "全部" alone. categoryNames and fragments are filled in step, so tab i names page i. The
 * header also opens SearchActivity and switches the tab strip between one line and several lines.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.FragmentTemplateCenterBinding;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.aiui.activity.ppt.SearchActivity;
import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.adapter.navigator.TempSubIndicatorNavigator;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.network.bean.ppt.TemplateCategoryBean;
import com.dalvilia.winppt.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class PptTemplateFragment3 extends LazyLoadFragment<FragmentTemplateCenterBinding> {
    /**
     * TAB_DEFAULT and TAB_ALL are both 0; TAB_DEFAULT is the public one, passed to SearchActivity
     * and to each category page.
     */
    public static final int TAB_DEFAULT = 0;
    private static final int TAB_ALL = 0;
    private static final int TAB_CUSTOM = 1;
    private List<String> categoryNames = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private MyCommonNavigator navigator;
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initViews() {
        bindListeners();
    }

    @Override
    protected void loadData() {
        showAndLoad();
    }

    private void onMultiLineClick(View view) {
        // navigator exists only after setupPager, so an early click is only tracked.
        if (navigator != null) {
            navigator.setMultiLineMode(true);
            getBinding().tabMoreIcon.setVisibility(View.GONE);
            getBinding().tabFoldIcon.setVisibility(View.VISIBLE);
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSearchClick(View view) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), SearchActivity.class);
        // The search screen receives 0 under "key".
        intent.putExtra("key", TAB_DEFAULT);
        startActivity(intent);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void loadTemplateCategories() {
        HashMap<String, Object> map = new HashMap<>();
        PPTDataManager.getInstance().fetchTemplateCategories(map, new PPTDataManager.TemplateCategoryCallback() {
            @Override
            public void onSuccess2(List<TemplateCategoryBean.Data.Record> data) {
                // An empty or null list falls back to the "全部" page alone, as onFailed does.
                if(data != null && data.size()>0){
                    // The lists are cleared before refilling, so a repeated success does not
                    // duplicate pages.
                    fragments.clear();
                    categoryNames.clear();
                    // Added first so that "全部" is always page 0 and tab 0; three records give four
                    // pages, titled "全部" and then the three record names in order.
                    addAllCategory();
                    for (TemplateCategoryBean.Data.Record record:data) {
                        categoryNames.add(record.getName());
                        // Each category page gets TAB_DEFAULT and the record's code, with the
                        // first three arguments null.
                        PptTemplateFragment fragment = PptTemplateFragment.newInstance(null, null, null, TAB_DEFAULT, record.getCode());
                        fragments.add(fragment);
                    }
                    setupPager();
                } else {
                    // onFailed rebuilds the pager with only the "全部" page and hides the progress
                    // bar.
                    onFailed();
                }
                if(getBinding() != null) getBinding().progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailed() {
                // Even on failure the pager gets the "全部" page, so a failed fetch still leaves one
                // page to browse.
                fragments.clear();
                categoryNames.clear();
                addAllCategory();
                setupPager();
                if(getBinding() != null) getBinding().progressBar.setVisibility(View.GONE);

            }
        });
    }

    private void bindListeners() {
        getBinding().searchLayout.setOnClickListener(view -> this.onSearchClick(view));
        getBinding().tabMoreIcon.setOnClickListener(view -> this.onMultiLineClick(view));
        getBinding().tabFoldIcon.setOnClickListener(view -> this.onSingleLineClick(view));
    }

    private void onSingleLineClick(View view) {
        if (navigator != null) {
            navigator.setMultiLineMode(false);
            getBinding().tabMoreIcon.setVisibility(View.VISIBLE);
            getBinding().tabFoldIcon.setVisibility(View.GONE);
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void addAllCategory() {
            categoryNames.add("全部");
            // The "全部" page passes TAB_ALL both as its tab and in the place where a category page
            // passes the record's code.
            fragments.add(PptTemplateFragment.newInstance(null, null, null, TAB_ALL, TAB_ALL));
    }

    private void showAndLoad() {
        if(getBinding()!=null)getBinding().progressBar.setVisibility(View.VISIBLE);
        loadTemplateCategories();
    }

    private void setupPager() {
        // The fetch callback calls this, so it returns early when the view or the context is
        // already gone.
        if (getBinding() == null || getContext() == null) return;
         pagerAdapter = new PagerAdapter(getChildFragmentManager(),
                1
         );
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // All pages are kept alive; three categories give 4 pages in memory.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        navigator = new MyCommonNavigator(requireContext());
        navigator.setSkimOver(true);
        TempSubIndicatorNavigator materialSubIndicatorNavigator = new TempSubIndicatorNavigator();
        materialSubIndicatorNavigator.setViewPager(getBinding().viewPager);
        materialSubIndicatorNavigator.addTitles(categoryNames);

        navigator.setAdapter(materialSubIndicatorNavigator);
        getBinding().indicator.setNavigator(navigator);
        // Binds the indicator to pager scrolls and selections, so the highlighted tab follows
        // swipes.
        ViewPagerHelper.bind(getBinding().indicator, getBinding().viewPager);
        getBinding().viewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
