/*
 * Binds the pre-login screen, holding references to an image toggle, three button containers, a
 * privacy text and a user statement text. inflate builds the tree and delegates to bind, or bind
 * can be called on an existing tree. bind checks six ids in a fixed order and builds the binding
 * only when all six exist. Otherwise it throws a NullPointerException naming the first absent id.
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

import com.dalvilia.winppt.R;
import view.ViewBinding;
import view.ViewFinder;

public final class PreloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choiceIv;

  @NonNull
  public final LinearLayout exitBtn;

  @NonNull
  public final TextView privacyLl;

  @NonNull
  public final LinearLayout signOtherBtn;

  @NonNull
  public final LinearLayout signWxBtn;

  @NonNull
  public final TextView userStatement;

  @NonNull
  public static PreloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the boolean only controls the addView below, which throws
    // if parent is null.
    View root = inflater.inflate(R.layout.activity_prelogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * exitBtn, signOtherBtn and signWxBtn share one type, as do privacyLl and userStatement. Only
   * the argument order keeps each reference on the right view, so callers of this constructor must
   * keep that order.
   */
  private PreloginBinding(@NonNull LinearLayout rootView, @NonNull ImageView choiceIv,
      @NonNull LinearLayout exitBtn, @NonNull TextView privacyLl,
      @NonNull LinearLayout signOtherBtn, @NonNull LinearLayout signWxBtn,
      @NonNull TextView userStatement) {
    this.rootView = rootView;
    this.choiceIv = choiceIv;
    this.exitBtn = exitBtn;
    this.privacyLl = privacyLl;
    this.signOtherBtn = signOtherBtn;
    this.signWxBtn = signWxBtn;
    this.userStatement = userStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreloginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. A layout missing both m_exit_btn and
      // m_user_statement therefore reports only m_exit_btn.
      id = R.id.m_choice_iv;
      ImageView choiceIv = ViewFinder.findDescendant(rootView, id);
      if (choiceIv == null) {
        break missingId;
      }

      id = R.id.m_exit_btn;
      LinearLayout exitBtn = ViewFinder.findDescendant(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.m_privacy_ll;
      TextView privacyLl = ViewFinder.findDescendant(rootView, id);
      if (privacyLl == null) {
        break missingId;
      }

      id = R.id.m_sign_other_btn;
      LinearLayout signOtherBtn = ViewFinder.findDescendant(rootView, id);
      if (signOtherBtn == null) {
        break missingId;
      }

      id = R.id.m_sign_wx_btn;
      LinearLayout signWxBtn = ViewFinder.findDescendant(rootView, id);
      if (signWxBtn == null) {
        break missingId;
      }

      id = R.id.m_user_statement;
      TextView userStatement = ViewFinder.findDescendant(rootView, id);
      if (userStatement == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the type getRoot
      // returns.
      return new PreloginBinding((LinearLayout) rootView, choiceIv, exitBtn, privacyLl,
          signOtherBtn, signWxBtn, userStatement);
    }
    // Only reached via a break, when id holds the absent view's id. That id is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
