/*
 * Wraps the view tree of a screen layout that holds an included title bar and a RecyclerView, and
 * gives typed access to both. Callers either call inflate, which builds the tree from the layout
 * resource and hands it to bind, or call bind directly on a root they already have. bind looks up
 * each required child by id and throws with the missing id's resource name if one is absent, so a
 * constructed instance always holds non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class AliSubscribeActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout root;

  @androidx.annotation.NonNull
  public final CommonTitleBinding4 includeTitle;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  private AliSubscribeActivityBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull CommonTitleBinding4 includeTitle,
      @androidx.annotation.NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static AliSubscribeActivityBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AliSubscribeActivityBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
    // done explicitly below, so attachToParent true with a null parent throws
    // NullPointerException.
    View view = inflater.inflate(R.layout.activity_ali_subsrcibe, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @androidx.annotation.NonNull
  public static AliSubscribeActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out of this block leaves it holding the id
    // that was not found.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findDescendant(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type raises
      // ClassCastException.
      return new AliSubscribeActivityBinding((FrameLayout) rootView, binding_includeTitle,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
