/*
 * Wraps the inflated item_charts_sub layout, a LinearLayout root holding one ImageView found by
 * id, so callers reach the image through the picture field instead of searching the tree. Both
 * inflate overloads end in bind, which does the lookup and builds the instance, and getRoot hands
 * back the root for attaching.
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
 * 用于对应R.layout.item_charts_sub
 */
public final class ChartsSubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picture;

  @NonNull
  public static ChartsSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartsSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, and attaching is left
    // to the flag below, so attachToParent true needs a non-null parent.
    final View view = inflater.inflate(R.layout.item_charts_sub, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private ChartsSubItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mPicIv) {
    this.rootView = rootView;
    this.picture = mPicIv;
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
  public static ChartsSubItemBinding bind(@NonNull View view) {
    int id; // Used for reporting errors.

    id = R.id.m_pic_iv;
    final ImageView mPicIv = ViewFinder.findDescendant(view, id);
    if (mPicIv == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    return new ChartsSubItemBinding(
        (LinearLayout) view,
        mPicIv
    );
  }
}
