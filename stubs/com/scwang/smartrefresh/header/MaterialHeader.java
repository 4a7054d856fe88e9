// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), not served by Maven Central:
// the Material header, a spinning progress circle that slides over the content, optionally
// above a wave in the primary colour.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar mProgress;
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private boolean mShowBezierWave = false;
    private int mWaveHeight;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mWavePaint.setStyle(Paint.Style.FILL);
        // The circle is a plain platform indeterminate ProgressBar, unlike the library, which
        // draws its own Material progress drawable, with an arrow, inside a shadowed circle.
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(INVISIBLE);
        int size = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        LayoutParams lp = new LayoutParams(size, size);
        lp.gravity = Gravity.CENTER;
        addView(mProgress, lp);
    }

    /**
     * Draws a wave under the circle while pulled.
     */
    public MaterialHeader setShowBezierWave(boolean show) {
        mShowBezierWave = show;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    /**
     * The first colour fills the wave, the last tints the circle.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mWavePaint.setColor(colors[0]);
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[colors.length - 1]));
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mProgress.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        mProgress.setRotation(360 * percent);
        mWaveHeight = offset;
        invalidate();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgress.setVisibility(VISIBLE);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowBezierWave && mWaveHeight > 0) {
            // The header is translated down by the pull, so the wave fills the gap above its
            // bottom edge.
            int width = getWidth();
            int bottom = getHeight();
            int top = Math.max(0, bottom - mWaveHeight);
            mWavePath.reset();
            mWavePath.moveTo(0, 0);
            mWavePath.lineTo(width, 0);
            mWavePath.lineTo(width, top);
            mWavePath.quadTo(width / 2f, bottom + (bottom - top) / 2f, 0, top);
            mWavePath.close();
            canvas.drawPath(mWavePath, mWavePaint);
        }
    }
}
