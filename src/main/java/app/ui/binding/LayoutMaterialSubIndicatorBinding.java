/*
 * Wraps layout_material_sub_indicator, a LinearLayout root with one image view and one text view
 * found by id. inflate creates the tree and passes it to bind. bind returns a binding only when
 * both views exist and otherwise throws naming the missing one.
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

public final class LayoutMaterialSubIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView indicatorIv;

  @NonNull
  public final TextView indicatorTv;

  @NonNull
  public static LayoutMaterialSubIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaterialSubIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attaching is done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_material_sub_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutMaterialSubIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mIndicatorIv, @NonNull TextView mIndicatorTv) {
    this.root = rootView;
    this.indicatorIv = mIndicatorIv;
    this.indicatorTv = mIndicatorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMaterialSubIndicatorBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still held in "id".
    int id;
    // m_indicator_iv is checked before m_indicator_tv, so if both are missing the message names
    // only m_indicator_iv.
    missingId: {
      id = R.id.m_indicator_iv;
      ImageView indicatorIv = ViewFinder.findDescendant(rootView, id);
      if (indicatorIv == null) {
        break missingId;
      }

      id = R.id.m_indicator_tv;
      TextView indicatorTv = ViewFinder.findDescendant(rootView, id);
      if (indicatorTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException here.
      return new LayoutMaterialSubIndicatorBinding((LinearLayout) rootView, indicatorIv, indicatorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
