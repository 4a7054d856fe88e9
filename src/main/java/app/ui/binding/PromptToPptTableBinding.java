/*
 * Gives typed access to a row layout rooted in a LinearLayout with two text views, looked up as
 * name and value. The inflate overloads inflate the row and pass its root to bind. bind requires
 * both children and throws, naming the first one it cannot find.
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

public final class PromptToPptTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView valueTv;

  private PromptToPptTableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTv, @NonNull TextView valueTv) {
    this.root = rootView;
    this.nameTv = nameTv;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromptToPptTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptToPptTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_prompt_to_ppt_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptToPptTableBinding bind(@NonNull View rootView) {
    int viewId;
    viewId = R.id.m_name_tv;
    TextView nameTv = (TextView) ViewFinder.findDescendant(rootView, viewId);
    if (nameTv != null) {
      viewId = R.id.m_value_tv;
      TextView valueTv = (TextView) ViewFinder.findDescendant(rootView, viewId);
      if (valueTv != null) {
        return new PromptToPptTableBinding((LinearLayout) rootView, nameTv, valueTv);
      }
    }
    // viewId is the id of the failed lookup: m_name_tv if the first search failed, otherwise
    // m_value_tv.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
