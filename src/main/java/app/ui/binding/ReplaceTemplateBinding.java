/*
 * Binds the replace-template screen: the title include, cancel and submit labels, a tab indicator,
 * two tab icons and a ViewPager. Either inflate overload produces the view tree and passes its
 * root to bind. bind resolves the include first and turns it into its own binding, then finds the
 * remaining views in the listed order. The first null it meets ends the search with an exception
 * naming that id. All fields are final and set once by the private constructor, so the binding
 * reflects the tree exactly as it was when bind ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import view.ViewBinding;
import view.ViewFinder;

/**
 * Binding for R.layout.activity_replace_template; the included title gets its own nested
 * CommonTitleBinding4, not a bare View.
 */
public final class ReplaceTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This holds the nested binding, not the included view; the title's views are reached through
   * its own fields, and its root is the view found under include_title.
   */
  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final ImageView tabFold;

  @NonNull
  public final ImageView tabMore;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public static ReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size layout params for it
    // while leaving the attaching to the code below.
    View root = inflater.inflate(R.layout.activity_replace_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ReplaceTemplateBinding(@NonNull ConstraintLayout root,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull TextView mCancelTv,
      @NonNull MagicIndicator mMagicIndicator, @NonNull TextView mSubmitTv,
      @NonNull ImageView mTabFold, @NonNull ImageView mTabMore,
      @NonNull ViewPager mViewPager) {
    this.root = root;
    this.includeTitle = includeTitle;
    this.cancelText = mCancelTv;
    this.magicIndicator = mMagicIndicator;
    this.submitText = mSubmitTv;
    this.tabFold = mTabFold;
    this.tabMore = mTabMore;
    this.viewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReplaceTemplateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.include_title;
      // Only the absence of the include itself is reported from this method, with include_title as
      // the named id.
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // A view missing inside the include is reported by CommonTitleBinding4.bind with its own id, not by
      // the check below; it propagates before the remaining lookups here run.
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_cancel_tv;
      TextView mCancelTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mCancelTv == null) {
        break missingId;
      }

      id = R.id.m_magic_indicator;
      // The found view must really be a MagicIndicator; another view type under this id fails with
      // a ClassCastException instead of the missing-view error.
      MagicIndicator mMagicIndicator = (MagicIndicator) ViewFinder.findDescendant(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mSubmitTv == null) {
        break missingId;
      }

      id = R.id.m_tab_fold;
      ImageView mTabFold = (ImageView) ViewFinder.findDescendant(rootView, id);
      if (mTabFold == null) {
        break missingId;
      }

      id = R.id.m_tab_more;
      ImageView mTabMore = (ImageView) ViewFinder.findDescendant(rootView, id);
      if (mTabMore == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      // This is the last lookup, so a missing pager is reported only after the include binding and
      // every other view have been built.
      ViewPager mViewPager = (ViewPager) ViewFinder.findDescendant(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // rootView is cast rather than searched, so a root that is not a ConstraintLayout fails here
      // after all the lookups have passed.
      return new ReplaceTemplateBinding((ConstraintLayout) rootView, binding_includeTitle, mCancelTv,
          mMagicIndicator, mSubmitTv, mTabFold, mTabMore, mViewPager);
    }
    // If the include is found but, say, both tab icons are absent, id is R.id.m_tab_fold, the
    // first of the two lookups to break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
