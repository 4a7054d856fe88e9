/*
 * Holds the views of a ConstraintLayout-rooted screen: an included title, a ListViewForScrollView
 * and a LinearLayout. bind resolves them in order and wraps the included title view in its own
 * CommonTitleBinding4, so callers reach the title's children through that nested binding. Any
 * missing id stops the lookups and raises an exception that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.baseutils.widget.ListViewForScrollView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class BillsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ListViewForScrollView billList;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * A nested binding for the included title rather than the raw view; it is built by
   * CommonTitleBinding4.bind during bind.
   */
  @NonNull
  public final CommonTitleBinding4 includeTitle;

  private BillsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull ListViewForScrollView billList,
      @NonNull LinearLayout emptyLayout) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.billList = billList;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BillsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches through addView below; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title view is bound before the remaining lookups, so its binding is built even if a
      // later id turns out to be missing.
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_bill_lv;
      ListViewForScrollView billList = ViewFinder.findChildViewById(rootView, id);
      if (billList == null) {
        break missingId;
      }

      id = R.id.m_empty_ll;
      LinearLayout emptyLayout = ViewFinder.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BillsActivityBinding((ConstraintLayout) rootView, binding_includeTitle, billList,
          emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
