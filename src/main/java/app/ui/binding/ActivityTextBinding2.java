/*
 * Binds a layout rooted at a LinearLayout to its single required TextView. The one-argument
 * inflate delegates with no parent, and the three-argument form inflates and optionally attaches.
 * bind does the lookup and the construction, so every path to an instance passes the missing-view
 * check.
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

public final class ActivityTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static ActivityTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_fwjcdab26_activity_zcakgc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextBinding2 bind(@NonNull View rootView) {
    // The cast assumes the view under this id is a TextView; a view of another type raises
    // ClassCastException before the null check runs.
    TextView text = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_text_sloxjz);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text_sloxjz);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting the root means bind accepts only a LinearLayout root; any other root type raises
    // ClassCastException.
    return new ActivityTextBinding2((LinearLayout) rootView, text);
  }

  private ActivityTextBinding2(@NonNull LinearLayout root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
