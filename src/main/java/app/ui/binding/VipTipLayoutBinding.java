/*
 * Wraps a tip layout that has no child lookups: its LinearLayout root is itself the exposed
 * vipTipLl. inflate creates the view and calls bind, which only checks for null and casts. Both
 * fields end up referencing the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;

public final class VipTipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vipTipLl;

  @NonNull
  public static VipTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private VipTipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mVipTipLl) {
    this.rootView = rootView;
    this.vipTipLl = mVipTipLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipTipLayoutBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because nothing below would otherwise touch rootView
    // before the casts, which accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view fills both roles, so changes through vipTipLl act on the root. A root that is
    // not a LinearLayout throws ClassCastException.
    return new VipTipLayoutBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
