/*
 * Gives typed access to a LinearLayout screen made of an included layout, a RecyclerView and a
 * SmartRefreshLayout. The inflate overloads pass the inflated root to bind. bind locates the three
 * children by id, wraps the included view in its own EmptyWorkBinding, and throws naming the first
 * child that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import view.ViewBinding;
import view.ViewFinder;

public final class RightsAddOrExpendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EmptyWorkBinding emptyWork;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srl;

  private RightsAddOrExpendBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyWorkBinding emptyWork, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srl) {
    this.root = rootView;
    this.emptyWork = emptyWork;
    this.recyclerView = recyclerView;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RightsAddOrExpendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightsAddOrExpendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters, and adding the root to it is done below. For
    // that reason parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rights_add_or_expend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightsAddOrExpendBinding bind(@NonNull View rootView) {
    int viewId;
    viewId = R.id.m_empty_work;
    View emptyWork = ViewFinder.findDescendant(rootView, viewId);
    if (emptyWork != null) {
      // The included layout gets its own binding as soon as its root is found, before the other
      // two lookups run. EmptyWorkBinding.bind is handed the included view alone, not rootView.
      EmptyWorkBinding binding_emptyWork = EmptyWorkBinding.bind(emptyWork);
      viewId = R.id.m_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findDescendant(rootView, viewId);
      if (recyclerView != null) {
        viewId = R.id.m_srl;
        SmartRefreshLayout srl = (SmartRefreshLayout) ViewFinder.findDescendant(rootView, viewId);
        if (srl != null) {
          return new RightsAddOrExpendBinding((LinearLayout) rootView, binding_emptyWork, recyclerView, srl);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
