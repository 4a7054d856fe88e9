/*
 * Wraps the fragment_material_sub layout as typed references to its empty-state binding,
 * RecyclerView, SmartRefreshLayout and ProgressBar under a ConstraintLayout root. Both inflate
 * overloads end in bind, which can also wrap a root inflated elsewhere. bind checks the four
 * children in a fixed order and stops at the first one it cannot find, so a returned instance
 * never holds a null view.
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

public final class MaterialSubBinding implements ViewBinding {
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
  public static MaterialSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout parameters from parent
    // while the return value stays the inflated root; the manual addView then attaches it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_material_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private MaterialSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyWorkItemBinding emptyWork, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emptyWork = emptyWork;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSubBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // A failed null check falls out of this block to the throw below with id still set to the view
    // that failed; for example, if only the refresh layout is absent, the message names m_srl and
    // the progress bar is never looked up.
    missingId: {
      id = R.id.m_empty_work;
      View emptyWork = ViewFinder.findDescendant(rootView, id);
      if (emptyWork != null) {
        EmptyWorkItemBinding binding_emptyWork = EmptyWorkItemBinding.bind(emptyWork);
        id = R.id.m_recycler_view;
        RecyclerView recyclerView = ViewFinder.findDescendant(rootView, id);
        if (recyclerView != null) {
          id = R.id.m_srl;
          SmartRefreshLayout refreshLayout = ViewFinder.findDescendant(rootView, id);
          if (refreshLayout != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewFinder.findDescendant(rootView, id);
            if (progressBar != null) {
              // The root is cast to ConstraintLayout, so a root of any other type throws a
              // ClassCastException here.
              return new MaterialSubBinding((ConstraintLayout) rootView, binding_emptyWork,
                  recyclerView, refreshLayout, progressBar);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
