/*
 * Holds typed references to the views of the mobile login screen, so callers use fields instead of
 * repeated lookups. Either inflate overload creates the root view and passes it to bind. bind
 * looks up each required child in a fixed order and nests the shared title binding. It then either
 * builds the instance or throws, naming the first missing id. All fields are final and set once in
 * the private constructor, so an instance keeps the views of the tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.baseutils.widget.GradientView;
import com.dalvilia.winppt.R;

/**
 * A view binding for the layout {@code activity_mobile_login.xml}.
 */
public final class MobileLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final GradientView loginButton;

  @NonNull
  public final LinearLayout mobileLayout;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final LinearLayout qqLayout;

  @NonNull
  public final TextView userStatement;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final LinearLayout wxLayout;

  @NonNull
  public final LinearLayout xiaomiLayout;

  @NonNull
  public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and inflate returns the new view rather than the parent. Attaching is then
    // done by hand. When attachToParent is true, a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private MobileLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull ImageView mChoiceIv,
      @NonNull EditText mCodeEt, @NonNull TextView mCodeTv, @NonNull GradientView mLoginTv,
      @NonNull LinearLayout mMobileLl, @NonNull EditText mPhoneEt,
      @NonNull TextView mPrivacyTv, @NonNull LinearLayout mQqLl,
      @NonNull TextView mUserStatement, @NonNull LinearLayout mWxLl,
      @NonNull LinearLayout mXiaomiLl) {
    this.root = rootView;
    this.includeTitle = includeTitle;
    this.choiceIcon = mChoiceIv;
    this.codeInput = mCodeEt;
    this.codeText = mCodeTv;
    this.loginButton = mLoginTv;
    this.mobileLayout = mMobileLl;
    this.phoneInput = mPhoneEt;
    this.privacyText = mPrivacyTv;
    this.qqLayout = mQqLl;
    this.userStatement = mUserStatement;
    this.userAgreementText = mUserStatement;
    this.wxLayout = mWxLl;
    this.xiaomiLayout = mXiaomiLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MobileLoginBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a break leaves the labelled block it still names the
    // view that was not found. The code after the block turns it into a readable name.
    int id;
    missingId: {
      id = R.id.include_title;
      // The include is first located as a plain View and is only bound as a CommonTitleBinding4 after the
      // null check.
      View includeTitle = ViewFinder.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // A failure inside CommonTitleBinding4.bind comes from the title layout's own views, before any of
      // the views below are looked up.
      CommonTitleBinding4 binding__includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_choice_iv;
      // A view that exists under this id but has another type fails the cast with
      // ClassCastException, not with the missing-view exception below.
      ImageView mChoiceIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_code_et;
      EditText mCodeEt = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (mCodeEt == null) {
        break missingId;
      }

      id = R.id.m_code_tv;
      TextView mCodeTv = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (mCodeTv == null) {
        break missingId;
      }

      id = R.id.m_login_tv;
      GradientView mLoginTv = (GradientView) ViewFinder.findChildViewById(rootView, id);
      if (mLoginTv == null) {
        break missingId;
      }

      id = R.id.m_mobile_ll;
      LinearLayout mMobileLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (mMobileLl == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText mPhoneEt = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (mPhoneEt == null) {
        break missingId;
      }

      id = R.id.m_privacy_tv;
      TextView mPrivacyTv = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (mPrivacyTv == null) {
        break missingId;
      }

      id = R.id.m_qq_ll;
      LinearLayout mQqLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (mQqLl == null) {
        break missingId;
      }

      id = R.id.m_user_statement;
      TextView mUserStatement = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (mUserStatement == null) {
        break missingId;
      }

      id = R.id.m_wx_ll;
      LinearLayout mWxLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (mWxLl == null) {
        break missingId;
      }

      id = R.id.m_xiaomi_ll;
      LinearLayout mXiaomiLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (mXiaomiLl == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a layout whose top element is another
      // type finds all its children first and then fails with ClassCastException.
      return new MobileLoginBinding((ConstraintLayout) rootView, binding__includeTitle, mChoiceIv,
          mCodeEt, mCodeTv, mLoginTv, mMobileLl, mPhoneEt, mPrivacyTv, mQqLl, mUserStatement,
          mWxLl, mXiaomiLl);
    }
    // Reached only through a break; getResourceName gives the package-qualified name, such as
    // <package>:id/m_code_et, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
