// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served by Maven Central:
// a layout that hosts one content view, shows a header when pulled down (refresh) and a footer
// when pulled up at the end of the content (load more), and calls the listeners.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Pull-to-refresh host. The first child that is neither a header nor a footer is the content. A
 * header and footer come from the default creators when the layout has none. Refreshing starts on
 * a pull past the header's height or on {@link #autoRefresh()}; loading more starts on a pull up
 * past the footer's height or, with auto load more, as soon as the content is scrolled to its end.
 * Both stay on until the caller finishes them.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private enum State { NONE, PULL_DOWN, PULL_UP, REFRESHING, LOADING }

    private View mContentView;
    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private int[] mPrimaryColors;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData = false;

    private State mState = State.NONE;
    /** Current pull: above 0 the header shows, below 0 the footer. */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mTouchY;
    private float mDragStartY;
    private boolean mDragging;

    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findChildren();
        // When no creator has been set, this stub adds no header or footer at all, unlike the
        // library, which falls back to built-in ones.
        if (mRefreshHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (mRefreshFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (mRefreshHeader == null) {
                    mRefreshHeader = (RefreshHeader) child;
                    applyColors(mRefreshHeader);
                }
            } else if (child instanceof RefreshFooter) {
                if (mRefreshFooter == null) {
                    mRefreshFooter = (RefreshFooter) child;
                    applyColors(mRefreshFooter);
                    mRefreshFooter.setNoMoreData(mNoMoreData);
                }
            } else if (mContentView == null) {
                mContentView = child;
            }
        }
    }

    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        // A header that slides over the content is drawn above it.
        if (header.getSpinnerStyle() == SpinnerStyle.FixedFront) {
            addView(header.getView(), generateDefaultLayoutParams());
        } else {
            addView(header.getView(), 0, generateDefaultLayoutParams());
        }
        applyColors(header);
        return this;
    }

    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        if (footer.getSpinnerStyle() == SpinnerStyle.FixedFront) {
            addView(footer.getView(), generateDefaultLayoutParams());
        } else {
            addView(footer.getView(), 0, generateDefaultLayoutParams());
        }
        applyColors(footer);
        footer.setNoMoreData(mNoMoreData);
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    public RefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        applyColors(mRefreshHeader);
        applyColors(mRefreshFooter);
        return this;
    }

    private void applyColors(RefreshInternal internal) {
        if (internal != null && mPrimaryColors != null) {
            internal.setPrimaryColors(mPrimaryColors);
        }
    }

    // ---------------------------------------------------------------- layout

    private int headerHeight() {
        return extentOf(mRefreshHeader, 100);
    }

    private int footerHeight() {
        return extentOf(mRefreshFooter, 60);
    }

    /**
     * The height the header/footer asks for in its layout params, else the default in dp.
     */
    private int extentOf(RefreshInternal internal, int defaultDp) {
        if (internal != null) {
            ViewGroup.LayoutParams lp = internal.getView().getLayoutParams();
            if (lp != null && lp.height > 0) {
                return lp.height;
            }
        }
        return (int) (defaultDp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        if (mContentView != null && mContentView.getVisibility() != GONE) {
            measureChildWithMargins(mContentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            contentWidth = mContentView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = mContentView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(headerHeight(), MeasureSpec.EXACTLY));
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(footerHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContentView != null && mContentView.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContentView.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContentView.layout(cl, ct, cl + mContentView.getMeasuredWidth(), ct + mContentView.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            int bottom = b - t - getPaddingBottom();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    // ---------------------------------------------------------------- pulling

    /**
     * The view inside the content that scrolls: the content itself, else the first scrollable
     * descendant found breadth-first.
     */
    private View scrollableView() {
        if (mContentView == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(mContentView);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof android.webkit.WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return mContentView;
    }

    private boolean canScrollUp() {
        View view = scrollableView();
        return view != null && view.canScrollVertically(-1);
    }

    private boolean canScrollDown() {
        View view = scrollableView();
        return view != null && view.canScrollVertically(1);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mState == State.NONE;
    }

    /**
     * A pull is detected only by intercepting touch events here; the library's layout also acts as
     * a nested scrolling parent, which this stub does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (mState == State.NONE) {
                    if (dy > mTouchSlop && mEnableRefresh && !canScrollUp()) {
                        startDrag(ev.getY(), State.PULL_DOWN);
                    } else if (dy < -mTouchSlop && !canScrollDown() && canLoadMore()) {
                        if (mEnableAutoLoadMore) {
                            startLoadMore();
                        } else {
                            startDrag(ev.getY(), State.PULL_UP);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    private void startDrag(float y, State state) {
        mDragging = true;
        mDragStartY = y;
        mState = state;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    // Nothing below took the gesture: the pull starts here.
                    float dy = ev.getY() - mTouchY;
                    if (mState == State.NONE && dy > mTouchSlop && mEnableRefresh) {
                        startDrag(ev.getY(), State.PULL_DOWN);
                    } else if (mState == State.NONE && dy < -mTouchSlop && canLoadMore()) {
                        startDrag(ev.getY(), State.PULL_UP);
                    }
                }
                if (mDragging) {
                    // The pull follows the finger at half speed.
                    int offset = (int) ((ev.getY() - mDragStartY) / 2);
                    if (mState == State.PULL_DOWN) {
                        moveSpinner(Math.max(0, Math.min(offset, headerHeight() * 5 / 2)), true);
                    } else if (mState == State.PULL_UP) {
                        moveSpinner(Math.min(0, Math.max(offset, -footerHeight() * 5 / 2)), true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == State.PULL_DOWN && mSpinner >= headerHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else if (mState == State.PULL_UP && -mSpinner >= footerHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    } else {
                        mState = State.NONE;
                        animateSpinner(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Loads more as soon as the content has been scrolled to its end, when auto load more is on.
     */
    private void checkAutoLoadMore() {
        if (mEnableAutoLoadMore && canLoadMore() && !mDragging) {
            View view = scrollableView();
            if (view != null && !view.canScrollVertically(1) && view.canScrollVertically(-1)) {
                startLoadMore();
            }
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.setTranslationY(Math.max(0, spinner));
            int height = headerHeight();
            mRefreshHeader.onMoving(dragging, Math.max(0, spinner) / (float) height, Math.max(0, spinner), height, height * 5 / 2);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            footer.setTranslationY(Math.min(0, spinner));
            int height = footerHeight();
            mRefreshFooter.onMoving(dragging, Math.max(0, -spinner) / (float) height, Math.max(0, -spinner), height, height * 5 / 2);
        }
        if (mContentView != null) {
            boolean headerOver = spinner > 0 && mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedFront;
            boolean footerOver = spinner < 0 && mRefreshFooter != null && mRefreshFooter.getSpinnerStyle() == SpinnerStyle.FixedFront;
            mContentView.setTranslationY(headerOver || footerOver ? 0 : spinner);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            moveSpinner(target, false);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue(), false));
        mAnimator.start();
    }

    private void startRefresh() {
        mState = State.REFRESHING;
        animateSpinner(headerHeight());
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, headerHeight(), headerHeight() * 5 / 2);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = State.LOADING;
        animateSpinner(-footerHeight());
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, footerHeight(), footerHeight() * 5 / 2);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    // ---------------------------------------------------------------- public calls

    /**
     * Also turns refreshing on.
     */
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        mEnableRefresh = true;
        return this;
    }

    /**
     * Also turns loading more on.
     */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = true;
        return this;
    }

    /**
     * Whether pulling down refreshes.
     */
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    /**
     * Whether pulling up (or reaching the end) loads more.
     */
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /**
     * Shows the header and starts refreshing, as a pull would.
     *
     * @return false when refreshing is off or a refresh or load is already running
     */
    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState == State.REFRESHING || mState == State.LOADING) {
            return false;
        }
        mDragging = false;
        startRefresh();
        return true;
    }

    /**
     * Ends a refresh; a refreshed list may have more pages again, so "no more data" is cleared.
     */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        setNoMoreData(false);
        return finish(State.REFRESHING, mRefreshHeader, success);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finish(State.LOADING, mRefreshFooter, success);
    }

    /** Ends the given state, if it is the current one: its part finishes, then the spinner goes back. */
    private RefreshLayout finish(State state, RefreshInternal part, boolean success) {
        if (mState == state) {
            int delay = part != null ? part.onFinish(this, success) : 0;
            mState = State.NONE;
            postDelayed(() -> {
                if (mState == State.NONE) {
                    animateSpinner(0);
                }
            }, delay);
        }
        return this;
    }

    /**
     * Ends loading and stops further loading until a refresh or {@link #setNoMoreData(boolean)}.
     */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }
}
