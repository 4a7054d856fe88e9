/*
 * Inflates or wraps the works list fragment layout, exposing an empty-state include, a
 * RecyclerView, a SmartRefreshLayout and a ProgressBar. bind checks four ids in a fixed order and
 * wraps the empty-state view in its own EmptyWorkBinding as soon as it is found, before the
 * remaining lookups run. Only bind calls the constructor, so a binding never exists with a missing
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import view.ViewBinding;
import view.ViewFinder;

public final class PptWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyWorkBinding emptyWork;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public static PptWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true. That
    // path calls addView on parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_ppt_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PptWorksBinding.bind(root);
  }

  private PptWorksBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyWorkBinding mEmptyWork,
      @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSrl,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emptyWork = mEmptyWork;
    this.recyclerView = mRecyclerView;
    this.refreshLayout = mSrl;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PptWorksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_empty_work;
      // The include is fetched as a plain View with no cast and handed whole to
      // EmptyWorkBinding.bind, which works with it from there.
      View mEmptyWork = ViewFinder.findDescendant(rootView, id);
      if (mEmptyWork == null) {
        break missingId;
      }
      EmptyWorkBinding binding_mEmptyWork = EmptyWorkBinding.bind(mEmptyWork);

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = (RecyclerView) ViewFinder.findDescendant(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_srl;
      // A view of a different type under m_srl throws ClassCastException here.
      SmartRefreshLayout mSrl = (SmartRefreshLayout) ViewFinder.findDescendant(rootView, id);
      if (mSrl == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findDescendant(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new PptWorksBinding((ConstraintLayout) rootView, binding_mEmptyWork, mRecyclerView,
          mSrl, progressBar);
    }
    // id holds the lookup that failed. For example, with the list and refresh views present but
    // progress_bar missing, the message ends with the resource name of R.id.progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
