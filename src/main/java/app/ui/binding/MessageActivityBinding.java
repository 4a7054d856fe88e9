/*
 * Wraps the root LinearLayout and its one text view for the layout inflated below. Views come
 * either from inflate, which delegates to bind, or from an existing view given to bind, which
 * throws if the text view id cannot be found.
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

public final class MessageActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView tvText;

  @androidx.annotation.NonNull
  public static MessageActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MessageActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent; parent only shapes layout params, and must
    // be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_urozbhb33_activity_xdtqeb1, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private MessageActivityBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView tvText) {
    this.root = rootView;
    this.tvText = tvText;
  }

  @androidx.annotation.NonNull
  public static MessageActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    TextView tvText;
    id = R.id.tv_text_yleghj;
    if ((tvText = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    // A root of any type other than LinearLayout makes this cast throw ClassCastException.
    return new MessageActivityBinding((LinearLayout) rootView, tvText);
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
