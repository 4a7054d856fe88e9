package io.noties.markwon.core.spans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.noties.markwon.core.MarkwonTheme;

/**
 * The leading margin is the theme's block margin, widened by text that does not fit in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextLeadingMarginSpanTest {

    private static final String TEXT = "1234567890";

    private static SpannableString spanned(TextLeadingMarginSpan span) {
        SpannableString text = new SpannableString(TEXT + " item");
        text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @Test
    public void measureWidensTheMargin() {
        MarkwonTheme theme = MarkwonTheme.emptyBuilder().blockMargin(5).build();
        TextLeadingMarginSpan span = new TextLeadingMarginSpan(theme, TEXT);
        assertEquals(5, span.getLeadingMargin(true));

        TextView widget = new TextView(RuntimeEnvironment.getApplication());
        TextLeadingMarginSpan.measure(widget, spanned(span));

        int expected = (int) (widget.getPaint().measureText(TEXT) + .5F);
        assertTrue(expected > 5);
        assertEquals(expected, span.getLeadingMargin(true));
    }

    @Test
    public void drawingTheFirstLineSetsTheMargin() {
        MarkwonTheme theme = MarkwonTheme.emptyBuilder().blockMargin(5).build();
        TextLeadingMarginSpan span = new TextLeadingMarginSpan(theme, TEXT);
        SpannableString text = spanned(span);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888));
        Paint paint = new Paint();

        span.drawLeadingMargin(canvas, paint, 0, 1, 0, 20, 30, text, 0, text.length(), false, null);
        assertEquals(5, span.getLeadingMargin(true));

        span.drawLeadingMargin(canvas, paint, 0, 1, 0, 20, 30, text, 0, text.length(), true, null);
        assertEquals((int) (paint.measureText(TEXT) + .5F), span.getLeadingMargin(true));

        MarkwonTheme wide = MarkwonTheme.emptyBuilder().blockMargin(1000).build();
        TextLeadingMarginSpan narrow = new TextLeadingMarginSpan(wide, TEXT);
        SpannableString narrowText = spanned(narrow);
        narrow.drawLeadingMargin(canvas, paint, 0, 1, 0, 20, 30, narrowText, 0, narrowText.length(), true, null);
        assertEquals(1000, narrow.getLeadingMargin(true));
    }
}
