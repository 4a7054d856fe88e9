package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * 用于对应R.layout.activity_permission
 */
public final class PermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ListView permissionList;

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new {@link PermissionBinding} instance.
   * @param inflater The layout inflater used to inflate the bound view.
   * @param parent The parent that the view will eventually be attached to.
   * @param attachToParent Whether or not to attach the view to the parent.
   */
  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so its root takes parent's layout params;
    // attaching is then done by hand. When attachToParent is true, parent must not be null.
    final View view = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private PermissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ListView permissionList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.permissionList = permissionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the given {@code view}.
   */
  @NonNull
  public static PermissionBinding bind(@NonNull View view) {
    int id; // Used for reporting errors.

    // The root LinearLayout itself serves as contentLayout, so rootView and contentLayout are the
    // same object. A root of any other type fails here with ClassCastException.
    final LinearLayout contentLayout = (LinearLayout) view;

    id = R.id.m_permission_lv;
    final ListView permissionList = ViewFinder.findDescendant(view, id);
    // A missing required child fails fast, naming the resource id in the message.
    if (permissionList == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    return new PermissionBinding(
        contentLayout,
        contentLayout,
        permissionList
    );
  }
}
