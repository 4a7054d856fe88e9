/*
 * Holds typed references to the item_home_ppt_create layout: a LinearLayout root with one image
 * view and one title text view. inflate creates the tree and delegates to bind, which resolves
 * both children by id, throws naming the first missing one, and only then constructs the instance.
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

public final class ItemHomePptCreateBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final ImageView imgIv;

  @androidx.annotation.NonNull
  public final TextView titleTv;

  @androidx.annotation.NonNull
  public static ItemHomePptCreateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemHomePptCreateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root itself while still taking layout
    // params from parent; addView runs only when asked, and needs a non-null parent.
    View view = inflater.inflate(R.layout.item_home_ppt_create, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private ItemHomePptCreateBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView mImgIv, @androidx.annotation.NonNull TextView mTitleTv) {
    this.root = rootView;
    this.imgIv = mImgIv;
    this.titleTv = mTitleTv;
  }

  @androidx.annotation.NonNull
  public static ItemHomePptCreateBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    ImageView mImgIv;
    TextView mTitleTv;
    id = R.id.m_img_iv;
    if ((mImgIv = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    id = R.id.m_title_tv;
    if ((mTitleTv = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    // Casting the root to LinearLayout means a view with a different root type fails here with
    // ClassCastException.
    return new ItemHomePptCreateBinding((LinearLayout) rootView, mImgIv, mTitleTv);
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
