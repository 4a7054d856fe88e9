/*
 * Wraps a LinearLayout-rooted layout with a single required TextView, published as text. Either
 * inflate overload builds the root and delegates to bind. bind resolves tv_text_hvvzwr and
 * constructs the binding, or throws with that id's name.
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
public final class SingleTextLinearBinding22 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static SingleTextLinearBinding22 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextLinearBinding22 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view, not the parent, reaches bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_patxse4_activity_ebdqpa0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SingleTextLinearBinding22(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextHvvzwr) {
    this.root = rootView;
    this.text = tvTextHvvzwr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleTextLinearBinding22 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_hvvzwr;
      // The cast fails with ClassCastException if the view under this id is not a TextView; a null
      // result takes the break instead.
      TextView tvTextHvvzwr = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTextHvvzwr == null) {
        break missingId;
      }

      return new SingleTextLinearBinding22((LinearLayout) rootView, tvTextHvvzwr);
    }
    // Only one lookup precedes this, so id is always tv_text_hvvzwr when the exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
