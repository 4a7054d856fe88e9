/*
 * Holds typed references to the outline screen's views: an animation, a scroll container, a
 * RecyclerView, several LinearLayouts and TextViews, and a nested title binding. bind looks every
 * required ID up in a fixed order and builds the nested title binding as soon as its view is
 * found. It throws a NullPointerException naming the first ID it cannot find. Both inflate
 * overloads route through bind, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class PptOutlineStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final RecyclerView recyclerView;

  /** The streaming area (m_result_markdown_ll), shown until the outline is complete. */
  @NonNull
  public final LinearLayout outlineAdapterHost;

  @NonNull
  public final LinearLayout regenerateLayout;

  @NonNull
  public final LinearLayout resultLayout;

  /**
   * This is the same object as outlineAdapterHost, because the constructor assigns one view to
   * both fields. Visibility or child changes made through either name show up under both.
   */
  @NonNull
  public final LinearLayout resultMarkdownLayout;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView toastText;

  /**
   * This is a nested binding over the include_title view rather than a View. It is created by
   * CommonTitleBinding4.bind during this class's bind.
   */
  @NonNull
  public final CommonTitleBinding4 titleInclude;

  @NonNull
  public static PptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root for the cast in bind.
    // Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ppt_outline_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptOutlineStreamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      // The include is looked up as a plain View and handed to CommonTitleBinding4.bind at once.
      // Anything that call throws therefore surfaces before the later IDs are checked.
      View titleInclude = ViewFinder.findDescendant(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      CommonTitleBinding4 viewTitleInclude = CommonTitleBinding4.bind(titleInclude);

      id = R.id.m_animation_view;
      LottieAnimationView animationView = ViewFinder.findDescendant(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.m_nested_scrollview;
      NestedScrollView nestedScrollView = ViewFinder.findDescendant(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.m_next_tv;
      TextView nextText = ViewFinder.findDescendant(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.m_recycler_view;
      RecyclerView recyclerView = ViewFinder.findDescendant(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.m_regenerate_gv;
      LinearLayout regenerateLayout = ViewFinder.findDescendant(rootView, id);
      if (regenerateLayout == null) {
        break missingId;
      }

      id = R.id.m_result_ll;
      LinearLayout resultLayout = ViewFinder.findDescendant(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.m_result_markdown_ll;
      LinearLayout resultMarkdownLayout = ViewFinder.findDescendant(rootView, id);
      if (resultMarkdownLayout == null) {
        break missingId;
      }

      id = R.id.m_result_tv;
      TextView resultText = ViewFinder.findDescendant(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.m_tips;
      TextView tipsText = ViewFinder.findDescendant(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.m_toast_tv;
      TextView toastText = ViewFinder.findDescendant(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order, which differs from
      // the field declaration order. Several arguments share a type, so swapping two TextViews or
      // two LinearLayouts would still compile.
      return new PptOutlineStreamBinding((ConstraintLayout) rootView, animationView,
          nestedScrollView, nextText, recyclerView, regenerateLayout, resultLayout,
          resultMarkdownLayout, resultText, tipsText, toastText, viewTitleInclude);
    }
    // This is reached only through a break, and id then holds the ID whose lookup returned null.
    // For example, it is m_recycler_view when every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PptOutlineStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView nextText, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout regenerateLayout, @NonNull LinearLayout resultLayout,
      @NonNull LinearLayout resultMarkdownLayout, @NonNull TextView resultText,
      @NonNull TextView tipsText, @NonNull TextView toastText,
      @NonNull CommonTitleBinding4 titleInclude) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.nestedScrollView = nestedScrollView;
    this.nextText = nextText;
    this.recyclerView = recyclerView;
    this.outlineAdapterHost = resultMarkdownLayout;
    this.regenerateLayout = regenerateLayout;
    this.resultLayout = resultLayout;
    this.resultMarkdownLayout = resultMarkdownLayout;
    this.resultText = resultText;
    this.tipsText = tipsText;
    this.toastText = toastText;
    this.titleInclude = titleInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
