/*
 * Binds a layout consisting of a LinearLayout root that holds one required text view. inflate
 * builds the tree and hands it to bind. bind looks the text view up once and keeps it in a final
 * field, so later access needs no lookup. A missing view ends in a NullPointerException that names
 * the absent id.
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

public final class SingleTextLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public static SingleTextLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Adding to it happens below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_snqzrq16_activity_xyspzc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SingleTextLinearBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_kzbkor;
      TextView tvText = ViewFinder.findDescendant(rootView, id);
      if (tvText == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so a layout with any other root class throws
      // ClassCastException here.
      return new SingleTextLinearBinding((LinearLayout) rootView, tvText);
    }
    // Reached only when the text view was not found. The id still set above supplies the resource
    // name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
