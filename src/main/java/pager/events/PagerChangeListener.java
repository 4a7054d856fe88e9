/*
 * Combines detach, target and element-change callbacks with pager and page gesture events:
 * scrolling, idle, settling, fling, back, drag, lock and release.
 */
package pager.events;

import pager.Page;
import pager.Pager;

/**
 * Listener for pager and page events.
 * It extends the CombinedListener and ElementListener interfaces.
 */
public interface PagerChangeListener extends CombinedListener, ElementListener {

    void onPageScrolled(Pager pager, int position, int offsetPixel);

    void onPagerIdle(Pager pager, boolean isIdle);

    void onPageSettled(Page page, boolean settled, float pageOffset, int pageOffsetPx, int velocityX, int velocityY);

    void onPageFling(Pager pager, boolean isLeft, float speed, int steps, int offsetPx, int durationMs);

    void onPageBack(Pager pager, int steps, int delayMs);

    /**
     * Here the direction is passed as an int, unlike the boolean in onPageFling.
     */
    void onPageDrag(Page page, int isLeft, int dragPx);

    void onPageLocked(Page page, boolean isLocked);

    void onPageReleased(Page page, int pos, int extraPx);
}
