/*
 * Shows the user's remaining points above two history tabs held in a ViewPager. The points request
 * runs first, and the pager is built when it answers, whether it succeeds or fails. Tab headers
 * and pages stay in sync because tab clicks call selectTab, which moves the pager, and swipes
 * reach selectTab through the page-change listener. The charge entry is visible only for VIP users
 * and appears when a "pay_vip_success" refresh event arrives.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.RightsActivityBinding;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.fragment.UseHistoryFragment;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.network.mine.OnRemainingPointListener;
import com.dalvilia.winppt.network.mine.PointUtils;
import com.dalvilia.winppt.rxbus.RxBusState;

import java.util.ArrayList;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import org.jetbrains.annotations.Nullable;

/**
 * 我的积分页面
 */
public class RightsActivity extends BaseVBActivity<RightsActivityBinding> {

    private PagerAdapter pagerAdapter;
    
    /**
     * Filled only by setupViewPager, which appends two pages on each call.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    
    /**
     * Set by selectTab to the selected tab, 0 or 1.
     */
    private int currentIndex = 0;

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().titleBar.addTitleTv);
        setTitleText("我的积分");

        if (!ChargeManager.getInstance().isVip()) {
            getBinding().fuelBagTv.setVisibility(View.GONE);
        }else{
            getBinding().fuelBagTv.setVisibility(View.VISIBLE);
        }

        // The pager is not built here but in the points callback, so the pages appear once the
        // request answers.
        loadPoints();

        bindTabClicks();
    }

    /**
     * 绑定Tab切换点击事件
     */
    private void bindTabClicks() {
        getBinding().addFrame.setOnClickListener(this::onFirstTabClick);
        getBinding().expandFrame.setOnClickListener(this::onSecondTabClick);

        getBinding().fuelBagTv.setOnClickListener(this::onChargeClick);
    }

    /**
     * 拉取可用积分后刷新页面数据
     */
    private void loadPoints() {
        PointUtils.getRemainingPoints(this, new OnRemainingPointListener() {
            @Override
            public void onFailed(@Nullable String s) {
                // On failure the points text keeps its layout value, but the pager is still built.
                setupViewPager();
            }

            @Override
            public void totalPoint(double v) {
                // The cast truncates toward zero; for example, 12.9 shows as "12".
                getBinding().rightsTv.setText((int) v + "");
                setupViewPager();
            }
        });
    }

    /**
     * 刷新Tab选中态及下划线显示
     *
     * @param index 当前选中的 Tab 下标
     */
    private void selectTab(int index) {
        currentIndex = index;

        // The selected tab gets title_color, bold 18 text and its underline; the other tab gets
        // c_575757, normal 16 text and no underline.
        getBinding().addTitleTv.setTextColor(getResources().getColor(index == 0 ? R.color.title_color : R.color.c_575757));
        getBinding().addTitleTv.setTypeface(Typeface.defaultFromStyle(index == 0 ? Typeface.BOLD : Typeface.NORMAL));
        getBinding().addTitleTv.setTextSize(index == 0 ? 18 : 16);
        getBinding().addUnderline.setVisibility(index == 0 ? View.VISIBLE : View.GONE);

        getBinding().expandTitleTv.setTextColor(getResources().getColor(index == 1 ? R.color.title_color : R.color.c_575757));
        getBinding().expandTitleTv.setTypeface(Typeface.defaultFromStyle(index == 1 ? Typeface.BOLD : Typeface.NORMAL));
        getBinding().expandTitleTv.setTextSize(index == 1 ? 18 : 16);
        getBinding().expandUnderline.setVisibility(index == 1 ? View.VISIBLE : View.GONE);

        getBinding().viewPager.setCurrentItem(index);
    }

    private void onSecondTabClick(View view) {
        selectTab(1);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFirstTabClick(View view) {
        selectTab(0);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void onChargeClick(View view){
        Intent it = new Intent(RightsActivity.this, ChargeActivity.class);
        // Opens the charge screen with 1 under the "key" extra.
        it.putExtra("key", 1);
        startActivity(it);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 初始化两个 Fragment 并绑定到 ViewPager
     */
    private void setupViewPager() {
        // Both pages are UseHistoryFragment instances, built with 0 and 1 to match the tab indices
        // used by selectTab.
        fragments.add(UseHistoryFragment.newInstance(0));
        fragments.add(UseHistoryFragment.newInstance(1));

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        getBinding().viewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread for events tagged "refresh". Only "pay_vip_success" is handled; it
     * reveals the charge entry that initData hid for non-VIP users.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = @Tag("refresh")
    )
    public void onRefresh(RxBusState state) {
        switch (state.eventType) {
            case "pay_vip_success":
                getBinding().fuelBagTv.setVisibility(View.VISIBLE);
                break;
        }
    }
}
