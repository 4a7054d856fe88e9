/*
 * Inflates fragment_home and gathers its twelve views into one object. bind looks each view up by
 * id in a fixed order inside a labelled block. The first missing view breaks out of the block, and
 * the id left in the local names it in a NullPointerException. Several field names differ from
 * their ids, so each id is noted at its field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * Holds the views of fragment_home: the topic input, the theme settings, the create buttons, the
 * tools list and the VIP banner. bind() throws if any of them is missing.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to m_input_et.
   */
  @NonNull
  public final EditText topicInput;

  /**
   * Bound to m_model_ll.
   */
  @NonNull
  public final LinearLayout themeButton;

  @NonNull
  public final ImageView modelIcon;

  /**
   * Bound to m_model_tv.
   */
  @NonNull
  public final TextView modelText;

  /**
   * Bound to m_size_tv.
   */
  @NonNull
  public final TextView sheetText;

  @NonNull
  public final TextView styleText;

  /**
   * Bound to m_create_ppt_tv; otherCreateButton below is m_create_tv, so the two are easy to swap
   * by mistake.
   */
  @NonNull
  public final TextView createButton;

  @NonNull
  public final TextView otherCreateButton;

  /**
   * Bound to m_tools_rv.
   */
  @NonNull
  public final RecyclerView toolsRecyclerView;

  /**
   * Bound to m_vip_cl.
   */
  @NonNull
  public final ConstraintLayout vipBanner;

  /**
   * Bound to m_vip_title_tv.
   */
  @NonNull
  public final TextView vipButton;

  /**
   * Bound to m_close_iv.
   */
  @NonNull
  public final ImageView closeBannerButton;

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is given no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attaching is asked for, it is done by hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    // bind throws on any missing view, so a partial binding is never returned.
    return bind(root);
  }

  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText topicInput,
      @NonNull LinearLayout themeButton,
      @NonNull ImageView modelIcon,
      @NonNull TextView modelText,
      @NonNull TextView sheetText,
      @NonNull TextView styleText,
      @NonNull TextView createButton,
      @NonNull TextView otherCreateButton,
      @NonNull RecyclerView toolsRecyclerView,
      @NonNull ConstraintLayout vipBanner,
      @NonNull TextView vipButton,
      @NonNull ImageView closeBannerButton) {
    this.rootView = rootView;
    this.topicInput = topicInput;
    this.themeButton = themeButton;
    this.modelIcon = modelIcon;
    this.modelText = modelText;
    this.sheetText = sheetText;
    this.styleText = styleText;
    this.createButton = createButton;
    this.otherCreateButton = otherCreateButton;
    this.toolsRecyclerView = toolsRecyclerView;
    this.vipBanner = vipBanner;
    this.vipButton = vipButton;
    this.closeBannerButton = closeBannerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root was already cast to ConstraintLayout in bind.
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup reports that view.
    int id;
    missingId: {
      id = R.id.m_input_et;
      EditText topicInput = ViewFinder.findDescendant(rootView, id);
      if (topicInput == null) {
        break missingId;
      }

      id = R.id.m_model_ll;
      LinearLayout themeButton = ViewFinder.findDescendant(rootView, id);
      if (themeButton == null) {
        break missingId;
      }

      id = R.id.m_model_icon_iv;
      ImageView modelIcon = ViewFinder.findDescendant(rootView, id);
      if (modelIcon == null) {
        break missingId;
      }

      id = R.id.m_model_tv;
      TextView modelText = ViewFinder.findDescendant(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sheetText = ViewFinder.findDescendant(rootView, id);
      if (sheetText == null) {
        break missingId;
      }

      id = R.id.m_style_tv;
      TextView styleText = ViewFinder.findDescendant(rootView, id);
      if (styleText == null) {
        break missingId;
      }

      id = R.id.m_create_ppt_tv;
      TextView createButton = ViewFinder.findDescendant(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView otherCreateButton = ViewFinder.findDescendant(rootView, id);
      if (otherCreateButton == null) {
        break missingId;
      }

      id = R.id.m_tools_rv;
      RecyclerView toolsRecyclerView = ViewFinder.findDescendant(rootView, id);
      if (toolsRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_vip_cl;
      ConstraintLayout vipBanner = ViewFinder.findDescendant(rootView, id);
      if (vipBanner == null) {
        break missingId;
      }

      id = R.id.m_vip_title_tv;
      TextView vipButton = ViewFinder.findDescendant(rootView, id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.m_close_iv;
      ImageView closeBannerButton = ViewFinder.findDescendant(rootView, id);
      if (closeBannerButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new HomeFragmentBinding((ConstraintLayout) rootView, topicInput, themeButton, modelIcon, modelText, sheetText, styleText, createButton, otherCreateButton, toolsRecyclerView, vipBanner, vipButton, closeBannerButton);
    }
    // Reached only through a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
