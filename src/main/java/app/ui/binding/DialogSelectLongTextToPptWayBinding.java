/*
 * Wraps the dialog_select_long_text_to_ppt_way layout: a LinearLayout root holding a close image
 * and two LinearLayout options. inflate builds the tree and passes it to bind. bind finds all
 * three views by id before calling the private constructor, or throws naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class DialogSelectLongTextToPptWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final LinearLayout originalLayout;

  @NonNull
  public final LinearLayout summarizeLayout;

  @NonNull
  public static DialogSelectLongTextToPptWayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout parameters and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLongTextToPptWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself for bind; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_long_text_to_ppt_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogSelectLongTextToPptWayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mCloseIv, @NonNull LinearLayout mOriginalLl,
      @NonNull LinearLayout mSummarizeLl) {
    this.root = rootView;
    this.closeIv = mCloseIv;
    this.originalLayout = mOriginalLl;
    this.summarizeLayout = mSummarizeLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectLongTextToPptWayBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id still held in "id".
    int id;
    // m_close_iv is checked first, then m_original_ll, then m_summarize_ll. With only
    // m_summarize_ll absent, the first two are found and id holds R.id.m_summarize_ll when the
    // block is left.
    missingId: {
      id = R.id.m_close_iv;
      ImageView closeIv = ViewFinder.findDescendant(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.m_original_ll;
      LinearLayout originalLayout = ViewFinder.findDescendant(rootView, id);
      if (originalLayout == null) {
        break missingId;
      }

      id = R.id.m_summarize_ll;
      LinearLayout summarizeLayout = ViewFinder.findDescendant(rootView, id);
      if (summarizeLayout == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout or this cast throws ClassCastException.
      return new DialogSelectLongTextToPptWayBinding((LinearLayout) rootView, closeIv, originalLayout,
          summarizeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
