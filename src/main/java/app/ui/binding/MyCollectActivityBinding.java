/*
 * Holds typed references into a screen layout that combines an included title bar, an included
 * empty-state view, a RecyclerView and a SmartRefreshLayout under a ConstraintLayout root. inflate
 * builds the tree from the layout resource and hands it to bind. bind resolves every child by id,
 * wraps the two included views in their own binding types, and throws if any required child is
 * missing. Once constructed, all four fields are set and stay fixed for the life of the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import view.ViewBinding;
import view.ViewFinder;

public final class MyCollectActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final CommonTitleBinding4 includeTitle;

  @androidx.annotation.NonNull
  public final EmptyWorkItemBinding emptyWork;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final SmartRefreshLayout srl;

  private MyCollectActivityBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull CommonTitleBinding4 includeTitle,
      @androidx.annotation.NonNull EmptyWorkItemBinding mEmptyWork,
      @androidx.annotation.NonNull RecyclerView mRecyclerView,
      @androidx.annotation.NonNull SmartRefreshLayout mSrl) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.emptyWork = mEmptyWork;
    this.recyclerView = mRecyclerView;
    this.srl = mSrl;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static MyCollectActivityBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MyCollectActivityBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachToParent decides whether the view is added to
    // parent afterwards, and that step needs a non-null parent.
    View view = inflater.inflate(R.layout.activity_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @androidx.annotation.NonNull
  public static MyCollectActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title view is wrapped by its own binding class right after it is found, before the
      // later lookups; if a later id is missing, this wrapper is discarded along with the
      // exception.
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_empty_work;
      View emptyWork = ViewFinder.findDescendant(rootView, id);
      if (emptyWork == null) {
        break missingId;
      }
      EmptyWorkItemBinding binding_emptyWork = EmptyWorkItemBinding.bind(emptyWork);

      id = R.id.m_recycler_view;
      RecyclerView recyclerView = ViewFinder.findDescendant(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is checked last. When several ids are missing, the message names the
      // earliest one in the order title, empty view, list, refresh layout.
      id = R.id.m_srl;
      SmartRefreshLayout srl = ViewFinder.findDescendant(rootView, id);
      if (srl == null) {
        break missingId;
      }

      return new MyCollectActivityBinding((ConstraintLayout) rootView, binding_includeTitle,
          binding_emptyWork, recyclerView, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
