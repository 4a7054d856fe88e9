/*
 * Binds the dialog_theme_to_ppt_set layout, whose root is a ConstraintLayout, to nineteen typed
 * public fields: edit texts, linear layouts, recycler views, scroll views, a SwitchButton, text
 * views and an image view. inflate builds the tree and passes its root to bind, and bind can also
 * be called on a root inflated elsewhere. bind checks the views one at a time in a fixed order and
 * constructs the binding only when all are found. Otherwise it throws with the resource name of
 * the first one missing, and callers then reach each view through the fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;
import com.suke.widget.SwitchButton;

import view.ViewBinding;
import view.ViewFinder;

/**
 * View binding for dialog_theme_to_ppt_set.
 * Contains references to all views.
 */
public final class DialogThemeToPptSetBinding implements ViewBinding {
  /**
   * The root given to bind, returned as is by getRoot; it must be a ConstraintLayout or the cast
   * in bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText audienceEt;

  @NonNull
  public final LinearLayout audienceLl;

  @NonNull
  public final RecyclerView audienceRv;

  @NonNull
  public final NestedScrollView audienceSv;

  @NonNull
  public final ImageView cancelIv;

  /**
   * Comes from the com.suke.widget library, not from the platform or AndroidX, and like the other
   * fields it is looked up by id in bind.
   */
  @NonNull
  public final SwitchButton inputWayBtn;

  @NonNull
  public final LinearLayout inputWayLl;

  @NonNull
  public final LinearLayout languageLl;

  @NonNull
  public final RecyclerView languageRv;

  @NonNull
  public final EditText reporterEt;

  @NonNull
  public final LinearLayout reporterLl;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final EditText sceneEt;

  @NonNull
  public final LinearLayout sceneLl;

  @NonNull
  public final RecyclerView sceneRv;

  @NonNull
  public final NestedScrollView sceneSv;

  @NonNull
  public final LinearLayout sheepLl;

  @NonNull
  public final RecyclerView sheepRv;

  @NonNull
  public final TextView sureTv;

