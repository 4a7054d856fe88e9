/*
 * Builds tab titles for a pager strip. The selected title shows its image and turns larger and
 * bold, while the others hide the image but keep its space and return to smaller, normal-weight
 * text. No separate indicator is drawn, and a tap moves the inherited ViewPager to that tab.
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

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class PptWorksIndicatorNavigator extends BaseIndicatorAdapter{


    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        return null;

    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(R.layout.layout_ppt_works_indicator);

        TextView titleText = (TextView) titleView.findViewById(R.id.m_indicator_tv);
        ImageView imageView = (ImageView) titleView.findViewById(R.id.m_indicator_iv);

        // Swipe progress in onEnter and onLeave is ignored; styling flips only on select and
        // deselect.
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
                // The color is the same title_color in both states, so only size, weight and the
                // image change; context here is getTitleView's parameter.
                titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                titleText.setTextSize(23);
                SpannableString ss = new SpannableString(titleText.getText().toString());
                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), 0);
                titleText.setText(ss);


            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // INVISIBLE rather than GONE keeps the image's space, so titles don't shift when
                // the selection moves.
                imageView.setVisibility(View.INVISIBLE);
                titleText.setTextColor(ContextCompat.getColor(context, R.color.title_color));
                titleText.setTextSize(18);
                SpannableString ss = new SpannableString(titleText.getText().toString());
                // toString() drops the earlier bold span, so the rebuilt text carries only this
                // NORMAL style.
                ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, ss.length(), 0);
                titleText.setText(ss);
            }
        });

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs setViewPager to have been called before any tap.
                viewPager.setCurrentItem(index);
                GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
            }
        });

        // Text is set after the listeners, and the index stays below the title count that getCount
        // reports.
        titleText.setText(titles.get(index));



        return titleView;
    }
}
