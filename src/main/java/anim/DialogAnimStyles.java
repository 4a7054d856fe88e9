/*
 * Names the two window animation styles dialogs can use, each under several aliases that all hold
 * the same style resource id.
 */
package anim;

import com.dalvilia.winppt.R;

/**
 * Window animation styles for AgreementDialog.Builder.setAnimStyle: dialogs anchored at the bottom
 * slide up from it, centred dialogs scale in. Several names stand for the same style.
 */
public final class DialogAnimStyles {

    private DialogAnimStyles() {
    }

    /** Slides in from the bottom edge and out to it. */
    public static final int ANIM_BOTTOM = R.style.BottomAnimStyle;
    /**
     * Alias of ANIM_BOTTOM, as is SLIDE_UP; both follow any change to ANIM_BOTTOM.
     */
    public static final int BOTTOM_ANIM = ANIM_BOTTOM;
    public static final int SLIDE_UP = ANIM_BOTTOM;

    /** Scales in and out around the centre. */
    public static final int CENTER_ANIM = R.style.ScaleAnimStyle;
    /**
     * This and the three names below all resolve to the scale style.
     */
    public static final int DEFAULT = CENTER_ANIM;
    public static final int DEFAULT_ANIM = CENTER_ANIM;
    public static final int ANIM_STYLE = CENTER_ANIM;
    public static final int DIALOG_ANIM = CENTER_ANIM;
}
