/*
 * Binds the dialog_too_few_words layout and exposes a close ImageView plus close and submit
 * LinearLayouts. inflate builds the view tree and delegates to bind. bind looks the three views up
 * in that order and builds the binding only when every one is found. A missing view ends binding
 * with an exception naming its resource ID, and the LinearLayout root is returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class TooFewWordsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout closeLl;

  @NonNull
  public final LinearLayout submitLl;

  private TooFewWordsDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull LinearLayout mCloseLl, @NonNull LinearLayout mSubmitLl) {
    this.rootView = rootView;
    this.closeIv = mCloseIv;
    this.closeLl = mCloseLl;
    this.submitLl = mSubmitLl;
  }

  /**
   * Convenience overload: no parent and nothing attached.
   */
  @NonNull
  public static TooFewWordsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooFewWordsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, with the parent used only for layout params. attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_too_few_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooFewWordsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the message: if both m_close_iv and m_submit_ll are absent, only
    // m_close_iv is reported, because the first break skips the rest.
    missingId: {
      id = R.id.m_close_iv;
      ImageView closeIv = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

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
      return new TooFewWordsDialogBinding((LinearLayout) rootView, closeIv, closeLl, submitLl);
    }
    // id holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
