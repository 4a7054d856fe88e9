/*
 * Binds dialog_vip_xieyi: a RelativeLayout root with a cancel ImageView, a GradientView and a
 * TextView, all required. Either inflate overload ends in bind, which finds the three views under
 * the root in that order. It then builds the binding, or throws a NullPointerException with the
 * resource name of the first view missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.baseutils.widget.GradientView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class VipAgreementDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final GradientView sureButton;

  @NonNull
  public final TextView xieYiText;

  @NonNull
  public static VipAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned root is the dialog layout itself, while a
    // non-null parent still supplies its layout params. It is added below only when attachToParent
    // is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_vip_xieyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private VipAgreementDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mCancelIv, @NonNull GradientView mSureTv, @NonNull TextView mXieYiTv) {
    this.root = rootView;
    this.cancelImage = mCancelIv;
    this.sureButton = mSureTv;
    this.xieYiText = mXieYiTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipAgreementDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.m_cancel_iv;
      ImageView cancelImage = ViewFinder.findDescendant(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      GradientView sureButton = ViewFinder.findDescendant(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.m_xie_yi_tv;
      TextView xieYiText = ViewFinder.findDescendant(rootView, id);
      if (xieYiText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to pass. bind on any other root throws
      // ClassCastException once all three views are found.
      return new VipAgreementDialogBinding((RelativeLayout) rootView, cancelImage, sureButton,
          xieYiText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
