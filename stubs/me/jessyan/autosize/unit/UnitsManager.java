// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by Maven Central:
// which units are adapted: dp and sp by the design width in dp, pt by the design size.
package me.jessyan.autosize.unit;

public class UnitsManager {

    private float mDesignWidth;
    private float mDesignHeight;
    private boolean mSupportDP = true;
    private boolean mSupportSP = true;

    /**
     * The design size for pt: the screen width is this many pt wide.
     */
    public UnitsManager setDesignSize(float designWidth, float designHeight) {
        mDesignWidth = designWidth;
        mDesignHeight = designHeight;
        return this;
    }

    public UnitsManager setDesignWidth(float designWidth) {
        mDesignWidth = designWidth;
        return this;
    }

    public UnitsManager setDesignHeight(float designHeight) {
        mDesignHeight = designHeight;
        return this;
    }

    public float getDesignWidth() {
        return mDesignWidth;
    }

    public boolean isSupportDP() {
        return mSupportDP;
    }

    public UnitsManager setSupportDP(boolean supportDP) {
        mSupportDP = supportDP;
        return this;
    }

    public boolean isSupportSP() {
        return mSupportSP;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        mSupportSP = supportSP;
        return this;
    }
}
