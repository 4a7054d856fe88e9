/*
 * Wraps the dialog_statement2 layout: a LinearLayout root holding five TextViews (cancle, content,
 * sure, xieyi and title). Inflating and binding follow one path: inflate creates the root, adds it
 * to the parent only when asked, then bind resolves each child by ID in a fixed order. An instance
 * exists only when none of the five is missing, so every public field is set once bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class DialogStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancleTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView xieyiTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public static DialogStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView;
    // The parent is given to the inflater for layout params only; attaching is left false and done
    // by addView below, so the inflated root, not the parent, reaches bind.
    rootView = inflater.inflate(R.layout.dialog_statement2, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  private DialogStatementBinding(@NonNull LinearLayout rootView, @NonNull TextView mCancleTv,
      @NonNull TextView mContentTv, @NonNull TextView mSureTv, @NonNull TextView mXieyiTv,
      @NonNull TextView titleTv) {
    this.root = rootView;
    this.cancleTv = mCancleTv;
    this.contentTv = mContentTv;
    this.sureTv = mSureTv;
    this.xieyiTv = mXieyiTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogStatementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, and id then holds that view's ID; if
    // m_xieyi_tv is absent, title_tv is never looked up and the exception names m_xieyi_tv.
    missingId: {
      id = R.id.m_cancle_tv;
      TextView mCancleTv = ViewFinder.findDescendant(rootView, id);
      if (mCancleTv == null) {
        break missingId;
      }
      id = R.id.m_content_tv;
      TextView mContentTv = ViewFinder.findDescendant(rootView, id);
      if (mContentTv == null) {
        break missingId;
      }
      id = R.id.m_sure_tv;
      TextView mSureTv = ViewFinder.findDescendant(rootView, id);
      if (mSureTv == null) {
        break missingId;
      }
      id = R.id.m_xieyi_tv;
      TextView mXieyiTv = ViewFinder.findDescendant(rootView, id);
      if (mXieyiTv == null) {
        break missingId;
      }
      id = R.id.title_tv;
      TextView titleTv = ViewFinder.findDescendant(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogStatementBinding((LinearLayout) rootView, mCancleTv, mContentTv, mSureTv, mXieyiTv, titleTv);
    }
    // Turns the numeric ID into its full resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
