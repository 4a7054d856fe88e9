/*
 * Binds the views of one empty-state item layout. inflate creates the tree, bind looks up three
 * child views in order and fails on the first one missing, and the constructor stores them. One
 * found container is exposed under three field names.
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
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

public final class EmptyWorkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyCl;

  /**
   * Both names hold the same container as emptyCl and are set in the constructor; no separate view
   * is looked up for them.
   */
  @NonNull
  public final ConstraintLayout emptyView, emptyLayout;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyWorkTv;

  private EmptyWorkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyCl, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyWorkTv) {
    this.rootView = rootView;
    this.emptyCl = emptyCl;
    // The chained assignment gives emptyView, emptyLayout and emptyCl the same object, so a change
    // made through any one of them shows through the others.
    this.emptyView = this.emptyLayout = emptyCl;
    this.emptyIcon = emptyIcon;
    this.emptyWorkTv = emptyWorkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent
    // when the flag is true.
    View root = inflater.inflate(R.layout.item_empty_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyWorkItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.empty_cl;
      ConstraintLayout emptyCl = ViewFinder.findChildViewById(rootView, id);
      if (emptyCl == null) {
        break missingId;
      }

      id = R.id.ic_empty_advanced_original;
      ImageView emptyIcon = ViewFinder.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.m_empty_work_tv;
      TextView emptyWorkTv = ViewFinder.findChildViewById(rootView, id);
      if (emptyWorkTv == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout at the top of the layout; any other type
      // throws ClassCastException.
      return new EmptyWorkItemBinding((ConstraintLayout) rootView, emptyCl, emptyIcon, emptyWorkTv);
    }
    // Because id is overwritten before each lookup, it names whichever view was missing first; if
    // the container and icon exist but the text view does not, the message reports
    // m_empty_work_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
