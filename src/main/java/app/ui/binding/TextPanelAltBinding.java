/*
 * Gives typed access to a layout with a LinearLayout root and one required TextView, textView.
 * Callers inflate through either inflate overload or pass an existing root to bind. Both routes
 * end in bind, which finds the text view with ViewFinder.findChildViewById, casts the root, and
 * throws a NullPointerException naming the resource when the view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

/**
 * Binds a layout whose root is a LinearLayout holding one required text view.
 */
public final class TextPanelAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public static TextPanelAltBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no parent supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPanelAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the branch below adds the view to parent when asked.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_yymcaz25_activity_eyvhya0, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reached only from bind once the view lookup has succeeded, so both fields are non-null.
   */
  private TextPanelAltBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextPanelAltBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this view is absent, id still holds it for the error message.
      id = R.id.tv_text_yyqpht;
      TextView textView = ViewFinder.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new TextPanelAltBinding((LinearLayout) rootView, textView);
    }
    // Reached only when the text view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
