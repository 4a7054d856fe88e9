/*
 * Binds a layout with a LinearLayout root and one required TextView, exposed as a typed text
 * field. inflate creates the layout and passes its root to bind, which can also wrap a root that
 * was inflated elsewhere.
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

public final class TextItemThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public static TextItemThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; addView
    // attaches it only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_fwjcdab26_activity_mlfyna0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private TextItemThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemThreeBinding bind(@NonNull View rootView) {
    int id = R.id.tv_text_zbycns;
    TextView text = ViewFinder.findDescendant(rootView, id);
    // With a single required child the check is flat: a null result throws at once, naming that id
    // through getResourceName.
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TextItemThreeBinding((LinearLayout) rootView, text);
  }
}
