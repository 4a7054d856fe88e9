/*
 * Binds a layout that has a LinearLayout root and one required TextView, exposed as textView.
 * inflate inflates the layout detached, optionally attaches it to the parent, and passes it to
 * bind. bind either returns the binding or throws, naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class SingleTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View _view = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_ycgozh7_activity_vhojla0, parent, false);
    if (attachToParent) {
      parent.addView(_view);
    }
    return bind(_view);
  }

  /**
   * The parameter name tvTextNtpclt mirrors the view ID, but the value is stored in the field
   * textView.
   */
  private SingleTextBinding2(@NonNull LinearLayout rootView, @NonNull TextView tvTextNtpclt) {
    this.root = rootView;
    this.textView = tvTextNtpclt;
  }

  @NonNull
  public static SingleTextBinding2 bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a failure always reports tv_text_ntpclt.
    id = R.id.tv_text_ntpclt;
    TextView textView = ViewFinder.findDescendant(rootView, id);
    if (textView != null) {
      // The cast requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new SingleTextBinding2((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
