/*
 * Holds typed references to the views of the activity_beautify_ppt layout so callers can reach
 * them without repeated lookups. Both inflate overloads inflate that layout and pass the result to
 * bind. bind looks up each required view by ID in field order and wraps the include_title view in
 * its own CommonTitleBinding4. It constructs an instance only once every lookup has returned
 * non-null. The first null lookup ends the search and becomes a NullPointerException naming that
 * view's resource, so no binding object exists with an unset field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class BeautifyPptBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's top view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included title bar, built from the include_title view rather than
   * stored as a plain view.
   */
  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final LinearLayout addFileLl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView fileIv;

  @NonNull
  public final ImageView languageEnIv;

  @NonNull
  public final LinearLayout languageEnLl;

  @NonNull
  public final TextView languageEnTv;

  @NonNull
  public final LinearLayout languageSetLl;

  @NonNull
  public final ImageView languageZhIv;

  @NonNull
  public final LinearLayout languageZhLl;

  @NonNull
  public final TextView languageZhTv;

  @NonNull
  public final ImageView modelIv;

  @NonNull
  public final FrameLayout modelLl;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView tipTv;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; all
   * fields are final and set once here.
   */
  private BeautifyPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull LinearLayout addFileLl,
      @NonNull ImageView closeIv, @NonNull ImageView fileIv, @NonNull ImageView languageEnIv,
      @NonNull LinearLayout languageEnLl, @NonNull TextView languageEnTv,
      @NonNull LinearLayout languageSetLl, @NonNull ImageView languageZhIv,
      @NonNull LinearLayout languageZhLl, @NonNull TextView languageZhTv,
      @NonNull ImageView modelIv, @NonNull FrameLayout modelLl, @NonNull TextView modelTv,
      @NonNull TextView nameTv, @NonNull TextView submitTv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.addFileLl = addFileLl;
    this.closeIv = closeIv;
    this.fileIv = fileIv;
    this.languageEnIv = languageEnIv;
    this.languageEnLl = languageEnLl;
    this.languageEnTv = languageEnTv;
    this.languageSetLl = languageSetLl;
    this.languageZhIv = languageZhIv;
    this.languageZhLl = languageZhLl;
    this.languageZhTv = languageZhTv;
    this.modelIv = modelIv;
    this.modelLl = modelLl;
    this.modelTv = modelTv;
    this.nameTv = nameTv;
    this.submitTv = submitTv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static BeautifyPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautifyPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps root as the inflated layout itself, which bind
    // needs, while parent still supplies layout params; inflating with true would return parent
    // instead.
    View root = inflater.inflate(R.layout.activity_beautify_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required view under rootView in field order; on a null result it breaks out of the
   * labeled block with id still set to that view's ID.
   */
  @NonNull
  public static BeautifyPptBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message below.
    int id;
    // Breaking out of this block skips the constructor call and reaches the throw below; leaving
    // the outer if untaken, when include_title is not found, reaches the same throw.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      // Example: if include_title has no match, this test fails, the block ends with id equal to
      // R.id.include_title, and the thrown message names that resource.
      if (includeTitle != null) {
        CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);
        id = R.id.m_add_file_ll;
        LinearLayout addFileLl = ViewFinder.findDescendant(rootView, id);
        if (addFileLl == null) {
          break missingId;
        }

        id = R.id.m_close_iv;
        ImageView closeIv = ViewFinder.findDescendant(rootView, id);
        if (closeIv == null) {
          break missingId;
        }

        id = R.id.m_file_iv;
        ImageView fileIv = ViewFinder.findDescendant(rootView, id);
        if (fileIv == null) {
          break missingId;
        }

        id = R.id.m_language_en_iv;
        ImageView languageEnIv = ViewFinder.findDescendant(rootView, id);
        if (languageEnIv == null) {
          break missingId;
        }

        id = R.id.m_language_en_ll;
        LinearLayout languageEnLl = ViewFinder.findDescendant(rootView, id);
        if (languageEnLl == null) {
          break missingId;
        }

        id = R.id.m_language_en_tv;
        TextView languageEnTv = ViewFinder.findDescendant(rootView, id);
        if (languageEnTv == null) {
          break missingId;
        }

        id = R.id.m_language_set_ll;
        LinearLayout languageSetLl = ViewFinder.findDescendant(rootView, id);
        if (languageSetLl == null) {
          break missingId;
        }

        id = R.id.m_language_zh_iv;
        ImageView languageZhIv = ViewFinder.findDescendant(rootView, id);
        if (languageZhIv == null) {
          break missingId;
        }

        id = R.id.m_language_zh_ll;
        LinearLayout languageZhLl = ViewFinder.findDescendant(rootView, id);
        if (languageZhLl == null) {
          break missingId;
        }

        id = R.id.m_language_zh_tv;
        TextView languageZhTv = ViewFinder.findDescendant(rootView, id);
        if (languageZhTv == null) {
          break missingId;
        }

        id = R.id.m_model_iv;
        ImageView modelIv = ViewFinder.findDescendant(rootView, id);
        if (modelIv == null) {
          break missingId;
        }

        id = R.id.m_model_ll;
        FrameLayout modelLl = ViewFinder.findDescendant(rootView, id);
        if (modelLl == null) {
          break missingId;
        }

        id = R.id.m_model_tv;
        TextView modelTv = ViewFinder.findDescendant(rootView, id);
        if (modelTv == null) {
          break missingId;
        }

        id = R.id.m_name_tv;
        TextView nameTv = ViewFinder.findDescendant(rootView, id);
        if (nameTv == null) {
          break missingId;
        }

        id = R.id.m_submit_tv;
        TextView submitTv = ViewFinder.findDescendant(rootView, id);
        if (submitTv == null) {
          break missingId;
        }

        id = R.id.m_tip_tv;
        TextView tipTv = ViewFinder.findDescendant(rootView, id);
        if (tipTv == null) {
          break missingId;
        }

        // Reached only when all seventeen lookups, the title plus sixteen views, returned
        // non-null; the cast throws ClassCastException if rootView is not a ConstraintLayout.
        return new BeautifyPptBinding((ConstraintLayout) rootView, binding_includeTitle, addFileLl,
            closeIv, fileIv, languageEnIv, languageEnLl, languageEnTv, languageSetLl, languageZhIv,
            languageZhLl, languageZhTv, modelIv, modelLl, modelTv, nameTv, submitTv, tipTv);
      }
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows
    // which layout entry is missing rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
