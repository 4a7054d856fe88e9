/*
 * Binds an indicator layout, a LinearLayout holding an image and a text view, to typed fields.
 * inflate turns the layout resource into a view and passes it to bind. bind finds the image first
 * and the text second, and builds the instance only when both exist; otherwise it throws
 * NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class WorksIndicatorBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final ImageView indicatorIv;

  @androidx.annotation.NonNull
  public final TextView indicatorTv;

  private WorksIndicatorBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView mIndicatorIv,
      @androidx.annotation.NonNull TextView mIndicatorTv) {
    this.root = rootView;
    this.indicatorIv = mIndicatorIv;
    this.indicatorTv = mIndicatorTv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static WorksIndicatorBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WorksIndicatorBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attachToParent alone controls whether parent receives the
    // view below.
    View view = inflater.inflate(R.layout.layout_ppt_works_indicator, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @androidx.annotation.NonNull
  public static WorksIndicatorBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // If both views are missing, only m_indicator_iv is reported, because the block is left at the
    // first failed lookup.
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

      // This cast requires the passed view to be the layout's LinearLayout root.
      return new WorksIndicatorBinding((LinearLayout) rootView, indicatorIv, indicatorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
