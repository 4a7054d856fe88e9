/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its single TextView as a final
 * field. Both inflate overloads inflate the layout and then call bind, so every instance is built
 * from a view tree that bind has checked.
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

public final class ActivityTextFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static ActivityTextFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends its layout params while attachToRoot false keeps the returned
    // view as this layout's root; addView runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_lmfgxy24_activity_wdzzjc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivityTextFourBinding(@NonNull LinearLayout root, @NonNull TextView tvTextGyvkjx) {
    this.root = root;
    this.text = tvTextGyvkjx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTextFourBinding bind(@NonNull View rootView) {
    View view;
    view = ViewFinder.findDescendant(rootView, R.id.tv_text_gyvkjx);
    // If the id is absent under rootView, bind throws with that id's resource name instead of
    // returning a binding with a null field.
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text_gyvkjx);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView tvTextGyvkjx = (TextView) view;
    return new ActivityTextFourBinding((LinearLayout) rootView, tvTextGyvkjx);
  }
}
