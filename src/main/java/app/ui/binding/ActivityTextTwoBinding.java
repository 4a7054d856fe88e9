/*
 * Wraps a layout with a LinearLayout root and one required TextView, reached through the public
 * field text and getRoot. Inflation and binding are split: inflate builds the tree and optionally
 * attaches it to a parent, then bind resolves the TextView by ID or throws.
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

public final class ActivityTextTwoBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView text;

  @androidx.annotation.NonNull
  public static ActivityTextTwoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityTextTwoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params; attachment is done separately so that
    // bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_urozbhb33_activity_wasdma0, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivityTextTwoBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                 @androidx.annotation.NonNull TextView tvTextWqakde) {
      this.root = rootView;
      this.text = tvTextWqakde;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityTextTwoBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is set before the lookup so the error path after the block can name the view that was not
    // found.
    missingId: {
      id = R.id.tv_text_wqakde;
      TextView tvTextWqakde = ViewFinder.findDescendant(rootView, id);
      if (tvTextWqakde == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new ActivityTextTwoBinding((LinearLayout) rootView, tvTextWqakde);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
