/*
 * Holds a LinearLayout root and the one TextView found inside it after inflation. The inflate
 * overloads inflate the layout and pass the result to bind, which looks up the TextView by id,
 * casts it and calls the private constructor.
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

public final class ActivityTextOneBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView text;

  @NonNull
  public static ActivityTextOneBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextOneBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the call return the inflated root itself while
    // still using the parent's layout params; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.winppt_com_dalvilia_winppt_gayjzdb29_activity_ipoxbc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivityTextOneBinding2(@NonNull LinearLayout root, @NonNull TextView tvTextKwowwv) {
    this.root = root;
    this.text = tvTextKwowwv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTextOneBinding2 bind(@NonNull View rootView) {
    View view;
    view = ViewFinder.findDescendant(rootView, R.id.tv_text_kwowwv);
    // A null lookup means the id is absent, and the exception names it; a view of another type
    // under that id or a non-LinearLayout root fails at the casts below.
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_text_kwowwv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView tvTextKwowwv = (TextView) view;
    return new ActivityTextOneBinding2((LinearLayout) rootView, tvTextKwowwv);
  }
}
