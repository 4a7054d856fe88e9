/*
 * Exposes the ImageView of an item layout whose root is a LinearLayout. inflate creates the views
 * and defers to bind. bind checks that the image view exists and wraps both views, and getRoot
 * returns that root for the caller to display or add to a container.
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

import view.ViewFinder;
import view.ViewBinding;

public final class EquityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView equityImage;

  @NonNull
  public static EquityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_equity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquityItemBinding bind(@NonNull View rootView) {
    ImageView equityImage = (ImageView) ViewFinder.findChildViewById(rootView, R.id.equity_image);
    // A null lookup means the inflated tree has no view with this id. The resource name is
    // resolved only for the error message, so the exception text names the absent view.
    if (equityImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.equity_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new EquityItemBinding((LinearLayout) rootView, equityImage);
  }

  private EquityItemBinding(@NonNull LinearLayout root, @NonNull ImageView equityImage) {
    this.root = root;
    this.equityImage = equityImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
