/*
 * Wraps the dialog_external_files layout in a typed holder whose root is a LinearLayout with two
 * required TextViews. Both inflate overloads hand the inflated view to bind. bind looks up each
 * child by id and either builds the instance or throws. Callers then reach the children through
 * the public fields and the root through getRoot.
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

public final class ExternalFilesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeLl;

  @NonNull
  public final TextView submitLl;

  @NonNull
  public static ExternalFilesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalFilesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps view equal to the layout's own root rather than the
    // parent, which bind needs for its LinearLayout cast; the parent still supplies layout params.
    View view = inflater.inflate(R.layout.dialog_external_files, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private ExternalFilesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeLl, @NonNull TextView submitLl) {
    this.rootView = rootView;
    this.closeLl = closeLl;
    this.submitLl = submitLl;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalFilesDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so the error names the first view not found.
    missingId: {
      id = R.id.m_close_ll;
      TextView closeLl = ViewFinder.findDescendant(rootView, id);
      if (closeLl != null) {
        id = R.id.m_submit_ll;
        TextView submitLl = ViewFinder.findDescendant(rootView, id);
        if (submitLl != null) {
          return new ExternalFilesDialogBinding((LinearLayout) rootView, closeLl, submitLl);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
