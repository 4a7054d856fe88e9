/*
 * Holds typed references to the views of the activity_charge layout, so callers reach them through
 * fields instead of repeated lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks up each required child by id, casts it to its expected widget type and
 * passes them all to the private constructor. Lookups run in a fixed nested order and stop at the
 * first one that yields null, which ends in a NullPointerException naming that id. The included
 * title view is wrapped in its own binding through CommonTitleBinding4.bind rather than kept as a
 * raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.R;
import view.ViewBinding;
import view.ViewFinder;

/**
 * The constructor is private, so instances come only from bind or inflate, and every field is set
 * once from a completed lookup and never reassigned.
 */
public final class ChargeBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final CommonTitleBinding4 includeTitle;

  @androidx.annotation.NonNull
  public final TextView chargeTimeTv;

  @androidx.annotation.NonNull
  public final ImageView choiceIv;

  @androidx.annotation.NonNull
  public final FrameLayout fuelBagFl;

  @androidx.annotation.NonNull
  public final TextView fuelBagTitleTv;

  @androidx.annotation.NonNull
  public final View fuelBagUnderline;

  @androidx.annotation.NonNull
  public final LinearLayout indicatorLl;

  @androidx.annotation.NonNull
  public final LinearLayout payLl;

  @androidx.annotation.NonNull
  public final TextView payPriceTv;

  @androidx.annotation.NonNull
  public final ViewPager viewPager;

  @androidx.annotation.NonNull
  public final FrameLayout vipFl;

  @androidx.annotation.NonNull
  public final TextView vipTitleTv;

  @androidx.annotation.NonNull
  public final View vipUnderline;

  @androidx.annotation.NonNull
  public final LinearLayout xieYiLl;

  @androidx.annotation.NonNull
  public final TextView xieYiTv;

  @androidx.annotation.NonNull
  public static ChargeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent-derived layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ChargeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never asks the inflater to attach, so parent can inform the layout params
    // while attaching stays under this method's control; the returned view is then the layout root
    // itself, not parent.
    View root = inflater.inflate(R.layout.activity_charge, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; with null this
      // call throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws even though root was already
    // added to parent.
    return bind(root);
  }

  private ChargeBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull CommonTitleBinding4 includeTitle,
      @androidx.annotation.NonNull TextView mChargeTimeTv,
      @androidx.annotation.NonNull ImageView mChoiceIv,
      @androidx.annotation.NonNull FrameLayout mFuelBagFl,
      @androidx.annotation.NonNull TextView mFuelBagTitleTv,
      @androidx.annotation.NonNull View mFuelBagUnderline,
      @androidx.annotation.NonNull LinearLayout mIndicatorLl,
      @androidx.annotation.NonNull LinearLayout mPayLl,
      @androidx.annotation.NonNull TextView mPayPriceTv,
      @androidx.annotation.NonNull ViewPager mViewPager,
      @androidx.annotation.NonNull FrameLayout mVipFl,
      @androidx.annotation.NonNull TextView mVipTitleTv,
      @androidx.annotation.NonNull View mVipUnderline,
      @androidx.annotation.NonNull LinearLayout mXieYiLl,
      @androidx.annotation.NonNull TextView mXieYiTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.chargeTimeTv = mChargeTimeTv;
    this.choiceIv = mChoiceIv;
    this.fuelBagFl = mFuelBagFl;
    this.fuelBagTitleTv = mFuelBagTitleTv;
    this.fuelBagUnderline = mFuelBagUnderline;
    this.indicatorLl = mIndicatorLl;
    this.payLl = mPayLl;
    this.payPriceTv = mPayPriceTv;
    this.viewPager = mViewPager;
    this.vipFl = mVipFl;
    this.vipTitleTv = mVipTitleTv;
    this.vipUnderline = mVipUnderline;
    this.xieYiLl = mXieYiLl;
    this.xieYiTv = mXieYiTv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ChargeBinding bind(@androidx.annotation.NonNull View rootView) {
    // id of the first required view that could not be found
    int id;
    // The nesting fixes the lookup order, include_title first and m_xie_yi_tv last. If
    // include_title and m_charge_time_tv are found but m_choice_iv yields null, the matching else
    // branch stores R.id.m_choice_iv in id and no later id is searched.
    View includeTitle = ViewFinder.findDescendant(rootView, R.id.include_title);
    CommonTitleBinding4 binding_includeTitle;
    if (includeTitle != null) {
      // An exception thrown inside CommonTitleBinding4.bind propagates before any other view is
      // looked up.
      binding_includeTitle = CommonTitleBinding4.bind(includeTitle);
      View chargeTimeTv = ViewFinder.findDescendant(rootView, R.id.m_charge_time_tv);
      TextView binding_chargeTimeTv;
      if (chargeTimeTv != null) {
        // The casts are unchecked: a view with the right id but a different class throws
        // ClassCastException instead of the missing-view error below.
        binding_chargeTimeTv = (TextView) chargeTimeTv;
        View choiceIv = ViewFinder.findDescendant(rootView, R.id.m_choice_iv);
        ImageView binding_choiceIv;
        if (choiceIv != null) {
          binding_choiceIv = (ImageView) choiceIv;
          View fuelBagFl = ViewFinder.findDescendant(rootView, R.id.m_fuelBag_fl);
          FrameLayout binding_fuelBagFl;
          if (fuelBagFl != null) {
            binding_fuelBagFl = (FrameLayout) fuelBagFl;
            View fuelBagTitleTv = ViewFinder.findDescendant(rootView, R.id.m_fuelBag_title_tv);
            TextView binding_fuelBagTitleTv;
            if (fuelBagTitleTv != null) {
              binding_fuelBagTitleTv = (TextView) fuelBagTitleTv;
              View fuelBagUnderline = ViewFinder.findDescendant(rootView, R.id.m_fuelBag_underline);
              View binding_fuelBagUnderline;
              if (fuelBagUnderline != null) {
                binding_fuelBagUnderline = fuelBagUnderline;
                View indicatorLl = ViewFinder.findDescendant(rootView, R.id.m_indicator_ll);
                LinearLayout binding_indicatorLl;
                if (indicatorLl != null) {
                  binding_indicatorLl = (LinearLayout) indicatorLl;
                  View payLl = ViewFinder.findDescendant(rootView, R.id.m_pay_ll);
                  LinearLayout binding_payLl;
                  if (payLl != null) {
                    binding_payLl = (LinearLayout) payLl;
                    View payPriceTv = ViewFinder.findDescendant(rootView, R.id.m_pay_price_tv);
                    TextView binding_payPriceTv;
                    if (payPriceTv != null) {
                      binding_payPriceTv = (TextView) payPriceTv;
                      View viewPager = ViewFinder.findDescendant(rootView, R.id.m_view_pager);
                      ViewPager binding_viewPager;
                      if (viewPager != null) {
                        binding_viewPager = (ViewPager) viewPager;
                        View vipFl = ViewFinder.findDescendant(rootView, R.id.m_vip_fl);
                        FrameLayout binding_vipFl;
                        if (vipFl != null) {
                          binding_vipFl = (FrameLayout) vipFl;
                          View vipTitleTv = ViewFinder.findDescendant(rootView, R.id.m_vip_title_tv);
                          TextView binding_vipTitleTv;
                          if (vipTitleTv != null) {
                            binding_vipTitleTv = (TextView) vipTitleTv;
                            View vipUnderline = ViewFinder.findDescendant(rootView, R.id.m_vip_underline);
                            View binding_vipUnderline;
                            if (vipUnderline != null) {
                              binding_vipUnderline = vipUnderline;
                              View xieYiLl = ViewFinder.findDescendant(rootView, R.id.m_xie_yi_ll);
                              LinearLayout binding_xieYiLl;
                              if (xieYiLl != null) {
                                binding_xieYiLl = (LinearLayout) xieYiLl;
                                View xieYiTv = ViewFinder.findDescendant(rootView, R.id.m_xie_yi_tv);
                                TextView binding_xieYiTv;
                                if (xieYiTv != null) {
                                  binding_xieYiTv = (TextView) xieYiTv;
                                  // Reached only when all fifteen lookups returned non-null; this
                                  // is the single path that returns a binding.
                                  return new ChargeBinding((ConstraintLayout) rootView,
                                      binding_includeTitle, binding_chargeTimeTv, binding_choiceIv,
                                      binding_fuelBagFl, binding_fuelBagTitleTv, binding_fuelBagUnderline, binding_indicatorLl,
                                      binding_payLl, binding_payPriceTv, binding_viewPager, binding_vipFl, binding_vipTitleTv,
                                      binding_vipUnderline, binding_xieYiLl, binding_xieYiTv);
                                }
                                else {
                                  // Each else branch assigns the id of the lookup that failed at
                                  // its depth, so exactly one assignment runs before control falls
                                  // through to the throw.
                                  id = R.id.m_xie_yi_tv;
                                }
                              }
                              else {
                                id = R.id.m_xie_yi_ll;
                              }
                            }
                            else {
                              id = R.id.m_vip_underline;
                            }
                          }
                          else {
                            id = R.id.m_vip_title_tv;
                          }
                        }
                        else {
                          id = R.id.m_vip_fl;
                        }
                      }
                      else {
                        id = R.id.m_view_pager;
                      }
                    }
                    else {
                      id = R.id.m_pay_price_tv;
                    }
                  }
                  else {
                    id = R.id.m_pay_ll;
                  }
                }
                else {
                  id = R.id.m_indicator_ll;
                }
              }
              else {
                id = R.id.m_fuelBag_underline;
              }
            }
            else {
              id = R.id.m_fuelBag_title_tv;
            }
          }
          else {
            id = R.id.m_fuelBag_fl;
          }
        }
        else {
          id = R.id.m_choice_iv;
        }
      }
      else {
        id = R.id.m_charge_time_tv;
      }
    }
    else {
      // Outermost failure: the included title view is absent, so nothing else was searched.
      id = R.id.include_title;
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
