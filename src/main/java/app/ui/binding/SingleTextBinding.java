/*
 * Binds a small layout made of a LinearLayout root and one required text view. inflate creates the
 * tree and passes it to bind. bind finds the text view by id and builds the binding, or throws a
 * NullPointerException naming the id when that view is missing.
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

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so bind always receives this layout's own root. A null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_fpatqa0_activity_bdqecb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SingleTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_slgrmd;
      TextView tvText = ViewFinder.findDescendant(rootView, id);
      if (tvText == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new SingleTextBinding((LinearLayout) rootView, tvText);
    }
    // Runs only after the lookup returned null. getResourceName turns the numeric id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
