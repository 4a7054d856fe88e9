/*
 * Binds the dialog_statement layout, a LinearLayout root with four required TextViews, to a holder
 * with one public field per child. bind resolves the children in a fixed order: agreement,
 * content, disagreement, then m_title_tv. The constructor is private, so every instance comes from
 * bind with all four children found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class StatementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView disagreement;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public static StatementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.dialog_statement, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private StatementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreement, @NonNull TextView content,
      @NonNull TextView disagreement, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.content = content;
    this.disagreement = disagreement;
    this.titleTv = titleTv;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a failure leaves id naming that view. For example,
    // if content is absent, id holds R.id.content and the message reports it, while disagreement
    // and m_title_tv are never looked up.
    missingId: {
      id = R.id.agreement;
      TextView agreement = ViewFinder.findDescendant(rootView, id);
      if (agreement != null) {
        id = R.id.content;
        TextView content = ViewFinder.findDescendant(rootView, id);
        if (content != null) {
          id = R.id.disagreement;
          TextView disagreement = ViewFinder.findDescendant(rootView, id);
          if (disagreement != null) {
            id = R.id.m_title_tv;
            TextView titleTv = ViewFinder.findDescendant(rootView, id);
            if (titleTv != null) {
              // The root is cast to LinearLayout, which throws ClassCastException for any other
              // root type.
              return new StatementDialogBinding((LinearLayout) rootView, agreement, content, disagreement, titleTv);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
