/*
 * Gives typed access to the views of the fragment_template_sub layout through final fields, so
 * callers do not repeat lookups. The inflate overloads build the view tree and pass its root to
 * bind. bind resolves each required child in a fixed order and wraps the nested empty-work view in
 * its own EmptyWorkBinding. It builds the instance only when all four children are found. Any
 * absent child stops binding with an exception that names its resource ID, so no binding is ever
 * constructed with a missing view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import view.ViewBinding;
import view.ViewFinder;

public final class FragmentTemplateSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyWorkBinding emptyWork;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentTemplateSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyWorkBinding mEmptyWork, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSrl, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.emptyWork = mEmptyWork;
    this.recyclerView = mRecyclerView;
    this.srl = mSrl;
    this.progressBar = progressBar;
  }

  /**
   * With a null parent there is no container to supply layout params, and the result is left
   * detached.
   */
  @NonNull
  public static FragmentTemplateSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, so the parent, when given, only supplies layout
    // params. Attaching is done by the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_template_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateSubBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the ID just tried, so the
    // exception names the first missing view. For example, if m_srl is absent, id holds R.id.m_srl
    // at the break and progress_bar is never looked up.
    missingId: {
      id = R.id.m_empty_work;
      View emptyWork = ViewFinder.findChildViewById(rootView, id);
      if (emptyWork == null) {
        break missingId;
      }
      // The nested layout is bound at once, before the remaining children are checked.
      EmptyWorkBinding binding_emptyWork = EmptyWorkBinding.bind(emptyWork);

      id = R.id.m_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.m_srl;
      SmartRefreshLayout srl = (SmartRefreshLayout) ViewFinder.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout whose top-level view has another
      // type fails here with a ClassCastException.
      return new FragmentTemplateSubBinding((ConstraintLayout) rootView, binding_emptyWork,
          recyclerView, srl, progressBar);
    }
    // Reached only through a break; it turns the numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
