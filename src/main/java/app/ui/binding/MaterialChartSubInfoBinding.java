/*
 * Binds a list item layout whose LinearLayout root holds one required image view. inflate creates
 * the item and passes it to bind. bind finds the image by id, or throws a NullPointerException
 * naming that id when it is absent. Otherwise both references are kept in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;
import view.ViewBinding;
import view.ViewFinder;

public final class MaterialChartSubInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public static MaterialChartSubInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialChartSubInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachment is deferred, so the inflater can build layout
    // parameters for that container. Attaching, if asked for, happens through addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_material_and_chart_sub_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private MaterialChartSubInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialChartSubInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      // The image is stored in the field named icon, although the lookup id is iv.
      ImageView icon = ViewFinder.findDescendant(rootView, id);
      if (icon == null) {
        break missingId;
      }
      // The item root must be a LinearLayout; any other root type throws ClassCastException here.
      return new MaterialChartSubInfoBinding((LinearLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
