// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by Maven Central:
// adapts the density of each activity (and of the application) so that the screen width equals
// the design width: in dp when dp is adapted and a design width is given, in pt when a design
// size is given.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSize {

    private static final String TAG = "AutoSize";

    private AutoSize() {
    }

    /**
     * Initialises once: from then on every activity is adapted when created and when started.
     */
    public static void checkAndInit(Application application) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.isInitialized()) {
            return;
        }
        config.init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                adapt(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void adapt(Activity activity) {
        onAdaptListener listener = AutoSizeConfig.getInstance().getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        autoConvertDensityOfGlobal(activity);
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }

    /**
     * Sets the density of the activity and of the application from the current settings.
     * Without initialisation this does nothing.
     */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (!config.isInitialized()) {
            return;
        }
        UnitsManager units = config.getUnitsManager();
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        int screenWidth = activityMetrics.widthPixels;

        float density = config.getInitDensity();
        // Only the screen width is used, so 1080 px over a 360 dp design gives density 3.0; the
        // library can instead base it on the screen height and design_height_in_dp, which this
        // stub never reads.
        if (units.isSupportDP() && config.getDesignWidthInDp() > 0) {
            density = screenWidth * 1.0f / config.getDesignWidthInDp();
        }
        float scaledDensity = config.getInitScaledDensity();
        if (units.isSupportSP()) {
            // Keeps the user's font scale on top of the adapted density.
            scaledDensity = density * (config.getInitScaledDensity() / config.getInitDensity());
        }
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        float xdpi = config.getInitXdpi();
        if (units.getDesignWidth() > 0) {
            // One pt is 1/72 inch: the screen width becomes the design width in pt.
            xdpi = screenWidth * 72f / units.getDesignWidth();
        }
        apply(activityMetrics, density, scaledDensity, densityDpi, xdpi);
        apply(config.getApplication().getResources().getDisplayMetrics(), density, scaledDensity, densityDpi, xdpi);
        if (config.isLog()) {
            Log.d(TAG, activity.getClass().getName() + " density = " + density + ", scaledDensity = "
                    + scaledDensity + ", densityDpi = " + densityDpi + ", xdpi = " + xdpi);
        }
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi, float xdpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
        metrics.xdpi = xdpi;
    }
}
