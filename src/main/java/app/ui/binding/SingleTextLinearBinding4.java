/*
 * Binds a layout whose LinearLayout root contains one required TextView, exposed as text. inflate
 * builds the root and passes it to bind. bind finds tv_text_qjnarm and creates the binding, or
 * throws a NullPointerException carrying that id's resource name.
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
public final class SingleTextLinearBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static SingleTextLinearBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextLinearBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_wnvldk10_activity_fkzsnc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SingleTextLinearBinding4(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextQjnarm) {
    this.root = rootView;
    this.text = tvTextQjnarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleTextLinearBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_qjnarm;
      // A null lookup result breaks out to the exception, and a non-TextView under the id fails
      // the cast first.
      TextView tvTextQjnarm = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTextQjnarm == null) {
        break missingId;
      }

      // Casting the root assumes a LinearLayout top element; another type throws
      // ClassCastException.
      return new SingleTextLinearBinding4((LinearLayout) rootView, tvTextQjnarm);
    }
    // With a single lookup, id here is always tv_text_qjnarm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
