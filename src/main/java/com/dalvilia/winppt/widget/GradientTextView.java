/*
 * Text view that paints its text with a three-stop linear gradient across its own size or with one
 * solid color. Colors and orientation come from XML attributes or setters, and each setter calls
 * updateShader. updateShader does nothing until the view has a size, and onSizeChanged calls it
 * again, so values set earlier apply after the first layout.
 */
package com.dalvilia.winppt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalvilia.winppt.R;

/***
 * 渐变文本
 */
public class GradientTextView extends AppCompatTextView {

    public enum GradientOrientation {
        HORIZONTAL,
        VERTICAL,
        DIAGONAL
    }

    // 渐变起始颜色
    private int startColor = Color.RED;
    // 渐变中间颜色
    private int centerColor = Color.GREEN;
    // 渐变结束颜色
    private int endColor = Color.BLUE;
    // 渐变方向，默认为水平
    private GradientOrientation gradientOrientation = GradientOrientation.HORIZONTAL;
    private boolean solidMode = false; // 实底模式标记
    private int solidColor = Color.BLACK;
    public GradientTextView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * 读取自定义属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
            startColor = a.getColor(R.styleable.GradientTextView_gradient_startColor, startColor);
            centerColor = a.getColor(R.styleable.GradientTextView_gradient_centerColor, centerColor);
            endColor = a.getColor(R.styleable.GradientTextView_gradient_endColor, endColor);

            // 读取方向属性
            int orientationValue = a.getInt(R.styleable.GradientTextView_gradient_orientation, 0);
            // Values other than 0, 1 and 2 keep the current orientation, HORIZONTAL by default.
            switch (orientationValue) {
                case 0:
                    gradientOrientation = GradientOrientation.HORIZONTAL;
                    break;
                case 1:
                    gradientOrientation = GradientOrientation.VERTICAL;
                    break;
                case 2:
                    gradientOrientation = GradientOrientation.DIAGONAL;
                    break;
            }

            a.recycle();
        }
    }

    /**
     * 设置三色渐变
     */
    public void setThreeColorGradient(int startColor, int centerColor, int endColor) {
        // Leaves solid mode, so the gradient colors are drawn again.
        this.solidMode = false;
        this.startColor = startColor;
        this.centerColor = centerColor;
        this.endColor = endColor;
        updateShader();
    }

    /**
     * 设置两色渐变（中间色取起始色）
     */
    public void setTwoColorGradient(int startColor, int endColor) {
        // The center stop equals the start, so the first half is plain start color and the blend
        // happens only between 0.5 and 1.
        setThreeColorGradient(startColor, startColor, endColor);
    }


    public boolean isSolidColor() {
        return solidMode;
    }

    // 获取当前颜色值
    public int getCenterColor() {
        return this.centerColor;
    }

    public int getEndColor() {
        return this.endColor;
    }

    public GradientOrientation getGradientOrientation() {
        return this.gradientOrientation;
    }

    /**
     * Returns the last solid color even while a gradient is shown.
     */
    public int getSolidColorValue() {
        return this.solidColor;
    }

    public int getStartColor() {
        return this.startColor;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Setters called before the view had a size did nothing in updateShader, so this is where
        // their values first apply.
        updateShader();
    }

    // 设置渐变方向
    public void setGradientOrientation(GradientOrientation orientation) {
        this.gradientOrientation = orientation;
        // In solid mode the orientation is only stored; it is used once a gradient setter rebuilds
        // the shader.
        if (solidMode) {
            return;
        }
        updateShader();
    }

    public void setSolidColor(int color) {
        this.solidMode = true;
        this.solidColor = color;
        updateShader();
    }

    /**
     * 更新着色器
     */
    private void updateShader() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }

        if (solidMode) {
            // 实底模式
            getPaint().setShader(null);
            // The shader is cleared because a set shader takes over from the text color.
            setTextColor(solidColor);
        } else if (startColor == centerColor && centerColor == endColor) {
            // 如果三个颜色都一样，直接设置文本颜色
            getPaint().setShader(null);
            setTextColor(startColor);
        } else {
            float endX = 0f;
            float endY = 0f;
            // The gradient always starts at the top-left: HORIZONTAL ends at (width, 0), VERTICAL
            // at (0, height) and DIAGONAL at the bottom-right corner, with stops at 0, 0.5 and 1.
            switch (gradientOrientation) {
                case HORIZONTAL:
                    endX = getWidth();
                    break;
                case VERTICAL:
                    endY = getHeight();
                    break;
                case DIAGONAL:
                    endX = getWidth();
                    endY = getHeight();
                    break;
            }
            LinearGradient gradient = new LinearGradient(
                    0, 0, endX, endY,
                    new int[] { startColor, centerColor, endColor },
                    new float[] { 0f, 0.5f, 1f },
                    Shader.TileMode.CLAMP
            );
            getPaint().setShader(gradient);
        }
        invalidate();
    }
}
