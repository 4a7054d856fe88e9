/*
 * Classifies the device's screen and the current window by their size in dp. The screen test uses
 * the shorter side and prefers the configuration's smallest-width value. The window test reads
 * only the current width, which changes with rotation and split screen.
 */
package screen;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Tells large screens (tablets, unfolded foldables) from phones, in the window-size classes of
 * the Android guidelines: a screen whose shorter side is at least 600dp is large, and a window at
 * least 840dp wide is a large (expanded) window.
 */
public final class ScreenUtils {

    /** Shorter side, in dp, from which a screen counts as large. */
    public static final int LARGE_SCREEN_MIN_DP = 600;
    /** Width, in dp, from which a window counts as large. */
    public static final int LARGE_WINDOW_MIN_WIDTH_DP = 840;

    private ScreenUtils() {
    }

    /**
     * @param widthDp  e.g. Configuration.screenWidthDp
     * @param heightDp e.g. Configuration.screenHeightDp
     * @return true when the shorter of the two sides is at least 600dp
     */
    public static boolean isLargeScreen(int widthDp, int heightDp) {
        // E.g. 411 by 891 gives 411, a phone, while 800 by 1280 gives 800, large; swapping the
        // arguments for rotation does not change the result.
        return Math.min(widthDp, heightDp) >= LARGE_SCREEN_MIN_DP;
    }

    /** Whether the activity runs on a large screen, judged by its current configuration. */
    public static boolean isLargeScreen(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        // smallestScreenWidthDp stays the same when the device rotates; when it is undefined, the
        // fallback takes the shorter of the current sides.
        if (config.smallestScreenWidthDp != Configuration.SMALLEST_SCREEN_WIDTH_DP_UNDEFINED) {
            return config.smallestScreenWidthDp >= LARGE_SCREEN_MIN_DP;
        }
        return isLargeScreen(config.screenWidthDp, config.screenHeightDp);
    }

    /**
     * Whether the activity's window is at least 840dp wide, e.g. a tablet in landscape; the same
     * tablet in portrait or in split screen has a smaller window.
     */
    public static boolean isLargeWindow(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        // Height is ignored, so a 900 by 500 window counts as large.
        return config.screenWidthDp >= LARGE_WINDOW_MIN_WIDTH_DP;
    }
}
