/*
 * Gives typed access to a layout rooted in a LinearLayout holding one TextView. Either inflate
 * overload inflates that layout and passes the root to bind. bind returns a binding only once the
 * TextView is found by id, and otherwise throws naming that id.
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

public final class TextPanelTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textView;

  private TextPanelTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.root = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextPanelTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPanelTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done by hand below. A null
    // parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_yxsxnp15_activity_natmzc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPanelTwoBinding bind(@NonNull View rootView) {
    int viewId;
    viewId = R.id.tv_text_ossbyj;
    TextView textView = (TextView) ViewFinder.findDescendant(rootView, viewId);
    // The single lookup either succeeds or throws at once with the resource name of its id.
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new TextPanelTwoBinding((LinearLayout) rootView, textView);
  }
}
