/*
 * Holds direct references into a layout whose root is a LinearLayout containing one required
 * TextView. Both inflate overloads build the tree and pass it to bind. bind resolves the child
 * once, throws if it is absent, and stores both views in final fields, so later reads need no
 * lookup.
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

import view.ViewFinder;
import view.ViewBinding;

public final class ActivityLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attachToRoot stays false. Attaching
    // happens through addView below, so a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_lmfgxy24_activity_pbpova0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelBinding bind(@NonNull View rootView) {
    TextView text = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_text_xmdsxo);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text_xmdsxo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityLabelBinding((LinearLayout) rootView, text);
  }

  private ActivityLabelBinding(@NonNull LinearLayout root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
