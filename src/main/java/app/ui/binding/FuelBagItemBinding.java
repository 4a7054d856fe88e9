/*
 * Gives typed access to a list-item layout rooted in a FrameLayout, holding an image, four text
 * views and a nested FrameLayout. Both inflate overloads end in bind. bind fetches the six
 * children by id in a fixed order and builds the binding only if every lookup succeeds. The first
 * missing child stops the chain and is named in the thrown exception.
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

public final class FuelBagItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView discountsIv;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final TextView priceSignTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final FrameLayout vipFl;

  private FuelBagItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView discountsIv,
      @NonNull TextView originalPriceTv, @NonNull TextView priceSignTv,
      @NonNull TextView priceTv, @NonNull TextView timeTv,
      @NonNull FrameLayout vipFl) {
    this.root = rootView;
    this.discountsIv = discountsIv;
    this.originalPriceTv = originalPriceTv;
    this.priceSignTv = priceSignTv;
    this.priceTv = priceTv;
    this.timeTv = timeTv;
    this.vipFl = vipFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FuelBagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelBagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below by hand, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fuel_bag_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelBagItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, on failure, it names the view that was not found.
    int viewId;
    viewId = R.id.m_discounts_iv;
    ImageView discountsIv = (ImageView) ViewFinder.findDescendant(rootView, viewId);
    if (discountsIv != null) {
      viewId = R.id.m_original_price_tv;
      TextView originalPriceTv = (TextView) ViewFinder.findDescendant(rootView, viewId);
      if (originalPriceTv != null) {
        viewId = R.id.m_price_sign_tv;
        TextView priceSignTv = (TextView) ViewFinder.findDescendant(rootView, viewId);
        if (priceSignTv != null) {
          viewId = R.id.m_price_tv;
          TextView priceTv = (TextView) ViewFinder.findDescendant(rootView, viewId);
          if (priceTv != null) {
            viewId = R.id.m_time_tv;
            TextView timeTv = (TextView) ViewFinder.findDescendant(rootView, viewId);
            if (timeTv != null) {
              viewId = R.id.m_vip_fl;
              FrameLayout vipFl = (FrameLayout) ViewFinder.findDescendant(rootView, viewId);
              if (vipFl != null) {
                // The cast assumes the layout's root is a FrameLayout; any other root type raises
                // ClassCastException.
                return new FuelBagItemBinding((FrameLayout) rootView, discountsIv, originalPriceTv, priceSignTv, priceTv, timeTv, vipFl);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, and viewId then holds that lookup's id. For
    // example, if m_price_tv is absent the message names it, and m_time_tv and m_vip_fl are never
    // searched.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
