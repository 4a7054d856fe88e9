/*
 * Wraps an inflated title bar layout and exposes its back icon, right text, title text and inner
 * relative layout as typed fields. Callers get an instance either through inflate, which builds
 * the tree from the common_title2 layout, or through bind on an existing tree such as an included
 * layout. Both paths end in bind, which looks up each required child and throws on the first one
 * that is absent. The constructor copies the same four children into several alias fields, so
 * every alias refers to the same view instance as its primary field.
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
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

public final class CommonTitleBinding4 implements ViewBinding {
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

  /** Other names the screens use for the same views: the bar, the whole title, back, title and right text. */
  @NonNull
  public final RelativeLayout titleBar, titleView;

  /**
   * All four aliases point at the root LinearLayout, so a padding or visibility change made
   * through statusBar also changes the whole title.
   */
  @NonNull
  public final LinearLayout titleRoot, includeTitle, statusBar, statusBarView;

  @NonNull
  public final ImageView backButton, backBtn, closeIv;

  @NonNull
  public final TextView titleText, addTitleTv, tvRight;

  @NonNull
  public static CommonTitleBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and the view is added by hand afterwards,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_title2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private CommonTitleBinding4(@NonNull LinearLayout rootView, @NonNull ImageView mBackIv,
      @NonNull TextView mRightTv, @NonNull LinearLayout mRootLl, @NonNull TextView mTitleTv,
      @NonNull RelativeLayout titleLayout) {
    this.root = rootView;
    this.backIv = mBackIv;
    this.rightTv = mRightTv;
    this.rootLl = mRootLl;
    this.titleTv = mTitleTv;
    this.titleLayout = titleLayout;
    this.titleBar = this.titleView = titleLayout;
    this.titleRoot = this.includeTitle = this.statusBar = this.statusBarView = rootView;
    this.backButton = this.backBtn = this.closeIv = mBackIv;
    this.titleText = this.addTitleTv = mTitleTv;
    this.tvRight = mRightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonTitleBinding4 bind(@NonNull View rootView) {
    // id always holds the ID of the last lookup. After a break out of the labeled block it
    // therefore names the child that was missing, and the message is built from it.
    int id;
    missingId: {
      id = R.id.m_back_iv;
      ImageView backIv = ViewFinder.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.m_right_tv;
      TextView rightTv = ViewFinder.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      // The root view itself is the m_root_ll layout
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.m_title_tv;
      TextView titleTv = ViewFinder.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewFinder.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new CommonTitleBinding4((LinearLayout) rootView, backIv, rightTv, rootLl, titleTv,
          titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
