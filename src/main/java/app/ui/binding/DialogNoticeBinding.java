/*
 * Gives typed access to the six required child views of the dialog_notice layout, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout detached, optionally add it to the
 * given parent, and then pass it to bind. bind can also be used on its own for a root inflated
 * elsewhere. It checks the children one at a time and either returns a complete binding or throws,
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class DialogNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView noticeIv;

  @NonNull
  public final ImageView speakIv;

  @NonNull
  public final LinearLayout sureLl;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation so that bind receives the inflated view, not
    // the parent.
    View _view = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(_view);
    }
    return bind(_view);
  }

  private DialogNoticeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull ImageView mNoticeIv, @NonNull ImageView mSpeakIv, @NonNull LinearLayout mSureLl,
      @NonNull TextView mSureTv, @NonNull TextView mTipTv) {
    this.root = rootView;
    this.closeIv = mCloseIv;
    this.noticeIv = mNoticeIv;
    this.speakIv = mSpeakIv;
    this.sureLl = mSureLl;
    this.sureTv = mSureTv;
    this.tipTv = mTipTv;
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the earliest missing view
    // is reported, even when several are absent.
    id = R.id.m_close_iv;
    ImageView closeIv = ViewFinder.findDescendant(rootView, id);
    if (closeIv != null) {
      id = R.id.m_notice_iv;
      ImageView noticeIv = ViewFinder.findDescendant(rootView, id);
      if (noticeIv != null) {
        id = R.id.m_speak_iv;
        ImageView speakIv = ViewFinder.findDescendant(rootView, id);
        if (speakIv != null) {
          id = R.id.m_sure_ll;
          LinearLayout sureLl = ViewFinder.findDescendant(rootView, id);
          if (sureLl != null) {
            id = R.id.m_sure_tv;
            TextView sureTv = ViewFinder.findDescendant(rootView, id);
            if (sureTv != null) {
              id = R.id.m_tip_tv;
              TextView tipTv = ViewFinder.findDescendant(rootView, id);
              if (tipTv != null) {
                // This cast throws ClassCastException if the layout's root is not a
                // RelativeLayout.
                return new DialogNoticeBinding((RelativeLayout) rootView, closeIv, noticeIv, speakIv, sureLl, sureTv, tipTv);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
