/*
 * Seek bar that draws its own two-part track, a filled circular thumb and the current value as
 * text on the thumb. onMeasure stores the track width and forces the height to the thumb
 * drawable's minimum height. onDraw reads the thumb bounds after the base drawing and stores its
 * center and height in fields, which drawTrack and drawValueText then use, so both only work
 * inside onDraw after that step. Progress is mapped to a shown value through minShowValue and
 * maxShowValue and formatted according to precisionMode.
 */
package com.dalvilia.winppt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.dalvilia.winppt.R;

import java.text.DecimalFormat;

public class CustomSeekBar extends AppCompatSeekBar {

    //精度模式
    private int precisionMode;
    private float maxShowValue;
    private float minShowValue;
    private Drawable thumbDrawable;

    private int thumbCenterX, thumbCenterY, thumbHeight;
    private Paint textPaint;
    private Paint trackPaint;
    private Paint thumbPaint;
    private int trackWidth;
    private RectF progressRect;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        /*默认值*/
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DigitalThumbSeekbar);
        // The shown range defaults to 0 up to getMax() as read during construction.
        maxShowValue = ta.getFloat(R.styleable.DigitalThumbSeekbar_maxShowValue, getMax());
        minShowValue = ta.getFloat(R.styleable.DigitalThumbSeekbar_minShowValue, 0);
        precisionMode = ta.getInt(R.styleable.DigitalThumbSeekbar_PrecisionMode, 0);

        ta.recycle();
        thumbDrawable = context.getResources().getDrawable(R.drawable.circle_thumb);
        // 设置滑块
        setThumb(thumbDrawable);
        // 设置偏移量为0，保证滑块与起始位置对齐
        setThumbOffset(0);
        initPaints();
    }

    /**
     * The filled part runs from x 0 to the thumb center and is 2*h/13 tall; the rest runs on to
     * trackWidth and is 2*h/15 tall. Both use integer division, so a thumb height of 52 gives 8
     * and 6 pixels.
     */
    private void drawTrack(Canvas canvas) {
        // 绘制背景轨道
        progressRect = new RectF();
        progressRect.left = 0;
        progressRect.right = thumbCenterX;
        progressRect.top = thumbCenterY - thumbHeight / 13;
        progressRect.bottom = thumbCenterY + thumbHeight / 13;
        trackPaint.setColor(getResources().getColor(R.color.theme_color));
        canvas.drawRoundRect(progressRect, thumbHeight/13, thumbHeight / 13, trackPaint);

        progressRect.left = thumbCenterX;
        progressRect.right = trackWidth;
        progressRect.top = thumbCenterY - thumbHeight / 15;
        progressRect.bottom = thumbCenterY + thumbHeight / 15;
        trackPaint.setColor(getResources().getColor(R.color.background3));
        canvas.drawRoundRect(progressRect, thumbHeight / 15, thumbHeight / 15, trackPaint);
    }

    private void drawValueText(Canvas canvas) {
        // 绘制滑块上的文本
        float realValue = maxShowValue * getProgress() / getMax() + minShowValue;

        String text = "";
        // Any mode other than 1 or 2 truncates, so 3.9 shows "3". Mode 1 rounds to one place, so
        // 3.14159 shows "3.1" and 3 shows "3.0". Mode 2 always shows two places, as in "3.14".
        switch (precisionMode) {
            default:
                text += (int) realValue;
                break;
            case 1:
                text += (float) Math.round(realValue * 10) / 10;
                break;
            case 2:
                text = new DecimalFormat("##0.00").format(realValue);
                break;
        }
        Rect textBound = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBound);
        int height = textBound.height();
        // CENTER alignment centers the text horizontally on the thumb, and adding half the text
        // height to the baseline centers it vertically.
        canvas.drawText(text, thumbCenterX, thumbCenterY + height / 2, textPaint);
    }

    private void initPaints() {
        // 文本画笔初始化
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.title_color));
        textPaint.setAntiAlias(true);
        // Half the thumb's minimum height by integer arithmetic: 45 gives 135/6 = 22.
        textPaint.setTextSize(thumbDrawable.getMinimumHeight() * 3 / 6);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 轨道画笔初始化
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);

        // 滑块画笔初始化
        thumbPaint = new Paint();
        thumbPaint.setColor(getResources().getColor(R.color.theme_color));
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取滑块的绘制区域
        Rect thumbRect = getThumb().getBounds();
        thumbCenterX = thumbRect.centerX();
        thumbCenterY = thumbRect.centerY();
        thumbHeight = thumbRect.height();
        drawTrack(canvas);
        // The track runs through the thumb, so the thumb is drawn again on top of it.
        canvas.drawCircle(thumbCenterX, thumbCenterY, thumbHeight / 2, thumbPaint);
        drawValueText(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 轨道宽度
        trackWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        Log.d("aaa",trackWidth+"");
        // The height is forced to the thumb drawable's minimum height whatever the parent asks
        // for. trackWidth is the spec width less the horizontal padding.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(thumbDrawable.getMinimumHeight(), MeasureSpec.EXACTLY));

    }
}
