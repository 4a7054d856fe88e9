/*
 * Inflates or wraps a hot search item layout and holds its single title TextView. The inflate
 * overloads pass the new root to bind. bind finds m_title_tv under that root and creates the
 * binding only if the lookup returns non-null; otherwise it throws a NullPointerException with the
 * id's resource name. The root must be a LinearLayout and is returned unchanged by getRoot.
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

public final class HotSearchTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public static HotSearchTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSearchTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item's own root rather than parent; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.adapter_template_hot_search, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private HotSearchTemplateBinding(@NonNull LinearLayout rootView, @NonNull TextView mTitleTv) {
    this.root = rootView;
    this.titleTv = mTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HotSearchTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.m_title_tv;
      TextView mTitleTv = ViewFinder.findDescendant(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new HotSearchTemplateBinding((LinearLayout) rootView, mTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
