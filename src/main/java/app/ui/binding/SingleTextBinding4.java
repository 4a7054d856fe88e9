/*
 * Holds typed references to a LinearLayout root and its one required TextView, for a layout
 * inflated here or passed in. Both inflate overloads inflate unattached, optionally add the view
 * to parent, and finish in bind. bind returns the binding or throws with the missing id.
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

public final class SingleTextBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static SingleTextBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_wnvldk10_activity_dtlsha0, parent, false);
    // Requires a non-null parent. Adding the view by hand after an unattached inflate keeps the
    // returned root as this layout rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SingleTextBinding4(@NonNull LinearLayout rootView, @NonNull TextView tvTextPmyfnm) {
    this.root = rootView;
    this.text = tvTextPmyfnm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleTextBinding4 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_text_pmyfnm;
      TextView text = ViewFinder.findDescendant(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even though the text view was found.
      return new SingleTextBinding4((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
