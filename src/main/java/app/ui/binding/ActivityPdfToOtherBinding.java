/*
 * Inflates activity_pdf_to_other and gathers its views into one object. bind looks each view up by
 * id in a fixed order inside a labelled block. The first missing view breaks out of the block, and
 * the id left in the local names it in a NullPointerException. The included title layout is bound
 * through CommonTitleBinding4, so its own required views are checked there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * Holds the views of activity_pdf_to_other: the title, the chosen PDF, the target formats and the
 * start button. bind() throws if any of them is missing.
 */
public final class ActivityPdfToOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the view with id include_title.
   */
  @NonNull
  public final CommonTitleBinding4 titleLayout;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final RecyclerView formatList;

  /**
   * Bound to m_add_file_ll.
   */
  @NonNull
  public final LinearLayout selectFileButton;

  /**
   * Bound to m_file_ll.
   */
  @NonNull
  public final LinearLayout selectedFileLayout;

  @NonNull
  public final TextView startButton;

  /**
   * Bound to m_upload_layout.
   */
  @NonNull
  public final LinearLayout uploadPlaceholder;

  @NonNull
  public static ActivityPdfToOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfToOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attaching is asked for, it is done by hand below.
    View root = inflater.inflate(R.layout.activity_pdf_to_other, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    // bind throws if any required view is missing, so inflate never returns a partial binding.
    return bind(root);
  }

  private ActivityPdfToOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 titleLayout,
      @NonNull ImageView fileIcon,
      @NonNull TextView fileNameText,
      @NonNull RecyclerView formatList,
      @NonNull LinearLayout selectFileButton,
      @NonNull LinearLayout selectedFileLayout,
      @NonNull TextView startButton,
      @NonNull LinearLayout uploadPlaceholder) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.fileIcon = fileIcon;
    this.fileNameText = fileNameText;
    this.formatList = formatList;
    this.selectFileButton = selectFileButton;
    this.selectedFileLayout = selectedFileLayout;
    this.startButton = startButton;
    this.uploadPlaceholder = uploadPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root was already cast to ConstraintLayout in bind.
    return rootView;
  }

  @NonNull
  public static ActivityPdfToOtherBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports that view.
    int id;
    missingId: {
      id = R.id.include_title;
      View titleLayoutView = ViewFinder.findDescendant(rootView, id);
      if (titleLayoutView == null) {
        break missingId;
      }
      // This throws from inside its own bind if the included layout lacks a view it requires.
      CommonTitleBinding4 titleLayout = CommonTitleBinding4.bind(titleLayoutView);

      id = R.id.m_file_iv;
      ImageView fileIcon = ViewFinder.findDescendant(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.m_file_name_tv;
      TextView fileNameText = ViewFinder.findDescendant(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.m_format_rv;
      RecyclerView formatList = ViewFinder.findDescendant(rootView, id);
      if (formatList == null) {
        break missingId;
      }

      id = R.id.m_add_file_ll;
      LinearLayout selectFileButton = ViewFinder.findDescendant(rootView, id);
      if (selectFileButton == null) {
        break missingId;
      }

      id = R.id.m_file_ll;
      LinearLayout selectedFileLayout = ViewFinder.findDescendant(rootView, id);
      if (selectedFileLayout == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView startButton = ViewFinder.findDescendant(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.m_upload_layout;
      LinearLayout uploadPlaceholder = ViewFinder.findDescendant(rootView, id);
      if (uploadPlaceholder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityPdfToOtherBinding((ConstraintLayout) rootView, titleLayout, fileIcon, fileNameText, formatList, selectFileButton, selectedFileLayout, startButton, uploadPlaceholder);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
