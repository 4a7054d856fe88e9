/*
 * Binds the views of the empty-work item layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds the three required children in a fixed order, casts each one to its widget type and builds
 * the immutable binding. A missing child stops it with an exception that names that child's
 * resource. One container and one text view are each exposed under several field names, so a
 * change made through any alias shows through all of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class EmptyWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout layout, emptyContainer, layoutEmpty;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  /**
   * This is the same TextView as emptyText, so setting text or visibility through either field
   * changes the one widget.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public static EmptyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching
    // happens on the next lines, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty_template_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private EmptyWorkBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout emptyCl,
      @NonNull ImageView icEmptyAdvancedOriginal, @NonNull TextView mEmptyWorkTv) {
    this.root = root;
    this.emptyLayout = emptyCl;
    this.layout = this.emptyContainer = this.layoutEmpty = emptyCl;
    this.emptyIcon = icEmptyAdvancedOriginal;
    this.emptyText = mEmptyWorkTv;
    this.messageText = mEmptyWorkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyWorkBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.empty_cl;
      ConstraintLayout emptyCl = (ConstraintLayout) ViewFinder.findDescendant(rootView, id);
      if (emptyCl == null) {
        break missingId;
      }

      id = R.id.ic_empty_advanced_original;
      ImageView icEmptyAdvancedOriginal = (ImageView) ViewFinder.findDescendant(rootView, id);
      if (icEmptyAdvancedOriginal == null) {
        break missingId;
      }

      id = R.id.m_empty_work_tv;
      TextView mEmptyWorkTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mEmptyWorkTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so binding a tree whose root is not a
      // ConstraintLayout fails here with a ClassCastException, after all three children were
      // found.
      return new EmptyWorkBinding((ConstraintLayout) rootView, emptyCl, icEmptyAdvancedOriginal,
          mEmptyWorkTv);
    }
    // This line is reached only by a break, and id still holds the lookup that failed: if only the
    // icon is absent, the message names ic_empty_advanced_original.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
