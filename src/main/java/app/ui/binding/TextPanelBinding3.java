/*
 * Binds a layout of one TextView inside a LinearLayout root. Inflation passes the root to bind,
 * which resolves the TextView by id. bind returns a binding holding the root and the text view, or
 * throws a NullPointerException giving the id's resource name when the view is absent.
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

public final class TextPanelBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public static TextPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPanelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so any parent only supplies layout params;
    // attachToParent true then adds the root by hand and needs parent non-null.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_xyhylfb31_activity_bxryuc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private TextPanelBinding3(@NonNull LinearLayout rootView, @NonNull TextView tvTextQncyfm) {
    this.rootView = rootView;
    this.textView = tvTextQncyfm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPanelBinding3 bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.tv_text_qncyfm;
      TextView tvTextQncyfm = ViewFinder.findDescendant(rootView, id);
      if (tvTextQncyfm == null) {
        break missingId;
      }

      // Reached once the text view was found; the root must be a LinearLayout for this cast to
      // succeed.
      return new TextPanelBinding3((LinearLayout) rootView, tvTextQncyfm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
