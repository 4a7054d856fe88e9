/*
 * Binds activity_my_capture, whose root must be a ConstraintLayout, to its DecoratedBarcodeView.
 * Callers reach the scanner view through barcodeView and the root through getRoot. Inflation
 * follows the same path every time: inflate, attach if asked, then bind, which throws a
 * NullPointerException if the scanner view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class MyCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public static MyCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind, and a non-null parent still supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.decoratedBarcodeView;
      DecoratedBarcodeView barcodeView = ViewFinder.findDescendant(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view whose root is not a
      // ConstraintLayout.
      return new MyCaptureBinding((ConstraintLayout) rootView, barcodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private MyCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView barcodeView) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
