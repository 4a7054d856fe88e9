/*
 * Binds a layout whose LinearLayout root holds one required TextView, exposed as tvText. inflate
 * builds the tree, optionally attaches it to a parent, and passes it to bind. bind throws a
 * NullPointerException naming the id if the TextView is missing. Otherwise it wraps the root and
 * the text view.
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

public final class SingleTextBinding6 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvText;

  @NonNull
  public static SingleTextBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_urozbhb33_activity_bxvmzc2, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SingleTextBinding6(@NonNull LinearLayout rootView, @NonNull TextView tvTextOwxrik) {
    this.root = rootView;
    this.tvText = tvTextOwxrik;
  }

  @NonNull
  public static SingleTextBinding6 bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view
    int id;
    // With one lookup, a break can only leave id on the TextView's id, so the error message always
    // names it.
    missingId: {
      id = R.id.tv_text_owxrik;
      TextView tvText = ViewFinder.findDescendant(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new SingleTextBinding6((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind.
    return root;
  }
}
