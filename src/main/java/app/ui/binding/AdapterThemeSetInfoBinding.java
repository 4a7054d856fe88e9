/*
 * Wraps a LinearLayout-rooted layout that contains a nested LinearLayout and a TextView. bind
 * checks both ids in order and builds the instance only when both are present; otherwise it throws
 * with the resource name of the first one missing.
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

public final class AdapterThemeSetInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tv;

  private AdapterThemeSetInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull TextView tv) {
    this.root = rootView;
    this.ll = ll;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterThemeSetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterThemeSetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand when attachToParent is true, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.adapter_theme_set_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterThemeSetInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the view that was not found,
    // e.g. m_tv when m_ll exists but m_tv does not.
    missingId: {
      id = R.id.m_ll;
      LinearLayout ll = ViewFinder.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.m_tv;
      TextView tv = ViewFinder.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new AdapterThemeSetInfoBinding((LinearLayout) rootView, ll, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
