/*
 * Wraps the dialog_equity layout by inflating it and passing the root to bind. bind looks up the
 * close image and the picture image under that root and keeps both in final fields next to the
 * root. If either lookup returns null, it throws an exception that names that view's resource, so
 * a binding that comes back holds both views.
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

/**
 * View binding for dialog_equity.
 * Contains references to all views.
 */
public final class DialogEquityBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast there to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogEquityClose;

  @NonNull
  public final ImageView showEquityPic;

  /**
   * Inflate this binding.
   */
  @NonNull
  public static DialogEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate this binding.
   */
  @NonNull
  public static DialogEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout parameters here and the add happens below. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogEquityBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView dialogEquityClose,
      @NonNull ImageView showEquityPic) {
    this.rootView = rootView;
    this.dialogEquityClose = dialogEquityClose;
    this.showEquityPic = showEquityPic;
  }

  /**
   * Bind a view to this binding.
   */
  @NonNull
  public static DialogEquityBinding bind(@NonNull View root) {
    // The id of the view being looked up is kept for the error message.
    int id;
    // A null lookup breaks out of this labelled block to the throw below, so the return inside it
    // is reached only when both views were found.
    missingId: {
      id = R.id.dialog_equity_close;
      ImageView dialogEquityClose = ViewFinder.findDescendant(root, R.id.dialog_equity_close);
      if (dialogEquityClose == null) {
        break missingId;
      }

      id = R.id.show_equity_pic;
      ImageView showEquityPic = ViewFinder.findDescendant(root, R.id.show_equity_pic);
      if (showEquityPic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogEquityBinding((LinearLayout) root, dialogEquityClose, showEquityPic);
    }
    // id still holds the last lookup tried. If only the picture is absent it is
    // R.id.show_equity_pic, so the message names that view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
