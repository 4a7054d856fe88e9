/*
 * Binds a layout that has a LinearLayout root and one TextView under the id tv_text_qapcej. Both
 * inflate paths end in bind, which throws a NullPointerException naming that id if the view is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

import view.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SingleTextDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static SingleTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false takes layout params from it but returns the layout's own
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_yfyfct19_activity_ymngtb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SingleTextDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextQapcej) {
    this.root = rootView;
    this.text = tvTextQapcej;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingleTextDialogBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.tv_text_qapcej;
      TextView tvTextQapcej = view.ViewFinder.findDescendant(rootView,  id);
      if (tvTextQapcej == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new SingleTextDialogBinding((LinearLayout) rootView, tvTextQapcej);
    }
    // With one lookup in the block, this path always reports tv_text_qapcej.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
