/*
 * Binds a small layout whose root is a LinearLayout holding an image view, an inner linear
 * container and a text view. bind looks each one up by id in order and throws a
 * NullPointerException naming the first one missing. Otherwise it wraps the cast root together
 * with the three views.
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
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

public final class HotSceneSortIndicatorBinding2 implements ViewBinding {
  /**
   * The root is typed as LinearLayout, so getRoot returns that type rather than a
   * ConstraintLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicatorIv;

  @NonNull
  public final LinearLayout indicatorLl;

  @NonNull
  public final TextView indicatorTv;

  private HotSceneSortIndicatorBinding2(@NonNull LinearLayout rootView,
      @NonNull ImageView indicatorIv, @NonNull LinearLayout indicatorLl,
      @NonNull TextView indicatorTv) {
    this.rootView = rootView;
    this.indicatorIv = indicatorIv;
    this.indicatorLl = indicatorLl;
    this.indicatorTv = indicatorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSceneSortIndicatorBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSceneSortIndicatorBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the optional addView below is the only attach step; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_hot_scene_sort_indicator, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true, or NullPointerException follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSceneSortIndicatorBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.m_indicator_iv;
      ImageView indicatorIv = ViewFinder.findChildViewById(rootView, id);
      if (indicatorIv == null) {
        break missingId;
      }

      id = R.id.m_indicator_ll;
      LinearLayout indicatorLl = ViewFinder.findChildViewById(rootView, id);
      if (indicatorLl == null) {
        break missingId;
      }

      id = R.id.m_indicator_tv;
      TextView indicatorTv = ViewFinder.findChildViewById(rootView, id);
      if (indicatorTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new HotSceneSortIndicatorBinding2((LinearLayout) rootView, indicatorIv, indicatorLl,
          indicatorTv);
    }
    // id keeps the failed lookup, so a missing m_indicator_tv after the other two lookups succeed
    // is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
