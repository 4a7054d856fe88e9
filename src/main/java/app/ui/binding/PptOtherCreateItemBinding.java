/*
 * Wraps an inflated item layout, rooted in a ConstraintLayout, in typed references to four
 * numbered containers, four numbered titles, four numbered plain views and a ViewPager. Callers
 * get it through either inflate method, or by calling bind on a root inflated elsewhere. bind
 * finds all thirteen children by ID before it builds the holder. A returned binding therefore has
 * every field set, and a layout missing any child fails at bind time rather than later when the
 * field is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.R;

public final class PptOtherCreateItemBinding implements view.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * The number in each field name carries through bind and the constructor: m_cl_1 fills cl1,
     * m_title_tv_1 fills titleTv1, m_view_1 fills view1, and the same holds for 2 to 4.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout cl1;

    @androidx.annotation.NonNull
    public final ConstraintLayout cl2;

    @androidx.annotation.NonNull
    public final ConstraintLayout cl3;

    @androidx.annotation.NonNull
    public final ConstraintLayout cl4;

    @androidx.annotation.NonNull
    public final TextView titleTv1;

    @androidx.annotation.NonNull
    public final TextView titleTv2;

    @androidx.annotation.NonNull
    public final TextView titleTv3;

    @androidx.annotation.NonNull
    public final TextView titleTv4;

    @androidx.annotation.NonNull
    public final View view1;

    @androidx.annotation.NonNull
    public final View view2;

    @androidx.annotation.NonNull
    public final View view3;

    @androidx.annotation.NonNull
    public final View view4;

    /**
     * Unlike every other field, this one comes from the ID viewpager, which has no m_ prefix;
     * renaming that ID in the layout makes bind throw.
     */
    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    @androidx.annotation.NonNull
    public static PptOtherCreateItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PptOtherCreateItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // false keeps the inflater from attaching, and the addView below does it instead. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_ppt_other_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes its arguments in the same order bind finds them. Many arguments share a type, so
     * swapping two of the same type still compiles but stores the wrong views in the fields.
     */
    private PptOtherCreateItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                      @androidx.annotation.NonNull ConstraintLayout mCl1, @androidx.annotation.NonNull ConstraintLayout mCl2,
                                      @androidx.annotation.NonNull ConstraintLayout mCl3, @androidx.annotation.NonNull ConstraintLayout mCl4,
                                      @androidx.annotation.NonNull TextView mTitleTv1, @androidx.annotation.NonNull TextView mTitleTv2,
                                      @androidx.annotation.NonNull TextView mTitleTv3, @androidx.annotation.NonNull TextView mTitleTv4,
                                      @androidx.annotation.NonNull View mView1, @androidx.annotation.NonNull View mView2,
                                      @androidx.annotation.NonNull View mView3, @androidx.annotation.NonNull View mView4,
                                      @androidx.annotation.NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.cl1 = mCl1;
        this.cl2 = mCl2;
        this.cl3 = mCl3;
        this.cl4 = mCl4;
        this.titleTv1 = mTitleTv1;
        this.titleTv2 = mTitleTv2;
        this.titleTv3 = mTitleTv3;
        this.titleTv4 = mTitleTv4;
        this.view1 = mView1;
        this.view2 = mView2;
        this.view3 = mView3;
        this.view4 = mView4;
        this.viewPager = viewpager;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PptOtherCreateItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the first absent view. The
        // checks run in this order: containers, titles, plain views, ViewPager. For example, if
        // m_title_tv_2 is missing, the IDs after it are never checked and the message names
        // m_title_tv_2.
        missingId: {
            id = R.id.m_cl_1;
            ConstraintLayout mCl1 = view.ViewFinder.findDescendant(rootView, id);
            if (mCl1 == null) {
                break missingId;
            }

            id = R.id.m_cl_2;
            ConstraintLayout mCl2 = view.ViewFinder.findDescendant(rootView, id);
            if (mCl2 == null) {
                break missingId;
            }

            id = R.id.m_cl_3;
            ConstraintLayout mCl3 = view.ViewFinder.findDescendant(rootView, id);
            if (mCl3 == null) {
                break missingId;
            }

            id = R.id.m_cl_4;
            ConstraintLayout mCl4 = view.ViewFinder.findDescendant(rootView, id);
            if (mCl4 == null) {
                break missingId;
            }

            id = R.id.m_title_tv_1;
            TextView mTitleTv1 = view.ViewFinder.findDescendant(rootView, id);
            if (mTitleTv1 == null) {
                break missingId;
            }

            id = R.id.m_title_tv_2;
            TextView mTitleTv2 = view.ViewFinder.findDescendant(rootView, id);
            if (mTitleTv2 == null) {
                break missingId;
            }

            id = R.id.m_title_tv_3;
            TextView mTitleTv3 = view.ViewFinder.findDescendant(rootView, id);
            if (mTitleTv3 == null) {
                break missingId;
            }

            id = R.id.m_title_tv_4;
            TextView mTitleTv4 = view.ViewFinder.findDescendant(rootView, id);
            if (mTitleTv4 == null) {
                break missingId;
            }

            id = R.id.m_view_1;
            View mView1 = view.ViewFinder.findDescendant(rootView, id);
            if (mView1 == null) {
                break missingId;
            }

            id = R.id.m_view_2;
            View mView2 = view.ViewFinder.findDescendant(rootView, id);
            if (mView2 == null) {
                break missingId;
            }

            id = R.id.m_view_3;
            View mView3 = view.ViewFinder.findDescendant(rootView, id);
            if (mView3 == null) {
                break missingId;
            }

            id = R.id.m_view_4;
            View mView4 = view.ViewFinder.findDescendant(rootView, id);
            if (mView4 == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = view.ViewFinder.findDescendant(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout and throws ClassCastException if it
            // is not.
            return new PptOtherCreateItemBinding((ConstraintLayout) rootView, mCl1, mCl2,
                    mCl3, mCl4, mTitleTv1, mTitleTv2, mTitleTv3, mTitleTv4, mView1, mView2, mView3,
                    mView4, viewpager);
        }
        // getResourceName turns the int ID into its full resource name, so the message shows a
        // readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
