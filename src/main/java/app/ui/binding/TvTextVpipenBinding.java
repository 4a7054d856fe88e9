/*
 * Binds a layout whose LinearLayout root holds a single TextView, tv_text_vpipen. inflate creates
 * the root and passes it to bind, which requires that one view and otherwise throws a
 * NullPointerException naming its ID.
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

public final class TvTextVpipenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvTextVpipen;

  @NonNull
  public static TvTextVpipenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvTextVpipenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView;
    // The parent supplies layout params only; attaching is done by addView below, so bind gets the
    // layout's own root.
    rootView = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_kewwoib34_activity_gfvgob1, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  private TvTextVpipenBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextVpipen) {
    this.root = rootView;
    this.tvTextVpipen = tvTextVpipen;
  }

  @NonNull
  public static TvTextVpipenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_vpipen;
      TextView tvTextVpipen = ViewFinder.findDescendant(rootView, id);
      // As the only required view, its absence is the sole path to the exception below, so the
      // message always names tv_text_vpipen.
      if (tvTextVpipen == null) {
        break missingId;
      }
      // The cast needs the root to be a LinearLayout; any other type throws ClassCastException.
      return new TvTextVpipenBinding((LinearLayout) rootView, tvTextVpipen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
