/*
 * Inflates or wraps a layout whose root is a LinearLayout and exposes that root plus one required
 * TextView as the public field text. Both inflate overloads end in bind, so a tree built here and
 * a tree built elsewhere are checked the same way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ActivityTextOneBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView text;

  @androidx.annotation.NonNull
  public static ActivityTextOneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityTextOneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it, so attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_rekwpx23_activity_jdrmyb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivityTextOneBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                 @androidx.annotation.NonNull TextView tvTextKqcewp) {
      this.root = rootView;
      this.text = tvTextKqcewp;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityTextOneBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw, with id still holding the ID that was not found.
    missingId: {
      id = R.id.tv_text_kqcewp;
      TextView tvTextKqcewp = ViewFinder.findDescendant(rootView, id);
      if (tvTextKqcewp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout.
      return new ActivityTextOneBinding((LinearLayout) rootView, tvTextKqcewp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
