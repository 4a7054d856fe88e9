/*
 * Binds a dialog layout rooted at a ConstraintLayout to seven required children: two ImageViews, a
 * ChineseNumberEditText, three TextViews and a GradientView. The static inflate methods create the
 * tree and pass it to bind. bind resolves each child in turn, throws on the first that is absent,
 * and hands all seven to the private constructor. The resulting fields are final and non-null, so
 * dialog code can use them without further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mingyang.common.widget.GradientView;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.widget.ChineseNumberEditText;

import view.ViewFinder;
import view.ViewBinding;

public final class PolishDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView pointIcon;

  /**
   * Declared with the ChineseNumberEditText type, so the layout must use that class or a subclass
   * for the cast in bind to pass.
   */
  @NonNull
  public final ChineseNumberEditText inputEdit;

  @NonNull
  public final TextView submitText;

  /**
   * titleText comes from title_tv, while headerText comes from tv_title. The two ids are distinct,
   * so swapping them would bind the wrong views.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Typed as the GradientView from the common widget package; the cast in bind fails if the layout
   * uses another view class for tv_copy.
   */
  @NonNull
  public final GradientView copyView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public static PolishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as in the one-argument overload, the inflater has no parent to build the
    // root's layout parameters from, so the root is created without them.
    View root = inflater.inflate(R.layout.dialog_polish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolishDialogBinding bind(@NonNull View rootView) {
    ImageView cancelIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.cancel_iv);
    if (cancelIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.cancel_iv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView pointIcon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_point);
    if (pointIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_point);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A view under m_input_et that is not a ChineseNumberEditText throws ClassCastException here,
    // before the null check.
    ChineseNumberEditText inputEdit = (ChineseNumberEditText) ViewFinder.findChildViewById(rootView, R.id.m_input_et);
    if (inputEdit == null) {
      String missingId = rootView.getResources().getResourceName(R.id.m_input_et);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView submitText = (TextView) ViewFinder.findChildViewById(rootView, R.id.submit_tv);
    if (submitText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.submit_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, R.id.title_tv);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    GradientView copyView = (GradientView) ViewFinder.findChildViewById(rootView, R.id.tv_copy);
    if (copyView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_copy);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView headerText = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_title);
    if (headerText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Arguments must follow the constructor's parameter order. Several share the TextView type, so
    // a swap would compile and silently mix up the fields.
    return new PolishDialogBinding((ConstraintLayout) rootView, cancelIcon, pointIcon, inputEdit,
        submitText, titleText, copyView, headerText);
  }

  private PolishDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView cancelIcon,
      @NonNull ImageView pointIcon, @NonNull ChineseNumberEditText inputEdit,
      @NonNull TextView submitText, @NonNull TextView titleText, @NonNull GradientView copyView,
      @NonNull TextView headerText) {
    this.root = root;
    this.cancelIcon = cancelIcon;
    this.pointIcon = pointIcon;
    this.inputEdit = inputEdit;
    this.submitText = submitText;
    this.titleText = titleText;
    this.copyView = copyView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
