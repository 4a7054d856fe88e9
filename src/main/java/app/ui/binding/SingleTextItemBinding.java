/*
 * Wraps a layout with a LinearLayout root and a single required text view, tvText, in a typed
 * holder. inflate creates the view tree from the layout resource and delegates to bind, which
 * finds the text view or throws naming its id.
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

public final class SingleTextItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView tvText;

  private SingleTextItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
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
  public static SingleTextItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SingleTextItemBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so parent only shapes the layout params; when attachToParent
    // is true, parent must be non-null for the addView call.
    View view = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_hkegsc2_activity_fgxlua0, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @androidx.annotation.NonNull
  public static SingleTextItemBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text_zigxcd;
      TextView tvText = ViewFinder.findDescendant(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new SingleTextItemBinding((LinearLayout) rootView, tvText);
    }
    // id holds the resource that was not found, and getResourceName converts it to a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
