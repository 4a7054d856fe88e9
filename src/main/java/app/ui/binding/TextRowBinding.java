/*
 * Binds a layout with a LinearLayout root and one required TextView, which has the same shape as
 * TextHolderBinding but uses a different layout and id. Every inflate goes through bind, so a
 * freshly inflated view and an existing hierarchy are checked the same way.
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

public final class TextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvText;

  public static @NonNull TextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull TextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true, addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_hxwhqn13_activity_ecvbwc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private TextRowBinding(@NonNull LinearLayout root, @NonNull TextView tvTextYrmapb) {
    this.root = root;
    this.tvText = tvTextYrmapb;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return root;
  }

  public static @NonNull TextRowBinding bind(@NonNull View view) {
    int id;
    id = R.id.tv_text_yrmapb;
    // Only one id is checked, so id never changes; it is kept only to build the error message.
    TextView tvTextYrmapb = (TextView) ViewFinder.findDescendant(view, id);
    if (tvTextYrmapb == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    // The root is cast after the check, so a root of another type throws ClassCastException.
    return new TextRowBinding((LinearLayout) view, tvTextYrmapb);
  }
}
