/*
 * Holds the root LinearLayout and its single text view for the layout inflated below. inflate
 * builds the tree and passes it to bind, which throws with the resource name when the text view id
 * is missing, so a returned instance always holds tvText.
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

public final class TextActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView tvText;

  @androidx.annotation.NonNull
  public static TextActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TextActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so bind receives the layout root; attachToParent true with a null
    // parent throws on addView.
    View view = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_xfmglcb28_activity_ilasvb1, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private TextActivityBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView tvText) {
    this.root = rootView;
    this.tvText = tvText;
  }

  @androidx.annotation.NonNull
  public static TextActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    TextView tvText;
    id = R.id.tv_text_ihierf;
    if ((tvText = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    // Throws ClassCastException if the root view is not a LinearLayout.
    return new TextActivityBinding((LinearLayout) rootView, tvText);
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
