/*
 * Binds the adapter_table layout, a LinearLayout root with one required TextView under id
 * m_name_tv. inflate builds the tree and passes its root to bind. bind returns a binding holding
 * that TextView or throws a NullPointerException naming m_name_tv.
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

public final class TableItemBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView nameTv;

  @androidx.annotation.NonNull
  public static TableItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TableItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens below when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private TableItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView mNameTv) {
    this.rootView = rootView;
    this.nameTv = mNameTv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TableItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // id of the first required view that could not be found
    int id;
    View nameTv = ViewFinder.findDescendant(rootView, R.id.m_name_tv);
    TextView binding_nameTv;
    if (nameTv != null) {
      binding_nameTv = (TextView) nameTv;
      // The root is cast to LinearLayout here, so a root of another class throws
      // ClassCastException even though the TextView was found.
      return new TableItemBinding((LinearLayout) rootView, binding_nameTv);
    }
    else {
      id = R.id.m_name_tv;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
