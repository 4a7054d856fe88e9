/*
 * Binds the rights screen layout: a ConstraintLayout root with an included title bar, two groups
 * of frame, label and underline, two more TextViews and a ViewPager. bind walks ten IDs in a fixed
 * order, nesting each lookup inside the success of the one before, and only after all ten are
 * found calls the private constructor. The included title is handed to CommonTitleBinding4.bind
 * rather than cast, so its field holds that binding, not a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class RightsActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonTitleBinding4 titleBar;

    @NonNull
    public final FrameLayout addFrame;

    @NonNull
    public final TextView addTitleTv;

    @NonNull
    public final View addUnderline;

    @NonNull
    public final FrameLayout expandFrame;

    @NonNull
    public final TextView expandTitleTv;

    @NonNull
    public final View expandUnderline;

    @NonNull
    public final TextView fuelBagTv;

    @NonNull
    public final TextView rightsTv;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public static RightsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RightsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater is told not to attach so that it returns the inflated layout root, which
        // bind needs; when attachToRoot is true the view is added to root afterwards.
        View view = inflater.inflate(R.layout.activity_rights, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * The mapping is positional: bind passes binding0 to binding9 in the order of this list, so
     * adding or moving a view means changing both in step.
     */
    private RightsActivityBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleBinding4 include_title,
            @NonNull FrameLayout m_add_fl, @NonNull TextView m_add_title_tv,
            @NonNull View m_add_underline, @NonNull FrameLayout m_expend_fl,
            @NonNull TextView m_expend_title_tv, @NonNull View m_expend_underline,
            @NonNull TextView m_fuelBag_tv, @NonNull TextView m_rights_tv,
            @NonNull ViewPager m_view_pager) {
        this.rootView = rootView;
        this.titleBar = include_title;
        this.addFrame = m_add_fl;
        this.addTitleTv = m_add_title_tv;
        this.addUnderline = m_add_underline;
        this.expandFrame = m_expend_fl;
        this.expandTitleTv = m_expend_title_tv;
        this.expandUnderline = m_expend_underline;
        this.fuelBagTv = m_fuelBag_tv;
        this.rightsTv = m_rights_tv;
        this.viewPager = m_view_pager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RightsActivityBinding bind(@NonNull View rootView) {
        View view;
        int viewId = R.id.include_title;

        view = ViewFinder.findDescendant(rootView, viewId);
        if (view != null) {
            // The include is wrapped by CommonTitleBinding4.bind instead of being cast; if that
            // call throws, the error comes from it and not from the missing-ID message below.
            CommonTitleBinding4 binding0 = CommonTitleBinding4.bind(view);

            viewId = R.id.m_add_fl;

            view = ViewFinder.findDescendant(rootView, viewId);
            if (view != null) {
                FrameLayout binding1 = (FrameLayout) view;

                viewId = R.id.m_add_title_tv;

                view = ViewFinder.findDescendant(rootView, viewId);
                if (view != null) {
                    TextView binding2 = (TextView) view;

                    viewId = R.id.m_add_underline;

                    view = ViewFinder.findDescendant(rootView, viewId);
                    if (view != null) {
                        // The underline is kept as a plain View, so no cast is made and any view
                        // type with this ID is accepted.
                        View binding3 = view;

                        viewId = R.id.m_expend_fl;

                        view = ViewFinder.findDescendant(rootView, viewId);
                        if (view != null) {
                            FrameLayout binding4 = (FrameLayout) view;

                            viewId = R.id.m_expend_title_tv;

                            view = ViewFinder.findDescendant(rootView, viewId);
                            if (view != null) {
                                TextView binding5 = (TextView) view;

                                viewId = R.id.m_expend_underline;

                                view = ViewFinder.findDescendant(rootView, viewId);
                                if (view != null) {
                                    View binding6 = view;

                                    viewId = R.id.m_fuelBag_tv;

                                    view = ViewFinder.findDescendant(rootView, viewId);
                                    if (view != null) {
                                        TextView binding7 = (TextView) view;

                                        viewId = R.id.m_rights_tv;

                                        view = ViewFinder.findDescendant(rootView, viewId);
                                        if (view != null) {
                                            TextView binding8 = (TextView) view;

                                            viewId = R.id.m_view_pager;

                                            view = ViewFinder.findDescendant(rootView, viewId);
                                            if (view != null) {
                                                ViewPager binding9 = (ViewPager) view;

                                                // Reached only when all ten lookups returned
                                                // non-null; the root is cast to ConstraintLayout
                                                // here, which fails with ClassCastException if the
                                                // layout root is another type.
                                                return new RightsActivityBinding((ConstraintLayout) rootView, binding0, binding1, binding2, binding3, binding4, binding5, binding6, binding7, binding8, binding9);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null. getResourceName turns the numeric ID into its
        // resource name for the message; e.g. if the first eight views exist but m_rights_tv is
        // absent, viewId was last set to R.id.m_rights_tv and that name is reported.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
