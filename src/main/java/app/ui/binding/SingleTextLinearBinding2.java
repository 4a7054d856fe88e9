/*
 * Wraps a layout whose root is a LinearLayout holding one required TextView, exposed as text.
 * inflate produces the root and passes it to bind. bind finds the TextView by its id and returns
 * the binding, or throws naming that id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

/**
 * A view binding for a layout holding a single {@link TextView}.
 */
public final class SingleTextLinearBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static SingleTextLinearBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextLinearBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so the returned root is this layout's own view. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_ycgozh7_activity_lgfxqb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SingleTextLinearBinding2(@NonNull LinearLayout rootView, @NonNull TextView tvTextHyfaqw) {
    this.root = rootView;
    this.text = tvTextHyfaqw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleTextLinearBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_hyfaqw;
      // A null result or a view of another type ends binding here, as the missing-view exception
      // or as ClassCastException from the cast.
      TextView tvTextHyfaqw = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTextHyfaqw == null) {
        break missingId;
      }

      return new SingleTextLinearBinding2((LinearLayout) rootView, tvTextHyfaqw);
    }
    // Only reached after the break, and tv_text_hyfaqw is the single lookup, so the message always
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
