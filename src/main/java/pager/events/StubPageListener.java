/*
 * Implements every PagerChangeListener callback, including the inherited detach, target and
 * element-change ones, as an empty method, so a subclass overrides only the events it needs.
 */
package pager.events;

import androidx.annotation.NonNull;

import model.Value;
import pager.Element;
import pager.Page;
import pager.Pager;

public class StubPageListener implements PagerChangeListener {
    /**
     * Parameter names differ from those in PagerChangeListener; arguments bind by position, so the
     * third argument here is the interface's offsetPixel.
     */
    @Override
    public void onPageScrolled(Pager pager, int position, int direction) {
    }

    @Override
    public void onPagerIdle(Pager pager, boolean completed) {
    }

    @Override
    public void onPageSettled(Page page, boolean changed, float offset, int settleType, int value1, int value2) {
    }

    @Override
    public void onPageFling(Pager pager, boolean startFling, float velocity, int finalPosition, int flingType, int value) {
    }

    @Override
    public void onPageBack(Pager pager, int position, int direction) {
    }

    @Override
    public void onPageDrag(Page page, int position, int direction) {
    }

    @Override
    public void onPageLocked(Page page, boolean isLocked) {
    }

    @Override
    public void onPageReleased(Page page, int position, int direction) {
    }

    @Override
    public void onDetach(@NonNull Element element) {
    }

    @Override
    public void onTargetChanged(@NonNull Element element) {
    }

    @Override
    public void onElementChanged(@NonNull Element element, @NonNull Value oldValue, @NonNull Value newValue) {
    }
}
