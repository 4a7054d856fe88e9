/*
 * Inflates or wraps the movie popup layout and exposes its single RecyclerView, with a
 * ConstraintLayout root returned from getRoot. Both inflate overloads funnel into bind, so a view
 * created either way goes through the same check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class MoviePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public static MoviePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoviePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when asked, so the caller decides
    // whether it joins the parent's hierarchy.
    View root = inflater.inflate(R.layout.popup_movie_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return MoviePopupBinding.bind(root);
  }

  private MoviePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoviePopupBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view the labelled block has one exit. A null recycler_view lookup
    // skips the constructor, and the lines after the block throw, naming that id.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findDescendant(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the passed view is the layout's ConstraintLayout root; any other root
      // type throws ClassCastException.
      return new MoviePopupBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
