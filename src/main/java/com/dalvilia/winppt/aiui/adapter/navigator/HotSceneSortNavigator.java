/*
 * Builds the tab titles for a pager indicator, one inflated view per position, each showing its
 * title text over a background that swaps between two mipmap resources as the tab is selected or
 * deselected. The text is bold in both states, because both callbacks rebuild it with a bold span.
 * Clicking a title moves the inherited view pager to that position. No selection index is kept
 * here, so all styling comes from the indicator library's select and deselect callbacks.
 */
package com.dalvilia.winppt.aiui.adapter.navigator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HotSceneSortNavigator extends BaseIndicatorAdapter {
    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        // With no indicator returned, the only sign of selection is the background change on each
        // title.
        return null;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_hot_scene_sort_sub_indicator);
        // Both views are captured by the listener below, so each title restyles only its own
        // layout.
        LinearLayout mLinearLayout = (LinearLayout)   commonPagerTitleView.findViewById(R.id.m_indicator_ll);
        TextView mTextView = (TextView) commonPagerTitleView.findViewById(R.id.m_indicator_tv);
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onDeselected(int index, int totalCount) {
                // 设置背景的逻辑
                mLinearLayout.setBackgroundResource(R.mipmap.bg_scene_sub_ind_01);
                // 创建一个 SpannableString 对象
                SpannableString mSpannableString = new SpannableString(mTextView.getText().toString());
                // 创建一个 StyleSpan 对象，将文字设置为粗体
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                // 将 span 应用到整个文字上
                mSpannableString.setSpan(span, 0, mSpannableString.length(), 0);
                // 将 SpannableString 设置到 TextView 上
                mTextView.setText(mSpannableString);

            }

            // Swipe progress is ignored, so the background switches all at once when a tab is
            // selected or deselected.
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {}

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {}

            @Override
            public void onSelected(int index, int totalCount) {


                // 设置背景的逻辑
                mLinearLayout.setBackgroundResource(R.mipmap.bg_scene_sub_ind_00);
                // 创建一个 SpannableString 对象
                SpannableString mSpannableString = new SpannableString( mTextView.getText().toString());
                // 创建一个 StyleSpan 对象，将文字设置为粗体
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                // 将 span 应用到整个文字上
                mSpannableString.setSpan(span, 0, mSpannableString.length(), 0);
                // 将 SpannableString 设置到 TextView 上
                mTextView.setText(mSpannableString);

            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one this view was built for, captured by the click listener.
                viewPager.setCurrentItem(position);
                GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
            }
        });

        // The callbacks re-read this text to rebuild the span, so it must be set before the view
        // is returned to the navigator.
        mTextView.setText(titles.get(position));

        return commonPagerTitleView;
    }
}
