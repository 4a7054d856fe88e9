/*
 * Holds typed references to the dialog_rename layout: a LinearLayout root with a cancel TextView,
 * a ClearEditText input inside its own LinearLayout, and a submit TextView. inflate builds the
 * view tree and hands it to bind, which can also wrap a root inflated elsewhere. bind looks up
 * each child under the root and fails with a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.baseutils.widget.ClearEditText;
import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ClearEditText inputEdit;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView submitText;

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root rather than parent;
    // attaching happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private RenameDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull ClearEditText inputEdit, @NonNull LinearLayout inputLayout,
      @NonNull TextView submitText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // The lookups run in the order cancel, input, input layout, submit; the first null ends the
    // chain and leaves id on that view, so getResourceName reports it in Android's
    // package:type/entry form.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelText = ViewFinder.findDescendant(rootView, id);
      if (cancelText != null) {
        id = R.id.input_cet;
        ClearEditText inputEdit = ViewFinder.findDescendant(rootView, id);
        if (inputEdit != null) {
          id = R.id.input_ll;
          LinearLayout inputLayout = ViewFinder.findDescendant(rootView, id);
          if (inputLayout != null) {
            id = R.id.submit_tv;
            TextView submitText = ViewFinder.findDescendant(rootView, id);
            if (submitText != null) {
              // The root is cast to LinearLayout, so binding a view of any other type throws a
              // ClassCastException.
              return new RenameDialogBinding((LinearLayout) rootView, cancelText, inputEdit,
                  inputLayout, submitText);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
