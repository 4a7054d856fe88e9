/*
 * Gives typed access to one inflated layout: a LinearLayout root and the one TextView inside it.
 * Both inflate overloads end in bind, which finds the TextView by id and is the only route to the
 * private constructor.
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

public final class ActivityTextFiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static ActivityTextFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // while the parent still supplies layout params; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_dsidlu20_activity_jjzudc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivityTextFiveBinding(@NonNull LinearLayout root, @NonNull TextView tvTextEdinmt) {
    this.root = root;
    this.text = tvTextEdinmt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTextFiveBinding bind(@NonNull View rootView) {
    View view;
    view = ViewFinder.findDescendant(rootView, R.id.tv_text_edinmt);
    // A null lookup result fails fast with the full resource name of the absent id; bind also
    // assumes rootView is a LinearLayout, or the cast below throws.
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text_edinmt);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView tvTextEdinmt = (TextView) view;
    return new ActivityTextFiveBinding((LinearLayout) rootView, tvTextEdinmt);
  }
}
