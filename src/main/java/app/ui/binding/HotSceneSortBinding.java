/*
 * Binds activity_hot_scene_sort: a ConstraintLayout root with an included title, a MagicIndicator,
 * a FrameLayout and a ViewPager. inflate delegates to bind, which finds each view by ID, wraps the
 * included title in its own CommonTitleBinding4, and builds the instance once all four are found.
 * getRoot returns the ConstraintLayout so it can be used as the screen's content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import view.ViewBinding;
import view.ViewFinder;

public final class HotSceneSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout rootFl;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public static HotSceneSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSceneSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView;
    // The parent supplies layout params only; addView below does the attaching, so bind receives
    // the inflated root.
    rootView = inflater.inflate(R.layout.activity_hot_scene_sort, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  private HotSceneSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull MagicIndicator mMagicIndicator,
      @NonNull FrameLayout mRootFl, @NonNull ViewPager mViewPager) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.magicIndicator = mMagicIndicator;
    this.rootFl = mRootFl;
    this.viewPager = mViewPager;
  }

  @NonNull
  public static HotSceneSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is built right after the include is found and before the indicator
      // lookup, so anything that call throws surfaces ahead of the later missing-view checks.
      CommonTitleBinding4 binding3 = CommonTitleBinding4.bind(includeTitle);
      id = R.id.m_magic_indicator;
      MagicIndicator mMagicIndicator = ViewFinder.findDescendant(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }
      id = R.id.m_root_fl;
      FrameLayout mRootFl = ViewFinder.findDescendant(rootView, id);
      if (mRootFl == null) {
        break missingId;
      }
      id = R.id.m_view_pager;
      ViewPager mViewPager = ViewFinder.findDescendant(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }
      return new HotSceneSortBinding((ConstraintLayout) rootView, binding3, mMagicIndicator, mRootFl, mViewPager);
    }
    // id still holds the ID that failed; if m_view_pager is the missing one, the first three
    // lookups have passed and the message names m_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
