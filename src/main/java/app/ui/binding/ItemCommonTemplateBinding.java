/*
 * Binds item_be_common_template2, an item whose LinearLayout root holds three ImageViews (common,
 * select background and select) and a title TextView. inflate creates the root and passes it to
 * bind, and bind can also wrap a root inflated elsewhere. bind resolves the four children by ID in
 * order and throws if any is absent, so callers can set images and text through the public fields
 * directly.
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

public final class ItemCommonTemplateBinding implements ViewBinding {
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
  public static ItemCommonTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView;
    // Passing the parent gives the item layout params for it while attachment is left to addView,
    // so the same root always reaches bind whether attachToParent is true or false.
    rootView = inflater.inflate(R.layout.item_be_common_template2, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  private ItemCommonTemplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView commonIv,
      @NonNull ImageView selectBgIv, @NonNull ImageView selectIv, @NonNull TextView titleTv) {
    this.root = rootView;
    this.commonIv = commonIv;
    this.selectBgIv = selectBgIv;
    this.selectIv = selectIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemCommonTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id before it runs, so the first miss ends the block with id on that
    // view; if select_iv is absent, title_tv is not looked up and the exception names select_iv.
    missingId: {
      id = R.id.common_iv;
      ImageView commonIv = ViewFinder.findDescendant(rootView, id);
      if (commonIv == null) {
        break missingId;
      }
      id = R.id.select_bg_iv;
      ImageView selectBgIv = ViewFinder.findDescendant(rootView, id);
      if (selectBgIv == null) {
        break missingId;
      }
      id = R.id.select_iv;
      ImageView selectIv = ViewFinder.findDescendant(rootView, id);
      if (selectIv == null) {
        break missingId;
      }
      id = R.id.title_tv;
      TextView titleTv = ViewFinder.findDescendant(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      // The layout's root has to be a LinearLayout for this cast; any other type throws
      // ClassCastException.
      return new ItemCommonTemplateBinding((LinearLayout) rootView, commonIv, selectBgIv, selectIv, titleTv);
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
