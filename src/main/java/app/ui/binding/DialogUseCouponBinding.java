/*
 * Inflates or wraps a coupon dialog view tree and keeps typed references to its close image, price
 * texts, CountdownView, pay text and two payment images. Both inflate overloads pass the inflated
 * root to bind. bind checks nine children by id in a fixed order and calls the private constructor
 * only once all of them are found, so every public field is non-null. The root must itself be a
 * LinearLayout, and getRoot returns that same view.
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

import cn.iwgang.countdownview.CountdownView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class DialogUseCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView couponPriceTv;

  @NonNull
  public final CountdownView couponTimeTv;

  @NonNull
  public final TextView discountPriceTv;

  @NonNull
  public final TextView originalPriceTv;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final ImageView payWxIv;

  @NonNull
  public final ImageView payZfbIv;

  @NonNull
  public final TextView titlePriceTv;

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent attaches nothing and leaves the root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the dialog layout's own root instead of parent; a
    // non-null parent still provides the layout params.
    View root = inflater.inflate(R.layout.dialog_use_coupon, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private DialogUseCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull TextView mCouponPriceTv, @NonNull CountdownView mCouponTimeTv,
      @NonNull TextView mDiscountPriceTv, @NonNull TextView mOriginalPriceTv,
      @NonNull TextView mPayTv, @NonNull ImageView mPayWxIv, @NonNull ImageView mPayZfbIv,
      @NonNull TextView mTitlePriceTv) {
    this.root = rootView;
    this.closeIv = mCloseIv;
    this.couponPriceTv = mCouponPriceTv;
    this.couponTimeTv = mCouponTimeTv;
    this.discountPriceTv = mDiscountPriceTv;
    this.originalPriceTv = mOriginalPriceTv;
    this.payTv = mPayTv;
    this.payWxIv = mPayWxIv;
    this.payZfbIv = mPayZfbIv;
    this.titlePriceTv = mTitlePriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUseCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any null lookup breaks out of this block to the error path below; falling through to the
    // return means all nine views were found.
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = ViewFinder.findDescendant(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_coupon_price_tv;
      TextView mCouponPriceTv = ViewFinder.findDescendant(rootView, id);
      if (mCouponPriceTv == null) {
        break missingId;
      }

      id = R.id.m_coupon_time_tv;
      CountdownView mCouponTimeTv = ViewFinder.findDescendant(rootView, id);
      if (mCouponTimeTv == null) {
        break missingId;
      }

      id = R.id.m_discount_price_tv;
      TextView mDiscountPriceTv = ViewFinder.findDescendant(rootView, id);
      if (mDiscountPriceTv == null) {
        break missingId;
      }

      id = R.id.m_original_price_tv;
      TextView mOriginalPriceTv = ViewFinder.findDescendant(rootView, id);
      if (mOriginalPriceTv == null) {
        break missingId;
      }

      id = R.id.m_pay_tv;
      TextView mPayTv = ViewFinder.findDescendant(rootView, id);
      if (mPayTv == null) {
        break missingId;
      }

      id = R.id.m_pay_wx_iv;
      ImageView mPayWxIv = ViewFinder.findDescendant(rootView, id);
      if (mPayWxIv == null) {
        break missingId;
      }

      id = R.id.m_pay_zfb_iv;
      ImageView mPayZfbIv = ViewFinder.findDescendant(rootView, id);
      if (mPayZfbIv == null) {
        break missingId;
      }

      id = R.id.m_title_price_tv;
      TextView mTitlePriceTv = ViewFinder.findDescendant(rootView, id);
      if (mTitlePriceTv == null) {
        break missingId;
      }

      // The root cast is checked only here, after every child lookup, and throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new DialogUseCouponBinding((LinearLayout) rootView, mCloseIv, mCouponPriceTv,
          mCouponTimeTv, mDiscountPriceTv, mOriginalPriceTv, mPayTv, mPayWxIv, mPayZfbIv,
          mTitlePriceTv);
    }
    // id holds the last lookup tried, so only the first missing view in check order appears in the
    // message; if both m_pay_tv and m_title_price_tv are absent, it names m_pay_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
