/*
 * Builds the tab titles for a pager indicator from the inherited titles and viewPager. Each title
 * inflates its own layout holding a text view and an underline view. A change listener shows the
 * underline and darkens the text on selection, and hides the underline and greys the text on
 * deselection. Tapping a title moves the pager to that index and reports the click to the tracking
 * helper.
 */
package com.dalvilia.winppt.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.adapter.navigator.BaseIndicatorAdapter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeIndicatorAdapter extends BaseIndicatorAdapter {

    private void selectTab(int index, View view) {
        viewPager.setCurrentItem(index);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Supplies no indicator; the selected tab is marked only by the underline view inside each
     * title.
     */
    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        return null;
    }

    /**
     * Called once per index. The title text is set after the listener is attached, and the
     * callbacks read the text back from the view when they run.
     */
    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_home_indicator);
        TextView text = (TextView) commonPagerTitleView.findViewById(R.id.tv_indicator_text);
        TextView underline = (TextView) commonPagerTitleView.findViewById(R.id.tv_indicator_underline);

        CommonPagerTitleView.OnPagerTitleChangeListener listener = new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onDeselected(int index, int totalCount) {
                underline.setVisibility(View.GONE);
                text.setTextColor(ContextCompat.getColor(context, R.color.c_8f93a3));
                text.setTextSize(17.f);
                // Rewraps the current text in a span that bolds it from the first character to the
                // last.
                SpannableString span = new SpannableString(text.getText().toString());
                span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), 0);
                text.setText(span);
            }

            // Swiping between tabs gives no gradual effect; the look changes only on select and
            // deselect.
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onSelected(int index, int totalCount) {
                underline.setVisibility(View.VISIBLE);
                text.setTextColor(ContextCompat.getColor(context, R.color.c_2e2e2e));
                text.setTextSize(17.f);
                SpannableString span = new SpannableString(text.getText().toString());
                span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), 0);
                text.setText(span);
            }
        };
        commonPagerTitleView.setOnPagerTitleChangeListener(listener);
        // The lambda captures index, so each title moves the pager to its own page.
        commonPagerTitleView.setOnClickListener(view -> {
            selectTab(index, view);
        });

        String title = titles.get(index);
        text.setText(title);

        return commonPagerTitleView;
    }
}
