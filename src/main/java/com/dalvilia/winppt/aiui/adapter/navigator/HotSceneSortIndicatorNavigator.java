/*
 * Builds tab titles for a pager strip where the selected tab grows. When selected, a title shows
 * its image, takes a background chosen by its position (first, middle or last), enlarges its text
 * and widens its container; when deselected, these are undone. No separate indicator is drawn.
 * Widths are converted from dp with the density of the context last passed to getTitleView, and a
 * tap moves the inherited ViewPager to that tab.
 */
package com.dalvilia.winppt.aiui.adapter.navigator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HotSceneSortIndicatorNavigator extends BaseIndicatorAdapter {

    /**
     * Holds the most recent context passed to getTitleView, so dpToPx works only after at
     * least one title has been built.
     */
    private Context context;

    // 将dp转换为px
    private int dpToPx(int dp) {
        // Pixels are density times dp, truncated toward zero: at density 1.5, 95 dp gives 142.5
        // and so 142 px.
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density);
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        // With no indicator supplied, the selected tab is marked only by the title restyling
        // below.
        return null;

    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        // 保存上下文以供工具方法使用
        this.context = context;

        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_hot_scene_sort_indicator);

        LinearLayout ll_content = titleView.findViewById(R.id.m_indicator_ll);
        TextView titleText = (TextView) titleView.findViewById(R.id.m_indicator_tv);
        ImageView imageView = (ImageView) titleView.findViewById(R.id.m_indicator_iv);

        // onEnter and onLeave are left empty, so nothing changes mid-swipe; the look switches in
        // one step when the library reports a title selected or deselected.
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

                // With three tabs, index 0 takes bg_scene_ind_00, index 2 takes bg_scene_ind_02
                // and index 1 takes bg_scene_ind_01; a single tab matches the first test and gets
                // bg_scene_ind_00.
                if (index == 0){
                    ll_content.setBackgroundResource(R.mipmap.bg_scene_ind_00);

                }else if (index == totalCount - 1){
                    ll_content.setBackgroundResource(R.mipmap.bg_scene_ind_02);

                }else {
                    ll_content.setBackgroundResource(R.mipmap.bg_scene_ind_01);

                }

                titleText.setTextSize(20);

                // 通过dp转换为px
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
                // Selected width is 140 dp against 95 dp when deselected; at density 3 that is 420
                // px versus 285 px.
                params.width = dpToPx(140);
                ll_content.setLayoutParams(params);

                SpannableString ss = new SpannableString(titleText.getText().toString());
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), 0);
                titleText.setText(ss);


            }

            @Override
            public void onDeselected(int index, int totalCount) {
                imageView.setVisibility(View.GONE);
                // Resource id 0 removes the background set on selection.
                ll_content.setBackgroundResource(0);

                titleText.setTextSize(16);

                // 通过dp转换为px
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_content.getLayoutParams();
                params.width = dpToPx(95);
                ll_content.setLayoutParams(params);

                // The text is re-wrapped with a bold span over its whole length in this state too,
                // so titles are bold whether selected or not.
                SpannableString ss = new SpannableString(titleText.getText().toString());
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), 0);
                titleText.setText(ss);
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the inherited viewPager, so setViewPager must have been called before any
                // tap.
                viewPager.setCurrentItem(index);
                GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        // The index stays within the title list because the tab count comes from its size.
        titleText.setText(titles.get(index));



        return titleView;
    }
}
