/*
 * Binds the item_home_tools layout: a LinearLayout root with a title text, a body text and a
 * LinearLayout container. inflate creates the item and bind resolves the three children in order.
 * bind returns a holder only if all three children are found. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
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

public final class ToolItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public static ToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_tools, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  private ToolItemBinding(@NonNull LinearLayout rootView, @NonNull TextView mTextTv,
      @NonNull TextView mTitleTv, @NonNull LinearLayout mToolsLl) {
    this.root = rootView;
    this.textView = mTextTv;
    this.titleView = mTitleTv;
    this.toolsLayout = mToolsLl;
  }

  @NonNull
  public static ToolItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view
    int id;
    // The order is m_text_tv, m_title_tv, then m_tools_ll; when one is missing, id still holds its
    // id and the lookups after it are skipped.
    missingId: {
      id = R.id.m_text_tv;
      TextView textView = ViewFinder.findDescendant(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView titleView = ViewFinder.findDescendant(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.m_tools_ll;
      LinearLayout toolsLayout = ViewFinder.findDescendant(rootView, id);
      if (toolsLayout == null) {
        break missingId;
      }

      // The cast requires the item's root to be a LinearLayout, or a ClassCastException is thrown.
      return new ToolItemBinding((LinearLayout) rootView, textView, titleView, toolsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a break leads here, so the message names the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored at construction; it is never reassigned.
    return root;
  }
}
