/*
 * Binds dialog_consent_privacy: a ConstraintLayout root holding a close ImageView and three
 * TextViews, all required. Callers get a binding from either inflate overload, or by calling bind
 * on a view that is already inflated. bind searches the root for each id in a fixed order and
 * returns the binding only if all four are present. Otherwise it throws a NullPointerException
 * whose message carries the full resource name of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class PrivacyConsentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView userStatementText;

  @NonNull
  public static PrivacyConsentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards lets a parent supply layout params while
    // the returned view stays the dialog root. With a null parent, as in the one-argument
    // overload, the root's layout attributes get no params.
    View root = inflater.inflate(R.layout.dialog_consent_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private PrivacyConsentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView privacy, @NonNull TextView tvOk,
      @NonNull TextView userStatement) {
    this.root = rootView;
    this.closeIv = ivClose;
    this.privacyText = privacy;
    this.okText = tvOk;
    this.userStatementText = userStatement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrivacyConsentDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIv = ViewFinder.findDescendant(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacyText = ViewFinder.findDescendant(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = ViewFinder.findDescendant(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatementText = ViewFinder.findDescendant(rootView, id);
      if (userStatementText == null) {
        break missingId;
      }

      return new PrivacyConsentDialogBinding((ConstraintLayout) rootView, closeIv, privacyText,
          okText, userStatementText);
    }
    // Example: if tv_ok and user_statement are both absent, id still holds tv_ok, because the
    // block was left at that check and user_statement was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
