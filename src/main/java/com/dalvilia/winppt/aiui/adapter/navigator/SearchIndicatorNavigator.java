/*
 * Builds search-tab titles and tracks the selected tab itself as well as through the library
 * callbacks. Each built title view is stored at its index, so selectIndex can restyle the previous
 * and the new selection directly, and getTitleView styles a new view from the stored index. A tap
 * moves the pager, updates the selection, notifies the registered listener and then logs the
 * click. Selected titles show the image with theme_color text at 16 sp; the others hide the image
 * with GONE and use title_color at 14 sp.
 */
package com.dalvilia.winppt.aiui.adapter.navigator;

import android.content.Context;
import android.text.SpannableString;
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

public class SearchIndicatorNavigator extends BaseIndicatorAdapter {

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * Set by the setViewPager override below, which leaves the inherited viewPager field unset.
     */
    private ViewPager viewPager2;
    private TempSubIndicatorNavigator.OnItemSelectListener itemSelectListener;
    /**
     * Starts at 0, so the first title built is styled as selected before any tap.
     */
    private int selectedIndex = 0;
    private List<CommonPagerTitleView> titleViews = new ArrayList<>();

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Out-of-range or not-yet-built indices skip restyling but are still stored, so a title built
     * later at that index comes out selected. For example, moving from 0 to 2 with three views
     * built styles view 0 as deselected and view 2 as selected.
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
            // toString() drops any earlier spans, and no span is added here, so the text is re-set
            // as plain characters in both states.
            SpannableString ss = new SpannableString(titleText.getText().toString());
            titleText.setText(ss);
        } else {
            // GONE removes the image's space, so an unselected title can be narrower than a
            // selected one.
            imageView.setVisibility(View.GONE);
            titleText.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.title_color));
            titleText.setTextSize(14);
            SpannableString ss = new SpannableString(titleText.getText().toString());
            titleText.setText(ss);
        }
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public void setViewPager(ViewPager viewPager2) {
        this.viewPager2 = viewPager2;
    }

    public void setOnItemSelectListener(TempSubIndicatorNavigator.OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_search_indicator);

        TextView titleText = (TextView) titleView.findViewById(R.id.m_indicator_tv);
        ImageView imageView = (ImageView) titleView.findViewById(R.id.m_indicator_iv);

        // Pads with nulls up to the index, so views built out of order land in their own slot:
        // building index 3 into a list of size 1 adds three nulls, then slot 3 is filled.
        // Rebuilding an index replaces the stored view.
        while (titleViews.size() <= index) {
            titleViews.add(null);
        }
        titleViews.set(index, titleView);

        // 设置标题的选中和未选中样式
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
                titleText.setText(ss);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                imageView.setVisibility(View.GONE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                titleText.setTextSize(14);
                SpannableString ss = new SpannableString(titleText.getText().toString());
                titleText.setText(ss);
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null pager is tolerated, so a tap still restyles and notifies when no
                // ViewPager was set.
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(index);
                }
                // 更新选中索引并应用样式
                selectIndex(index);
                // 调用选择监听器
                if (itemSelectListener != null) {
                    // Runs after selectIndex, so getSelectedIndex already returns the tapped index
                    // inside this callback.
                    itemSelectListener.onItemSelected(index);
                }
                GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        titleText.setText(titles.get(index));

        // 设置初始状态
        if (index == selectedIndex) {
            applyTitleStyle(titleView, true);
        } else {
            applyTitleStyle(titleView, false);
        }

        return titleView;
    }
}
