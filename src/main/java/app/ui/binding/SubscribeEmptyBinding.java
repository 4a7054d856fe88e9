/*
 * Wraps the item_subscribe_empty layout, whose ConstraintLayout root must contain one
 * LinearLayout, exposed as emptyLl. inflate creates the view, and bind checks for that child. bind
 * then builds the holder or throws with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class SubscribeEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyLl;

  @NonNull
  public static SubscribeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so view is the root itself; attachment, when asked for, is done
    // by addView and needs a non-null parent.
    View view = inflater.inflate(R.layout.item_subscribe_empty, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private SubscribeEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyLl) {
    this.rootView = rootView;
    this.emptyLl = emptyLl;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_empty_ll;
      LinearLayout emptyLl = ViewFinder.findDescendant(rootView, id);
      // A missing child skips the return and falls to the NullPointerException below, with id
      // still R.id.m_empty_ll.
      if (emptyLl == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new SubscribeEmptyBinding((ConstraintLayout) rootView, emptyLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
