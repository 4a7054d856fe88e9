/*
 * Holds typed references into a layout made of a LinearLayout root and one required TextView. The
 * inflate overloads create the view without letting the inflater attach it, add it to the parent
 * only on request, then let bind resolve the child by id. bind alone can also wrap a view inflated
 * elsewhere.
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

public final class PlainTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public static PlainTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlainTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps view equal to the layout root, not the parent, so the cast in bind sees
    // the LinearLayout.
    View view = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_dtfyyd3_activity_bntrsb1, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private PlainTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_upzkcm;
      TextView text = ViewFinder.findDescendant(rootView, id);
      // A null lookup breaks out of the labeled block to the shared error path, with id still set
      // to the missing view.
      if (text == null) {
        break missingId;
      }

      return new PlainTextBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
