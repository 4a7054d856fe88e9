/*
 * Builds sub-tab titles and keeps its own record of the selected tab alongside the library's
 * selection callbacks. Every built view is stored at its index, so selectIndex can restyle the old
 * and new selection directly, and each new view is styled from the stored index. A tap moves the
 * pager when one is set, updates the selection, then calls the listener defined here before
 * logging the click. Selected titles show the image with bold theme_color text at 16 sp; the
 * others hide the image while keeping its space, with normal-weight title_color text at 14 sp.
 */
package com.dalvilia.winppt.aiui.adapter.navigator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TempSubIndicatorNavigator extends BaseIndicatorAdapter {

    /**
     * Also the listener type that SearchIndicatorNavigator accepts.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * Filled by the setViewPager override, so the inherited viewPager field remains null here.
     */
    private ViewPager viewPager3;
    private OnItemSelectListener itemSelectListener;
    /**
     * Begins at 0, so the first title is built in the selected style until another index is
     * chosen.
     */
    private int selectedIndex = 0;
    private List<CommonPagerTitleView> titleViews = new ArrayList<>();

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Both the previous and the new index are range- and null-checked, but the new index is stored
     * even when no view exists for it yet. For example, with selectedIndex 1 and three views,
     * selectIndex(5) turns view 1 deselected, stores 5 and restyles nothing else; a view later
     * built at 5 then appears selected.
     */
    public void selectIndex(int index) {
        // 更新之前选中的项
        if (selectedIndex >= 0 && selectedIndex < titleViews.size()) {
            CommonPagerTitleView prevTitle = titleViews.get(selectedIndex);
            if (prevTitle != null) {
                applyTitleStyle(prevTitle, false);
            }
        }

        // 更新新选中的项
        selectedIndex = index;
        if (index >= 0 && index < titleViews.size()) {
            CommonPagerTitleView titleView = titleViews.get(index);
            if (titleView != null) {
                applyTitleStyle(titleView, true);
            }
        }
    }

    private void applyTitleStyle(CommonPagerTitleView titleView, boolean selected) {
        TextView titleText = (TextView) titleView.findViewById(R.id.m_indicator_tv);
        ImageView imageView = (ImageView) titleView.findViewById(R.id.m_indicator_iv);

        if (selected) {
            imageView.setVisibility(View.VISIBLE);
            titleText.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.theme_color));
            titleText.setTextSize(16);
            SpannableString ss = new SpannableString(titleText.getText().toString());
            // The text is rebuilt from toString(), which drops the previous span, before the BOLD
            // span is laid over its full length.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), 0);
            titleText.setText(ss);
        } else {
            // INVISIBLE keeps the image's space, unlike the search variant, so titles keep a
            // steady width.
            imageView.setVisibility(View.INVISIBLE);
            titleText.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.title_color));
            titleText.setTextSize(14);
            SpannableString ss = new SpannableString(titleText.getText().toString());
            ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, ss.length(), 0);
            titleText.setText(ss);
        }
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public void setViewPager(ViewPager viewPager3) {
        this.viewPager3 = viewPager3;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_temp_sub_indicator);

        TextView titleText = (TextView) titleView.findViewById(R.id.m_indicator_tv);
        ImageView imageView = (ImageView) titleView.findViewById(R.id.m_indicator_iv);

        // Null-padding up to the index lets views be built in any order: building index 2 first
        // makes the list [null, null, view]. A rebuilt index overwrites its earlier view.
        while (titleViews.size() <= index) {
            titleViews.add(null);
        }
        titleViews.set(index, titleView);

        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onSelected(int index, int totalCount) {
                imageView.setVisibility(View.VISIBLE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                titleText.setTextSize(16);
                SpannableString ss = new SpannableString(titleText.getText().toString());
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), 0);
                titleText.setText(ss);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                imageView.setVisibility(View.INVISIBLE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                titleText.setTextSize(14);
                SpannableString ss = new SpannableString(titleText.getText().toString());
                ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, ss.length(), 0);
                titleText.setText(ss);
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null pager is skipped, so selection styling and the listener still run without
                // one.
                if (viewPager3 != null) {
                    viewPager3.setCurrentItem(index);
                }
                selectIndex(index);
                // The listener runs after selectIndex, so reading getSelectedIndex inside it gives
                // the tapped index.
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(index);
                }
                GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        titleText.setText(titles.get(index));

        // Sets the initial look from selectedIndex rather than waiting for a library callback.
        if (index == selectedIndex) {
            applyTitleStyle(titleView, true);
        } else {
            applyTitleStyle(titleView, false);
        }

        return titleView;
    }
}
