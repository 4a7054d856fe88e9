/*
 * Holds typed references to the views of the activity_main layout, including a NoSlideViewPager,
 * so callers can reach them without repeated lookups. Both inflate overloads inflate that layout
 * and pass it to bind. bind looks up fifteen required views in field order and constructs an
 * instance only when each lookup returns non-null. The first null lookup becomes a
 * NullPointerException naming that view's resource.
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

import com.dalvilia.baseutils.widget.NoSlideViewPager;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class MainActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout, so the layout's top view
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ImageView homeIv;

  @NonNull
  public final LinearLayout homeLl;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final ImageView mineIv;

  @NonNull
  public final LinearLayout mineLl;

  @NonNull
  public final TextView mineTv;

  /**
   * Distinct from rootView: this is the view found by the m_root_ll ID, whereas rootView is
   * whatever view bind was given.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final ImageView templateIv;

  @NonNull
  public final LinearLayout templateLl;

  @NonNull
  public final TextView templateTv;

  @NonNull
  public final ImageView toolsIv;

  @NonNull
  public final LinearLayout toolsLl;

  @NonNull
  public final TextView toolsTv;

  @NonNull
  public final NoSlideViewPager viewPager;

  /**
   * Only bind calls this, after all fifteen lookups succeed, so every field is non-null and
   * assigned exactly once.
   */
  private MainActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull ImageView homeIv, @NonNull LinearLayout homeLl, @NonNull TextView homeTv,
      @NonNull ImageView mineIv, @NonNull LinearLayout mineLl, @NonNull TextView mineTv,
      @NonNull LinearLayout rootLl, @NonNull ImageView templateIv,
      @NonNull LinearLayout templateLl, @NonNull TextView templateTv, @NonNull ImageView toolsIv,
      @NonNull LinearLayout toolsLl, @NonNull TextView toolsTv,
      @NonNull NoSlideViewPager viewPager) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.homeIv = homeIv;
    this.homeLl = homeLl;
    this.homeTv = homeTv;
    this.mineIv = mineIv;
    this.mineLl = mineLl;
    this.mineTv = mineTv;
    this.rootLl = rootLl;
    this.templateIv = templateIv;
    this.templateLl = templateLl;
    this.templateTv = templateTv;
    this.toolsIv = toolsIv;
    this.toolsLl = toolsLl;
    this.toolsTv = toolsTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root as the layout's own top view, which
    // bind must receive; inflating with true would return parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message below.
    int id;
    // Example: if the first thirteen lookups succeed and m_tools_tv is missing, id equals
    // R.id.m_tools_tv at the break and the m_view_pager lookup is never tried.
    missingId: {
      id = R.id.m_bottom_ll;
      LinearLayout bottomLl = ViewFinder.findDescendant(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.m_home_iv;
      ImageView homeIv = ViewFinder.findDescendant(rootView, id);
      if (homeIv == null) {
        break missingId;
      }

      id = R.id.m_home_ll;
      LinearLayout homeLl = ViewFinder.findDescendant(rootView, id);
      if (homeLl == null) {
        break missingId;
      }

      id = R.id.m_home_tv;
      TextView homeTv = ViewFinder.findDescendant(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.m_mine_iv;
      ImageView mineIv = ViewFinder.findDescendant(rootView, id);
      if (mineIv == null) {
        break missingId;
      }

      id = R.id.m_mine_ll;
      LinearLayout mineLl = ViewFinder.findDescendant(rootView, id);
      if (mineLl == null) {
        break missingId;
      }

      id = R.id.m_mine_tv;
      TextView mineTv = ViewFinder.findDescendant(rootView, id);
      if (mineTv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout rootLl = ViewFinder.findDescendant(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.m_template_iv;
      ImageView templateIv = ViewFinder.findDescendant(rootView, id);
      if (templateIv == null) {
        break missingId;
      }

      id = R.id.m_template_ll;
      LinearLayout templateLl = ViewFinder.findDescendant(rootView, id);
      if (templateLl == null) {
        break missingId;
      }

      id = R.id.m_template_tv;
      TextView templateTv = ViewFinder.findDescendant(rootView, id);
      if (templateTv == null) {
        break missingId;
      }

      id = R.id.m_tools_iv;
      ImageView toolsIv = ViewFinder.findDescendant(rootView, id);
      if (toolsIv == null) {
        break missingId;
      }

      id = R.id.m_tools_ll;
      LinearLayout toolsLl = ViewFinder.findDescendant(rootView, id);
      if (toolsLl == null) {
        break missingId;
      }

      id = R.id.m_tools_tv;
      TextView toolsTv = ViewFinder.findDescendant(rootView, id);
      if (toolsTv == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      NoSlideViewPager viewPager = ViewFinder.findDescendant(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; a rootView that is not a LinearLayout
      // fails here with ClassCastException.
      return new MainActivityBinding((LinearLayout) rootView, bottomLl, homeIv, homeLl, homeTv,
          mineIv, mineLl, mineTv, rootLl, templateIv, templateLl, templateTv, toolsIv, toolsLl,
          toolsTv, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the error
    // identifies the missing layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
