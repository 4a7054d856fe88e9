/*
 * Binds item_vip_default, whose root is a FrameLayout, to an image view, four text views and a
 * further FrameLayout. inflate creates the tree, optionally adds it to a parent, and calls bind.
 * bind checks the six views in order and returns a binding only if all are present. Otherwise it
 * throws an exception that names the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * View binding for item_vip_default.
 * Contains references to all views.
 */
public final class ItemVipDefaultBinding implements ViewBinding {
  /**
   * The root passed to bind after the FrameLayout cast; getRoot returns this field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView discountsIv;

  @NonNull
  public final TextView priceSignTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tipTv;

  /**
   * Found by the m_vip_fl lookup in bind, not taken from the root argument.
   */
  @NonNull
  public final FrameLayout vipFl;

  /**
   * Inflate this binding.
   */
  @NonNull
  public static ItemVipDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate this binding.
   */
  @NonNull
  public static ItemVipDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the add below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_vip_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemVipDefaultBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView discountsIv,
      @NonNull TextView priceSignTv,
      @NonNull TextView priceTv,
      @NonNull TextView timeTv,
      @NonNull TextView tipTv,
      @NonNull FrameLayout vipFl) {
    this.rootView = rootView;
    this.discountsIv = discountsIv;
    this.priceSignTv = priceSignTv;
    this.priceTv = priceTv;
    this.timeTv = timeTv;
    this.tipTv = tipTv;
    this.vipFl = vipFl;
  }

  /**
   * Bind a view to this binding.
   */
  @NonNull
  public static ItemVipDefaultBinding bind(@NonNull View root) {
    // The id of the view being looked up is kept for the error message.
    int id;
    // Because id is updated before every lookup, the catch-all throw after this block always
    // reports the view whose lookup returned null.
    missingId: {
      id = R.id.m_discounts_iv;
      ImageView discountsIv = ViewFinder.findDescendant(root, R.id.m_discounts_iv);
      if (discountsIv == null) {
        break missingId;
      }

      id = R.id.m_price_sign_tv;
      TextView priceSignTv = ViewFinder.findDescendant(root, R.id.m_price_sign_tv);
      if (priceSignTv == null) {
        break missingId;
      }

      id = R.id.m_price_tv;
      TextView priceTv = ViewFinder.findDescendant(root, R.id.m_price_tv);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView timeTv = ViewFinder.findDescendant(root, R.id.m_time_tv);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipTv = ViewFinder.findDescendant(root, R.id.m_tip_tv);
      if (tipTv == null) {
        break missingId;
      }

      // Example: if the first five views are found and m_vip_fl is absent, id ends at m_vip_fl and
      // the message names it.
      id = R.id.m_vip_fl;
      FrameLayout vipFl = ViewFinder.findDescendant(root, R.id.m_vip_fl);
      if (vipFl == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeed. The root cast throws
      // ClassCastException if the item layout's root is not a FrameLayout.
      return new ItemVipDefaultBinding((FrameLayout) root, discountsIv, priceSignTv, priceTv, timeTv, tipTv, vipFl);
    }
    // getResourceName gives the full resource name for the id left by the failed step.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the stored root itself, the same object bind received.
   */
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
