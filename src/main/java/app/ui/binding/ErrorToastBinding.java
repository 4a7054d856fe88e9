/*
 * Gives typed access to the image and text views of the smssdk_error_toast_layout layout, whose
 * root is a FrameLayout. inflate creates the tree and passes it to bind. bind looks up img_toast
 * and then tvToast, and either builds the binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilia.winppt.R;
import view.ViewBinding;
import view.ViewFinder;

public final class ErrorToastBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imgToast;

  @androidx.annotation.NonNull
  public final TextView tvToast;

  @androidx.annotation.NonNull
  public static ErrorToastBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ErrorToastBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation; attaching happens by hand below, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.smssdk_error_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ErrorToastBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull ImageView imgToast,
      @androidx.annotation.NonNull TextView tvToast) {
    this.rootView = rootView;
    this.imgToast = imgToast;
    this.tvToast = tvToast;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ErrorToastBinding bind(@androidx.annotation.NonNull View rootView) {
    // id of the first required view that could not be found
    int id;
    // img_toast is checked first, so when both views are absent the error names img_toast.
    View imgToast = ViewFinder.findDescendant(rootView, R.id.img_toast);
    ImageView binding_imgToast;
    if (imgToast != null) {
      binding_imgToast = (ImageView) imgToast;
      View tvToast = ViewFinder.findDescendant(rootView, R.id.tvToast);
      TextView binding_tvToast;
      if (tvToast != null) {
        binding_tvToast = (TextView) tvToast;
        // rootView is cast to FrameLayout only here, after both children were found; a root of
        // another class throws ClassCastException.
        return new ErrorToastBinding((FrameLayout) rootView, binding_imgToast, binding_tvToast);
      }
      else {
        id = R.id.tvToast;
      }
    }
    else {
      id = R.id.img_toast;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
