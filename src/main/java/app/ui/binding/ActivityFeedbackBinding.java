/*
 * Binds the feedback layout's views so screen code can reach the title, the two edit fields, the
 * three tag labels, the picture grid and image, and the commit label through fields. Both inflate
 * overloads lead into bind. bind checks the ids one at a time, in the same order the constructor
 * takes them, and stops at the first lookup that yields null. That id is turned into its resource
 * name and thrown in a NullPointerException, so a caller either gets a complete binding or an
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.baseutils.widget.GridViewForScrollView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * Feedback screen binding; the included title is wrapped in its own CommonTitleBinding4, and all nine
 * fields are non-null once bind returns.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding4 titleBinding;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final EditText feedbackEt;

  @NonNull
  public final TextView firstTag;

  @NonNull
  public final EditText mobileEt;

  @NonNull
  public final GridViewForScrollView picGv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView secondTag;

  @NonNull
  public final TextView thirdTag;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 titleBinding, @NonNull TextView commitTv,
      @NonNull EditText feedbackEt, @NonNull TextView firstTag, @NonNull EditText mobileEt,
      @NonNull GridViewForScrollView picGv, @NonNull ImageView picIv,
      @NonNull TextView secondTag, @NonNull TextView thirdTag) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.commitTv = commitTv;
    this.feedbackEt = feedbackEt;
    this.firstTag = firstTag;
    this.mobileEt = mobileEt;
    this.picGv = picGv;
    this.picIv = picIv;
    this.secondTag = secondTag;
    this.thirdTag = thirdTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing no parent and false: nothing is attached, and no layout
    // parameters from a parent are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and the parent only shapes the root's layout parameters.
    // Attaching happens in the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // CommonTitleBinding4.bind can throw for a view missing inside the title before any of the later
      // ids here are checked.
      CommonTitleBinding4 titleBinding = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_commit_tv;
      // Each cast assumes the id maps to a view of that class. A view of a different class throws
      // ClassCastException at the cast instead of producing the missing-view message.
      TextView commitTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      EditText feedbackEt = (EditText) ViewFinder.findDescendant(rootView, id);
      if (feedbackEt == null) {
        break missingId;
      }

      id = R.id.m_first_tag;
      TextView firstTag = (TextView) ViewFinder.findDescendant(rootView, id);
      if (firstTag == null) {
        break missingId;
      }

      id = R.id.m_mobile_et;
      EditText mobileEt = (EditText) ViewFinder.findDescendant(rootView, id);
      if (mobileEt == null) {
        break missingId;
      }

      id = R.id.m_pic_gv;
      // The view under this id must be a GridViewForScrollView or a subclass of it, because the
      // cast is to that widget type rather than to a plain grid.
      GridViewForScrollView picGv = (GridViewForScrollView) ViewFinder.findDescendant(rootView, id);
      if (picGv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView picIv = (ImageView) ViewFinder.findDescendant(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.m_second_tag;
      TextView secondTag = (TextView) ViewFinder.findDescendant(rootView, id);
      if (secondTag == null) {
        break missingId;
      }

      id = R.id.m_third_tag;
      TextView thirdTag = (TextView) ViewFinder.findDescendant(rootView, id);
      if (thirdTag == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order above, and the title binding comes
      // second, right after the root.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, titleBinding, commitTv,
          feedbackEt, firstTag, mobileEt, picGv, picIv, secondTag, thirdTag);
    }
    // This line is reached only through a break, and id still holds the id last tried, which is
    // the missing one. For example, if the picture grid is absent, the message ends with the
    // resource name for m_pic_gv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
