/*
 * Holds typed references to the prompt screen's content area, the model picker's image, frame and
 * label, and the gradient submit button. The inflate overloads build the view tree and then defer
 * to bind, which fetches the five required children from a given root in a fixed order. It returns
 * an immutable holder or throws on the first child it cannot find. getRoot hands back the
 * ConstraintLayout for use as the fragment's view.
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

import com.mingyang.common.widget.GradientView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class PromptToPptFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final ImageView modelIv;

  @NonNull
  public final FrameLayout modelLl;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final GradientView submitGv;

  @NonNull
  public static PromptToPptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptToPptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout params. The
    // manual addView below means a true attachToParent must come with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prompt_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private PromptToPptFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mContentLl, @NonNull ImageView mModelIv,
      @NonNull FrameLayout mModelLl, @NonNull TextView mModelTv,
      @NonNull GradientView mSubmitGv) {
    this.rootView = rootView;
    this.contentLl = mContentLl;
    this.modelIv = mModelIv;
    this.modelLl = mModelLl;
    this.modelTv = mModelTv;
    this.submitGv = mSubmitGv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptToPptFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a failed lookup reports that view.
    int id;
    // Lookups run content, model image, model frame, model text, then submit. If several are
    // absent, the message names only the first of these, so fixing one may reveal the next.
    missingId: {
      id = R.id.m_content_ll;
      LinearLayout mContentLl = (LinearLayout) ViewFinder.findDescendant(rootView, id);
      if (mContentLl == null) {
        break missingId;
      }

      id = R.id.m_model_iv;
      ImageView mModelIv = (ImageView) ViewFinder.findDescendant(rootView, id);
      if (mModelIv == null) {
        break missingId;
      }

      id = R.id.m_model_ll;
      FrameLayout mModelLl = (FrameLayout) ViewFinder.findDescendant(rootView, id);
      if (mModelLl == null) {
        break missingId;
      }

      id = R.id.m_model_tv;
      TextView mModelTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (mModelTv == null) {
        break missingId;
      }

      id = R.id.m_submit_gv;
      GradientView mSubmitGv = (GradientView) ViewFinder.findDescendant(rootView, id);
      if (mSubmitGv == null) {
        break missingId;
      }

      // Only the root is cast here; each child was already cast at its lookup, where a view of the
      // wrong class raises ClassCastException.
      return new PromptToPptFragmentBinding((ConstraintLayout) rootView, mContentLl, mModelIv, mModelLl, mModelTv, mSubmitGv);
    }
    // Reached only through a break, when id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
