/*
 * Wraps the dialog_common_tips layout: a LinearLayout root plus eleven views found by id, namely
 * five text views, two images, three progress bars and one plain spacer view. inflate creates the
 * tree and passes it to bind, which checks each id in turn. bind builds the object only when none
 * is missing, so callers can use every public field without null checks. The first missing view
 * ends the lookup with a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class DialogCommonTipsBinding implements ViewBinding {
  /**
   * The same object bind received, kept so getRoot can return it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivLeftLineClick;

  @NonNull
  public final ProgressBar progressLine;

  @NonNull
  public final ProgressBar progressRound;

  @NonNull
  public final TextView progressTxt;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so callers reach it through View's methods alone.
   */
  @NonNull
  public final View titleSpace;

  @NonNull
  public final ProgressBar indeterminateProgress;

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root for bind; attaching, when
    // asked, is done by hand on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so the only way to get an instance is through bind once all eleven lookups have
   * succeeded.
   */
  private DialogCommonTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCommonContent, @NonNull ImageView dialogCommonIvLeftLine,
      @NonNull ImageView dialogCommonIvLeftLineClick, @NonNull ProgressBar dialogCommonProgressLine,
      @NonNull ProgressBar dialogCommonProgressRound, @NonNull TextView dialogCommonProgressTxt,
      @NonNull TextView dialogCommonTvLeft, @NonNull TextView dialogCommonTvRigth,
      @NonNull TextView dialogCommonTvTitle, @NonNull View dialogCommonViewTitleSpace,
      @NonNull ProgressBar indeterminateProgress) {
    this.root = rootView;
    this.contentText = dialogCommonContent;
    this.ivLeftLine = dialogCommonIvLeftLine;
    this.ivLeftLineClick = dialogCommonIvLeftLineClick;
    this.progressLine = dialogCommonProgressLine;
    this.progressRound = dialogCommonProgressRound;
    this.progressTxt = dialogCommonProgressTxt;
    this.tvLeft = dialogCommonTvLeft;
    this.tvRight = dialogCommonTvRigth;
    this.tvTitle = dialogCommonTvTitle;
    this.titleSpace = dialogCommonViewTitleSpace;
    this.indeterminateProgress = indeterminateProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommonTipsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still held in "id".
    int id;
    // Lookups run top to bottom and each sets id first. If dialog_common_progress_txt is the first
    // absent id, the five lookups before it succeed, the block breaks with id holding that view's
    // id, and the five after it are never attempted.
    missingId: {
      id = R.id.dialog_common_content;
      TextView dialogCommonContent = ViewFinder.findDescendant(rootView, id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = R.id.dialog_common_iv_left_line;
      ImageView dialogCommonIvLeftLine = ViewFinder.findDescendant(rootView, id);
      if (dialogCommonIvLeftLine == null) {
        break missingId;
      }

      id = R.id.dialog_common_iv_left_line_click;
      ImageView dialogCommonIvLeftLineClick = ViewFinder.findDescendant(rootView, id);
      if (dialogCommonIvLeftLineClick == null) {
        break missingId;
      }

      id = R.id.dialog_common_progress_line;
      ProgressBar dialogCommonProgressLine = ViewFinder.findDescendant(rootView, id);
      if (dialogCommonProgressLine == null) {
        break missingId;
      }

      id = R.id.dialog_common_progress_round;
      ProgressBar dialogCommonProgressRound = ViewFinder.findDescendant(rootView, id);
      if (dialogCommonProgressRound == null) {
        break missingId;
      }

      id = R.id.dialog_common_progress_txt;
      TextView dialogCommonProgressTxt = ViewFinder.findDescendant(rootView, id);
      if (dialogCommonProgressTxt == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_left;
      TextView dialogCommonTvLeft = ViewFinder.findDescendant(rootView, id);
      if (dialogCommonTvLeft == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_rigth;
      TextView dialogCommonTvRigth = ViewFinder.findDescendant(rootView, id);
      if (dialogCommonTvRigth == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_title;
      TextView dialogCommonTvTitle = ViewFinder.findDescendant(rootView, id);
      if (dialogCommonTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_common_view_title_space;
      View dialogCommonViewTitleSpace = ViewFinder.findDescendant(rootView, id);
      if (dialogCommonViewTitleSpace == null) {
        break missingId;
      }

      id = R.id.indeterminate_progress;
      ProgressBar indeterminateProgress = ViewFinder.findDescendant(rootView, id);
      if (indeterminateProgress == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new DialogCommonTipsBinding((LinearLayout) rootView, dialogCommonContent,
          dialogCommonIvLeftLine, dialogCommonIvLeftLineClick, dialogCommonProgressLine,
          dialogCommonProgressRound, dialogCommonProgressTxt, dialogCommonTvLeft,
          dialogCommonTvRigth, dialogCommonTvTitle, dialogCommonViewTitleSpace,
          indeterminateProgress);
    }
    // The message carries the full resource name, e.g. one ending in "id/dialog_common_tv_title"
    // when that view was the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
