/*
 * Hosts four scene-result pages in a ViewPager with a magic indicator strip, opening on the tab
 * the caller asks for. initPager reads the tab index ("key") and scene id ("key2") from the intent
 * and builds the four fragments and their titles. It then wires the pager adapter, navigator and
 * indicator to the same ViewPager. The top title follows the current tab, both at start and on
 * every page change. Tab order is fixed as courseware, medical, paper, workplace, matching the
 * indexes HotSceneActivity sends.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import app.ui.binding.HotSceneSortBinding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.fragment.ppt.PptResultTabFragment;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.widget.MyCommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

public class HotSceneSortActivity extends BaseVBActivity<HotSceneSortBinding> {

    private PagerAdapter pagerAdapter;
    /**
     * Tab to open first; stays 0 when there is no intent or no "key" extra.
     */
    private int selectedIndex = 0;
    /**
     * Scene id from "key2", copied into every fragment's arguments.
     */
    private int targetId = 0;
    /**
     * Filled by initFragmentsAndTitles and read by the indicator adapter, so it must be set before
     * the navigator is built.
     */
    private String[] tabTitles = null;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
        setupImmersionBar(getBinding().includeTitle.titleBar, true, true);
        initPager();
        onPostInit();
    }

    private void onPostInit() {
    }

    private void initPager() {
        if (getIntent() != null) {
            selectedIndex = getIntent().getIntExtra("key", 0);
            targetId = getIntent().getIntExtra("key2", 0);
            // A key outside 0..3 leaves the title unset here, because setTitleForIndex ignores
            // such values.
            setTitleForIndex(selectedIndex);

        }
        // Runs after targetId is read so that each fragment's arguments carry it; the pager
        // adapter and indicator below depend on fragments and tabTitles being filled here.
        initFragmentsAndTitles();

        pagerAdapter = new com.dalvilia.winppt.aiui.adapter.PagerAdapter(getSupportFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so with four tabs every page stays created while
        // swiping.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.setCurrentItem(selectedIndex);

        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);

        com.dalvilia.winppt.aiui.adapter.navigator.BaseIndicatorAdapter adapter = new com.dalvilia.winppt.aiui.adapter.navigator.HotSceneSortIndicatorNavigator();
        adapter.setViewPager(getBinding().viewPager); // 注入 ViewPager
        adapter.addTitleArray(tabTitles);
        commonNavigator.setAdapter(adapter);

        getBinding().magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
        // The pager moved to the start page before ViewPagerHelper attached its listener, so the
        // indicator is told of that page directly.
        getBinding().magicIndicator.onPageSelected(selectedIndex);

        // 监听页签并动态切换顶部标题
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same index order as the fragments list, so the title matches the
                // visible tab.
                setTitleForIndex(position);
            }
        });
    }

    private void initFragmentsAndTitles() {
        // Cleared first so a repeated call rebuilds the four pages instead of appending
        // duplicates.
        fragments.clear();
        List<String> titleList = new ArrayList<>();
        titleList.add("教学课件");
        PptResultTabFragment courseFragment = new PptResultTabFragment();
        Bundle b1 = new Bundle();
        // Every tab gets the same scene id under "key"; the fragments differ only in the scene
        // list each is given.
        b1.putInt("key", targetId);
        courseFragment.setArguments(b1);
        courseFragment.setPptData(PPTDataManager.getInstance().getCoursewareScenes());
        fragments.add(courseFragment);

        titleList.add("医疗护理");
        PptResultTabFragment medicalFragment = new PptResultTabFragment();
        Bundle b2 = new Bundle();
        b2.putInt("key", targetId);
        medicalFragment.setArguments(b2);
        medicalFragment.setPptData(PPTDataManager.getInstance().getMedicalScenes());
        fragments.add(medicalFragment);

        titleList.add("学术论文");
        PptResultTabFragment paperFragment = new PptResultTabFragment();
        Bundle b3 = new Bundle();
        b3.putInt("key", targetId);
        paperFragment.setArguments(b3);
        paperFragment.setPptData(PPTDataManager.getInstance().getPaperScenes());
        fragments.add(paperFragment);

        titleList.add("职场培训");
        PptResultTabFragment workplaceFragment = new PptResultTabFragment();
        Bundle b4 = new Bundle();
        b4.putInt("key", targetId);
        workplaceFragment.setArguments(b4);
        workplaceFragment.setPptData(PPTDataManager.getInstance().getWorkplaceScenes());
        fragments.add(workplaceFragment);

        // 同步更新为实例变量，供指示器使用
        tabTitles = titleList.toArray(new String[0]);
    }

    /**
     * 根据tab下标设置顶部标题
     */
    private void setTitleForIndex(int index) {
        // Indexes follow the order in which titles are added in initFragmentsAndTitles; any other
        // value keeps the current title.
        if (index == 0) {
            setTitleText("教学课件");
        } else if (index == 1) {
            setTitleText("医疗护理");
        } else if (index == 2) {
            setTitleText("学术论文");
        } else if (index == 3) {
            setTitleText("职场培训");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
