/*
 * Binds a layout whose root is a ConstraintLayout to four required children: a MagicIndicator, a
 * search FrameLayout, a ViewPager and a ProgressBar. inflate builds the tree and hands it to bind;
 * bind can also take a tree built elsewhere. bind checks the four IDs in a fixed order and either
 * returns a binding holding all of them or throws a NullPointerException naming the first missing
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import view.ViewBinding;
import view.ViewFinder;

public final class MaterialCenterBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final MagicIndicator magicIndicator;

  @androidx.annotation.NonNull
  public final FrameLayout searchFl;

  @androidx.annotation.NonNull
  public final ViewPager viewPager;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public static MaterialCenterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MaterialCenterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build the root's layout params; attaching is done
    // below, so attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_material_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so a binding exists only after bind has found all four children; parameter order must
   * match the call at the end of bind.
   */
  private MaterialCenterBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                @androidx.annotation.NonNull MagicIndicator mMagicIndicator,
                                @androidx.annotation.NonNull FrameLayout mSearchFl,
                                @androidx.annotation.NonNull ViewPager mViewPager,
                                @androidx.annotation.NonNull ProgressBar progressBar) {
      this.root = rootView;
      this.magicIndicator = mMagicIndicator;
      this.searchFl = mSearchFl;
      this.viewPager = mViewPager;
      this.progressBar = progressBar;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static MaterialCenterBinding bind(@androidx.annotation.NonNull View rootView) {
    // id carries the ID of the current lookup so the error path after the labeled block can report
    // it.
    int id;
    missingId: {
      id = R.id.m_magic_indicator;
      MagicIndicator mMagicIndicator = ViewFinder.findDescendant(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.m_search_fl;
      FrameLayout mSearchFl = ViewFinder.findDescendant(rootView, id);
      if (mSearchFl == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager mViewPager = ViewFinder.findDescendant(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // Checked last: if both m_view_pager and progress_bar are missing, only m_view_pager is
      // reported.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewFinder.findDescendant(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new MaterialCenterBinding((ConstraintLayout) rootView, mMagicIndicator, mSearchFl,
          mViewPager, progressBar);
    }
    // The int ID is turned into its full resource name so the exception message points at the
    // layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
