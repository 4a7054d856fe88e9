/*
 * Binds a layout whose LinearLayout root holds one TextView with id tv_text_bzjdlo, exposed as
 * textView. inflate builds the tree, bind finds the text view, and the private constructor keeps
 * both references so callers avoid repeated lookups.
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

/**
 * 用于对应R.layout.winppt_com_dalvilia_winppt_osbpaf5_activity_fgntvc2
 */
public final class TextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take layout params from it; with a null
    // parent the root's own layout params from the XML are not applied.
    final View view = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_osbpaf5_activity_fgntvc2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private TextLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTextBzjdlo) {
    this.rootView = rootView;
    this.textView = tvTextBzjdlo;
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
  public static TextLayoutBinding bind(@NonNull View view) {
    int id; // Used for reporting errors.

    id = R.id.tv_text_bzjdlo;
    final TextView tvTextBzjdlo = ViewFinder.findDescendant(view, id);
    // A null means the id is absent under the given root; the message uses getResourceName so it
    // shows the id's full resource name instead of its integer.
    if (tvTextBzjdlo == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    return new TextLayoutBinding(
        (LinearLayout) view,
        tvTextBzjdlo
    );
  }
}
