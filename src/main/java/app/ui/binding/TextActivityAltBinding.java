/*
 * Inflates a layout made of a LinearLayout root and one TextView and binds the two. It keeps the
 * labelled-block pattern of the larger bindings even though only one view is checked.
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

/**
 * Binding for a layout whose root is a LinearLayout holding a single required TextView.
 */
public final class TextActivityAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound to tv_text_ywrvtf.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public static TextActivityAltBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are taken from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextActivityAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_vezqjr17_activity_jphqmb1, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    // bind throws if the TextView is missing, so no partial binding is returned.
    return bind(root);
  }

  /**
   * The parameter name follows the view id; the value is stored as text.
   */
  private TextActivityAltBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextYwrvtf) {
    this.root = rootView;
    this.text = tvTextYwrvtf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root was cast to LinearLayout in bind.
    return root;
  }

  @NonNull
  public static TextActivityAltBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still held in "id".
    int id;
    missingId: {
      // With a single lookup, id can only hold this value when the block is left.
      id = R.id.tv_text_ywrvtf;
      TextView text = ViewFinder.findDescendant(rootView, id);
      if (text == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new TextActivityAltBinding((LinearLayout) rootView, text);
    }
    // Reached only when the single lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
