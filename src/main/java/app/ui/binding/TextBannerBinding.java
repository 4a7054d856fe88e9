/*
 * Binds a layout made of a LinearLayout root and a single TextView. Inflating hands the new root
 * to bind, which looks the TextView up by id. If it is found, bind returns a binding that holds
 * both views. If not, it throws a NullPointerException naming that id.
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

public final class TextBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public static TextBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so any parent given only supplies layout params; with
    // attachToParent true the root is added afterwards, and a null parent then fails.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_qgaiew22_activity_xhjiwc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private TextBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextDpjefc) {
    this.rootView = rootView;
    this.textView = tvTextDpjefc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBannerBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.tv_text_dpjefc;
      TextView tvTextDpjefc = ViewFinder.findDescendant(rootView, id);
      if (tvTextDpjefc == null) {
        break missingId;
      }

      // Built only after the lookup succeeded; a root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new TextBannerBinding((LinearLayout) rootView, tvTextDpjefc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
