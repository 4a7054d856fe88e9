/*
 * Binds the template-selection layout: a ConstraintLayout root holding an included title bar, a
 * LinearLayout, cancel and submit TextViews, a MagicIndicator, two ImageViews and a ViewPager.
 * bind resolves eight IDs one after another, each only after the previous succeeded, and passes
 * them to the private constructor; a missing ID ends in a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import view.ViewBinding;
import view.ViewFinder;

public final class SelectTemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonTitleBinding4 titleBar;

    @NonNull
    public final CommonTitleBinding4 titleLayout;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView submitTv;

    @NonNull
    public final ImageView tabFold;

    @NonNull
    public final ImageView tabMore;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public static SelectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_select_template, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Takes eight views but fills nine fields, since the one title binding is stored twice.
     */
    private SelectTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleBinding4 include_title,
            @NonNull LinearLayout linearLayout2, @NonNull TextView m_cancel_tv,
            @NonNull MagicIndicator m_magic_indicator, @NonNull TextView m_submit_tv,
            @NonNull ImageView m_tab_fold, @NonNull ImageView m_tab_more,
            @NonNull ViewPager m_view_pager) {
        this.rootView = rootView;
        this.titleBar = include_title;
        // titleLayout is assigned the same object as titleBar, so the two fields are the same
        // reference and changes made through either are seen by both.
        this.titleLayout = include_title;
        this.layout = linearLayout2;
        this.cancelTv = m_cancel_tv;
        this.magicIndicator = m_magic_indicator;
        this.submitTv = m_submit_tv;
        this.tabFold = m_tab_fold;
        this.tabMore = m_tab_more;
        this.viewPager = m_view_pager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SelectTemplateBinding bind(@NonNull View rootView) {
        View view;
        int viewId = R.id.include_title;

        view = ViewFinder.findDescendant(rootView, viewId);
        if (view != null) {
            // The included title is bound through CommonTitleBinding4.bind rather than cast,
            // producing the single binding that ends up in both title fields.
            CommonTitleBinding4 binding0 = CommonTitleBinding4.bind(view);

            viewId = R.id.linearLayout2;

            view = ViewFinder.findDescendant(rootView, viewId);
            if (view != null) {
                LinearLayout binding1 = (LinearLayout) view;

                viewId = R.id.m_cancel_tv;

                view = ViewFinder.findDescendant(rootView, viewId);
                if (view != null) {
                    TextView binding2 = (TextView) view;

                    viewId = R.id.m_magic_indicator;

                    view = ViewFinder.findDescendant(rootView, viewId);
                    if (view != null) {
                        // A cast failure here throws ClassCastException rather than the
                        // missing-view exception, which covers only a null lookup.
                        MagicIndicator binding3 = (MagicIndicator) view;

                        viewId = R.id.m_submit_tv;

                        view = ViewFinder.findDescendant(rootView, viewId);
                        if (view != null) {
                            TextView binding4 = (TextView) view;

                            viewId = R.id.m_tab_fold;

                            view = ViewFinder.findDescendant(rootView, viewId);
                            if (view != null) {
                                ImageView binding5 = (ImageView) view;

                                viewId = R.id.m_tab_more;

                                view = ViewFinder.findDescendant(rootView, viewId);
                                if (view != null) {
                                    ImageView binding6 = (ImageView) view;

                                    viewId = R.id.m_view_pager;

                                    view = ViewFinder.findDescendant(rootView, viewId);
                                    if (view != null) {
                                        ViewPager binding7 = (ViewPager) view;

                                        // Arguments follow the constructor's parameter order,
                                        // binding0 through binding7; reordering one side without
                                        // the other would put views into the wrong fields, or fail
                                        // to compile where the types differ.
                                        return new SelectTemplateBinding((ConstraintLayout) rootView, binding0, binding1, binding2, binding3, binding4, binding5, binding6, binding7);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // viewId still holds the last ID tried; e.g. a layout lacking m_tab_more fails after
        // m_tab_fold was found, and the message names m_tab_more.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
