// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served by Maven Central:
// what the layout asks of its header and footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {

    View getView();

    /**
     * Whether the content moves with this view ({@link SpinnerStyle#Translate}) or this view slides
     * over the content ({@link SpinnerStyle#FixedFront}).
     */
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /**
     * The pull changed.
     *
     * @param percent offset / height: 1 or more means releasing now starts the action
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /**
     * Refreshing or loading has started.
     */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * Refreshing or loading has ended.
     *
     * @return how many milliseconds the result stays shown before the view is hidden
     */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
