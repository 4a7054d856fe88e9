// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served by Maven Central:
// a footer (pull up to load more).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    /**
     * Shows or hides the "no more data" state.
     *
     * @return true if the footer shows that state
     */
    boolean setNoMoreData(boolean noMoreData);
}
