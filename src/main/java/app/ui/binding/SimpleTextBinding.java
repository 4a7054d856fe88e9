/*
 * Holds a typed reference to the single text view of its layout, rooted in a LinearLayout. The
 * inflate overloads create the layout and hand its root to bind. bind requires tv_text_xifyrd and,
 * when it is absent, reports it by resource name in a NullPointerException.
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

public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvText;

  private SimpleTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.root = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only below, when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_lmfgxy24_activity_mftjcb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out so that its resource name is reported.
    int id;
    missingId: {
      id = R.id.tv_text_xifyrd;
      TextView tvText = ViewFinder.findDescendant(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new SimpleTextBinding((LinearLayout) rootView, tvText);
    }
    // Reached only through the break, so id is always tv_text_xifyrd here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
