/*
 * Binds the share dialog layout, giving typed access to its RelativeLayout root, a close image and
 * three clickable rows. Both inflate overloads hand the inflated root to bind. bind resolves the
 * four ids one after another and throws a NullPointerException with the resource name of the first
 * that is absent. All references are final and set once, so the object holds one fixed tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout link;

  @NonNull
  public final LinearLayout poster;

  @NonNull
  public final LinearLayout wx;

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the value passed to bind is always the
    // inflated root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ShareDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull LinearLayout mLinkLl, @NonNull LinearLayout mPosterLl, @NonNull LinearLayout mWxLl) {
    this.root = rootView;
    this.close = mCloseIv;
    this.link = mLinkLl;
    this.poster = mPosterLl;
    this.wx = mWxLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      // Lookups run in the order close, link, poster, wx, and the first one that fails picks the
      // id named in the error.
      id = R.id.m_close_iv;
      ImageView mCloseIv = view.ViewFinder.findDescendant(rootView,  id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_link_ll;
      LinearLayout mLinkLl = view.ViewFinder.findDescendant(rootView,  id);
      if (mLinkLl == null) {
        break missingId;
      }

      id = R.id.m_poster_ll;
      LinearLayout mPosterLl = view.ViewFinder.findDescendant(rootView,  id);
      if (mPosterLl == null) {
        break missingId;
      }

      id = R.id.m_wx_ll;
      LinearLayout mWxLl = view.ViewFinder.findDescendant(rootView,  id);
      if (mWxLl == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root and throws ClassCastException if the layout's top
      // view is any other type.
      return new ShareDialogBinding((RelativeLayout) rootView, mCloseIv, mLinkLl, mPosterLl, mWxLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
