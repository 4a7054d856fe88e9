/*
 * Wraps an inflated fragment layout, rooted in a ConstraintLayout, in typed references to a
 * MagicIndicator, a FrameLayout and a ViewPager. The views come either from an inflate method,
 * which ends in bind, or from bind called on a view inflated elsewhere. bind checks all three
 * children before the holder is built, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SceneSortBinding implements view.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final MagicIndicator magicIndicator;

    /**
     * rootFl is a child found by the ID m_root_fl and is not the layout root; getRoot returns the
     * ConstraintLayout that was passed to bind.
     */
    @androidx.annotation.NonNull
    public final FrameLayout rootFl;

    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    @androidx.annotation.NonNull
    public static SceneSortBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SceneSortBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The inflater is told not to attach, so attaching happens only through the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_scene_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private SceneSortBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                             @androidx.annotation.NonNull MagicIndicator mMagicIndicator, @androidx.annotation.NonNull FrameLayout mRootFl,
                             @androidx.annotation.NonNull ViewPager mViewPager) {
        this.rootView = rootView;
        this.magicIndicator = mMagicIndicator;
        this.rootFl = mRootFl;
        this.viewPager = mViewPager;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SceneSortBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so a break leaves it naming the first missing
        // view. For example, if the indicator is present but m_root_fl is not, the message names
        // m_root_fl and m_view_pager is never checked.
        missingId: {
            id = R.id.m_magic_indicator;
            MagicIndicator mMagicIndicator = view.ViewFinder.findDescendant(rootView, id);
            if (mMagicIndicator == null) {
                break missingId;
            }

            id = R.id.m_root_fl;
            FrameLayout mRootFl = view.ViewFinder.findDescendant(rootView, id);
            if (mRootFl == null) {
                break missingId;
            }

            id = R.id.m_view_pager;
            ViewPager mViewPager = view.ViewFinder.findDescendant(rootView, id);
            if (mViewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // ConstraintLayout.
            return new SceneSortBinding((ConstraintLayout) rootView, mMagicIndicator, mRootFl,
                    mViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
