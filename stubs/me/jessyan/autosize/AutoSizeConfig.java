// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by Maven Central:
// the adaptation settings: design width in dp (from the manifest meta-data design_width_in_dp),
// the units adapted, and the listener.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {

    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application mApplication;
    private final UnitsManager mUnitsManager = new UnitsManager();
    private onAdaptListener mOnAdaptListener;
    private boolean mCustomFragment;
    private boolean mLog;
    private int mDesignWidthInDp;
    private float mInitDensity;
    private float mInitScaledDensity;
    private int mInitDensityDpi;
    private float mInitXdpi;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the design size from the manifest and remembers the system's own density.
     */
    AutoSizeConfig init(Application application) {
        mApplication = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        mInitDensity = metrics.density;
        mInitScaledDensity = metrics.scaledDensity;
        mInitDensityDpi = metrics.densityDpi;
        mInitXdpi = metrics.xdpi;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                // Only the width is read here; the library also reads design_height_in_dp from the
                // meta-data.
                mDesignWidthInDp = metaData.getInt(KEY_DESIGN_WIDTH_IN_DP, 0);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return this;
    }

    boolean isInitialized() {
        return mApplication != null;
    }

    Application getApplication() {
        return mApplication;
    }

    public UnitsManager getUnitsManager() {
        return mUnitsManager;
    }

    public onAdaptListener getOnAdaptListener() {
        return mOnAdaptListener;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        mOnAdaptListener = onAdaptListener;
        return this;
    }

    /**
     * Whether fragments may carry their own adaptation.
     */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        // Stored but never read, so no fragment is adapted here; the library registers fragment
        // lifecycle callbacks when this is set.
        mCustomFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setLog(boolean log) {
        mLog = log;
        return this;
    }

    public boolean isLog() {
        return mLog;
    }

    public int getDesignWidthInDp() {
        return mDesignWidthInDp;
    }

    float getInitDensity() {
        return mInitDensity;
    }

    float getInitScaledDensity() {
        return mInitScaledDensity;
    }

    int getInitDensityDpi() {
        return mInitDensityDpi;
    }

    float getInitXdpi() {
        return mInitXdpi;
    }
}
