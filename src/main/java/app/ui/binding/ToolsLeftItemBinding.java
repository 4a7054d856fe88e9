/*
 * Binds an item layout whose root is a ConstraintLayout to a LinearLayout container, exposed as
 * dataLayout, and a TextView title. Either inflate overload builds the tree and sends it to bind;
 * bind looks up the container and then the title by ID, building the binding only when both exist
 * and otherwise throwing a NullPointerException that names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ToolsLeftItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final LinearLayout dataLayout;

  @androidx.annotation.NonNull
  public final TextView titleTv;

  @androidx.annotation.NonNull
  public static ToolsLeftItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ToolsLeftItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.item_tools_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private so every instance has passed both lookups in bind.
   */
  private ToolsLeftItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                               @androidx.annotation.NonNull LinearLayout mDataLl,
                               @androidx.annotation.NonNull TextView mTitleTv) {
      this.root = rootView;
      this.dataLayout = mDataLl;
      this.titleTv = mTitleTv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ToolsLeftItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // The labeled block gives a single exit to the error path: any null lookup breaks here with id
    // set to that lookup's ID.
    missingId: {
      id = R.id.m_data_ll;
      LinearLayout mDataLl = ViewFinder.findDescendant(rootView, id);
      if (mDataLl == null) {
        break missingId;
      }

      // Checked after m_data_ll, so with both views missing the message names m_data_ll.
      id = R.id.m_title_tv;
      TextView mTitleTv = ViewFinder.findDescendant(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new ToolsLeftItemBinding((ConstraintLayout) rootView, mDataLl, mTitleTv);
    }
    // The full resource name of the missing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
