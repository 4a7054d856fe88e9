/*
 * Holds the root LinearLayout and its single text view for the layout inflated below. inflate
 * creates the tree and passes it to bind, which throws with the id's resource name if the text
 * view is absent, so tvText is never null.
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

public final class LabelActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView tvText;

  @androidx.annotation.NonNull
  public static LabelActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LabelActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root comes back for bind; with attachToParent true,
    // parent must be non-null.
    View view = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_yxsxnp15_activity_jatysb1, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private LabelActivityBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView tvText) {
    this.root = rootView;
    this.tvText = tvText;
  }

  @androidx.annotation.NonNull
  public static LabelActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    TextView tvText;
    id = R.id.tv_text_ubeqfk;
    if ((tvText = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new LabelActivityBinding((LinearLayout) rootView, tvText);
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
