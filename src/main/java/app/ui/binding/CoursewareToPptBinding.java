/*
 * Holds typed references to the views of the fragment_courseware_to_ppt layout: a ConstraintLayout
 * root, a content LinearLayout, a FrameLayout holding an image and a text view, and a
 * GradientView. inflate builds the view tree and passes it to bind; a caller with an existing view
 * can call bind directly. bind resolves all five children by resource id, throwing with the
 * missing id's resource name if any lookup returns null, and only then calls the private
 * constructor. A returned instance therefore never holds a null field, and getRoot gives back the
 * same view bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mingyang.common.widget.GradientView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class CoursewareToPptBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final LinearLayout contentLl;

  @androidx.annotation.NonNull
  public final ImageView modelIv;

  @androidx.annotation.NonNull
  public final FrameLayout modelLl;

  @androidx.annotation.NonNull
  public final TextView modelTv;

  @androidx.annotation.NonNull
  public final GradientView submitGv;

  @androidx.annotation.NonNull
  public static CoursewareToPptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is created without parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CoursewareToPptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // expects; the parent is used only to build layout params. Attaching is done by hand
    // afterwards, so a true attachToParent with a null parent throws on addView.
    View view = inflater.inflate(R.layout.fragment_courseware_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private CoursewareToPptBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull LinearLayout mContentLl, @androidx.annotation.NonNull ImageView mModelIv,
      @androidx.annotation.NonNull FrameLayout mModelLl, @androidx.annotation.NonNull TextView mModelTv,
      @androidx.annotation.NonNull GradientView mSubmitGv) {
    this.root = rootView;
    this.contentLl = mContentLl;
    this.modelIv = mModelIv;
    this.modelLl = mModelLl;
    this.modelTv = mModelTv;
    this.submitGv = mSubmitGv;
  }

  @androidx.annotation.NonNull
  public static CoursewareToPptBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    LinearLayout mContentLl;
    ImageView mModelIv;
    FrameLayout mModelLl;
    TextView mModelTv;
    GradientView mSubmitGv;
    id = R.id.m_content_ll;
    // Lookups run in this fixed order and the first missing id throws at once, so the message
    // names only that id and later views are never checked.
    if ((mContentLl = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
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
    id = R.id.m_submit_gv;
    if ((mSubmitGv = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    // The root is cast to ConstraintLayout, so a view whose root is any other type throws
    // ClassCastException here after all five lookups succeed.
    return new CoursewareToPptBinding((ConstraintLayout) rootView, mContentLl, mModelIv, mModelLl, mModelTv, mSubmitGv);
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    // Returns exactly the view passed to bind, typed as the layout's root class.
    return root;
  }
}
