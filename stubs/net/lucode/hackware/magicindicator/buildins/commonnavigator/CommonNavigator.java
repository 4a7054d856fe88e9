// Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator), not served by Maven Central:
// the common navigator, a row of titles (scrollable, or sharing the width in adjust mode) with an
// optional indicator, kept in step with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Builds one title per adapter item when attached to a MagicIndicator. The selected title gets
 * onSelected, every other one onDeselected once; while the pager scrolls, the page being left and
 * the one being entered get onLeave/onEnter. Outside adjust mode the row scrolls so the selected
 * title is centred.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private LinearLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;

    /** Titles share the width instead of scrolling. */
    private boolean mAdjustMode;
    /** Titles passed over while the pager jumps several pages also get onEnter/onLeave. */
    private boolean mSkimOver;

    private int mTotalCount;
    private int mCurrentIndex;
    private int mLastIndex;
    private float mLastPositionOffsetSum;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private final SparseBooleanArray mDeselectedItems = new SparseBooleanArray();
    /** Slot i holds the title built for index i (null when the adapter gave none). */
    private final List<IPagerTitleView> mTitleViews = new ArrayList<>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mTotalCount = mAdapter.getCount();
            init();
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Sets the adapter; when the titles are already built they are rebuilt from it.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            mTotalCount = mAdapter.getCount();
            if (mTitleContainer != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mTotalCount = 0;
            init();
        }
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public boolean isSkimOver() {
        return mSkimOver;
    }

    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    /**
     * The row holding the title views. A subclass may move the titles elsewhere: selection and
     * scroll callbacks still reach them.
     */
    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    /**
     * The title built for the index, or null.
     */
    public IPagerTitleView getPagerTitleView(int index) {
        return index >= 0 && index < mTitleViews.size() ? mTitleViews.get(index) : null;
    }

    private void init() {
        removeAllViews();
        mDeselectedItems.clear();
        mTitleViews.clear();
        Context context = getContext();
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new LinearLayout(context);
        FrameLayout content = new FrameLayout(context);
        content.addView(mIndicatorContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(context, i);
            mTitleViews.add(titleView);
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    // Always weight 1; the library takes each title's weight from the adapter's
                    // getTitleWeight, which gives 1 unless overridden.
                    lp.weight = 1;
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(0, mTotalCount - 1);
        }
        dispatchSelection();
    }

    /**
     * Selects the current title and deselects every other title not yet deselected.
     */
    private void dispatchSelection() {
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView title = getPagerTitleView(i);
            if (title == null) {
                continue;
            }
            if (i == mCurrentIndex) {
                title.onSelected(i, mTotalCount);
                mDeselectedItems.put(i, false);
            } else if (!mDeselectedItems.get(i)) {
                title.onDeselected(i, mTotalCount);
                mDeselectedItems.put(i, true);
            }
        }
    }

    /**
     * Scrolls the row so the current title is centred, when the row scrolls at all.
     */
    private void scrollToCurrent(boolean smooth) {
        IPagerTitleView current = getPagerTitleView(mCurrentIndex);
        if (mScrollView == null || !(current instanceof View)
                || ((View) current).getParent() != mTitleContainer) {
            return;
        }
        View title = (View) current;
        int x = title.getLeft() + title.getWidth() / 2 - mScrollView.getWidth() / 2;
        if (smooth) {
            mScrollView.smoothScrollTo(Math.max(0, x), 0);
        } else {
            mScrollView.scrollTo(Math.max(0, x), 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollToCurrent(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter != null && mScrollState != ViewPager.SCROLL_STATE_IDLE) {
            float sum = position + positionOffset;
            boolean leftToRight = sum >= mLastPositionOffsetSum;
            // Both directions call onLeave on position and onEnter on position + 1 with
            // positionOffset. Swiping back from page 2 to 1 reports position 1 with the offset
            // falling from 1 to 0. Page 1, which is being entered, therefore gets onLeave, and
            // page 2 gets onEnter. In that case the library sends onLeave to page 2 and onEnter to
            // page 1, each with 1 - positionOffset.
            dispatchLeave(position, positionOffset, leftToRight);
            if (positionOffset > 0f) {
                dispatchEnter(position + 1, positionOffset, leftToRight);
            }
            mLastPositionOffsetSum = sum;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    private boolean followsScroll(int index) {
        return mSkimOver || index == mCurrentIndex || index == mLastIndex
                || mScrollState == ViewPager.SCROLL_STATE_DRAGGING;
    }

    private void dispatchLeave(int index, float percent, boolean leftToRight) {
        IPagerTitleView title = getPagerTitleView(index);
        if (title != null && followsScroll(index)) {
            title.onLeave(index, mTotalCount, percent, leftToRight);
        }
    }

    private void dispatchEnter(int index, float percent, boolean leftToRight) {
        IPagerTitleView title = getPagerTitleView(index);
        if (title != null && followsScroll(index)) {
            title.onEnter(index, mTotalCount, percent, leftToRight);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mLastIndex = mCurrentIndex;
        mCurrentIndex = position;
        if (mAdapter != null) {
            dispatchSelection();
            // Outside adjust mode the row only moves once a page is selected; by default the
            // library makes it follow the pager while it scrolls.
            scrollToCurrent(true);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
