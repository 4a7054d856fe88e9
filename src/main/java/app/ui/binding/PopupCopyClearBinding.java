/*
 * Holds typed references to the popup_copy_clear layout: a LinearLayout root and three text views
 * for collect, copy and delete. inflate creates the view tree and hands it to bind; bind resolves
 * the three views by id in a fixed order and throws on the first one missing. Only after all three
 * are found is the instance built, so none of its public fields can be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class PopupCopyClearBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView collectTv;

  @androidx.annotation.NonNull
  public final TextView copyTv;

  @androidx.annotation.NonNull
  public final TextView delTv;

  @androidx.annotation.NonNull
  public static PopupCopyClearBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PopupCopyClearBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the popup's own root is returned for bind, with layout params
    // taken from parent if one is given. When attachToParent is true, parent must be non-null or
    // addView throws.
    View view = inflater.inflate(R.layout.popup_copy_clear, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private PopupCopyClearBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView collectTv, @androidx.annotation.NonNull TextView copyTv,
      @androidx.annotation.NonNull TextView delTv) {
    this.root = rootView;
    this.collectTv = collectTv;
    this.copyTv = copyTv;
    this.delTv = delTv;
  }

  @androidx.annotation.NonNull
  public static PopupCopyClearBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    TextView collectTv;
    TextView copyTv;
    TextView delTv;
    id = R.id.collect_tv;
    // The error text is built from the id's resource name, so the message shows which view the
    // layout lacks rather than a bare number.
    if ((collectTv = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    id = R.id.copy_tv;
    if ((copyTv = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    id = R.id.del_tv;
    if ((delTv = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    // The root is cast to LinearLayout; a view with another root type throws ClassCastException
    // here.
    return new PopupCopyClearBinding((LinearLayout) rootView, collectTv, copyTv, delTv);
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
