/*
 * Binds item_tools_right, whose root must be a LinearLayout, to an icon ImageView and a title
 * TextView. Both inflate overloads inflate without attaching, add the root to the parent on
 * request, then call bind. bind checks common_iv before title_tv and throws on the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ToolsRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commonIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static ToolsRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the item's own root, while a non-null parent still supplies
    // layout params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_tools_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_iv;
      ImageView commonIcon = ViewFinder.findDescendant(rootView, id);
      if (commonIcon == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewFinder.findDescendant(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new ToolsRightBinding((LinearLayout) rootView, commonIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ToolsRightBinding(@NonNull LinearLayout rootView, @NonNull ImageView commonIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.commonIcon = commonIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
