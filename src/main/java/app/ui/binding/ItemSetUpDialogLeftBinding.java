/*
 * Holds typed references for the item_set_up_dialog_left layout: a plain View under m_view and a
 * title text view, inside a LinearLayout root. Both inflate overloads end in bind, which requires
 * both ids and throws a NullPointerException naming the first one missing.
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

public final class ItemSetUpDialogLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView titleTv;

  private ItemSetUpDialogLeftBinding(@NonNull LinearLayout rootView, @NonNull View view,
      @NonNull TextView titleTv) {
    this.root = rootView;
    this.view = view;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSetUpDialogLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetUpDialogLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding on request, keeps parent-based layout params. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_set_up_dialog_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetUpDialogLeftBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so that its resource name is reported.
    int id;
    missingId: {
      id = R.id.m_view;
      // Looked up before the title, so if both are absent, m_view is the id reported.
      View view = ViewFinder.findDescendant(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewFinder.findDescendant(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ItemSetUpDialogLeftBinding((LinearLayout) rootView, view, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
