/*
 * Wraps an inflated sub-chapter row whose LinearLayout root holds three image views and two text
 * views, exposed as final fields. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when all five
 * are found. Otherwise it throws a NullPointerException naming the first id it could not find.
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

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class OutlineSubChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivPolish;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static OutlineSubChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineSubChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so a parent only supplies layout params here; when
    // attachToParent is true the root is added by hand afterwards, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_ppt_outline_sub_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private OutlineSubChapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivPoint, @NonNull ImageView ivPolish, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivPoint = ivPoint;
    this.ivPolish = ivPolish;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineSubChapterBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.iv_edit_3;
      ImageView ivEdit = ViewFinder.findDescendant(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // Lookups run in this order, so the error names the first missing id: with both iv_point and
      // tv_title absent, id still holds R.id.iv_point when the block breaks, and tv_title is never
      // looked up.
      id = R.id.iv_point;
      ImageView ivPoint = ViewFinder.findDescendant(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.iv_polish_3;
      ImageView ivPolish = ViewFinder.findDescendant(rootView, id);
      if (ivPolish == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewFinder.findDescendant(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findDescendant(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the bound
      // root is not a LinearLayout.
      return new OutlineSubChapterBinding((LinearLayout) rootView, ivEdit, ivPoint, ivPolish,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
