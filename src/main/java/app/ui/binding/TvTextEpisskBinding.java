/*
 * Binds the winppt_com_dalvilia_winppt_dtfyyd3_activity_edaikc2 layout, whose root must be a
 * LinearLayout, to its one required TextView, tv_text_epissk. The path is inflate, attach if
 * asked, then bind. bind throws a NullPointerException carrying the resource name when the
 * TextView is missing.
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

public final class TvTextEpisskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public static TvTextEpisskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvTextEpisskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_dtfyyd3_activity_edaikc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvTextEpisskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_epissk;
      TextView tvText = ViewFinder.findDescendant(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new TvTextEpisskBinding((LinearLayout) rootView, tvText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private TvTextEpisskBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
