/*
 * Binds an item layout with a LinearLayout root to an ImageView and a TextView, exposed as
 * imageView and titleTv. inflate creates the tree, optionally adds it to a parent, and passes it
 * to bind; bind looks up the image first, then the title, and throws a NullPointerException naming
 * the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ToolsHomeItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final TextView titleTv;

  @androidx.annotation.NonNull
  public static ToolsHomeItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, which an adapter or list
    // would otherwise supply.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ToolsHomeItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so that bind always receives the item's own root view
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_tools_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ToolsHomeItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
                               @androidx.annotation.NonNull ImageView mImgIv,
                               @androidx.annotation.NonNull TextView mTitleTv) {
      this.root = rootView;
      this.imageView = mImgIv;
      this.titleTv = mTitleTv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ToolsHomeItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block past the return; id then still names the view that
    // was not found.
    missingId: {
      id = R.id.m_img_iv;
      ImageView mImgIv = ViewFinder.findDescendant(rootView, id);
      if (mImgIv == null) {
        break missingId;
      }

      // Reached only if m_img_iv was found, so when both views are missing the message names
      // m_img_iv.
      id = R.id.m_title_tv;
      TextView mTitleTv = ViewFinder.findDescendant(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ToolsHomeItemBinding((LinearLayout) rootView, mImgIv, mTitleTv);
    }
    // getResourceName gives the full name of the ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
