/*
 * Binds a layout whose LinearLayout root holds a single required TextView with the id
 * m_language_tv. inflate creates the view tree, and bind checks for that one view before building
 * the binding. If the view is absent, bind throws a NullPointerException carrying the id's
 * resource name.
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

public final class AdapterSetLanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageTv;

  private AdapterSetLanBinding(@NonNull LinearLayout rootView, @NonNull TextView languageTv) {
    this.rootView = rootView;
    this.languageTv = languageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSetLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSetLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, the root takes its layout parameters from it, but the root is attached
    // only by addView when attachToParent is true. Passing false leaves attaching to the caller.
    View root = inflater.inflate(R.layout.adapter_set_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSetLanBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.m_language_tv;
      TextView languageTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (languageTv == null) {
        break missingId;
      }

      // The cast to LinearLayout means the view passed to bind must have that class, or a
      // ClassCastException is thrown here.
      return new AdapterSetLanBinding((LinearLayout) rootView, languageTv);
    }
    // Since there is only one lookup, id can only be m_language_tv at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
