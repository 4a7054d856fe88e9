/*
 * Wraps the inflated history layout as typed references to its ConstraintLayout root, a nested
 * title binding and a ListView. Callers either use an inflate overload, which builds the view tree
 * and ends in bind, or pass a root inflated elsewhere straight to bind. bind looks up each
 * required child under that root and throws a NullPointerException naming the first one it cannot
 * find, so a returned instance always holds all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class HistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final ListView historyList;

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets its layout parameters; attaching is done by hand
    // below, so inflate returns the layout's own root, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private HistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull ListView historyList) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.historyList = historyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.include_title;
      // The title child is wrapped in its own binding before the list is looked up, so a missing
      // title stops the chain first.
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle != null) {
        CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);
        id = R.id.m_history_lv;
        ListView historyList = ViewFinder.findDescendant(rootView, id);
        if (historyList != null) {
          // rootView must be a ConstraintLayout or this cast throws a ClassCastException.
          return new HistoryBinding((ConstraintLayout) rootView, binding_includeTitle, historyList);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
