/*
 * Binds the publicity screen, whose only required child is an included title bar. The inflate
 * overloads create the tree and call bind. bind finds the include under the root and wraps it in
 * its own CommonTitleBinding4. That nested binding, not raw views, is what callers reach through
 * includeTitle.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class PublicityActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public static PublicityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_publicity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private PublicityActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicityActivityBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a failed lookup reports that view.
    int id;
    missingId: {
      // The include is found as a plain View because its children are bound by the nested binding,
      // not here.
      id = R.id.include_title;
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // This method only checks that the include exists; the title's inner children are left to
      // CommonTitleBinding4.bind.
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      // The root must be a ConstraintLayout or the cast throws.
      return new PublicityActivityBinding((ConstraintLayout) rootView, binding_includeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
