/*
 * Gives typed access to the single list inside the language popup layout. inflate creates the view
 * tree and passes its root to bind. bind requires one RecyclerView child and treats the root
 * itself as a LinearLayout. If the list is absent, the resource name of its id goes into a
 * NullPointerException message.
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

public final class LanguagePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public static LanguagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the root is added to it by hand below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_home_set_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LanguagePopupBinding(@NonNull LinearLayout root, @NonNull RecyclerView mLanguageRv) {
    this.root = root;
    this.languageList = mLanguageRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LanguagePopupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.m_language_rv;
      RecyclerView mLanguageRv = (RecyclerView) ViewFinder.findDescendant(rootView, id);
      if (mLanguageRv == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root of any other type raises a ClassCastException
      // even though the list was found.
      return new LanguagePopupBinding((LinearLayout) rootView, mLanguageRv);
    }
    // id is still R.id.m_language_rv here, because that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
