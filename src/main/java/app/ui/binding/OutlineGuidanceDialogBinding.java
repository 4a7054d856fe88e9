/*
 * Gives typed access to an inflated layout with a LinearLayout root, one ImageView and four
 * TextViews. inflate builds the view tree and hands it to bind, which looks up each child by id in
 * a fixed order, casts it and passes all five to the private constructor. The fields are final, so
 * a binding always refers to the view tree it was created from.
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

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class OutlineGuidanceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView inputAllTv;

  @NonNull
  public final TextView originalTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView summarizeTv;

  @NonNull
  public static OutlineGuidanceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineGuidanceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets the parent's layout params apply while returning
    // the inflated root itself; addView then attaches it only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_outline_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private OutlineGuidanceDialogBinding(@NonNull LinearLayout root, @NonNull ImageView closeIv,
      @NonNull TextView inputAllTv, @NonNull TextView originalTv, @NonNull TextView submitTv,
      @NonNull TextView summarizeTv) {
    this.root = root;
    this.closeIv = closeIv;
    this.inputAllTv = inputAllTv;
    this.originalTv = originalTv;
    this.submitTv = submitTv;
    this.summarizeTv = summarizeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OutlineGuidanceDialogBinding bind(@NonNull View rootView) {
    // One variable is reused for each lookup; a null result at any step stops bind there, so the
    // exception names only the first absent id in the order close, input-all, original, submit,
    // summarize.
    View view;
    view = ViewFinder.findDescendant(rootView, R.id.m_close_iv);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_close_iv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Each cast assumes the view with that id has the expected widget type; a mismatch in the
    // layout throws ClassCastException here rather than later.
    ImageView closeIv = (ImageView) view;
    view = ViewFinder.findDescendant(rootView, R.id.m_input_all_tv);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_input_all_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView inputAllTv = (TextView) view;
    view = ViewFinder.findDescendant(rootView, R.id.m_original_tv);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_original_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView originalTv = (TextView) view;
    view = ViewFinder.findDescendant(rootView, R.id.m_submit_tv);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_submit_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView submitTv = (TextView) view;
    view = ViewFinder.findDescendant(rootView, R.id.m_summarize_tv);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_summarize_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView summarizeTv = (TextView) view;
    // The root is cast to LinearLayout to match the field and the return type of getRoot.
    return new OutlineGuidanceDialogBinding((LinearLayout) rootView, closeIv, inputAllTv, originalTv, submitTv, summarizeTv);
  }
}
