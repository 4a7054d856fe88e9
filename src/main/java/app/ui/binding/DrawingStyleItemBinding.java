/*
 * Gives typed access to an item layout made of a rounded image, an inner LinearLayout and a text
 * view. inflate builds the layout from its resource and passes the result to bind, and bind can
 * also be called on a view inflated elsewhere. All three children are required, and the instance
 * is created only after all of them are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mingyang.common.widget.RoundImageView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class DrawingStyleItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final RoundImageView iv;

  @androidx.annotation.NonNull
  public final LinearLayout ll;

  @androidx.annotation.NonNull
  public final TextView tv;

  private DrawingStyleItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull RoundImageView iv,
      @androidx.annotation.NonNull LinearLayout mLl, @androidx.annotation.NonNull TextView tv) {
    this.root = rootView;
    this.iv = iv;
    this.ll = mLl;
    this.tv = tv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static DrawingStyleItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DrawingStyleItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToParent true the view is added by
    // hand, so parent must then be non-null.
    View view = inflater.inflate(R.layout.adapter_drawing_style, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @androidx.annotation.NonNull
  public static DrawingStyleItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Lookups run in the order iv, m_ll, tv. The first one that yields null breaks out with id
    // still set to its resource id, and only that one is reported.
    missingId: {
      id = R.id.iv;
      RoundImageView iv = ViewFinder.findDescendant(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.m_ll;
      LinearLayout ll = ViewFinder.findDescendant(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewFinder.findDescendant(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new DrawingStyleItemBinding((LinearLayout) rootView, iv, ll, tv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing tv gives a name ending in id/tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
