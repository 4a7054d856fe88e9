/*
 * Wraps the activity_set layout in an object holding its root ConstraintLayout, a nested
 * CommonTitleBinding4 for the included title bar, and eight more views found by id. Either inflate
 * overload builds the view tree and passes it to bind, and a caller with an existing tree may call
 * bind directly. bind looks up each required view in a fixed order and calls the private
 * constructor only after all are found. Otherwise it throws, so every public field of a returned
 * instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.baseutils.widget.GradientView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonTitleBinding4 titleBar;

  @NonNull
  public final LinearLayout clearLayout;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final GradientView outLoginButton;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final LinearLayout subscribeLayout;

  @NonNull
  public final LinearLayout unregisterLayout;

  @NonNull
  public final LinearLayout withdrawPrivacyLayout;

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the call return the layout's own root rather than parent, which is
    // what bind needs; parent still supplies layout parameters. parent must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivitySetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull LinearLayout mClearLl,
      @NonNull LinearLayout mLanguageLl, @NonNull TextView mLanguageTv,
      @NonNull GradientView mOutLoginTv, @NonNull LinearLayout mResetLl,
      @NonNull LinearLayout mSubscribeLl, @NonNull LinearLayout mUnregisterLl,
      @NonNull LinearLayout mWithdrawPrivacyLl) {
    this.root = rootView;
    this.titleBar = includeTitle;
    this.clearLayout = mClearLl;
    this.languageLayout = mLanguageLl;
    this.languageText = mLanguageTv;
    this.outLoginButton = mOutLoginTv;
    this.resetLayout = mResetLl;
    this.subscribeLayout = mSubscribeLl;
    this.unregisterLayout = mUnregisterLl;
    this.withdrawPrivacyLayout = mWithdrawPrivacyLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still held in "id".
    int id;
    // Each step sets id before its lookup, so a break leaves the block with id naming the first
    // missing view, and views after it are never looked up.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      // A null include_title skips this whole branch and falls out of the block with id still
      // R.id.include_title, reaching the same throw as the explicit breaks.
      if (includeTitle != null) {
        // The included title is bound through its own binding class before any other view of this
        // layout is looked up.
        CommonTitleBinding4 titleBar = CommonTitleBinding4.bind(includeTitle);
        id = R.id.m_clear_ll;
        LinearLayout clearLayout = ViewFinder.findDescendant(rootView, id);
        if (clearLayout == null) {
          break missingId;
        }

        id = R.id.m_language_ll;
        LinearLayout languageLayout = ViewFinder.findDescendant(rootView, id);
        if (languageLayout == null) {
          break missingId;
        }

        id = R.id.m_language_tv;
        TextView languageText = ViewFinder.findDescendant(rootView, id);
        if (languageText == null) {
          break missingId;
        }

        id = R.id.m_out_login_tv;
        GradientView outLoginButton = ViewFinder.findDescendant(rootView, id);
        if (outLoginButton == null) {
          break missingId;
        }

        id = R.id.m_reset_ll;
        LinearLayout resetLayout = ViewFinder.findDescendant(rootView, id);
        if (resetLayout == null) {
          break missingId;
        }

        id = R.id.m_subscribe_ll;
        LinearLayout subscribeLayout = ViewFinder.findDescendant(rootView, id);
        if (subscribeLayout == null) {
          break missingId;
        }

        id = R.id.m_unregister_ll;
        LinearLayout unregisterLayout = ViewFinder.findDescendant(rootView, id);
        if (unregisterLayout == null) {
          break missingId;
        }

        id = R.id.m_withdraw_privacy_ll;
        LinearLayout withdrawPrivacyLayout = ViewFinder.findDescendant(rootView, id);
        if (withdrawPrivacyLayout == null) {
          break missingId;
        }

        // The cast assumes the view given to bind is a ConstraintLayout; any other root type fails
        // here with a ClassCastException.
        return new ActivitySetBinding((ConstraintLayout) rootView, titleBar, clearLayout,
            languageLayout, languageText, outLoginButton, resetLayout, subscribeLayout,
            unregisterLayout, withdrawPrivacyLayout);
      }
    }
    // getResourceName turns the int id back into its full resource name; e.g. if m_language_tv is
    // absent, id still holds R.id.m_language_tv and the message ends with "id/m_language_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
