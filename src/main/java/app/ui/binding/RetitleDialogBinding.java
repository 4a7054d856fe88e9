/*
 * Binds a dialog layout with a ConstraintLayout root to typed references for its title, cancel and
 * submit text views, a delete icon and a ChineseNumberEditText input. inflate creates the dialog
 * content from its layout resource and passes it to bind, or callers can bind a view they inflated
 * themselves. bind resolves all five children in a fixed order and throws NullPointerException
 * naming the first missing id, so a returned instance never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.widget.ChineseNumberEditText;

import view.ViewBinding;
import view.ViewFinder;

public final class RetitleDialogBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final TextView cancelTv;

  @androidx.annotation.NonNull
  public final ImageView delIv;

  @androidx.annotation.NonNull
  public final ChineseNumberEditText inputEt;

  @androidx.annotation.NonNull
  public final TextView submitTv;

  @androidx.annotation.NonNull
  public final TextView titleTv;

  private RetitleDialogBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView cancelTv,
      @androidx.annotation.NonNull ImageView mDelIv,
      @androidx.annotation.NonNull ChineseNumberEditText mInputEt,
      @androidx.annotation.NonNull TextView submitTv,
      @androidx.annotation.NonNull TextView titleTv) {
    this.root = rootView;
    this.cancelTv = cancelTv;
    this.delIv = mDelIv;
    this.inputEt = mInputEt;
    this.submitTv = submitTv;
    this.titleTv = titleTv;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static RetitleDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RetitleDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params for the root; attaching is left to the
    // attachToParent branch.
    View view = inflater.inflate(R.layout.dialog_retitle, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @androidx.annotation.NonNull
  public static RetitleDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each step sets id first, then looks up and null-checks the view, and the first null leaves
    // the block with id naming that view. For example, a layout lacking submit_tv stops after the
    // input field is found and reports submit_tv.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewFinder.findDescendant(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.m_del_iv;
      ImageView delIv = ViewFinder.findDescendant(rootView, id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputEt = ViewFinder.findDescendant(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewFinder.findDescendant(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewFinder.findDescendant(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All five views were found. The root is cast to ConstraintLayout, which throws
      // ClassCastException if rootView is another type.
      return new RetitleDialogBinding((ConstraintLayout) rootView, cancelTv, delIv, inputEt,
          submitTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
