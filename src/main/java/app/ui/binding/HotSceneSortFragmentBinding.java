/*
 * Gives typed access to the indicator, frame container and pager of the fragment_hot_scene_sort
 * layout. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * the three required children in order and creates the binding only when all are present;
 * otherwise it throws with the first missing ID's resource name. The root ConstraintLayout is kept
 * and returned by getRoot.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import view.ViewBinding;
import view.ViewFinder;

public final class HotSceneSortFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final FrameLayout rootFl;

  @NonNull
  public final ViewPager viewPager;

  private HotSceneSortFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator mMagicIndicator, @NonNull FrameLayout mRootFl,
      @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.indicator = mMagicIndicator;
    this.rootFl = mRootFl;
    this.viewPager = mViewPager;
  }

  /**
   * Convenience overload: no parent for layout params and nothing attached.
   */
  @NonNull
  public static HotSceneSortFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSceneSortFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_hot_scene_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSceneSortFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order indicator, root frame, pager, and id is updated before each one, so
    // a break leaves it on the lookup that failed.
    missingId: {
      id = R.id.m_magic_indicator;
      MagicIndicator indicator = (MagicIndicator) ViewFinder.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.m_root_fl;
      FrameLayout rootFl = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (rootFl == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout's top-level view to be a ConstraintLayout; any other type fails this
      // cast.
      return new HotSceneSortFragmentBinding((ConstraintLayout) rootView, indicator, rootFl,
          viewPager);
    }
    // The resource name, rather than the raw integer, makes the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
