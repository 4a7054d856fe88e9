/*
 * Gives typed access to an inflated layout with a ConstraintLayout root and an included title
 * section. bind finds the included view by id and wraps it with CommonTitleBinding4.bind, so the
 * outer binding holds the title's binding rather than a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class SpeechPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonTitleBinding4 titleBar;

  @NonNull
  public static SpeechPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns this layout's root; the parent, when given, only lends
    // layout params unless attachToParent adds it, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_speech_ppt_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SpeechPptBinding(@NonNull ConstraintLayout root, @NonNull CommonTitleBinding4 titleBar) {
    this.root = root;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpeechPptBinding bind(@NonNull View rootView) {
    View view;
    view = ViewFinder.findDescendant(rootView, R.id.include_title);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.include_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This method checks only the include's own id; the included view is then passed to
    // CommonTitleBinding4.bind.
    CommonTitleBinding4 titleBar = CommonTitleBinding4.bind(view);
    return new SpeechPptBinding((ConstraintLayout) rootView, titleBar);
  }
}
