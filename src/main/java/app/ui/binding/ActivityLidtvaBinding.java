/*
 * Wraps a layout whose root is a LinearLayout holding one required TextView. Inflation always goes
 * through bind, which resolves the text view by id and throws if it cannot be found, so the fields
 * are never null.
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

public final class ActivityLidtvaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvText;

  private ActivityLidtvaBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.root = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLidtvaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLidtvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below instead of by the inflater, so a true attachToParent
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_vxnvdm12_activity_lidtva0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLidtvaBinding bind(@NonNull View rootView) {
    int id = R.id.tv_text_shstfo;
    TextView tvText = ViewFinder.findChildViewById(rootView, id);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Succeeds only if the root is a LinearLayout; otherwise the cast throws ClassCastException.
    return new ActivityLidtvaBinding((LinearLayout) rootView, tvText);
  }
}
