/*
 * Wraps an item layout rooted at a LinearLayout with two required ImageViews, a close icon and a
 * picture icon. inflate builds the tree and calls bind. bind checks the close icon first and then
 * the picture icon, and only then creates the holder whose final fields expose them.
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

public final class PicAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView picIcon;

  @NonNull
  public static PicAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created detached. With attachToParent true it is added to the parent as its last
    // child, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicAdapterBinding bind(@NonNull View rootView) {
    ImageView closeIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.m_close_iv);
    if (closeIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_close_iv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This lookup runs only after the close icon was found, so a layout missing both reports the
    // close icon id.
    ImageView picIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.m_pic_iv);
    if (picIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_pic_iv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new PicAdapterBinding((LinearLayout) rootView, closeIcon, picIcon);
  }

  private PicAdapterBinding(@NonNull LinearLayout root, @NonNull ImageView closeIcon,
      @NonNull ImageView picIcon) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.picIcon = picIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
