/*
 * Lays out visible children left to right in rows and starts a new row when the next child and its
 * margins would pass the inner width. onMeasure measures each child and adds up the rows to size
 * the layout. onLayout repeats the same wrapping with the measured sizes to place the children.
 * Both read horizontalSpacing and verticalSpacing, so the rows they compute agree.
 */
package com.dalvilia.winppt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    private int horizontalSpacing = 20; // 水平间距
    private int verticalSpacing = 8; // 垂直间距

    /**
     * Children get MarginLayoutParams because measureChildWithMargins casts their params to that
     * type.
     */
    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only stores the values; they take effect at the next measure and layout pass.
     */
    public void setSpacing(int horizontal, int vertical) {
        horizontalSpacing = horizontal;
        verticalSpacing = vertical;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int y = getPaddingTop();
        int rowWidth = 0;
        int rowHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            LayoutParams lp = child.getLayoutParams();
            MarginLayoutParams marginParams;
            if (lp instanceof MarginLayoutParams) {
                marginParams = (MarginLayoutParams) lp;
            } else {
                // A copy made from plain LayoutParams keeps width and height and has zero margins.
                marginParams = new MarginLayoutParams(lp);
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // The rowWidth > 0 test keeps a child wider than the row on a row of its own instead
            // of leaving an empty row. For example, with inner width 300, spacing 20 and three
            // children 100 wide, rowWidth goes 0, 120, 240, and 240+100 > 300 moves the third
            // child down.
            if (rowWidth + childWidth + marginParams.leftMargin + marginParams.rightMargin
                    > width - getPaddingLeft() - getPaddingRight() && rowWidth > 0) {
                y += rowHeight + verticalSpacing;
                rowWidth = 0;
                rowHeight = 0;
            }

            int childLeft = getPaddingLeft() + rowWidth + marginParams.leftMargin;
            int childTop = y + marginParams.topMargin;
            int childRight = childLeft + childWidth;
            int childBottom = childTop + childHeight;
            child.layout(childLeft, childTop, childRight, childBottom);

            // rowWidth includes the spacing after each child, so the next child starts past it.
            rowWidth += childWidth + marginParams.leftMargin + marginParams.rightMargin + horizontalSpacing;
            rowHeight = Math.max(rowHeight, childHeight + marginParams.topMargin + marginParams.bottomMargin);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;
        int rowWidth = 0;
        int rowHeight = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            LayoutParams lp = child.getLayoutParams();
            MarginLayoutParams marginParams;
            if (lp instanceof MarginLayoutParams) {
                marginParams = (MarginLayoutParams) lp;
            } else {
                marginParams = new MarginLayoutParams(lp);
            }

            // Each child is measured against the full parent spec with nothing counted as used,
            // not against what is left in its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childWidth = child.getMeasuredWidth() + marginParams.leftMargin + marginParams.rightMargin;
            int childHeight = child.getMeasuredHeight() + marginParams.topMargin + marginParams.bottomMargin;

            // Like onLayout this compares against the width spec minus padding, so rows wrap at
            // the same points.
            if (rowWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight() && rowWidth > 0) {
                height += rowHeight + verticalSpacing;
                rowWidth = 0;
                rowHeight = 0;
            }

            rowWidth += childWidth + horizontalSpacing;
            width = Math.max(width, rowWidth - horizontalSpacing);
            rowHeight = Math.max(rowHeight, childHeight);
        }

        // Adds the last row; for example rows 40 and 30 tall with spacing 8 give 78 before
        // padding.
        height += rowHeight;
        // Without EXACTLY the width is the widest row's width, without its trailing spacing, plus padding.
        width = widthMode == MeasureSpec.EXACTLY ? widthSize : width + getPaddingLeft() + getPaddingRight();
        height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : height + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }
}
