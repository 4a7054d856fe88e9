/*
 * Wraps a layout whose root is a LinearLayout and exposes its one required TextView as textView.
 * inflate builds the view tree, attaching it to a parent only when asked, and then calls bind.
 * bind is the only path to the private constructor, so a binding exists only when the text view
 * was found and the root cast succeeded. A missing view surfaces as a NullPointerException naming
 * the resource.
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
 * Binding with one required TextView under a LinearLayout root.
 */
public final class TextOnlyAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Creates a new view binding with the given views.
   */
  private TextOnlyAltBinding(@NonNull LinearLayout rootView,@NonNull TextView tvTextCtquid) {
    this.rootView = rootView;
    this.textView = tvTextCtquid;
  }

  @NonNull
  public static TextOnlyAltBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextOnlyAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is left to the branch below so it happens once.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_snqzrq16_activity_sbsuca0, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, the same object as the inflated root.
    return rootView;
  }

  @NonNull
  public static TextOnlyAltBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a failed lookup reports that view.
    int id;
    missingId: {
      id = R.id.tv_text_ctquid;
      // When the view is missing, the block is left and the shared throw names this id.
      TextView tvTextCtquid = (TextView) ViewFinder.findDescendant(rootView, id);
      if (tvTextCtquid == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new TextOnlyAltBinding((LinearLayout) rootView, tvTextCtquid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
