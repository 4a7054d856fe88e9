/*
 * Binds the three required children of a dialog item layout under a LinearLayout root: a
 * RecyclerView, an EditText and a title TextView. inflate creates the root and hands it to bind.
 * bind looks the children up in order and either builds the binding or throws, naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;

/**
 * A view binding for the layout {@code item_set_up_dialog_right.xml}.
 */
public final class RecyclerDialogRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView title;

  @NonNull
  public static RecyclerDialogRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerDialogRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new view itself and bind receives it. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_set_up_dialog_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private RecyclerDialogRightBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childRv, @NonNull EditText mInputEt, @NonNull TextView titleTv) {
    this.root = rootView;
    this.recyclerView = childRv;
    this.input = mInputEt;
    this.title = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerDialogRightBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the missing view. If
    // child_rv is absent, the message names child_rv and the other two are never looked up.
    missingId: {
      id = R.id.child_rv;
      RecyclerView childRv = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (childRv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText mInputEt = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout top element; another type throws ClassCastException
      // after all three children were found.
      return new RecyclerDialogRightBinding((LinearLayout) rootView, childRv, mInputEt, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
