/*
 * Binds activity_hot_scene, a ConstraintLayout that holds an included title section and four
 * RecyclerViews. The included section is found as a plain View and turned into a
 * CommonTitleBinding4, so this binding holds a nested binding rather than the title's inner views.
 * The remaining views are then checked in order, and the first one missing is named in the thrown
 * exception. inflate and bind share this path: inflate builds the tree, optionally adds it to a
 * parent, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * View binding for activity_hot_scene.
 * Contains references to all views.
 */
public final class HotSceneActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included title section; the title's own views are reached through it
   * rather than through fields here.
   */
  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final RecyclerView coursewareRv;

  @NonNull
  public final RecyclerView medicalRv;

  @NonNull
  public final RecyclerView paperRv;

  @NonNull
  public final RecyclerView workplaceRv;

  /**
   * Inflate this binding.
   */
  @NonNull
  public static HotSceneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate this binding.
   */
  @NonNull
  public static HotSceneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hot_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The constructor parameters carry an m prefix that the fields drop; each value is assigned to
   * its field by position.
   */
  private HotSceneActivityBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle,
      @NonNull RecyclerView mCoursewareRv,
      @NonNull RecyclerView mMedicalRv,
      @NonNull RecyclerView mPaperRv,
      @NonNull RecyclerView mWorkplaceRv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.coursewareRv = mCoursewareRv;
    this.medicalRv = mMedicalRv;
    this.paperRv = mPaperRv;
    this.workplaceRv = mWorkplaceRv;
  }

  /**
   * Bind a view to this binding.
   */
  @NonNull
  public static HotSceneActivityBinding bind(@NonNull View root) {
    // The id of the view being looked up is kept for the error message.
    int id;
    missingId: {
      id = R.id.include_title;
      // Looked up as a plain View and converted into its own binding on the next step.
      View includeTitle = ViewFinder.findDescendant(root, R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // CommonTitleBinding4.bind can throw its own error for views missing inside the title, before the
      // RecyclerViews are checked.
      CommonTitleBinding4 bindingIncludeTitle = CommonTitleBinding4.bind(includeTitle);

      // Example: if the title binds but m_paper_rv is missing, id moves from include_title through
      // m_courseware_rv and m_medical_rv to m_paper_rv before the break, so m_paper_rv is the name
      // reported.
      id = R.id.m_courseware_rv;
      RecyclerView mCoursewareRv = ViewFinder.findDescendant(root, R.id.m_courseware_rv);
      if (mCoursewareRv == null) {
        break missingId;
      }

      id = R.id.m_medical_rv;
      RecyclerView mMedicalRv = ViewFinder.findDescendant(root, R.id.m_medical_rv);
      if (mMedicalRv == null) {
        break missingId;
      }

      id = R.id.m_paper_rv;
      RecyclerView mPaperRv = ViewFinder.findDescendant(root, R.id.m_paper_rv);
      if (mPaperRv == null) {
        break missingId;
      }

      id = R.id.m_workplace_rv;
      RecyclerView mWorkplaceRv = ViewFinder.findDescendant(root, R.id.m_workplace_rv);
      if (mWorkplaceRv == null) {
        break missingId;
      }

      // The binding is created only after the title binding and all four RecyclerViews were
      // obtained. The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new HotSceneActivityBinding((ConstraintLayout) root, bindingIncludeTitle, mCoursewareRv,
          mMedicalRv, mPaperRv, mWorkplaceRv);
    }
    // Only a null lookup in this file reaches here; an error thrown inside
    // CommonTitleBinding4.bind leaves the method before this line.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
