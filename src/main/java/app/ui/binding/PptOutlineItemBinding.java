/*
 * Gives an outline list item typed access to its header row, its title and header texts, its edit
 * and polish icons, a divider view and a nested RecyclerView from the item_ppt_outline layout.
 * Passing a parent with attachToParent false lets the root take that parent's layout params
 * without being added to it. bind then resolves the seven children in order and builds the binding
 * only when all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

public final class PptOutlineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPolish;

  /**
   * This field is typed as a plain View, so any widget carrying the line ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llHead;

  /**
   * No adapter or layout manager is set on the nested list here, so whoever holds the binding must
   * configure it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static PptOutlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptOutlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ppt_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private PptOutlineItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivPolish, @NonNull View line, @NonNull LinearLayout llHead,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvHead, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.ivEdit = ivEdit;
    this.ivPolish = ivPolish;
    this.line = line;
    this.llHead = llHead;
    this.recyclerView = recyclerView;
    this.tvHead = tvHead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PptOutlineItemBinding bind(@NonNull View rootView) {
    // Lookups run in field order. If several children are absent, only the first one checked
    // appears in the exception; for example, with both iv_polish and tv_title missing, the message
    // names iv_polish.
    int id;
    missingId: {
      id = R.id.iv_edit;
      ImageView ivEdit = ViewFinder.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_polish;
      ImageView ivPolish = ViewFinder.findChildViewById(rootView, id);
      if (ivPolish == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewFinder.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewFinder.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewFinder.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // with ClassCastException only after all seven lookups have succeeded.
      return new PptOutlineItemBinding((LinearLayout) rootView, ivEdit, ivPolish, line, llHead,
          recyclerView, tvHead, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
