/*
 * Binds the outline-to-presentation screen's five required controls to final typed fields: clear,
 * example, size and submit labels, plus the input field. Its lookups use the same id constants as
 * LongTextToPptBinding and add an example label, each searched from this layout's own root. bind
 * runs them in the listed order and exits the labeled block at the first null. The id held at that
 * moment then names the missing view in the thrown message. inflate only creates the view tree and
 * defers to bind.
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

public final class OutlineToPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView exampleText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public static OutlineToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is conditional and done manually just
    // after.
    View root = inflater.inflate(R.layout.fragment_outline_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private OutlineToPptBinding(@NonNull ConstraintLayout root, @NonNull TextView mClearTv,
      @NonNull TextView mExampleTv, @NonNull EditText mInputEt, @NonNull TextView mSizeTv,
      @NonNull TextView mSubmitTv) {
    this.root = root;
    this.clearText = mClearTv;
    this.exampleText = mExampleTv;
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
  public static OutlineToPptBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.m_clear_tv;
      TextView mClearTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mClearTv == null) {
        break missingId;
      }

      id = R.id.m_example_tv;
      // This lookup is the one that separates this layout from the long-text one; a layout without
      // the example label fails here with m_example_tv in the message.
      TextView mExampleTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mExampleTv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      // The cast assumes an editable field; a plain TextView with this id raises a
      // ClassCastException rather than the missing-view exception.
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

      // Treating rootView as the ConstraintLayout root fails with a ClassCastException when the
      // root has another type, even after all five children were found.
      return new OutlineToPptBinding((ConstraintLayout) rootView, mClearTv, mExampleTv, mInputEt,
          mSizeTv, mSubmitTv);
    }
    // The message uses the id of the first failed lookup only; for example, if the clear and
    // submit labels are both absent, only m_clear_tv is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
