/*
 * Binds the activity_make_money layout: a save button, a background image, a RoundImageView and an
 * included title section under a ConstraintLayout root. inflate builds the tree, optionally adds
 * it to a parent, and hands it to bind. bind resolves the views in order and builds the holder
 * only when each one is found. The included title is passed to CommonTitleBinding4.bind instead of
 * being stored as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mingyang.common.widget.RoundImageView;
import com.dalvilia.winppt.R;
import view.ViewBinding;
import view.ViewFinder;

public final class MakeMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button saveButton;

  /**
   * A nested binding built from the view with id include_title, not that view itself.
   */
  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final RoundImageView qrImage;

  @NonNull
  public static MakeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_make_money, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  private MakeMoneyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull ImageView ivBg,
      @NonNull RoundImageView ivQR) {
    this.root = rootView;
    this.saveButton = btnSave;
    this.includeTitle = includeTitle;
    this.bgImage = ivBg;
    this.qrImage = ivQR;
  }

  @NonNull
  public static MakeMoneyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view
    int id;
    missingId: {
      id = R.id.btnSave;
      Button saveButton = ViewFinder.findDescendant(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.include_title;
      View viewTitle = ViewFinder.findDescendant(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }
      // Runs only after include_title was found, so the nested bind never receives null. Anything
      // that goes wrong inside the included layout is outside this method's missingId path.
      CommonTitleBinding4 includeTitle = CommonTitleBinding4.bind(viewTitle);

      id = R.id.ivBg;
      ImageView bgImage = ViewFinder.findDescendant(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.ivQR;
      RoundImageView qrImage = ViewFinder.findDescendant(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException unless rootView is a ConstraintLayout.
      return new MakeMoneyBinding((ConstraintLayout) rootView, saveButton, includeTitle, bgImage,
          qrImage);
    }
    // Reached only by a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
