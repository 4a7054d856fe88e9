/*
 * Inflates or wraps a layout with a LinearLayout root and a single TextView, id tv_text_hnuste,
 * which is exposed as textView. Both inflate paths end in bind. bind finds that TextView under the
 * root and creates the binding only if the lookup returns non-null; otherwise it throws a
 * NullPointerException naming the missing id.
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

public final class TextActivityBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public static TextActivityBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextActivityBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the returned view; parent, when non-null,
    // still provides layout params.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_xfmglcb28_activity_ejxdtc2, parent, false);
    // Calls addView on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private TextActivityBinding2(@NonNull LinearLayout rootView, @NonNull TextView tvTextHnuste) {
    this.root = rootView;
    this.textView = tvTextHnuste;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextActivityBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_text_hnuste;
      TextView tvTextHnuste = ViewFinder.findDescendant(rootView, id);
      if (tvTextHnuste == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new TextActivityBinding2((LinearLayout) rootView, tvTextHnuste);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
