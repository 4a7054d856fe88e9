/*
 * Builds sub-tab titles that show a bold 16sp theme-coloured label with a visible marker image
 * when selected, and a plain 14sp title-coloured label with the marker hidden otherwise. Every
 * built title is stored by position, so setSelectedIndex can restyle titles directly as well as
 * through the indicator library's callbacks. A click moves the pager given to setViewPager,
 * updates the stored selection, then notifies the registered listener. getTitleView reads
 * selectedIndex to give a freshly built title its starting look, so a selection set before the
 * titles are built still takes effect.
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

public class MaterialSubIndicatorNavigator extends BaseIndicatorAdapter {
    /**
     * Set only by setViewPager; while it is null, clicks still update the selection but do not
     * page.
     */
    private ViewPager viewPager4;

    private TempSubIndicatorNavigator.OnItemSelectListener listener;
    /**
     * Defaults to the first tab; it may hold an index with no built title yet, which is then
     * applied when that title is built.
     */
    private int selectedIndex = 0;
    /**
     * Indexed by position, with null for positions not yet built.
     */
    private List<CommonPagerTitleView> titleViews = new ArrayList<>();

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager4 = viewPager;
    }

    /**
     * This interface is declared here but never used. The setter below takes
     * TempSubIndicatorNavigator.OnItemSelectListener instead.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public void setOnItemSelectedListener(TempSubIndicatorNavigator.OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_material_sub_indicator);
        TextView mTextView = (TextView) commonPagerTitleView.findViewById(R.id.m_indicator_tv);
        ImageView mImageView = (ImageView)  commonPagerTitleView.findViewById(R.id.m_indicator_iv);
        
        // 存储标题视图
        while (titleViews.size() <= position) {
            titleViews.add(null);
        }
        // The loop above pads with nulls so any position can be stored out of order: asking for
        // position 2 on an empty list adds three nulls, then slot 2 is filled. A rebuilt position
        // replaces its old view.
        titleViews.set(position, commonPagerTitleView);

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onDeselected(int index, int totalCount) {
                // Mirrors the unselected branch of applyTitleStyle, so both paths leave a title
                // looking the same.
                mImageView.setVisibility(View.INVISIBLE);

                mTextView.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                mTextView.setTextSize(14);
                // Building from the plain string drops the earlier bold span, so the NORMAL span
                // effectively removes the bold.
                SpannableString mSpannableString = new SpannableString(mTextView.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.NORMAL);
                mSpannableString.setSpan(span, 0, mSpannableString.length(), 0);
                mTextView.setText(mSpannableString);

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {}

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {}

            @Override
            public void onSelected(int index, int totalCount) {


                mImageView.setVisibility(View.VISIBLE);

                mTextView.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                mTextView.setTextSize(16);
                SpannableString mSpannableString = new SpannableString( mTextView.getText().toString());
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                mSpannableString.setSpan(span, 0, mSpannableString.length(), 0);
                mTextView.setText(mSpannableString);

            }
        });

        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager4 != null) {
                    viewPager4.setCurrentItem(position);
                }
                
                // 更新选中状态
                setSelectedIndex(position);
                
                // Runs after setSelectedIndex, so a listener calling getSelectedIndex already sees
                // this position.
                if (listener != null) {
                    listener.onItemSelected(position);
                }

                GravityEngineAutoTrackHelper.trackViewOnClick(v,"");

            }
        });

        mTextView.setText(titles.get(position));
        
        // 设置初始状态
        if (position == selectedIndex) {
            // Without this, a title built after setSelectedIndex would keep the layout's own
            // styling until the next callback.
            applyTitleStyle(commonPagerTitleView, true);
        } else {
            applyTitleStyle(commonPagerTitleView, false);
        }

        return commonPagerTitleView;
    }
    
    /**
     * 获取当前选中的索引
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }
    
    /**
     * 设置选中的索引
     */
    public void setSelectedIndex(int index) {
        // 取消之前选中项的状态
        if (selectedIndex >= 0 && selectedIndex < titleViews.size()) {
            // The old title is unstyled before the new one is styled, so when the same index is
            // set again it ends up selected, not cleared.
            CommonPagerTitleView oldTitle = titleViews.get(selectedIndex);
            if (oldTitle != null) {
                applyTitleStyle(oldTitle, false);
            }
        }
        
        // 更新当前选中索引
        selectedIndex = index;
        
        // 设置新选中项的状态
        if (index >= 0 && index < titleViews.size()) {
            // An index beyond the built titles is still stored above and picked up later by
            // getTitleView.
            CommonPagerTitleView newTitle = titleViews.get(index);
            if (newTitle != null) {
                applyTitleStyle(newTitle, true);
            }
        }
    }
    
    /**
     * 应用标题样式
     */
    private void applyTitleStyle(CommonPagerTitleView titleView, boolean selected) {
        // Looks the views up by id on the given title, so it works on any stored title, not only
        // the one a callback closes over.
        TextView mTextView = (TextView) titleView.findViewById(R.id.m_indicator_tv);
        ImageView mImageView = (ImageView) titleView.findViewById(R.id.m_indicator_iv);
        
        if (selected) {
            mImageView.setVisibility(View.VISIBLE);
            mTextView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.theme_color));
            mTextView.setTextSize(16);
            SpannableString mSpannableString = new SpannableString(mTextView.getText().toString());
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            mSpannableString.setSpan(span, 0, mSpannableString.length(), 0);
            mTextView.setText(mSpannableString);
        } else {
            mImageView.setVisibility(View.INVISIBLE);
            mTextView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.title_color));
            mTextView.setTextSize(14);
            SpannableString mSpannableString = new SpannableString(mTextView.getText().toString());
            StyleSpan span = new StyleSpan(Typeface.NORMAL);
            mSpannableString.setSpan(span, 0, mSpannableString.length(), 0);
            mTextView.setText(mSpannableString);
        }
    }
}
