/*
 * Holds typed references for the outline edit dialog layout: three LinearLayout containers paired
 * with three text views for add, add item and delete. The inflate overloads create the layout and
 * pass its root to bind. bind resolves all six ids in order, containers first, and constructs the
 * holder only when none is missing. A missing id stops the lookup and is reported by resource name
 * in a NullPointerException. A root that is not a ConstraintLayout fails the cast instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;
import view.ViewBinding;
import view.ViewFinder;

public final class DialogOutlineEditBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llAddItem;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddItem;

  @NonNull
  public final TextView tvDelete;

  private DialogOutlineEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llAddItem,
      @NonNull LinearLayout llDelete, @NonNull TextView tvAdd,
      @NonNull TextView tvAddItem, @NonNull TextView tvDelete) {
    this.root = rootView;
    this.llAdd = llAdd;
    this.llAddItem = llAddItem;
    this.llDelete = llDelete;
    this.tvAdd = tvAdd;
    this.tvAddItem = tvAddItem;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogOutlineEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutlineEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use it for layout params without
    // adding the view. The view is added below only if attachToParent is true, so parent must not
    // be null in that case.
    View root = inflater.inflate(R.layout.dialog_outline_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutlineEditBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so that its resource name is reported.
    int id;
    missingId: {
      // Lookups run in declaration order. If both ll_add and tv_add are missing, ll_add is the one
      // reported because it is checked first.
      id = R.id.ll_add;
      LinearLayout llAdd = ViewFinder.findDescendant(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_add_item;
      LinearLayout llAddItem = ViewFinder.findDescendant(rootView, id);
      if (llAddItem == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewFinder.findDescendant(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewFinder.findDescendant(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_add_item;
      TextView tvAddItem = ViewFinder.findDescendant(rootView, id);
      if (tvAddItem == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewFinder.findDescendant(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new DialogOutlineEditBinding((ConstraintLayout) rootView, llAdd, llAddItem, llDelete, tvAdd, tvAddItem, tvDelete);
    }
    // Reached only through a break, so id always holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
