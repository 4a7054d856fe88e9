/*
 * Wraps one row of the adapter_create_outline_role layout, whose root is a LinearLayout, and gives
 * direct access to its title container and title text. inflate builds the row and passes it to
 * bind. bind checks that both children exist before it constructs the holder. If either child is
 * absent, bind throws a NullPointerException naming that id.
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

public final class OutlineRoleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static OutlineRoleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineRoleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params that match the
    // parent, which list containers need for sizing.
    View root = inflater.inflate(R.layout.adapter_create_outline_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private OutlineRoleItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mTitleLl,
      @NonNull TextView mTitleTv) {
    this.root = rootView;
    this.titleLayout = mTitleLl;
    this.titleText = mTitleTv;
  }

  @NonNull
  public static OutlineRoleItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view
    int id;
    // Lookups run in the order m_title_ll, then m_title_tv; a break leaves id on the one that
    // failed.
    missingId: {
      id = R.id.m_title_ll;
      LinearLayout titleLayout = ViewFinder.findDescendant(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView titleText = ViewFinder.findDescendant(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout, or a ClassCastException is thrown.
      return new OutlineRoleItemBinding((LinearLayout) rootView, titleLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored when bind built this instance.
    return root;
  }
}
