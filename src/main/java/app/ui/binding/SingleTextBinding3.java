/*
 * Gives typed access to the one TextView in its layout, with the root exposed as a LinearLayout.
 * inflate creates the tree and passes its root to bind. bind fails with a NullPointerException
 * naming the text view's id when that view is absent.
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

public final class SingleTextBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static SingleTextBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by hand below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_wydrgeb30_activity_apmyxb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SingleTextBinding3(@NonNull LinearLayout root, @NonNull TextView tvTextEdxhxs) {
    this.root = root;
    this.text = tvTextEdxhxs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleTextBinding3 bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_text_edxhxs;
      TextView tvTextEdxhxs = (TextView) ViewFinder.findDescendant(rootView, id);
      if (tvTextEdxhxs == null) {
        break missingId;
      }

      // The root is cast, so a root of another type raises a ClassCastException even after the
      // text view was found.
      return new SingleTextBinding3((LinearLayout) rootView, tvTextEdxhxs);
    }
    // With a single lookup, id can only be R.id.tv_text_edxhxs when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
