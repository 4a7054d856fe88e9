/*
 * Inflates or wraps the user info layout, exposing its title include, three label texts, phone and
 * user name fields, a save view and a weixin text. bind looks up eight ids in a fixed order and
 * wraps the title include in CommonTitleBinding4 before the rest. The constructor stores several
 * views under two public names each, so each pair refers to the very same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.baseutils.widget.GradientView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final CommonTitleBinding4 titleBar;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final GradientView saveView;

  @NonNull
  public final GradientView btnSave;

  @NonNull
  public final EditText userNameEdit;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView wxText;

  /**
   * Typed TextView, matching the m_wx_tv lookup in bind that it shares with wxText.
   */
  @NonNull
  public final TextView etWeixin;

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then added by hand when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UserInfoBinding.bind(root);
  }

  private UserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle,
      @NonNull TextView lable1,
      @NonNull TextView lable2,
      @NonNull TextView lable3,
      @NonNull EditText mPhoneEt,
      @NonNull GradientView mSaveTv,
      @NonNull EditText mUserNameEt,
      @NonNull TextView mWxTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    // From here each view passed in is stored twice. includeTitle and titleBar, phoneEdit and
    // etPhone, saveView and btnSave, userNameEdit and etUserName, and wxText and etWeixin point to
    // the same objects, so a change made through either name affects one view.
    this.titleBar = includeTitle;
    this.label1 = lable1;
    this.label2 = lable2;
    this.label3 = lable3;
    this.phoneEdit = mPhoneEt;
    this.etPhone = mPhoneEt;
    this.saveView = mSaveTv;
    this.btnSave = mSaveTv;
    this.userNameEdit = mUserNameEt;
    this.etUserName = mUserNameEt;
    this.wxText = mWxTv;
    this.etWeixin = mWxTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      // The include is found as a plain View and wrapped at once, so the nested binding is built
      // before any label is looked up.
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.lable1;
      TextView lable1 = (TextView) ViewFinder.findDescendant(rootView, id);
      if (lable1 == null) {
        break missingId;
      }

      id = R.id.lable2;
      TextView lable2 = (TextView) ViewFinder.findDescendant(rootView, id);
      if (lable2 == null) {
        break missingId;
      }

      id = R.id.lable3;
      TextView lable3 = (TextView) ViewFinder.findDescendant(rootView, id);
      if (lable3 == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText mPhoneEt = (EditText) ViewFinder.findDescendant(rootView, id);
      if (mPhoneEt == null) {
        break missingId;
      }

      id = R.id.m_save_tv;
      // The save control must be a GradientView, or this cast throws ClassCastException.
      GradientView mSaveTv = (GradientView) ViewFinder.findDescendant(rootView, id);
      if (mSaveTv == null) {
        break missingId;
      }

      id = R.id.m_user_name_et;
      EditText mUserNameEt = (EditText) ViewFinder.findDescendant(rootView, id);
      if (mUserNameEt == null) {
        break missingId;
      }

      id = R.id.m_wx_tv;
      TextView mWxTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mWxTv == null) {
        break missingId;
      }

      return new UserInfoBinding((ConstraintLayout) rootView, binding_includeTitle, lable1, lable2,
          lable3, mPhoneEt, mSaveTv, mUserNameEt, mWxTv);
    }
    // id holds the lookup that returned null. For example, with every label present but
    // m_user_name_et missing, the message ends with the resource name of R.id.m_user_name_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
