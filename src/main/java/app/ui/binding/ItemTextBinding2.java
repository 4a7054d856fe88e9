/*
 * Wraps a layout whose LinearLayout root holds one required TextView with id tv_text_mcpftf,
 * exposed as tvText. inflate builds the tree and delegates to bind, which returns the binding or
 * throws if that id is missing.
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

public final class ItemTextBinding2 implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView tvText;

  @androidx.annotation.NonNull
  public static ItemTextBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemTextBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_peysebb27_activity_zfqooc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemTextBinding2(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView tvTextMcpftf) {
    this.rootView = rootView;
    this.tvText = tvTextMcpftf;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemTextBinding2 bind(@androidx.annotation.NonNull View rootView) {
    // Casting before the null check works because casting null yields null; a non-null view of
    // another class throws ClassCastException here instead.
    TextView tvText = (TextView) ViewFinder.findDescendant(rootView, R.id.tv_text_mcpftf);
    if (tvText == null) {
      // With only one required view, the id is named directly rather than tracked in a variable.
      String missingId = rootView.getResources().getResourceName(R.id.tv_text_mcpftf);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemTextBinding2((LinearLayout) rootView, tvText);
  }
}
