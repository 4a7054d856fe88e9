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

/**
 * Binds a layout whose only required child is an included title section.
 */
public final class HowToUseCustomOutlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonTitleBinding4 title;

  @NonNull
  public static HowToUseCustomOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToUseCustomOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_how_to_use_custom_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private HowToUseCustomOutlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle) {
    this.root = rootView;
    this.title = includeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HowToUseCustomOutlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.include_title;
      // The include is looked up as a plain View and handed to CommonTitleBinding4, which checks its own
      // children.
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // A child missing inside the include is thrown by CommonTitleBinding4.bind, not reported with
      // include_title.
      CommonTitleBinding4 title = CommonTitleBinding4.bind(includeTitle);

      return new HowToUseCustomOutlineBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
