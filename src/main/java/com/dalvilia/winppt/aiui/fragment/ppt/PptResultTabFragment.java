/*
 * Shows a pager of input pages, one for each TextBean given through setPptData, under a tab strip
 * titled from the same beans. The bean's type decides the page: paper opens UploadDocFragment,
 * prompt opens PptOutlineInputFragment, courseware opens CoursewareToPptFragment, and any other
 * bean gets no page. setPptData builds the titles at once, but the pages are built in loadData, so
 * the data must be set before loadData runs or no page appears. The "key" argument picks the page
 * selected first.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.SceneSortBinding;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.adapter.navigator.BaseIndicatorAdapter;
import com.dalvilia.winppt.aiui.adapter.navigator.HotSceneSortNavigator;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.network.bean.TextBean;
import com.dalvilia.winppt.widget.MyCommonNavigator;

import DebugLogs.AppLogger;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class PptResultTabFragment extends LazyLoadFragment<SceneSortBinding> {
    /**
     * Stays null until setPptData receives a non-null list.
     */
    private String[] titles = null;
    private List<TextBean> pptData ;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private PagerAdapter pagerAdapter;

    @Override
    protected void initViews() {
        setupViews();
    }

    private void setupViews() {
    }

    @Override
    protected void loadData() {
        BaseBundle args = getArguments();
        if (args != null) {
            // If the key is missing, the first page is selected.
            mCurrentOptionIndex = args.getInt("key", 0);
            AppLogger.d("mCurrentOptionIndex: " + mCurrentOptionIndex);
        }
        setupPager();
    }

    private int mCurrentOptionIndex = 0;

    private void setupPager() {
        // The pager and the titles must line up one to one. Beans that are null, have a null type
        // or have an unknown type are skipped here and get no title either.
        rebuildFragments();
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        // The indicator is not yet bound at this point, so it is told the starting page directly
        // further down.
        getBinding().viewPager.setCurrentItem(mCurrentOptionIndex);
        MyCommonNavigator navigator = new MyCommonNavigator(requireContext());
        navigator.setSkimOver(true);
        BaseIndicatorAdapter materialSubIndicatorNavigator = new HotSceneSortNavigator();
        materialSubIndicatorNavigator.setViewPager(getBinding().viewPager);
        materialSubIndicatorNavigator.addTitleArray(titles);

        navigator.setAdapter(materialSubIndicatorNavigator);
        getBinding().magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(getBinding().magicIndicator,  getBinding().viewPager);
        getBinding().magicIndicator.onPageSelected(mCurrentOptionIndex);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                // Each page selection refills the fragments list with new instances, using the
                // same type rules as the first build.
                rebuildFragments();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setPptData(List<TextBean> beans) {
        this.pptData = beans;
        buildTitles();
    }

    /**
     * Returns the array itself, or null before setPptData has been given a list.
     */
    public String[] getTitles() {

        return titles;
    }

    /**
     * With beans [paper "A", null, video "B", prompt "C"], only A and C pass hasPage, which gives
     * titles ["A", "C"] to match the two pages.
     */
    private void buildTitles() {
        if (pptData != null) {
            // Titles keep pptData order, one per bean that gets a page, and a null title stays null.
            titles = pptData.stream()
                    .filter(PptResultTabFragment::hasPage)
                    .map(PptResultTabFragment::titleOf)
                    .toArray(PptResultTabFragment::createStringArray);
        }
    }
    private void rebuildFragments() {
        // Cleared first, so repeated calls replace the pages instead of adding to them.
        fragments.clear();

        if (pptData != null) {
            for (int i = 0; i < pptData.size(); i++) {
                TextBean bean = pptData.get(i);
                if (bean == null || bean.type == null) continue;

                Fragment fragment;
                switch (bean.type) {
                    case "paper":
                        fragment = new UploadDocFragment();
                        break;
                    case "prompt":
                        fragment = new PptOutlineInputFragment();
                        break;
                    case "courseware":
                        fragment = new CoursewareToPptFragment();
                        break;
                    default:
                        // Inside the switch, continue moves on to the next bean, so an unknown
                        // type adds nothing.
                        continue;
                }
                Bundle bundle = new Bundle();
                // Each page receives the bean's promptId under "key", even when that promptId is
                // null.
                bundle.putString("key", bean.promptId);
                fragment.setArguments(bundle);

                fragments.add(fragment);
            }
        }
    }

    private static String titleOf(TextBean bean) {
        return bean.title;
    }

    /**
     * Must accept exactly the types that rebuildFragments turns into pages, or the titles and
     * pages fall out of step.
     */
    private static boolean hasPage(TextBean bean) {
        if (bean == null || bean.type == null) return false;
        switch (bean.type) {
            case "paper":
            case "prompt":
            case "courseware":
                return true;
            default:
                return false;
        }
    }

    /**
     * Array generator for toArray, sized to the number of filtered titles.
     */
    private static String[] createStringArray(int size) {
        return new String[size];
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
