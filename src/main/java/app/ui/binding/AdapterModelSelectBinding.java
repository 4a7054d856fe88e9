/*
 * Holds typed references to the views of the adapter_model_select layout: a LinearLayout root plus
 * one image view, one inner LinearLayout and one text view. Callers either call inflate, which
 * creates the view tree and hands it to bind, or pass a view they already have straight to bind.
 * bind looks up each child by resource id and throws before construction if any is missing, so a
 * returned instance always has all three public fields set.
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

public final class AdapterModelSelectBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final ImageView modelIv;

  @androidx.annotation.NonNull
  public final LinearLayout modelLl;

  @androidx.annotation.NonNull
  public final TextView modelTv;

  @androidx.annotation.NonNull
  public static AdapterModelSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere; the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AdapterModelSelectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root rather than the
    // parent, which bind needs; the parent still supplies layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View view = inflater.inflate(R.layout.adapter_model_select, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private AdapterModelSelectBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView mModelIv, @androidx.annotation.NonNull LinearLayout mModelLl,
      @androidx.annotation.NonNull TextView mModelTv) {
    this.root = rootView;
    this.modelIv = mModelIv;
    this.modelLl = mModelLl;
    this.modelTv = mModelTv;
  }

  @androidx.annotation.NonNull
  public static AdapterModelSelectBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    ImageView mModelIv;
    LinearLayout mModelLl;
    TextView mModelTv;
    id = R.id.m_model_iv;
    if ((mModelIv = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    id = R.id.m_model_ll;
    if ((mModelLl = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    id = R.id.m_model_tv;
    if ((mModelTv = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    // The root is cast to LinearLayout, so binding a view whose root is another type throws
    // ClassCastException even after every lookup has passed.
    return new AdapterModelSelectBinding((LinearLayout) rootView, mModelIv, mModelLl, mModelTv);
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
