/*
 * Binds the template search fragment layout: a ConstraintLayout root holding an included
 * empty-state block, a RecyclerView inside a SmartRefreshLayout, and a ProgressBar. Both inflate
 * overloads pass the root to bind. bind checks the ids in a fixed order and wraps the include in
 * its own nested binding. The first id it cannot find is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import view.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TemplateSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EmptyWorkItemBinding emptyWork;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public static TemplateSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflating keeps the returned view as the layout's root, not the parent; a
    // true attachToParent with a null parent cannot be added.
    View root = inflater.inflate(R.layout.fragment_template_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private TemplateSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyWorkItemBinding mEmptyWork, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSrl, @NonNull ProgressBar progressBar) {
    this.root = rootView;
    this.emptyWork = mEmptyWork;
    this.recycler = mRecyclerView;
    this.refresh = mSrl;
    this.progress = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TemplateSearchFragmentBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      // Kept as a plain View because only EmptyWorkItemBinding types the include's children.
      View emptyWork;
      id = R.id.m_empty_work;
      emptyWork = view.ViewFinder.findDescendant(rootView,  id);
      if (emptyWork == null) {
        break missingId;
      }
      // The nested bind runs before the recycler, refresh and progress lookups, so whatever it
      // reports comes before any of those checks.
      EmptyWorkItemBinding emptyWorkBinding = EmptyWorkItemBinding.bind(emptyWork);

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = view.ViewFinder.findDescendant(rootView,  id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // Located by id like the platform views; the field's type comes from the SmartRefreshLayout
      // library.
      id = R.id.m_srl;
      SmartRefreshLayout mSrl = view.ViewFinder.findDescendant(rootView,  id);
      if (mSrl == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = view.ViewFinder.findDescendant(rootView,  id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TemplateSearchFragmentBinding((ConstraintLayout) rootView, emptyWorkBinding,
          mRecyclerView, mSrl, progressBar);
    }
    // Reached only by a break, and getResourceName gives the full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
