/*
 * Inflates the fragment_link_to_ppt layout, or wraps a root that is already inflated, and exposes
 * its child views as final fields. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order. Only when every lookup succeeds does bind call the
 * private constructor. The first missing id stops bind with a NullPointerException that names that
 * id. getRoot returns the ConstraintLayout that bind was given.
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

import com.dalvilia.winppt.R;
import com.suke.widget.SwitchButton;
import view.ViewBinding;
import view.ViewFinder;

/**
 * Instances come only from bind, after every lookup has returned non-null, so each field is set
 * once and is non-null for the life of the object.
 */
public final class LinkToPptFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final LinearLayout generateWayLayout;

  @NonNull
  public final LinearLayout inputAllLayout;

  @NonNull
  public final SwitchButton inputSwitch;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView modelIcon;

  @NonNull
  public final LinearLayout modelLayout;

  /**
   * Not a separate view: the constructor fills both modelLayout and this field from one argument,
   * so changes made through either affect the same m_model_ll layout.
   */
  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final LinearLayout originalLayout;

  @NonNull
  public final TextView originalText;

  /**
   * Holds the same TextView as originalText, the one with id m_original_tv, because the
   * constructor assigns both from one argument.
   */
  @NonNull
  public final TextView popupView;

  @NonNull
  public final TextView pasteText;

  @NonNull
  public final LinearLayout pptSetLayout;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final LinearLayout summarizeLayout;

  @NonNull
  public final TextView summarizeText;

  @NonNull
  public static LinkToPptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkToPptFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // the parent's type without adding the view; the view is added only on request just below.
    View root = inflater.inflate(R.layout.fragment_link_to_ppt, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Arguments map one to one onto fields, except mModelLl and mOriginalTv, which each fill two
   * fields.
   */
  private LinkToPptFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mClearTv,
      @NonNull LinearLayout mGenerateWayLl, @NonNull LinearLayout mInputAllLl,
      @NonNull SwitchButton mInputBtn, @NonNull EditText mInputEt, @NonNull ImageView mModelIconIv,
      @NonNull LinearLayout mModelLl, @NonNull TextView mModelTitleTv,
      @NonNull LinearLayout mOriginalLl, @NonNull TextView mOriginalTv, @NonNull TextView mPasteTv,
      @NonNull LinearLayout mPptSetLl, @NonNull TextView mSubmitTv, @NonNull LinearLayout mSummarizeLl,
      @NonNull TextView mSummarizeTv) {
    this.root = rootView;
    this.clearText = mClearTv;
    this.generateWayLayout = mGenerateWayLl;
    this.inputAllLayout = mInputAllLl;
    this.inputSwitch = mInputBtn;
    this.inputEdit = mInputEt;
    this.modelIcon = mModelIconIv;
    this.modelLayout = mModelLl;
    this.llModel = mModelLl;
    this.modelTitle = mModelTitleTv;
    this.originalLayout = mOriginalLl;
    this.originalText = mOriginalTv;
    this.popupView = mOriginalTv;
    this.pasteText = mPasteTv;
    this.pptSetLayout = mPptSetLl;
    this.submitText = mSubmitTv;
    this.summarizeLayout = mSummarizeLl;
    this.summarizeText = mSummarizeTv;
  }

  @NonNull
  public static LinkToPptFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view
    int id;
    // Each break skips the return and falls to the error path below, with id still holding the id
    // that failed. For example, if m_input_et is absent, id equals R.id.m_input_et, the message
    // names it, and the later lookups never run.
    missingId: {
      id = R.id.m_clear_tv;
      TextView clearText = ViewFinder.findDescendant(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.m_generate_way_ll;
      LinearLayout generateWayLayout = ViewFinder.findDescendant(rootView, id);
      if (generateWayLayout == null) {
        break missingId;
      }

      id = R.id.m_input_all_ll;
      LinearLayout inputAllLayout = ViewFinder.findDescendant(rootView, id);
      if (inputAllLayout == null) {
        break missingId;
      }

      id = R.id.m_input_btn;
      SwitchButton inputSwitch = ViewFinder.findDescendant(rootView, id);
      if (inputSwitch == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText inputEdit = ViewFinder.findDescendant(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.m_model_icon_iv;
      ImageView modelIcon = ViewFinder.findDescendant(rootView, id);
      if (modelIcon == null) {
        break missingId;
      }

      id = R.id.m_model_ll;
      LinearLayout modelLayout = ViewFinder.findDescendant(rootView, id);
      if (modelLayout == null) {
        break missingId;
      }

      id = R.id.m_model_title_tv;
      TextView modelTitle = ViewFinder.findDescendant(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.m_original_ll;
      LinearLayout originalLayout = ViewFinder.findDescendant(rootView, id);
      if (originalLayout == null) {
        break missingId;
      }

      id = R.id.m_original_tv;
      TextView originalText = ViewFinder.findDescendant(rootView, id);
      if (originalText == null) {
        break missingId;
      }

      id = R.id.m_paste_tv;
      TextView pasteText = ViewFinder.findDescendant(rootView, id);
      if (pasteText == null) {
        break missingId;
      }

      id = R.id.m_ppt_set_ll;
      LinearLayout pptSetLayout = ViewFinder.findDescendant(rootView, id);
      if (pptSetLayout == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView submitText = ViewFinder.findDescendant(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.m_summarize_ll;
      LinearLayout summarizeLayout = ViewFinder.findDescendant(rootView, id);
      if (summarizeLayout == null) {
        break missingId;
      }

      id = R.id.m_summarize_tv;
      TextView summarizeText = ViewFinder.findDescendant(rootView, id);
      if (summarizeText == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout, so bind must
      // receive the root of this layout.
      return new LinkToPptFragmentBinding((ConstraintLayout) rootView, clearText, generateWayLayout,
          inputAllLayout, inputSwitch, inputEdit, modelIcon, modelLayout, modelTitle, originalLayout,
          originalText, pasteText, pptSetLayout, submitText, summarizeLayout, summarizeText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
