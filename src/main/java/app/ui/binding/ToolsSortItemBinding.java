/*
 * Binds the item_tools_sort layout, a LinearLayout root holding an image and a title text. inflate
 * produces the view tree and bind locates both children by id, image first, then title. This gives
 * the instance its image and title fields for direct use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * 用于对应R.layout.item_tools_sort
 */
public final class ToolsSortItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public static ToolsSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View view = inflater.inflate(R.layout.item_tools_sort, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater; a true flag with a null parent throws.
      parent.addView(view);
    }
    return bind(view);
  }

  private ToolsSortItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mImgIv,
      @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.image = mImgIv;
    this.title = mTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the given {@code view}.
   */
  @NonNull
  public static ToolsSortItemBinding bind(@NonNull View view) {
    int id; // Used for reporting errors.

    id = R.id.m_img_iv;
    final ImageView mImgIv = ViewFinder.findDescendant(view, id);
    if (mImgIv == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    id = R.id.m_title_tv;
    final TextView mTitleTv = ViewFinder.findDescendant(view, id);
    if (mTitleTv == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // The root view itself is cast, not looked up, so it must be a LinearLayout or the cast throws
    // ClassCastException.
    return new ToolsSortItemBinding(
        (LinearLayout) view,
        mImgIv, mTitleTv
    );
  }
}
