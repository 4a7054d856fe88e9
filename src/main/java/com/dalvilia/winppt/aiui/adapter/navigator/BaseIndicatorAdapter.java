/*
 * Base for the tab-title adapters: both add methods append to one title list whose size is the tab
 * count, and subclasses that keep the inherited setViewPager switch the stored ViewPager on a tap.
 */
package com.dalvilia.winppt.aiui.adapter.navigator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseIndicatorAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    protected final List<String> titles = new ArrayList<>();
    protected ViewPager viewPager = null;

    public void addTitleArray(String[] items){
        titles.addAll(Arrays.asList(items));
    }

    public void setViewPager(ViewPager viewPager){
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    public void addTitles(List<String > titles){
        this.titles.addAll(titles);
    }
}
