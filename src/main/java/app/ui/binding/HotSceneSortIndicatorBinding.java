/*
 * Wraps the sort-indicator layout in an object that holds direct references to its root
 * LinearLayout and two child views. Both inflate overloads end in bind, and callers with an
 * already inflated tree can call bind directly. bind looks up each child by id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

import view.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HotSceneSortIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView indicatorText;

  @NonNull
  public static HotSceneSortIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is built detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSceneSortIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater take layout params from it, yet the
    // returned view stays the layout's own root; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_hot_scene_sort_sub_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private HotSceneSortIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mIndicatorLl, @NonNull TextView mIndicatorTv) {
    this.root = rootView;
    this.indicatorLayout = mIndicatorLl;
    this.indicatorText = mIndicatorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HotSceneSortIndicatorBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.m_indicator_ll;
      LinearLayout mIndicatorLl = view.ViewFinder.findDescendant(rootView,  id);
      if (mIndicatorLl == null) {
        break missingId;
      }

      id = R.id.m_indicator_tv;
      TextView mIndicatorTv = view.ViewFinder.findDescendant(rootView,  id);
      if (mIndicatorTv == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top view is not a LinearLayout throws a
      // ClassCastException here.
      return new HotSceneSortIndicatorBinding((LinearLayout) rootView, mIndicatorLl, mIndicatorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
