/*
 * Binds the four required controls of the long-text-to-presentation screen to final typed fields:
 * a clear label, an input field, a size label and a submit label. bind looks them up in the listed
 * order and stops at the first absent one. The exception therefore names the earliest missing id
 * even when several are gone. The inflate overloads only create the view tree and delegate to
 * bind, and getRoot exposes the root as a ConstraintLayout.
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

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class LongTextToPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public static LongTextToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LongTextToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params, and the later addView
    // does the attaching.
    View root = inflater.inflate(R.layout.fragment_long_text_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LongTextToPptBinding(@NonNull ConstraintLayout root, @NonNull TextView mClearTv,
      @NonNull EditText mInputEt, @NonNull TextView mSizeTv, @NonNull TextView mSubmitTv) {
    this.root = root;
    this.clearText = mClearTv;
    this.inputEdit = mInputEt;
    this.sizeText = mSizeTv;
    this.submitText = mSubmitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LongTextToPptBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.m_clear_tv;
      TextView mClearTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mClearTv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      // This is the only lookup cast to EditText; a view with this id that is a plain TextView
      // fails with a ClassCastException instead of the missing-view error.
      EditText mInputEt = (EditText) ViewFinder.findDescendant(rootView, id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mSubmitTv == null) {
        break missingId;
      }

      // The root cast happens last, so a wrongly typed root is reported only after every child
      // lookup has succeeded.
      return new LongTextToPptBinding((ConstraintLayout) rootView, mClearTv, mInputEt, mSizeTv,
          mSubmitTv);
    }
    // If both the size and the submit labels are absent, id is R.id.m_size_tv, because that lookup
    // breaks first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
