/*
 * Wraps a layout whose LinearLayout root holds a single text view, exposed as text. inflate
 * creates the tree and passes it to bind. bind returns the binding when tv_text_hqftrz is found
 * and otherwise throws a NullPointerException naming that id.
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

public final class TextPanelBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static TextPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_eapdzgb32_activity_osnquc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private TextPanelBinding2(@NonNull LinearLayout rootView, @NonNull TextView tvTextHqftrz) {
    this.root = rootView;
    this.text = tvTextHqftrz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextPanelBinding2 bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still held in "id".
    int id;
    // With one lookup, id can only hold R.id.tv_text_hqftrz when the block is left, so that is the
    // only name the message can carry.
    missingId: {
      id = R.id.tv_text_hqftrz;
      TextView text = ViewFinder.findDescendant(rootView, id);
      if (text == null) {
        break missingId;
      }
      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new TextPanelBinding2((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