  /**
   * Inflate this binding.
   */
  @NonNull
  public static DialogThemeToPptSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach, so the inflated root receives no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate this binding.
   */
  @NonNull
  public static DialogThemeToPptSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; when attachToParent is true the root is added by
    // hand afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_theme_to_ppt_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so bind is the only caller, and it passes arguments only after each has passed its
   * null check; the parameter order must match that call.
   */
  private DialogThemeToPptSetBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull EditText audienceEt,
      @NonNull LinearLayout audienceLl,
      @NonNull RecyclerView audienceRv,
      @NonNull NestedScrollView audienceSv,
      @NonNull ImageView cancelIv,
      @NonNull SwitchButton inputWayBtn,
      @NonNull LinearLayout inputWayLl,
      @NonNull LinearLayout languageLl,
      @NonNull RecyclerView languageRv,
      @NonNull EditText reporterEt,
      @NonNull LinearLayout reporterLl,
      @NonNull TextView resetTv,
      @NonNull EditText sceneEt,
      @NonNull LinearLayout sceneLl,
      @NonNull RecyclerView sceneRv,
      @NonNull NestedScrollView sceneSv,
      @NonNull LinearLayout sheepLl,
      @NonNull RecyclerView sheepRv,
      @NonNull TextView sureTv) {
    this.rootView = rootView;
    this.audienceEt = audienceEt;
    this.audienceLl = audienceLl;
    this.audienceRv = audienceRv;
    this.audienceSv = audienceSv;
    this.cancelIv = cancelIv;
    this.inputWayBtn = inputWayBtn;
    this.inputWayLl = inputWayLl;
    this.languageLl = languageLl;
    this.languageRv = languageRv;
    this.reporterEt = reporterEt;
    this.reporterLl = reporterLl;
    this.resetTv = resetTv;
    this.sceneEt = sceneEt;
    this.sceneLl = sceneLl;
    this.sceneRv = sceneRv;
    this.sceneSv = sceneSv;
    this.sheepLl = sheepLl;
    this.sheepRv = sheepRv;
    this.sureTv = sureTv;
  }

  /**
   * Bind a view to this binding.
   */
  @NonNull
  public static DialogThemeToPptSetBinding bind(@NonNull View root) {
    // The id of the view being looked up is kept for the error message.
    int id;
    // Each step stores the id before its lookup and breaks out on a null result, so when the throw
    // runs id names the lookup that just failed.
    missingId: {
      id = R.id.m_audience_et;
      EditText audienceEt = ViewFinder.findDescendant(root, R.id.m_audience_et);
      if (audienceEt == null) {
        break missingId;
      }

      id = R.id.m_audience_ll;
      LinearLayout audienceLl = ViewFinder.findDescendant(root, R.id.m_audience_ll);
      if (audienceLl == null) {
        break missingId;
      }

      id = R.id.m_audience_rv;
      RecyclerView audienceRv = ViewFinder.findDescendant(root, R.id.m_audience_rv);
      if (audienceRv == null) {
        break missingId;
      }

      id = R.id.m_audience_sv;
      NestedScrollView audienceSv = ViewFinder.findDescendant(root, R.id.m_audience_sv);
      if (audienceSv == null) {
        break missingId;
      }

      // Example: if only m_cancel_iv is absent, the four lookups before it succeed, this one
      // breaks out, and the message names m_cancel_iv. The fourteen lookups after it never run.
      id = R.id.m_cancel_iv;
      ImageView cancelIv = ViewFinder.findDescendant(root, R.id.m_cancel_iv);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.m_input_way_btn;
      SwitchButton inputWayBtn = ViewFinder.findDescendant(root, R.id.m_input_way_btn);
      if (inputWayBtn == null) {
        break missingId;
      }

      id = R.id.m_input_way_ll;
      LinearLayout inputWayLl = ViewFinder.findDescendant(root, R.id.m_input_way_ll);
      if (inputWayLl == null) {
        break missingId;
      }

      id = R.id.m_language_ll;
      LinearLayout languageLl = ViewFinder.findDescendant(root, R.id.m_language_ll);
      if (languageLl == null) {
        break missingId;
      }

      id = R.id.m_language_rv;
      RecyclerView languageRv = ViewFinder.findDescendant(root, R.id.m_language_rv);
      if (languageRv == null) {
        break missingId;
      }

      id = R.id.m_reporter_et;
      EditText reporterEt = ViewFinder.findDescendant(root, R.id.m_reporter_et);
      if (reporterEt == null) {
        break missingId;
      }

      id = R.id.m_reporter_ll;
      LinearLayout reporterLl = ViewFinder.findDescendant(root, R.id.m_reporter_ll);
      if (reporterLl == null) {
        break missingId;
      }

      id = R.id.m_reset_tv;
      TextView resetTv = ViewFinder.findDescendant(root, R.id.m_reset_tv);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.m_scene_et;
      EditText sceneEt = ViewFinder.findDescendant(root, R.id.m_scene_et);
      if (sceneEt == null) {
        break missingId;
      }

      id = R.id.m_scene_ll;
      LinearLayout sceneLl = ViewFinder.findDescendant(root, R.id.m_scene_ll);
      if (sceneLl == null) {
        break missingId;
      }

      id = R.id.m_scene_rv;
      RecyclerView sceneRv = ViewFinder.findDescendant(root, R.id.m_scene_rv);
      if (sceneRv == null) {
        break missingId;
      }

      id = R.id.m_scene_sv;
      NestedScrollView sceneSv = ViewFinder.findDescendant(root, R.id.m_scene_sv);
      if (sceneSv == null) {
        break missingId;
      }

      id = R.id.m_sheep_ll;
      LinearLayout sheepLl = ViewFinder.findDescendant(root, R.id.m_sheep_ll);
      if (sheepLl == null) {
        break missingId;
      }

      id = R.id.m_sheep_rv;
      RecyclerView sheepRv = ViewFinder.findDescendant(root, R.id.m_sheep_rv);
      if (sheepRv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView sureTv = ViewFinder.findDescendant(root, R.id.m_sure_tv);
      if (sureTv == null) {
        break missingId;
      }

      // Several arguments share a type, such as the four RecyclerViews and three EditTexts, so a
      // swapped position still compiles but puts the wrong view in a field. The root cast throws
      // ClassCastException unless the layout's root is a ConstraintLayout.
      return new DialogThemeToPptSetBinding((ConstraintLayout) root, audienceEt, audienceLl, audienceRv,
          audienceSv, cancelIv, inputWayBtn, inputWayLl, languageLl, languageRv, reporterEt,
          reporterLl, resetTv, sceneEt, sceneLl, sceneRv, sceneSv, sheepLl, sheepRv, sureTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name string for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Gives back the stored root itself, the same view passed to bind.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
