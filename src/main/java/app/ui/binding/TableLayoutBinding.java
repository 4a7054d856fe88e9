/*
 * Binds layout_table: a LinearLayout root with a ConstraintLayout container, a
 * ChineseNumberEditText, two TextViews and a GridViewForScrollView, all required. bind looks the
 * five views up under the root in a fixed order and stops at the first one not found, throwing a
 * NullPointerException with its resource name. The binding is built only when every lookup
 * succeeds. The inflate overloads inflate the layout unattached, add it to parent when asked, and
 * delegate to bind.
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

import com.dalvilia.baseutils.widget.GridViewForScrollView;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.widget.ChineseNumberEditText;

import view.ViewBinding;
import view.ViewFinder;

public final class TableLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout customContainer;

  @NonNull
  public final ChineseNumberEditText inputEdit;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final GridViewForScrollView tableGrid;

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_table, parent, false);
    // attachToParent set to true needs a non-null parent. The one-argument inflate passes null and
    // false, so it never reaches here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private TableLayoutBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout customCl,
      @NonNull ChineseNumberEditText mInputEt, @NonNull TextView mNameTv, @NonNull TextView mSizeTv,
      @NonNull GridViewForScrollView mTableGv) {
    this.root = rootView;
    this.customContainer = customCl;
    this.inputEdit = mInputEt;
    this.nameText = mNameTv;
    this.sizeText = mSizeTv;
    this.tableGrid = mTableGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TableLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.custom_cl;
      ConstraintLayout customContainer = ViewFinder.findDescendant(rootView, id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputEdit = ViewFinder.findDescendant(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView nameText = ViewFinder.findDescendant(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeText = ViewFinder.findDescendant(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // This is the last check. If only the grid is missing, the four earlier lookups succeed and
      // the exception names m_table_gv.
      id = R.id.m_table_gv;
      GridViewForScrollView tableGrid = ViewFinder.findDescendant(rootView, id);
      if (tableGrid == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a LinearLayout. Any other root type throws
      // ClassCastException after all five lookups have run.
      return new TableLayoutBinding((LinearLayout) rootView, customContainer, inputEdit, nameText,
          sizeText, tableGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
