/*
 * Binds the views of one screen layout that combines an included title section, a rating bar, a
 * gradient view, a text input and a text label. Inflation feeds bind, which resolves each view by
 * id in declaration order and turns the title view into its own nested binding. bind stops at the
 * first missing view and throws an exception naming it. The resulting object only hands out these
 * references and the root.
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
import view.ViewBinding;
import view.ViewFinder;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dalvilia.baseutils.widget.GradientView;
import com.dalvilia.winppt.R;

public final class EvaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A wrapped binding for the included title, rather than the plain view found by id.
   */
  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final SimpleRatingBar evaStar;

  @NonNull
  public final GradientView evaTv;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView limitTv;

  private EvaBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleBinding4 includeTitle,
      @NonNull SimpleRatingBar evaStar, @NonNull GradientView evaTv, @NonNull EditText inputEt,
      @NonNull TextView limitTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.evaStar = evaStar;
    this.evaTv = evaTv;
    this.inputEt = inputEt;
    this.limitTv = limitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent supplies layout params while the add below stays
    // under the flag's control.
    View root = inflater.inflate(R.layout.activity_eva, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Built before the other lookups; if the title's own bind throws, the later views are never
      // checked.
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_eva_star;
      SimpleRatingBar evaStar = ViewFinder.findChildViewById(rootView, id);
      if (evaStar == null) {
        break missingId;
      }

      id = R.id.m_eva_tv;
      GradientView evaTv = ViewFinder.findChildViewById(rootView, id);
      if (evaTv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText inputEt = ViewFinder.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.m_limit_tv;
      TextView limitTv = ViewFinder.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast still needs a
      // ConstraintLayout root or it throws ClassCastException.
      return new EvaBinding((ConstraintLayout) rootView, binding_includeTitle, evaStar, evaTv,
          inputEt, limitTv);
    }
    // Reached only through break, with id holding the failed lookup; for example, a missing
    // m_limit_tv after the first four lookups succeed puts its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
