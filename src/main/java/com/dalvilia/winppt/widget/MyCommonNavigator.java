/*
 * Adds a multi-line mode to CommonNavigator. Each time the navigator builds its single title row
 * (attach or data change) while the mode is on, wrapTitles moves those title views into a
 * FlowLayout that takes the row's place. Turning the mode off makes the parent rebuild the row
 * from the adapter.
 */
package com.dalvilia.winppt.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * CommonNavigator that can also show all its titles wrapped onto several rows (multi-line mode)
 * instead of one scrolling row, e.g. while a category bar is expanded.
 */
public class MyCommonNavigator extends CommonNavigator {

    /**
     * Read by the attach and data-change hooks, so a rebuild in this mode ends with the titles
     * wrapped again.
     */
    private boolean multiLineMode;

    public MyCommonNavigator(Context context) {
        super(context);
    }

    /**
     * Turning it on moves the built titles into a {@link FlowLayout}; turning it off rebuilds the
     * single row from the adapter.
     */
    public void setMultiLineMode(boolean multiLineMode) {
        // Setting the same value does nothing, so the views are not rebuilt for nothing.
        if (this.multiLineMode == multiLineMode) {
            return;
        }
        this.multiLineMode = multiLineMode;
        if (multiLineMode) {
            wrapTitles();
        } else {
            // The parent's rebuild is called directly; multiLineMode is already false here, so no
            // rewrap would follow in any case.
            super.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        super.onAttachToMagicIndicator();
        if (multiLineMode) {
            wrapTitles();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The parent's rebuild puts the titles back into one row, so they must be wrapped again.
        super.notifyDataSetChanged();
        if (multiLineMode) {
            wrapTitles();
        }
    }

    /**
     * Takes the titles out of the single row and puts them, in order, into a FlowLayout that
     * replaces the row. Selection still reaches them, as the navigator keeps the title views.
     */
    private void wrapTitles() {
        LinearLayout row = getTitleContainer();
        // There is no row before the navigator has built its views; the wrap then waits for
        // onAttachToMagicIndicator.
        if (row == null) {
            return;
        }
        FlowLayout flow = new FlowLayout(getContext());
        while (row.getChildCount() > 0) {
            View title = row.getChildAt(0);
            // Always taking index 0 keeps the titles in their original order.
            row.removeViewAt(0);
            // The row's LinearLayout params are replaced with plain wrap-content margin params for
            // the new parent.
            flow.addView(title, new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Removes the navigator's current children, the emptied row's container with them.
        removeAllViews();
        addView(flow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
