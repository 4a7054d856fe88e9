/*
 * Holds typed references to the fragment_theme_to_ppt layout: a LinearLayout root with an input
 * EditText, two RecyclerViews and a submit text view. inflate creates the tree and delegates to
 * bind, which looks up all four children by resource id and throws with the first missing id's
 * resource name. The private constructor runs only after every lookup succeeds, so each public
 * field is non-null and getRoot returns the view bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ThemeToPptBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final EditText inputEt;

  @androidx.annotation.NonNull
  public final RecyclerView setRv;

  @androidx.annotation.NonNull
  public final TextView submitTv;

  @androidx.annotation.NonNull
  public final RecyclerView themeRv;

  @androidx.annotation.NonNull
  public static ThemeToPptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ThemeToPptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the fragment root that bind needs; parent, if
    // given, only supplies layout params. A true attachToParent requires a non-null parent, since
    // addView is called on it directly.
    View view = inflater.inflate(R.layout.fragment_theme_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private ThemeToPptBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull EditText mInputEt, @androidx.annotation.NonNull RecyclerView mSetRv,
      @androidx.annotation.NonNull TextView mSubmitTv, @androidx.annotation.NonNull RecyclerView mThemeRv) {
    this.root = rootView;
    this.inputEt = mInputEt;
    this.setRv = mSetRv;
    this.submitTv = mSubmitTv;
    this.themeRv = mThemeRv;
  }

  @androidx.annotation.NonNull
  public static ThemeToPptBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    EditText mInputEt;
    RecyclerView mSetRv;
    TextView mSubmitTv;
    RecyclerView mThemeRv;
    id = R.id.m_input_et;
    // Checks run in a fixed order and stop at the first null, so with several ids missing only the
    // first one listed here is reported.
    if ((mInputEt = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    id = R.id.m_set_rv;
    if ((mSetRv = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    id = R.id.m_submit_tv;
    if ((mSubmitTv = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    id = R.id.m_theme_rv;
    if ((mThemeRv = ViewFinder.findDescendant(rootView, id)) == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
    // The root is cast to LinearLayout, so binding a view with a different root type throws
    // ClassCastException after all four lookups pass.
    return new ThemeToPptBinding((LinearLayout) rootView, mInputEt, mSetRv, mSubmitTv, mThemeRv);
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
