/*
 * Provides the root LinearLayout and its one required TextView, named text, of a small layout.
 * inflate creates the view tree without attaching it unless asked, then calls bind. bind looks up
 * tv_text_ektrre and either returns the binding or throws naming it.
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
public final class SingleTextLinearBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static SingleTextLinearBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextLinearBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes inflate return this view itself. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_mwdmti8_activity_rwzhma0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SingleTextLinearBinding3(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextEktrre) {
    this.root = rootView;
    this.text = tvTextEktrre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleTextLinearBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_ektrre;
      // A missing view yields null and takes the break, while a view of another type fails the
      // cast with ClassCastException.
      TextView tvTextEktrre = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTextEktrre == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout top element, otherwise ClassCastException.
      return new SingleTextLinearBinding3((LinearLayout) rootView, tvTextEktrre);
    }
    // id can only be tv_text_ektrre here, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
