/*
 * Binds activity_speech_ppt, whose root must be a ConstraintLayout, to a nested title binding plus
 * a LinearLayout, two ImageViews and three TextViews. bind checks each required ID in turn through
 * nested null tests. Only the innermost branch, reached when every lookup succeeds, builds the
 * binding. Any failure drops out to a NullPointerException naming the ID last attempted, and both
 * inflate overloads delegate to bind.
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

public final class SpeechPptBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This wraps the include_title view and is built during bind, before the remaining IDs are
   * checked.
   */
  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final LinearLayout addFileLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public static SpeechPptBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechPptBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root for the cast in bind. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_speech_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechPptBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      View includeTitle;
      id = R.id.include_title;
      includeTitle = ViewFinder.findDescendant(rootView, id);
      // Each success nests one level deeper and sets id before its lookup, so when a test fails,
      // id still names that view. For example, if m_file_iv is missing, the message names
      // m_file_iv, and the later IDs are never tried.
      if (includeTitle != null) {
        CommonTitleBinding4 viewIncludeTitle = CommonTitleBinding4.bind(includeTitle);
        id = R.id.m_add_file_ll;
        LinearLayout addFileLayout = ViewFinder.findDescendant(rootView, id);
        if (addFileLayout != null) {
          id = R.id.m_close_iv;
          ImageView closeIcon = ViewFinder.findDescendant(rootView, id);
          if (closeIcon != null) {
            id = R.id.m_file_iv;
            ImageView fileIcon = ViewFinder.findDescendant(rootView, id);
            if (fileIcon != null) {
              id = R.id.m_name_tv;
              TextView nameText = ViewFinder.findDescendant(rootView, id);
              if (nameText != null) {
                id = R.id.m_submit_tv;
                TextView submitText = ViewFinder.findDescendant(rootView, id);
                if (submitText != null) {
                  id = R.id.m_tip_tv;
                  TextView tipText = ViewFinder.findDescendant(rootView, id);
                  if (tipText != null) {
                    return new SpeechPptBinding2((ConstraintLayout) rootView, viewIncludeTitle, addFileLayout, closeIcon, fileIcon, nameText, submitText, tipText);
                  }
                }
              }
            }
          }
        }
      }
      // This line is reachable only when some lookup returned null, because the innermost branch
      // returns. The break just falls through to the error below.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private SpeechPptBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull LinearLayout addFileLayout,
      @NonNull ImageView closeIcon, @NonNull ImageView fileIcon, @NonNull TextView nameText,
      @NonNull TextView submitText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.addFileLayout = addFileLayout;
    this.closeIcon = closeIcon;
    this.fileIcon = fileIcon;
    this.nameText = nameText;
    this.submitText = submitText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
