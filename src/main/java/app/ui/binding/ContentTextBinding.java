/*
 * Wraps a layout whose root is a LinearLayout holding one required TextView, giving typed access
 * to both. Either inflate overload ends in bind, which looks the text view up under the root and
 * then either builds the binding or throws with the missing id. bind can also be called directly
 * on a view inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ContentTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static ContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when a parent is given, so the parent only supplies
    // layout params and the returned root is the layout itself. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_xxuwdg6_activity_pbvsea0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ContentTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextGdfbvt) {
    this.root = rootView;
    this.text = tvTextGdfbvt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_text_gdfbvt;
      TextView text = ViewFinder.findDescendant(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ContentTextBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
