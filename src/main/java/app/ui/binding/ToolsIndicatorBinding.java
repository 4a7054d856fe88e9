/*
 * Binds an indicator layout whose LinearLayout root contains another LinearLayout and a TextView.
 * Both inflate overloads end in bind, which looks up the inner layout and then the text. bind
 * throws on the first missing view and stores all three views in final fields.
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

public final class ToolsIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found by id in bind, separately from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView indicatorText;

  @NonNull
  public static ToolsIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tools_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsIndicatorBinding bind(@NonNull View rootView) {
    // Resolved before the text view, so a layout missing both reports m_indicator_ll.
    LinearLayout indicatorLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.m_indicator_ll);
    if (indicatorLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_indicator_ll);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView indicatorText = (TextView) ViewFinder.findChildViewById(rootView, R.id.m_indicator_tv);
    if (indicatorText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_indicator_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root comes from the argument and indicatorLayout from the lookup. Both share the
    // LinearLayout type, so the compiler would not catch the two being swapped.
    return new ToolsIndicatorBinding((LinearLayout) rootView, indicatorLayout, indicatorText);
  }

  private ToolsIndicatorBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout indicatorLayout, @NonNull TextView indicatorText) {
    this.root = root;
    this.indicatorLayout = indicatorLayout;
    this.indicatorText = indicatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
