/*
 * Builds tool tab titles where the selected tab gets the rect_theme_30 background with white text,
 * and the others have no background and title-coloured text, all at 14sp. Each built title is kept
 * by position, so setSelectedIndex can restyle the old and new tabs directly, and getTitleView
 * uses selectedIndex to give each title its starting look. A click moves the pager passed to
 * setViewPager, updates the selection, then calls the registered listener. Every title except the
 * last gets a 28dp right margin, spacing the tabs without trailing space after the final one.
 */
package com.dalvilia.winppt.aiui.adapter.navigator;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ToolsIndicatorNavigator extends BaseIndicatorAdapter {
    /**
     * Only this field is used for paging on click; it is set through setViewPager.
     */
    private ViewPager viewPager5;

    /**
     * Notified after the selection is updated on a click; while it is null, no one is told.
     */
    private OnItemSelectedListener listener;
    private int selectedIndex = 0;
    /**
     * Indexed by position; positions not yet built hold null and are skipped when restyling.
     */
    private List<CommonPagerTitleView> titleViews = new ArrayList<>();

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager5 = viewPager;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Restyles the previously selected title as unselected, then the new one as selected, skipping
     * indices with no built title. The index is stored even when out of range, and setting the
     * same index again leaves it selected.
     */
    public void setSelectedIndex(int index) {
        // 取消之前选中项的状态
        if (selectedIndex >= 0 && selectedIndex < titleViews.size()) {
            CommonPagerTitleView oldTitle = titleViews.get(selectedIndex);
            if (oldTitle != null) {
                applyTitleStyle(oldTitle, false);
            }
        }

        // 更新当前选中索引
        selectedIndex = index;

        // 设置新选中项的状态
        if (index >= 0 && index < titleViews.size()) {
            CommonPagerTitleView newTitle = titleViews.get(index);
            if (newTitle != null) {
                applyTitleStyle(newTitle, true);
            }
        }
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_tools_indicator);
        LinearLayout mLinearLayout = (LinearLayout) commonPagerTitleView.findViewById(R.id.m_indicator_ll);
        TextView mTextView = (TextView) commonPagerTitleView.findViewById(R.id.m_indicator_tv);

        // 存储标题视图
        while (titleViews.size() <= position) {
            titleViews.add(null);
        }
        // Nulls pad the list up to this position so set never goes out of bounds, even when
        // positions are built out of order.
        titleViews.set(position, commonPagerTitleView);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onDeselected(int index, int totalCount) {
                // 设置背景的逻辑
                mLinearLayout.setBackgroundResource(0);
                // 创建一个 SpannableString 对象
                SpannableString mSpannableString = new SpannableString(mTextView.getText().toString());
                // Text size stays 14 in both states; only colour and background mark the
                // selection.
                mTextView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                mTextView.setTextSize(14);
                // 将 SpannableString 设置到 TextView 上
                mTextView.setText(mSpannableString);

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {}

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {}

            @Override
            public void onSelected(int index, int totalCount) {


                // 设置背景的逻辑
                mLinearLayout.setBackgroundResource(R.drawable.rect_theme_30);
                // 创建一个 SpannableString 对象
                SpannableString mSpannableString = new SpannableString(mTextView.getText().toString());
                // Matches the selected branch of applyTitleStyle.
                mTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
                mTextView.setTextSize(14);

                mTextView.setText(mSpannableString);

            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager5 != null) {
                    viewPager5.setCurrentItem(position);
                }

                // 更新选中状态
                setSelectedIndex(position);

                // The listener sees the new index through getSelectedIndex, since setSelectedIndex
                // already ran.
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
            }
        });

        // Set before the styling below, which rebuilds the text from what the view holds.
        mTextView.setText(titles.get(position));

        // 根据位置设置不同的 margin
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLinearLayout.getLayoutParams();
        // Compares against the title count, so with three titles only position 2 loses its right
        // margin.
        if (position == titles.size() - 1) {
            // 最后一个选项的 right margin 设为 0
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, 0, layoutParams.bottomMargin);
        } else {
            // 其他选项的 right margin 设为 28dp
            int rightMarginPx = dpToPx(context, 28);
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, rightMarginPx, layoutParams.bottomMargin);
        }
        // Reassigning the params makes the view pick up the changed margins.
        mLinearLayout.setLayoutParams(layoutParams);

        // 设置初始状态
        if (position == selectedIndex) {
            applyTitleStyle(commonPagerTitleView, true);
        } else {
            applyTitleStyle(commonPagerTitleView, false);
        }

        return commonPagerTitleView;
    }

    private int dpToPx(Context context, int dp) {
        // Truncates toward zero: 28dp at density 2.75 gives 77px, and at 1.5 gives 42px.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * 应用标题样式
     */
    private void applyTitleStyle(CommonPagerTitleView titleView, boolean selected) {
        // Finds views by id, so it can restyle stored titles outside the listener that built them.
        LinearLayout mLinearLayout = (LinearLayout) titleView.findViewById(R.id.m_indicator_ll);
        TextView mTextView = (TextView) titleView.findViewById(R.id.m_indicator_tv);

        if (selected) {
            // 设置背景的逻辑
            mLinearLayout.setBackgroundResource(R.drawable.rect_theme_30);
            // 创建一个 SpannableString 对象
            SpannableString mSpannableString = new SpannableString(mTextView.getText().toString());
            // No span is set on this copy, so the text is re-applied as plain characters.
            mTextView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.white));
            mTextView.setTextSize(14);
            // 将 SpannableString 设置到 TextView 上
            mTextView.setText(mSpannableString);

        } else {

            // 设置背景的逻辑
            mLinearLayout.setBackgroundResource(0);
            // 创建一个 SpannableString 对象
            SpannableString mSpannableString = new SpannableString(mTextView.getText().toString());
            mTextView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.title_color));
            mTextView.setTextSize(14);
            // 将 SpannableString 设置到 TextView 上
            mTextView.setText(mSpannableString);

        }
    }
}
