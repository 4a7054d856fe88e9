/*
 * Binds a dialog layout whose LinearLayout root holds a close ImageView and three LinearLayout
 * children. Inflating passes the new root to bind, which looks up four ids one after another. If
 * all four are found, bind returns a binding that exposes them as final fields. Otherwise it
 * throws a NullPointerException naming the first id not found. getRoot returns the same root view
 * that was bound.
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

public final class TooManyWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout continueLl;

  @NonNull
  public final LinearLayout longTextToPptLl;

  @NonNull
  public final LinearLayout outlineToPptLl;

  @NonNull
  public static TooManyWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooManyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so a given parent only supplies layout params; attachToParent true adds
    // the root afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_too_many_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private TooManyWordsBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull LinearLayout mContinueLl, @NonNull LinearLayout mLongTextToPptLl,
      @NonNull LinearLayout mOutlineToPptLl) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.continueLl = mContinueLl;
    this.longTextToPptLl = mLongTextToPptLl;
    this.outlineToPptLl = mOutlineToPptLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooManyWordsBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.m_close_iv;
      ImageView closeIv = ViewFinder.findDescendant(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      // If m_close_iv is found but m_continue_ll is not, the block breaks with id at
      // R.id.m_continue_ll, that name goes into the message, and the last two ids are never looked
      // up.
      id = R.id.m_continue_ll;
      LinearLayout mContinueLl = ViewFinder.findDescendant(rootView, id);
      if (mContinueLl == null) {
        break missingId;
      }

      id = R.id.m_long_text_to_ppt_ll;
      LinearLayout mLongTextToPptLl = ViewFinder.findDescendant(rootView, id);
      if (mLongTextToPptLl == null) {
        break missingId;
      }

      id = R.id.m_outline_to_ppt_ll;
      LinearLayout mOutlineToPptLl = ViewFinder.findDescendant(rootView, id);
      if (mOutlineToPptLl == null) {
        break missingId;
      }

      // All four lookups succeeded here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new TooManyWordsBinding((LinearLayout) rootView, closeIv, mContinueLl,
          mLongTextToPptLl, mOutlineToPptLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
