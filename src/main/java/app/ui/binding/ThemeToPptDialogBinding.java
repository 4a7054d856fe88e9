/*
 * Binds the dialog_theme_to_ppt_set_2 layout, a ConstraintLayout root with a cancel image, reset
 * and sure text views, and two RecyclerViews named left and right. bind looks the five children up
 * one after another: cancel, left list, reset, right list, sure. It stops at the first missing one
 * with a NullPointerException naming that id. Only after all five are found does the private
 * constructor store them, so a built instance holds no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * 用于对应R.layout.dialog_theme_to_ppt_set_2
 */
public final class ThemeToPptDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RecyclerView leftList;

  @NonNull
  public final TextView reset;

  @NonNull
  public final RecyclerView rightList;

  @NonNull
  public final TextView sure;

  @NonNull
  public static ThemeToPptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeToPptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; when attachToParent is true it is added with addView, which
    // requires the nullable parent to be set.
    final View view = inflater.inflate(R.layout.dialog_theme_to_ppt_set_2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private ThemeToPptDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mCancelIv,
      @NonNull RecyclerView mLeftRv, @NonNull TextView mResetTv, @NonNull RecyclerView mRightRv,
      @NonNull TextView mSureTv) {
    this.rootView = rootView;
    this.cancel = mCancelIv;
    this.leftList = mLeftRv;
    this.reset = mResetTv;
    this.rightList = mRightRv;
    this.sure = mSureTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the given {@code view}.
   */
  @NonNull
  public static ThemeToPptDialogBinding bind(@NonNull View view) {
    // Reassigned before each lookup so that whichever lookup fails, the message reports that
    // lookup's own id.
    int id; // Used for reporting errors.

    id = R.id.m_cancel_iv;
    final ImageView mCancelIv = ViewFinder.findDescendant(view, id);
    if (mCancelIv == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    id = R.id.m_left_rv;
    final RecyclerView mLeftRv = ViewFinder.findDescendant(view, id);
    if (mLeftRv == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    id = R.id.m_reset_tv;
    final TextView mResetTv = ViewFinder.findDescendant(view, id);
    if (mResetTv == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // Example: a layout lacking m_right_rv passes the first three checks, then throws here, so
    // m_sure_tv is never looked up.
    id = R.id.m_right_rv;
    final RecyclerView mRightRv = ViewFinder.findDescendant(view, id);
    if (mRightRv == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    id = R.id.m_sure_tv;
    final TextView mSureTv = ViewFinder.findDescendant(view, id);
    if (mSureTv == null) {
      String name = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // The argument order matches the constructor: cancel, left list, reset, right list, sure; the
    // root cast throws ClassCastException if the top element is not a ConstraintLayout.
    return new ThemeToPptDialogBinding(
        (ConstraintLayout) view,
        mCancelIv, mLeftRv, mResetTv, mRightRv, mSureTv
    );
  }
}
