/*
 * Binds a layout whose LinearLayout root holds a single TextView, tv_text_dfcowk. inflate creates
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

public final class TvTextDfcowkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvTextDfcowk;

  @NonNull
  public static TvTextDfcowkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvTextDfcowkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView;
    // The parent gives layout params only; attachment happens in addView below, so bind always
    // gets this layout's root.
    rootView = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_nfvzpo14_activity_pbuzrc2, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  private TvTextDfcowkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextDfcowk) {
    this.root = rootView;
    this.tvTextDfcowk = tvTextDfcowk;
  }

  @NonNull
  public static TvTextDfcowkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_dfcowk;
      TextView tvTextDfcowk = ViewFinder.findDescendant(rootView, id);
      // With one required view, this is the only way to reach the exception below, so the message
      // always names tv_text_dfcowk.
      if (tvTextDfcowk == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // instead.
      return new TvTextDfcowkBinding((LinearLayout) rootView, tvTextDfcowk);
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
