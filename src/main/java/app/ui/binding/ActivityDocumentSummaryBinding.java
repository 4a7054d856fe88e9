/*
 * Gives typed references to the views of the document summary layout, so callers do not have to
 * look them up again. Both inflate methods create the layout and pass its root to bind. bind looks
 * up the included title and six more views by id, in a fixed order, and builds the binding only
 * when every one is present. The first id with no view stops the lookups and becomes a
 * NullPointerException naming that resource, so a partly built binding is never returned.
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

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ActivityDocumentSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding4 titleBinding;

  @NonNull
  public final ImageView activateVipIv;

  @NonNull
  public final LinearLayout addFileLl;

  @NonNull
  public final ImageView fileIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView tipTv;

  private ActivityDocumentSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 titleBinding, @NonNull ImageView activateVipIv,
      @NonNull LinearLayout addFileLl, @NonNull ImageView fileIv, @NonNull TextView nameTv,
      @NonNull TextView submitTv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.activateVipIv = activateVipIv;
    this.addFileLl = addFileLl;
    this.fileIv = fileIv;
    this.nameTv = nameTv;
    this.submitTv = submitTv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only lets the inflater build matching
    // layout parameters. Attaching is done separately by addView below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_document_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentSummaryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Failures inside the title throw from CommonTitleBinding4.bind before the remaining ids are
      // checked.
      CommonTitleBinding4 titleBinding = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_activate_vip_iv;
      ImageView activateVipIv = (ImageView) ViewFinder.findDescendant(rootView, id);
      if (activateVipIv == null) {
        break missingId;
      }

      id = R.id.m_add_file_ll;
      LinearLayout addFileLl = (LinearLayout) ViewFinder.findDescendant(rootView, id);
      if (addFileLl == null) {
        break missingId;
      }

      id = R.id.m_file_iv;
      ImageView fileIv = (ImageView) ViewFinder.findDescendant(rootView, id);
      if (fileIv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView nameTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView submitTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so all six view fields and the title binding are
      // non-null.
      return new ActivityDocumentSummaryBinding((ConstraintLayout) rootView, titleBinding,
          activateVipIv, addFileLl, fileIv, nameTv, submitTv, tipTv);
    }
    // This line is reached only through a break, so id still holds the first absent view.
    // getResourceName gives its package:type/entry form; for example, if only the tip text is
    // missing, the message ends with id/m_tip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
