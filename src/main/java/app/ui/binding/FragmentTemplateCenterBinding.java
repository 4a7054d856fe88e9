package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import view.ViewFinder;
import view.ViewBinding;

/**
 * Collects six required child views of a layout whose root is a ConstraintLayout: a
 * MagicIndicator, a FrameLayout, two ImageViews, a ViewPager and a ProgressBar. Instances come
 * only from bind, reached directly or through inflate. bind resolves the children in a fixed order
 * and stops at the first missing one, and the private constructor stores the results in final
 * public fields. Callers reach the children through those fields and the root through getRoot.
 */
public final class FragmentTemplateCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Indicator widget from the MagicIndicator library; it is resolved first in bind, so its absence
   * is reported before any other missing child.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final ImageView tabFoldIcon;

  @NonNull
  public final ImageView tabMoreIcon;

  /**
   * Typed as the androidx ViewPager, so a layout that declares a different pager class fails the
   * cast in bind.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public static FragmentTemplateCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters, while attachment is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_template_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateCenterBinding bind(@NonNull View rootView) {
    MagicIndicator indicator = (MagicIndicator) ViewFinder.findChildViewById(rootView, R.id.m_magic_indicator);
    // Each check throws immediately, so when several ids are missing the message names only the
    // first one in this order.
    if (indicator == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_magic_indicator);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout searchLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.m_search_fl);
    if (searchLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_search_fl);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView tabFoldIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.m_tab_fold);
    if (tabFoldIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_tab_fold);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView tabMoreIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.m_tab_more);
    if (tabMoreIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_tab_more);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(rootView, R.id.m_view_pager);
    if (viewPager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_view_pager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, R.id.progress_bar);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.progress_bar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast requires a ConstraintLayout; a root of another type throws ClassCastException
    // even after all six children were found.
    return new FragmentTemplateCenterBinding((ConstraintLayout) rootView, indicator, searchLayout,
        tabFoldIcon, tabMoreIcon, viewPager, progressBar);
  }

  /**
   * Private, so every instance has passed the checks in bind and no field is ever null.
   */
  private FragmentTemplateCenterBinding(@NonNull ConstraintLayout root,
      @NonNull MagicIndicator indicator, @NonNull FrameLayout searchLayout,
      @NonNull ImageView tabFoldIcon, @NonNull ImageView tabMoreIcon,
      @NonNull ViewPager viewPager, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.indicator = indicator;
    this.searchLayout = searchLayout;
    this.tabFoldIcon = tabFoldIcon;
    this.tabMoreIcon = tabMoreIcon;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
