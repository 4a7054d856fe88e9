/*
 * Holds a typed reference to the single TextView, tv_text_hefedn, in a layout rooted at a
 * LinearLayout. inflate turns the layout resource into views and passes the root to bind. bind
 * returns a binding once the text view is found and otherwise throws a NullPointerException with
 * that id's resource name. The root and text fields are final and set only by the private
 * constructor.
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

public final class SimpleTextActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private SimpleTextActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false during inflation, so the parent only supplies layout parameters. A
    // true attachToParent makes addView run below, which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_vezqjr17_activity_zsyubc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextActivityBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.tv_text_hefedn;
      TextView text = (TextView) ViewFinder.findDescendant(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Any other root class fails here
      // with ClassCastException rather than with the missing-view message.
      return new SimpleTextActivityBinding((LinearLayout) rootView, text);
    }
    // Because tv_text_hefedn is the only id checked, it is the one named whenever this exception
    // is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
