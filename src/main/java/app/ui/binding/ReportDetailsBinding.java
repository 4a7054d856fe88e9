/*
 * Inflates activity_report_details and gathers its views into one object. bind looks each view up
 * by id in a fixed order inside a labelled block. The first missing view breaks out of the block,
 * and the id left in the local names it in a NullPointerException. The included title is bound
 * through CommonTitleBinding4, which checks its own views.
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
 * Holds the views of activity_report_details: the report description, its pictures, the contact
 * field and the submit button. bind() throws if any of them is missing.
 */
public final class ReportDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the view with id include_title.
   */
  @NonNull
  public final CommonTitleBinding4 includeTitle;

  /**
   * Bound to m_desc_tv.
   */
  @NonNull
  public final TextView descTitleTv;

  /**
   * Bound to m_feedback_et.
   */
  @NonNull
  public final EditText descriptionEdit;

  /**
   * Bound to m_pic_gv; it is a GridViewForScrollView, not a RecyclerView.
   */
  @NonNull
  public final GridViewForScrollView imageRecycler;

  /**
   * Bound to m_pic_iv.
   */
  @NonNull
  public final ImageView addImageButton;

  /**
   * Bound to m_reporter_et.
   */
  @NonNull
  public final EditText contactEdit;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public static ReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attaching is asked for, it is done by hand below.
    View root = inflater.inflate(R.layout.activity_report_details, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  private ReportDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle,
      @NonNull TextView descTitleTv,
      @NonNull EditText descriptionEdit,
      @NonNull GridViewForScrollView imageRecycler,
      @NonNull ImageView addImageButton,
      @NonNull EditText contactEdit,
      @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.descTitleTv = descTitleTv;
    this.descriptionEdit = descriptionEdit;
    this.imageRecycler = imageRecycler;
    this.addImageButton = addImageButton;
    this.contactEdit = contactEdit;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDetailsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports that view.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitleView = ViewFinder.findDescendant(rootView, id);
      if (includeTitleView == null) {
        break missingId;
      }
      // This throws from inside its own bind if the included layout lacks a view it requires.
      CommonTitleBinding4 includeTitle = CommonTitleBinding4.bind(includeTitleView);

      id = R.id.m_desc_tv;
      TextView descTitleTv = ViewFinder.findDescendant(rootView, id);
      if (descTitleTv == null) {
        break missingId;
      }

      id = R.id.m_feedback_et;
      EditText descriptionEdit = ViewFinder.findDescendant(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.m_pic_gv;
      GridViewForScrollView imageRecycler = ViewFinder.findDescendant(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView addImageButton = ViewFinder.findDescendant(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      id = R.id.m_reporter_et;
      EditText contactEdit = ViewFinder.findDescendant(rootView, id);
      if (contactEdit == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView submitButton = ViewFinder.findDescendant(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ReportDetailsBinding((ConstraintLayout) rootView, includeTitle, descTitleTv, descriptionEdit, imageRecycler, addImageButton, contactEdit, submitButton);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
