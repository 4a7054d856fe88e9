/*
 * Gives typed access to a layout whose LinearLayout root holds one required text view, exposed as
 * tvText. inflate builds it from its layout resource and passes it to bind, which checks for the
 * text view and throws with its resource name if it is absent.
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

public final class SingleTextActivityBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView tvText;

  private SingleTextActivityBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView tvText) {
    this.root = rootView;
    this.tvText = tvText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static SingleTextActivityBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent is used, so the root's XML layout_ attributes yield no layout params until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SingleTextActivityBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_vxnvdm12_activity_sljyuc2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @androidx.annotation.NonNull
  public static SingleTextActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a thrown exception here always names tv_text_eqkfbs.
      id = R.id.tv_text_eqkfbs;
      TextView tvText = ViewFinder.findDescendant(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be the LinearLayout itself for this cast to succeed.
      return new SingleTextActivityBinding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
