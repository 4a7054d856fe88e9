/*
 * Holds typed references to the views of the AI draw result layout: a title section, download and
 * regenerate text views and a rounded result image. Both inflate overloads end in bind, and
 * callers with an existing root call bind directly. bind looks up each required view by id and
 * builds the holder only when all of them are present. A missing view aborts with a
 * NullPointerException naming that id, so a holder that does get built has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mingyang.common.widget.RoundImageView;
import com.dalvilia.winppt.R;
import view.ViewBinding;
import view.ViewFinder;

public final class ActivityAiDrawResultBinding implements ViewBinding {
  /**
   * The layout root, which must be a ConstraintLayout because bind casts it before storing it
   * here.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Wraps the included title view in its own binding instead of exposing the raw view.
   */
  @NonNull
  public final CommonTitleBinding4 includedTitle;

  @NonNull
  public final TextView downloadTv;

  @NonNull
  public final TextView regenerateTv;

  @NonNull
  public final RoundImageView resultIv;

  private ActivityAiDrawResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includedTitle, @NonNull TextView downloadTv,
      @NonNull TextView regenerateTv, @NonNull RoundImageView resultIv) {
    this.root = rootView;
    this.includedTitle = includedTitle;
    this.downloadTv = downloadTv;
    this.regenerateTv = regenerateTv;
    this.resultIv = resultIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAiDrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiDrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while the view is
    // added by hand below. If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_ai_draw_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiDrawResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so that its resource name is reported.
    int id;
    missingId: {
      id = R.id.include_title;
      View includedTitle = ViewFinder.findDescendant(rootView, id);
      if (includedTitle == null) {
        break missingId;
      }
      // The title is wrapped before the remaining lookups, so this wrap runs even when a later
      // view turns out to be missing.
      CommonTitleBinding4 binding3Including = CommonTitleBinding4.bind(includedTitle);

      id = R.id.m_download_tv;
      TextView downloadTv = ViewFinder.findDescendant(rootView, id);
      if (downloadTv == null) {
        break missingId;
      }

      id = R.id.m_regenerate_tv;
      TextView regenerateTv = ViewFinder.findDescendant(rootView, id);
      if (regenerateTv == null) {
        break missingId;
      }

      id = R.id.m_result_iv;
      RoundImageView resultIv = ViewFinder.findDescendant(rootView, id);
      if (resultIv == null) {
        break missingId;
      }

      return new ActivityAiDrawResultBinding((ConstraintLayout) rootView, binding3Including, downloadTv, regenerateTv, resultIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
