/*
 * Inflates or wraps the layout that prompts for a size entry, exposing its edit text and tip text
 * as fields. inflate builds the view tree and bind turns it into a binding, checking that both the
 * size field and the tip text exist before the private constructor runs.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class PptInputSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText sizeEditText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public static PptInputSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptInputSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from it,
    // while the attach step below stays under this method's control.
    View root = inflater.inflate(R.layout.layout_prompt_to_ppt_input_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return PptInputSizeBinding.bind(root);
  }

  private PptInputSizeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mSizeEt,
      @NonNull TextView mTipTv) {
    this.rootView = rootView;
    this.sizeEditText = mSizeEt;
    this.tipText = mTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PptInputSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, so when both views are missing the exception names
      // m_size_et, the first one tried.
      id = R.id.m_size_et;
      EditText mSizeEt = (EditText) ViewFinder.findDescendant(rootView, id);
      if (mSizeEt == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mTipTv == null) {
        break missingId;
      }

      return new PptInputSizeBinding((LinearLayout) rootView, mSizeEt, mTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
