/*
 * Forces an AT_MOST height spec with the largest size, so the grid reports the full height of all
 * its rows. The width spec from the parent passes through unchanged.
 */
package com.dalvilia.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a ScrollView: it measures itself as tall as all its rows, so it never
 * scrolls on its own and the outer ScrollView scrolls the whole page.
 */
public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry, with AT_MOST, makes the grid lay out every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The parent's height spec is dropped, so even a fixed layout_height is replaced by the
        // grid's full content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
