/*
 * Binds the fragment_material_search layout: a ConstraintLayout root with a nested empty-state
 * include, a RecyclerView, a SmartRefreshLayout and a ProgressBar. inflate creates the view tree
 * and hands it to bind. bind looks up each child by id in a fixed order and fails on the first one
 * missing. It passes all four to the private constructor, so a built instance holds no null field.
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

/**
 * 用于对应R.layout.fragment_material_search
 */
public final class MaterialSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyWorkItemBinding emptyWork;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public static MaterialSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root is added at most once, by the addView below when
    // attachToParent is set; a null parent with that flag set fails there.
    final View view = inflater.inflate(R.layout.fragment_material_search, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private MaterialSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyWorkItemBinding mEmptyWork, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSrl, @NonNull ProgressBar progressBar) {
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

  /**
   * Binds the given {@code view}.
   */
  @NonNull
  public static MaterialSearchBinding bind(@NonNull View view) {
    int id; // Used for reporting errors.

    id = R.id.m_empty_work;
    final EmptyWorkItemBinding mEmptyWork;
    // Found as a plain View because it is handed on to EmptyWorkItemBinding.bind, which may throw
    // its own error before m_recycler_view is ever looked up.
    final View viewEmptyWork = ViewFinder.findDescendant(view, id);
    if (viewEmptyWork != null) {
      mEmptyWork = EmptyWorkItemBinding.bind(viewEmptyWork);
    } else {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    id = R.id.m_recycler_view;
    final RecyclerView mRecyclerView = ViewFinder.findDescendant(view, id);
    if (mRecyclerView == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    id = R.id.m_srl;
    final SmartRefreshLayout mSrl = ViewFinder.findDescendant(view, id);
    if (mSrl == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    id = R.id.progress_bar;
    final ProgressBar progressBar = ViewFinder.findDescendant(view, id);
    if (progressBar == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // The root cast assumes the layout's top element is a ConstraintLayout; any other type throws
    // ClassCastException here, after all four lookups passed.
    return new MaterialSearchBinding(
        (ConstraintLayout) view,
        mEmptyWork, mRecyclerView, mSrl, progressBar
    );
  }
}
