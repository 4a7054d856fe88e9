/*
 * Holds typed references to the views of one inflated screen layout, so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each required child by id in a fixed order, wraps the included title view in its own binding,
 * and then builds the instance. getRoot returns the same root that bind received, and every field
 * is set once in the constructor and never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.widget.ChineseNumberEditText;

public final class AiDrawingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding built from the included title view, not the raw view found by id.
   */
  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final RecyclerView measurementRv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final RecyclerView typeRv;

  private AiDrawingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull ChineseNumberEditText inputEt,
      @NonNull RecyclerView measurementRv, @NonNull TextView sizeTv, @NonNull TextView submitTv,
      @NonNull RecyclerView typeRv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.inputEt = inputEt;
    this.measurementRv = measurementRv;
    this.sizeTv = sizeTv;
    this.submitTv = submitTv;
    this.typeRv = typeRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // stays false here and is done below, so the view is added at most once.
    View root = inflater.inflate(R.layout.activity_ai_drawing, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true; a null parent with true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiDrawingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises surfaces
      // ahead of a missing view further down.
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_input_et;
      ChineseNumberEditText inputEt = ViewFinder.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.m_measurement_rv;
      RecyclerView measurementRv = ViewFinder.findChildViewById(rootView, id);
      if (measurementRv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeTv = ViewFinder.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView submitTv = ViewFinder.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.m_type_rv;
      RecyclerView typeRv = ViewFinder.findChildViewById(rootView, id);
      if (typeRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AiDrawingBinding((ConstraintLayout) rootView, binding_includeTitle, inputEt,
          measurementRv, sizeTv, submitTv, typeRv);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order; for example, it names m_size_tv when the title, input and measurement list were all
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
