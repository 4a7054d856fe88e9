/*
 * Binds a layout whose LinearLayout root holds a single TextView, tv_text_runvbo. inflate creates
 * the root and hands it to bind, which requires that one view and otherwise throws a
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

public final class TvTextRunvboBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvTextRunvbo;

  @NonNull
  public static TvTextRunvboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvTextRunvboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView;
    // The parent is used for layout params only; addView below does the attaching, so bind always
    // receives the inflated root.
    rootView = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_fwjcdab26_activity_unrrab1, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  private TvTextRunvboBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextRunvbo) {
    this.root = rootView;
    this.tvTextRunvbo = tvTextRunvbo;
  }

  @NonNull
  public static TvTextRunvboBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_runvbo;
      TextView tvTextRunvbo = ViewFinder.findDescendant(rootView, id);
      // This is the only lookup, so reaching the exception below always means tv_text_runvbo is
      // missing.
      if (tvTextRunvbo == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException.
      return new TvTextRunvboBinding((LinearLayout) rootView, tvTextRunvbo);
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
