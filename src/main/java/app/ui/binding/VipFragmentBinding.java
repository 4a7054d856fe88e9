/*
 * Binds the VIP screen, whose root is a ScrollView. The required children are a coupon container
 * with its price text and countdown, a price RecyclerView and a tip text. Both inflate overloads
 * finish in bind. bind fetches the five children in a fixed order and returns an immutable holder,
 * or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class VipFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout couponCl;

  @NonNull
  public final TextView couponPriceTv;

  @NonNull
  public final CountdownView couponTimeTv;

  @NonNull
  public final RecyclerView priceRv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public static VipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the ScrollView matching layout params; attachToParent true needs a
    // non-null parent since addView runs by hand.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private VipFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout mCouponCl, @NonNull TextView mCouponPriceTv,
      @NonNull CountdownView mCouponTimeTv, @NonNull RecyclerView mPriceRv,
      @NonNull TextView mTipTv) {
    this.rootView = rootView;
    this.couponCl = mCouponCl;
    this.couponPriceTv = mCouponPriceTv;
    this.couponTimeTv = mCouponTimeTv;
    this.priceRv = mPriceRv;
    this.tipTv = mTipTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VipFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a failed lookup reports that view.
    int id;
    // The coupon container and its two children are looked up as separate descendants of the root,
    // so all three must exist even if the coupon is later hidden.
    missingId: {
      id = R.id.m_coupon_cl;
      ConstraintLayout mCouponCl = (ConstraintLayout) ViewFinder.findDescendant(rootView, id);
      if (mCouponCl == null) {
        break missingId;
      }

      id = R.id.m_coupon_price_tv;
      TextView mCouponPriceTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mCouponPriceTv == null) {
        break missingId;
      }

      id = R.id.m_coupon_time_tv;
      // The id suggests a TextView, but the view must be a CountdownView or the cast throws
      // ClassCastException.
      CountdownView mCouponTimeTv = (CountdownView) ViewFinder.findDescendant(rootView, id);
      if (mCouponTimeTv == null) {
        break missingId;
      }

      id = R.id.m_price_rv;
      RecyclerView mPriceRv = (RecyclerView) ViewFinder.findDescendant(rootView, id);
      if (mPriceRv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mTipTv == null) {
        break missingId;
      }

      // The root must be a ScrollView; a layout with another root type fails at this cast.
      return new VipFragmentBinding((ScrollView) rootView, mCouponCl, mCouponPriceTv, mCouponTimeTv, mPriceRv, mTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
