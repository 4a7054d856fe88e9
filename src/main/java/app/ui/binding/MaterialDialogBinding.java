/*
 * Binds the dialog_material layout, whose root must be a ConstraintLayout, to its two required
 * ImageViews. Both inflate overloads end in bind. bind looks the views up in order and throws on
 * the first one missing, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class MaterialDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public static MaterialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that root stays the layout's own root for bind. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialDialogBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the ID of the missing view. If
    // both views are absent, the message names bg_iv, because bg_iv is checked first.
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgImage = ViewFinder.findDescendant(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iconImage = ViewFinder.findDescendant(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new MaterialDialogBinding((ConstraintLayout) rootView, bgImage, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MaterialDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
