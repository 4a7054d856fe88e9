/*
 * Inflates or wraps the loading dialog layout and hands out its image view and info text as typed
 * fields, with getRoot returning the RelativeLayout root. inflate always ends in bind, which
 * checks both ids in order and throws if either view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class LoadingDialogBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public static LoadingDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the root is added at most once, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LoadingDialogBinding2.bind(root);
  }

  private LoadingDialogBinding2(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView,
      @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.infoText = txtInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      // A view found under this id but of another type fails this cast with ClassCastException
      // rather than the missing-id error.
      ImageView imageView = (ImageView) ViewFinder.findDescendant(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = (TextView) ViewFinder.findDescendant(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      return new LoadingDialogBinding2((RelativeLayout) rootView, imageView, txtInfo);
    }
    // Reached only after a break. id still holds the failing lookup, so a missing txt_info puts
    // its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
