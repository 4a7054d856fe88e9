/*
 * Binds the views of the chart center fragment layout. inflate inflates that layout and hands its
 * root to bind, which looks up a tab indicator, two tab icons, a view pager and a progress bar by
 * id and keeps them in final fields with the root. Every lookup goes through
 * ViewFinder.findDescendant, which searches only the root's child subtrees, so each id must sit
 * below the root and not on the root itself. The first view not found stops binding with a
 * NullPointerException naming its resource id, so a returned binding always holds all five views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import view.ViewBinding;
import view.ViewFinder;

/**
 * @see R.layout#fragment_chart_center
 */
public final class ChartCenterBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ImageView tabFold;

    @NonNull
    public final ImageView tabMore;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public static ChartCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params declared on the layout's root element are not
        // applied and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChartCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the layout's own root, which is what bind
        // must receive; parent still supplies layout params, and attaching is done by hand on the
        // next line.
        View view = inflater.inflate(R.layout.fragment_chart_center, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    private ChartCenterBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator mMagicIndicator, @NonNull ImageView mTabFold, @NonNull ImageView mTabMore, @NonNull ViewPager mViewPager, @NonNull ProgressBar progressBar) {
        this.root = rootView;
        this.magicIndicator = mMagicIndicator;
        this.tabFold = mTabFold;
        this.tabMore = mTabMore;
        this.viewPager = mViewPager;
        this.progressBar = progressBar;
    }

    @NonNull
    public static ChartCenterBinding bind(@NonNull View rootView) {
        MagicIndicator magicIndicator;
        {
            MagicIndicator view = ViewFinder.findDescendant(rootView, R.id.m_magic_indicator);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_magic_indicator));
            magicIndicator = view;
        }
        ImageView tabFold;
        {
            ImageView view = ViewFinder.findDescendant(rootView, R.id.m_tab_fold);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_tab_fold));
            tabFold = view;
        }
        ImageView tabMore;
        {
            ImageView view = ViewFinder.findDescendant(rootView, R.id.m_tab_more);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_tab_more));
            tabMore = view;
        }
        ViewPager viewPager;
        {
            ViewPager view = ViewFinder.findDescendant(rootView, R.id.m_view_pager);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_view_pager));
            viewPager = view;
        }
        ProgressBar progressBar;
        {
            ProgressBar view = ViewFinder.findDescendant(rootView, R.id.progress_bar);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar));
            progressBar = view;
        }
        // The root is cast to ConstraintLayout only after all five lookups succeed; a layout whose
        // root is another type fails here with ClassCastException.
        return new ChartCenterBinding((ConstraintLayout) rootView, magicIndicator, tabFold, tabMore, viewPager, progressBar);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
