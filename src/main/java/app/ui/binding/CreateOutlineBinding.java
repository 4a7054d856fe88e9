/*
 * Binds the outline creation layout, keeping typed references to the included title, a create
 * label, a custom text field, an input field of type ChineseNumberEditText, a list and a size
 * label. inflate creates the tree and delegates to bind, and bind can also be used alone on an
 * existing tree. Each child is located once and checked for null, so an instance exists only when
 * every required view was found.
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
import com.dalvilia.winppt.widget.ChineseNumberEditText;
import view.ViewBinding;
import view.ViewFinder;

public final class CreateOutlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding4 includeTitle;

  @NonNull
  public final TextView createTv;

  @NonNull
  public final EditText customEt;

  @NonNull
  public final ChineseNumberEditText inputEt;


  @NonNull
  public final TextView sizeTv;


  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public static CreateOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is done with addView, so bind always receives the
    // inflated layout root itself. A null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_create_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The parameter order differs from the field order: recyclerView comes before sizeTv. bind
   * passes its arguments in this constructor order.
   */
  private CreateOutlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding4 includeTitle, @NonNull TextView createTv,
      @NonNull EditText customEt, @NonNull ChineseNumberEditText inputEt,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView sizeTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.createTv = createTv;
    this.customEt = customEt;
    this.inputEt = inputEt;
    this.recyclerView = recyclerView;
    this.sizeTv = sizeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateOutlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewFinder.findDescendant(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title include gets its own nested binding right after it is found, and only then are
      // the remaining ids checked.
      CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

      id = R.id.m_create_tv;
      TextView createTv = ViewFinder.findDescendant(rootView, id);
      if (createTv == null) {
        break missingId;
      }

      id = R.id.m_custom_et;
      EditText customEt = ViewFinder.findDescendant(rootView, id);
      if (customEt == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      // The result is assigned to ChineseNumberEditText without a cast. A view of another class
      // under this id therefore fails at run time, not at compile time.
      ChineseNumberEditText inputEt = ViewFinder.findDescendant(rootView, id);
      if (inputEt == null) {
        break missingId;
      }


      id = R.id.m_recycler_view;
      RecyclerView recycler_view = ViewFinder.findDescendant(rootView, id);
      if (recycler_view == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeTv = ViewFinder.findDescendant(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      return new CreateOutlineBinding((ConstraintLayout) rootView, binding_includeTitle, createTv,
          customEt, inputEt, recycler_view, sizeTv);
    }
    // This line is reached only through a break. The resource name of the last id tried becomes
    // part of the exception text; for example, if m_custom_et is absent, its entry name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
