/*
 * Wraps the item_tools_sort_2 layout: a ConstraintLayout root holding an ImageView and two
 * TextViews, exposed as bgIv, tipTv and titleTv. inflate creates the tree and calls bind, which
 * looks the three views up in a fixed order and stops at the first one absent. It then throws a
 * NullPointerException with that view's resource name. The private constructor is called only when
 * all three are found.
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
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

/**
 * Holds the views of item_tools_sort_2.
 */
public final class ToolsSortItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public static ToolsSortItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item root gets no layout params from a container; callers that
    // need them pass the parent to the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsSortItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but adding to it happens only through the branch below.
    View root = inflater.inflate(R.layout.item_tools_sort_2, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The parameter order matches the lookup order in bind: background, tip, title.
   */
  private ToolsSortItem2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView mBgIv,
      @NonNull TextView mTipTv, @NonNull TextView mTitleTv) {
    this.root = rootView;
    this.bgIv = mBgIv;
    this.tipTv = mTipTv;
    this.titleTv = mTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolsSortItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its lookup so the error below names the first view not found.
      id = R.id.m_bg_iv;
      ImageView bgIv = ViewFinder.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      // Reached only once the background image was found, so a missing tip view reports m_tip_tv
      // even if the title is also missing.
      id = R.id.m_tip_tv;
      TextView tipTv = ViewFinder.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView titleTv = ViewFinder.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ToolsSortItem2Binding((ConstraintLayout) rootView, bgIv, tipTv, titleTv);
    }
    // Reached only after a break; the exception names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
