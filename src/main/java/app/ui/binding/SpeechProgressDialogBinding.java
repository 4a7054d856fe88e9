/*
 * Binds the dialog_speech_progress layout and exposes its close and submit LinearLayouts as final
 * fields. inflate creates the view tree and delegates to bind. bind resolves the close container
 * first and then the submit container, and throws with the missing view's resource name if either
 * lookup returns null. The root is kept as a LinearLayout for getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class SpeechProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout closeLl;

  @NonNull
  public final LinearLayout submitLl;

  private SpeechProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mCloseLl, @NonNull LinearLayout mSubmitLl) {
    this.rootView = rootView;
    this.closeLl = mCloseLl;
    this.submitLl = mSubmitLl;
  }

  @NonNull
  public static SpeechProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching happens only through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_speech_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // If m_close_ll is missing, id still holds R.id.m_close_ll at the break, so the error names it
    // and m_submit_ll is never looked up.
    missingId: {
      id = R.id.m_close_ll;
      LinearLayout closeLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (closeLl == null) {
        break missingId;
      }

      id = R.id.m_submit_ll;
      LinearLayout submitLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (submitLl == null) {
        break missingId;
      }

      // Throws a ClassCastException if the inflated root is not a LinearLayout.
      return new SpeechProgressDialogBinding((LinearLayout) rootView, closeLl, submitLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
