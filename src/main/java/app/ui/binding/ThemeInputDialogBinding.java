/*
 * Binds the theme input dialog layout, keeping typed references to a background image, a
 * ClearEditText input, its LinearLayout container, a name label and a submit image. inflate
 * creates the tree and delegates to bind. bind checks five ids in a fixed order and constructs the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

import com.dalvilia.baseutils.widget.ClearEditText;
import com.dalvilia.winppt.R;
import view.ViewBinding;
import view.ViewFinder;

public final class ThemeInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ClearEditText inputCet;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView submitTv;

  @NonNull
  public static ThemeInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation. Attaching is done with addView only when asked, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_menu_theme_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bgIv and submitTv are both ImageViews, so a swap between them would compile unnoticed. The
   * argument order in bind must match this signature.
   */
  private ThemeInputDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull ClearEditText inputCet, @NonNull LinearLayout inputLl, @NonNull TextView nameTv,
      @NonNull ImageView submitTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.inputCet = inputCet;
    this.inputLl = inputLl;
    this.nameTv = nameTv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeInputDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = ViewFinder.findDescendant(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.input_cet;
      // The view under input_cet must be a ClearEditText or a subclass of it; any other class
      // fails at run time.
      ClearEditText inputCet = ViewFinder.findDescendant(rootView, id);
      if (inputCet == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = ViewFinder.findDescendant(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView nameTv = ViewFinder.findDescendant(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      ImageView submitTv = ViewFinder.findDescendant(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // The cast requires the dialog root to be a ConstraintLayout, the type getRoot exposes.
      return new ThemeInputDialogBinding((ConstraintLayout) rootView, bgIv, inputCet, inputLl, nameTv,
          submitTv);
    }
    // Only a break reaches this line. id then names the first absent view, for example bg_iv when
    // the background image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
