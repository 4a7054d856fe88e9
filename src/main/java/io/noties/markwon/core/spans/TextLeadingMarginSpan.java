/*
 * Draws a fixed text string in the leading margin of a paragraph and sizes that margin to the
 * larger of the text width and the theme's block margin. measure() sets measuredWidth for every
 * such span in a text with the widget's paint, so that getLeadingMargin can report a wide enough
 * margin before anything is drawn. drawLeadingMargin measures again with list-item style applied,
 * updates measuredWidth and draws the text flush with the inner edge of the margin. measuredWidth
 * is mutable state shared by the static measure, layout and drawing.
 */
package io.noties.markwon.core.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.utils.LeadingMarginUtils;

public class TextLeadingMarginSpan implements LeadingMarginSpan {

    private final Paint paint;

    private final String text;
    private final MarkwonTheme theme;

    /**
     * Zero makes getLeadingMargin fall back to the theme block margin.
     */
    private int measuredWidth;

    public TextLeadingMarginSpan(
            @NonNull MarkwonTheme theme,
            @NonNull String text) {
        // The paint is overwritten from the layout's paint on every draw, so its starting state
        // does not matter.
        this.paint = ObjectsPool.paint();
        this.theme = theme;
        this.text = text;
    }

    /**
     * Measures the text of every span of this type with the widget's paint
     */
    public static void measure(
            @NonNull TextView widget,
            @NonNull CharSequence text
    ) {
        if (!(text instanceof Spanned)) {
            return;
        }

        final Spanned spanned = (Spanned) text;
        final TextLeadingMarginSpan[] spans =
                spanned.getSpans(0, text.length(), TextLeadingMarginSpan.class);
        if (spans == null || spans.length == 0) {
            return;
        }

        final Paint paint = widget.getPaint();
        for (TextLeadingMarginSpan span : spans) {
            // Adding .5 rounds to nearest: 12.4 gives 12 and 12.6 gives 13.
            span.measuredWidth = (int) (paint.measureText(span.text) + .5F);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return Math.max(measuredWidth, theme.getBlockMargin());
    }

    @Override
    public void drawLeadingMargin(
            Canvas canvas,
            Paint p,
            int x,
            int dir,
            int top,
            int baseline,
            int bottom,
            CharSequence text,
            int start,
            int end,
            boolean first,
            Layout layout
    ) {
        // Draws only on the first line, and only where selfStart reports that this span begins
        // there.
        if (first && LeadingMarginUtils.selfStart(start, text, this)) {

            // The layout paint is copied and list style applied before measuring, so the width
            // matches the drawn text.
            paint.set(p);
            theme.applyListItemStyle(paint);

            final int width = (int) (paint.measureText(this.text) + .5F);
            final int margin = theme.getBlockMargin();

            final int saveWidth;

            // text wider than the theme margin widens the leading margin
            if (width > margin) {
                saveWidth = width;
                measuredWidth = width;
            } else {
                saveWidth = margin;
                // Resetting to zero lets getLeadingMargin return the block margin again.
                measuredWidth = 0;
            }

            final int drawX;

            // LTR example: x 0, dir 1, saveWidth 40, width 30 gives drawX 10, so the text ends at
            // 40.
            if (dir > 0) {
                drawX = x + saveWidth * dir - width;
            } else {
                // RTL example: x 500, dir -1, saveWidth 40, width 30 gives 500 - 40 + 10 = 470, so
                // the text ends at 500.
                drawX = x + dir * saveWidth + (saveWidth - width);
            }

            canvas.drawText(
                    this.text,
                    drawX,
                    baseline,
                    paint
            );
        }
    }
}
