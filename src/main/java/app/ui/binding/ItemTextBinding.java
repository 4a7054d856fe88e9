/*
 * Gives typed access to a row layout whose LinearLayout root contains one required text view.
 * inflate creates the row from its layout resource and forwards it to bind, which also accepts a
 * view built elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ItemTextBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView contentTv;

  private ItemTextBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView contentTv) {
    this.root = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the
    // caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_text2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @androidx.annotation.NonNull
  public static ItemTextBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // With a single lookup, the only way to reach the throw is a missing content_tv.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewFinder.findDescendant(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // rootView must be the LinearLayout root itself, not one of its children, or this cast
      // fails.
      return new ItemTextBinding((LinearLayout) rootView, contentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
