/*
 * Binds a LinearLayout root holding one TextView. Both inflate overloads hand the new root to
 * bind, which finds the TextView by id. bind then returns a binding over both views, or throws a
 * NullPointerException naming the id when the lookup returns null.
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

public final class TextCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public static TextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a supplied parent just provides layout params,
    // and attachToParent true adds the root afterwards, so a null parent must come with false.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_qgaiew22_activity_aierta0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private TextCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextWrpaji) {
    this.rootView = rootView;
    this.textView = tvTextWrpaji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextCardBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.tv_text_wrpaji;
      TextView tvTextWrpaji = ViewFinder.findDescendant(rootView, id);
      if (tvTextWrpaji == null) {
        break missingId;
      }

      // Runs only after a non-null lookup result; the cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new TextCardBinding((LinearLayout) rootView, tvTextWrpaji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
