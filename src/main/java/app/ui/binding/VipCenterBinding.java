/*
 * Binds the activity_vip_center layout, a ConstraintLayout root, to a holder exposing seventeen
 * child views plus a nested CommonTitleBinding4 for the included title. Both inflate overloads
 * inflate without attaching and pass the view to bind. bind resolves every child by id in one
 * fixed sequence and constructs the holder only when all lookups succeed. The first missing child
 * stops the chain and raises a NullPointerException naming it. The private constructor is called
 * only from bind and just stores what bind found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.dalvilia.baseutils.widget.CircleImageView;
import com.dalvilia.baseutils.widget.GradientView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class VipCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holder for the included title layout is built by passing the include_title view to
   * CommonTitleBinding4.bind, rather than stored as a plain view.
   */
  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final ImageView choiceIv;

  @NonNull
  public final ImageView copyIv;

  @NonNull
  public final LinearLayout couponLl;

  @NonNull
  public final TextView couponPriceTv;

  /**
   * Despite the Tv suffix, this field is a CountdownView, and bind assigns its lookup result to
   * that type.
   */
  @NonNull
  public final CountdownView couponTimeTv;

  @NonNull
  public final RecyclerView equityRv;

  @NonNull
  public final TextView equityTv;

  @NonNull
  public final CircleImageView headIv;

  /**
   * payTv is a GradientView, not a TextView.
   */
  @NonNull
  public final GradientView payTv;

  @NonNull
  public final RecyclerView priceRv;

  @NonNull
  public final TextView subscribeTipTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final LinearLayout userinfoLl;

  @NonNull
  public final TextView userinfoTv;

  @NonNull
  public final TextView vipTimeTv;

  @NonNull
  public final TextView xieYiTv;

  @NonNull
  public final ConstraintLayout payCl;

  @NonNull
  public static VipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, view is the layout root itself, which bind casts to
    // ConstraintLayout; a true attachToParent then needs a non-null parent for addView.
    View view = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Parameters follow the same order as the field declarations, and bind passes them in that
   * order.
   */
  private VipCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull ImageView choiceIv,
      @NonNull ImageView copyIv, @NonNull LinearLayout couponLl,
      @NonNull TextView couponPriceTv, @NonNull CountdownView couponTimeTv,
      @NonNull RecyclerView equityRv, @NonNull TextView equityTv,
      @NonNull CircleImageView headIv, @NonNull GradientView payTv,
      @NonNull RecyclerView priceRv, @NonNull TextView subscribeTipTv,
      @NonNull TextView tipTv, @NonNull LinearLayout userinfoLl,
      @NonNull TextView userinfoTv, @NonNull TextView vipTimeTv,
      @NonNull TextView xieYiTv, @NonNull ConstraintLayout payCl) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.choiceIv = choiceIv;
    this.copyIv = copyIv;
    this.couponLl = couponLl;
    this.couponPriceTv = couponPriceTv;
    this.couponTimeTv = couponTimeTv;
    this.equityRv = equityRv;
    this.equityTv = equityTv;
    this.headIv = headIv;
    this.payTv = payTv;
    this.priceRv = priceRv;
    this.subscribeTipTv = subscribeTipTv;
    this.tipTv = tipTv;
    this.userinfoLl = userinfoLl;
    this.userinfoTv = userinfoTv;
    this.vipTimeTv = vipTimeTv;
    this.xieYiTv = xieYiTv;
    this.payCl = payCl;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCenterBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, when the chain stops, it still names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.include_title;
      // The include is fetched as a plain View, because its typed form comes from the nested
      // binding below.
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle != null) {
        // The nested binding is created before any other child is checked, so this call runs even
        // when a later lookup fails.
        CommonTitleBinding4 binding4 = CommonTitleBinding4.bind(includeTitle);
        id = R.id.m_choice_iv;
        ImageView choiceIv = ViewFinder.findDescendant(rootView, id);
        if (choiceIv != null) {
          id = R.id.m_copy_iv;
          ImageView copyIv = ViewFinder.findDescendant(rootView, id);
          if (copyIv != null) {
            id = R.id.m_coupon_ll;
            LinearLayout couponLl = ViewFinder.findDescendant(rootView, id);
            if (couponLl != null) {
              id = R.id.m_coupon_price_tv;
              TextView couponPriceTv = ViewFinder.findDescendant(rootView, id);
              if (couponPriceTv != null) {
                // Worked case: if m_coupon_time_tv is absent, id already equals
                // R.id.m_coupon_time_tv, the nested ifs fall through to the end of missingId, and
                // the message reports that name. The remaining twelve lookups do not run.
                id = R.id.m_coupon_time_tv;
                CountdownView couponTimeTv = ViewFinder.findDescendant(rootView, id);
                if (couponTimeTv != null) {
                  id = R.id.m_equity_rv;
                  // Both RecyclerViews, equityRv and priceRv, are only located here; this class
                  // sets no adapter or layout manager on them.
                  RecyclerView equityRv = ViewFinder.findDescendant(rootView, id);
                  if (equityRv != null) {
                    id = R.id.m_equity_tv;
                    TextView equityTv = ViewFinder.findDescendant(rootView, id);
                    if (equityTv != null) {
                      id = R.id.m_head_iv;
                      CircleImageView headIv = ViewFinder.findDescendant(rootView, id);
                      if (headIv != null) {
                        id = R.id.m_pay_tv;
                        GradientView payTv = ViewFinder.findDescendant(rootView, id);
                        if (payTv != null) {
                          id = R.id.m_price_rv;
                          RecyclerView priceRv = ViewFinder.findDescendant(rootView, id);
                          if (priceRv != null) {
                            id = R.id.m_subscribe_tip_tv;
                            TextView subscribeTipTv = ViewFinder.findDescendant(rootView, id);
                            if (subscribeTipTv != null) {
                              id = R.id.m_tip_tv;
                              TextView tipTv = ViewFinder.findDescendant(rootView, id);
                              if (tipTv != null) {
                                id = R.id.m_userinfo_ll;
                                LinearLayout userinfoLl = ViewFinder.findDescendant(rootView, id);
                                if (userinfoLl != null) {
                                  id = R.id.m_userinfo_tv;
                                  TextView userinfoTv = ViewFinder.findDescendant(rootView, id);
                                  if (userinfoTv != null) {
                                    id = R.id.m_vip_time_tv;
                                    TextView vipTimeTv = ViewFinder.findDescendant(rootView, id);
                                    if (vipTimeTv != null) {
                                      id = R.id.m_xie_yi_tv;
                                      TextView xieYiTv = ViewFinder.findDescendant(rootView, id);
                                      if (xieYiTv != null) {
                                        id = R.id.pay_cl;
                                        ConstraintLayout payCl = ViewFinder.findDescendant(rootView, id);
                                        if (payCl != null) {
                                          // Arguments follow the constructor's parameter order;
                                          // the root cast throws ClassCastException when the given
                                          // view is not a ConstraintLayout.
                                          return new VipCenterBinding((ConstraintLayout) rootView, binding4, choiceIv, copyIv, couponLl, couponPriceTv, couponTimeTv, equityRv, equityTv, headIv, payTv, priceRv, subscribeTipTv, tipTv, userinfoLl, userinfoTv, vipTimeTv, xieYiTv, payCl);
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // This is reached only when the labeled block ends without returning, meaning some lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
