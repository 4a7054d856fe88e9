/*
 * Gives typed access to a popup layout rooted in a LinearLayout that holds one RecyclerView. The
 * inflate overloads inflate the layout and hand its root to bind, which returns a binding only
 * when the RecyclerView is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class SheepPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView sheepRv;

  private SheepPopupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView sheepRv) {
    this.root = rootView;
    this.sheepRv = sheepRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SheepPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheepPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_home_set_sheep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheepPopupBinding bind(@NonNull View rootView) {
    int viewId;
    viewId = R.id.m_sheep_rv;
    RecyclerView sheepRv = (RecyclerView) ViewFinder.findDescendant(rootView, viewId);
    // With a single required child there is no chain of lookups. A null result throws at once with
    // that view's resource name.
    if (sheepRv == null) {
      String missingId = rootView.getResources().getResourceName(viewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SheepPopupBinding((LinearLayout) rootView, sheepRv);
  }
}
