/*
 * Inflates or wraps a title bar view tree and keeps typed references to its back image, right
 * text, title text and title RelativeLayout. Both inflate overloads hand the new root to bind.
 * bind looks each child up by id and calls the private constructor only after every lookup
 * succeeds, so every public field is non-null. The root view is also the rootLl view: the same
 * LinearLayout object is stored in both root and rootLl.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class CommonTitleBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public static CommonTitleBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the new root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // is the view bind needs; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.common_title, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private CommonTitleBinding2(@NonNull LinearLayout rootView, @NonNull ImageView mBackIv,
      @NonNull TextView mRightTv, @NonNull LinearLayout mRootLl,
      @NonNull TextView mTitleTv, @NonNull RelativeLayout titleLayout) {
    this.root = rootView;
    this.backIv = mBackIv;
    this.rightTv = mRightTv;
    this.rootLl = mRootLl;
    this.titleTv = mTitleTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonTitleBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this block to the error path below, so reaching its end
    // means all four child views were found.
    missingId: {
      id = R.id.m_back_iv;
      ImageView mBackIv = ViewFinder.findDescendant(rootView, id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView mRightTv = ViewFinder.findDescendant(rootView, id);
      if (mRightTv == null) {
        break missingId;
      }

      // No lookup is made for rootLl because it is the root itself; this cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout mRootLl = (LinearLayout) rootView;

      id = R.id.m_title_tv;
      TextView mTitleTv = ViewFinder.findDescendant(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewFinder.findDescendant(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new CommonTitleBinding2((LinearLayout) rootView, mBackIv, mRightTv, mRootLl, mTitleTv,
          titleLayout);
    }
    // id still holds the lookup that failed, so only the first missing view in check order is
    // named; if m_back_iv and m_title_tv are both absent, the message names m_back_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
