/*
 * Binds a dialog layout rooted at a LinearLayout to two required TextViews, one for closing and
 * one for submitting. inflate produces the tree and calls bind. bind resolves the close view
 * before the submit view and builds the holder from both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewFinder;
import view.ViewBinding;

public final class SpeechSubmittedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public static SpeechSubmittedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechSubmittedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent solely for layout parameters; a true attach flag appends the root through
    // addView.
    View root = inflater.inflate(R.layout.dialog_speech_submitted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechSubmittedDialogBinding bind(@NonNull View rootView) {
    // The lookup result is cast to TextView, so the view declared under m_close_ll must be a
    // TextView or a subclass, or the cast throws ClassCastException.
    TextView closeText = (TextView) ViewFinder.findChildViewById(rootView, R.id.m_close_ll);
    if (closeText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_close_ll);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView submitText = (TextView) ViewFinder.findChildViewById(rootView, R.id.m_submit_ll);
    if (submitText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_submit_ll);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Both children have been found at this point, so only the root cast to LinearLayout can still
    // fail.
    return new SpeechSubmittedDialogBinding((LinearLayout) rootView, closeText, submitText);
  }

  private SpeechSubmittedDialogBinding(@NonNull LinearLayout root, @NonNull TextView closeText,
      @NonNull TextView submitText) {
    this.root = root;
    this.closeText = closeText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
