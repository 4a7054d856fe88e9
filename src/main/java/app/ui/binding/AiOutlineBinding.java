/*
 * Wraps the outline screen's view tree and keeps typed references to its title include, three text
 * labels, the input field and the theme list. Callers get an instance from inflate, which builds
 * the tree and hands it to bind, or by calling bind on a tree they already have. bind looks each
 * required child up once, so every public field is non-null after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;
import view.ViewBinding;
import view.ViewFinder;

public final class AiOutlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final RecyclerView themeRv;

  @NonNull
  public static AiOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters. Attaching is
    // always left to the explicit addView below, so calling with attachToParent true and a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_ai_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private AiOutlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull TextView clearTv,
      @NonNull TextView createTv, @NonNull EditText inputEt, @NonNull TextView sizeTv,
      @NonNull RecyclerView themeRv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.clearTv = clearTv;
    this.createTv = createTv;
    this.inputEt = inputEt;
    this.sizeTv = sizeTv;
    this.themeRv = themeRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiOutlineBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a null check breaks out of the labelled block, id
    // still holds the id that was not found. For example, if include_title is absent, bind stops
    // at once and the message below names include_title.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included title is wrapped in its own binding as soon as it is found, before any later
      // lookup runs.
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_clear_tv;
      TextView clearTv = ViewFinder.findDescendant(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView createTv = ViewFinder.findDescendant(rootView, id);
      if (createTv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText inputEt = ViewFinder.findDescendant(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeTv = ViewFinder.findDescendant(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.m_theme_rv;
      RecyclerView themeRv = ViewFinder.findDescendant(rootView, id);
      if (themeRv == null) {
        break missingId;
      }

      // clearTv, createTv and sizeTv are all TextViews, so swapping them here would still compile;
      // the arguments must follow the constructor's order. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new AiOutlineBinding((ConstraintLayout) rootView, binding_includeTitle, clearTv,
          createTv, inputEt, sizeTv, themeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
