/*
 * Caches the four required views of the item_be_common_template layout: three ImageViews and a
 * TextView under a LinearLayout root. Instances are created either through inflate, or directly
 * through bind on an existing root. inflate inflates detached, optionally attaches, and then calls
 * bind. bind throws rather than returning a partial binding.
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

public final class ItemBeCommonTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView commonIv;

  @NonNull
  public final ImageView selectBgIv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public static ItemBeCommonTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeCommonTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, even when attachToParent
    // is false.
    View _view = inflater.inflate(R.layout.item_be_common_template, parent, false);
    if (attachToParent) {
      parent.addView(_view);
    }
    return bind(_view);
  }

  private ItemBeCommonTemplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView commonIv,
      @NonNull ImageView selectBgIv, @NonNull ImageView selectIv, @NonNull TextView titleTv) {
    this.root = rootView;
    this.commonIv = commonIv;
    this.selectBgIv = selectBgIv;
    this.selectIv = selectIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemBeCommonTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is nested under the previous non-null check, so this order decides which ID is
    // reported when more than one view is missing.
    id = R.id.common_iv;
    ImageView commonIv = ViewFinder.findDescendant(rootView, id);
    if (commonIv != null) {
      id = R.id.select_bg_iv;
      ImageView selectBgIv = ViewFinder.findDescendant(rootView, id);
      if (selectBgIv != null) {
        id = R.id.select_iv;
        ImageView selectIv = ViewFinder.findDescendant(rootView, id);
        if (selectIv != null) {
          id = R.id.title_tv;
          TextView titleTv = ViewFinder.findDescendant(rootView, id);
          if (titleTv != null) {
            // All four views are non-null at this point, which is what allows the fields to be
            // marked NonNull.
            return new ItemBeCommonTemplateBinding((LinearLayout) rootView, commonIv, selectBgIv, selectIv, titleTv);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
