/*
 * Inflates or wraps a layout whose LinearLayout root contains one TextView with id tv_text_uhilem,
 * which is exposed as textView. Both inflate overloads end in bind. bind searches the root for
 * that id and constructs the binding only when it is found; otherwise it throws a
 * NullPointerException naming the missing id's resource.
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

public final class UhilemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public static UhilemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UhilemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root for bind; a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_kewwoib34_activity_mqlzwc2, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private UhilemTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextUhilem) {
    this.root = rootView;
    this.textView = tvTextUhilem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UhilemTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_text_uhilem;
      TextView tvTextUhilem = ViewFinder.findDescendant(rootView, id);
      if (tvTextUhilem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new UhilemTextBinding((LinearLayout) rootView, tvTextUhilem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
