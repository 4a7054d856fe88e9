package io.noties.markwon.image;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultImageSizeResolverTest {

    private final DefaultImageSizeResolver resolver = new DefaultImageSizeResolver();

    @Test
    public void boundsFollowTheRequestedSize() {
        Rect natural = new Rect(0, 0, 800, 600);

        assertEquals(new Rect(0, 0, 400, 300), resolver.resolveBoundsFor(null, natural, 400, 1F));
        assertEquals(new Rect(0, 0, 200, 150), resolver.resolveBoundsFor(
                new ImageSize(new ImageSize.Dimension(50, "%"), null), natural, 400, 1F));
        assertEquals(new Rect(0, 0, 8, 6), resolver.resolveBoundsFor(
                new ImageSize(null, new ImageSize.Dimension(2, "em")), natural, 400, 3F));
        assertEquals(new Rect(0, 0, 120, 30), resolver.resolveBoundsFor(
                new ImageSize(new ImageSize.Dimension(120, "px"), new ImageSize.Dimension(30, "px")), natural, 400, 1F));
    }

    @Test
    public void markwonUsesItForItsDrawables() {
        AsyncDrawable drawable = new AsyncDrawable("image.png", new AsyncDrawableLoaderNoOp(), resolver, null);
        drawable.initWithKnownDimensions(400, 16F);
        ColorDrawable result = new ColorDrawable(0xFF000000);
        result.setBounds(0, 0, 800, 600);

        drawable.setResult(result);

        assertEquals(new Rect(0, 0, 400, 300), result.getBounds());
    }
}
