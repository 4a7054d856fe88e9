package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * Holds the content frame and the included title of activity_works; the root must be a
 * ConstraintLayout.
 */
public final class WorksActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public static WorksActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorksActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the same tree whether attached or not.
    View root = inflater.inflate(R.layout.activity_works, parent, false);
    // Attaching with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private WorksActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFl, @NonNull CommonTitleBinding4 includeTitle) {
    this.rootView = rootView;
    this.contentFl = contentFl;
    this.includeTitle = includeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorksActivityBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.content_fl;
      FrameLayout contentFl = ViewFinder.findDescendant(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Looked up as a plain View because it is handed on to CommonTitleBinding4 for its own children.
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // CommonTitleBinding4.bind runs its own checks on the included layout, so a missing child there
      // fails inside that call rather than below.
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      return new WorksActivityBinding((ConstraintLayout) rootView, contentFl,
          binding_includeTitle);
    }
    // Names the missing content_fl or include_title, whichever id was set last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
