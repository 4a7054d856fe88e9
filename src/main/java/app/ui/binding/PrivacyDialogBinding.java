/*
 * Holds the views of the dialog_privacy layout: a title, a content text, and agreement and
 * disagreement texts inside a LinearLayout root. Callers either inflate it, optionally attaching
 * it to a parent, or bind a root that already exists. Both routes end in bind, which looks up the
 * four TextViews in order and builds the holder only if all are present. The first missing id is
 * reported through a NullPointerException that carries its resource name.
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

public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView disagreementText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  private PrivacyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement,
      @NonNull TextView content, @NonNull TextView disagreement, @NonNull TextView mTitleTv) {
    this.root = rootView;
    this.agreementText = agreement;
    this.contentText = content;
    this.disagreementText = disagreement;
    this.titleText = mTitleTv;
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing view
    int id;
    // Checks stop at the first failure. If disagreement is absent, agreement and content have
    // already been found, but the method still throws naming disagreement, and m_title_tv is never
    // looked up.
    missingId: {
      id = R.id.agreement;
      TextView agreementText = ViewFinder.findDescendant(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.content;
      TextView contentText = ViewFinder.findDescendant(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.disagreement;
      TextView disagreementText = ViewFinder.findDescendant(rootView, id);
      if (disagreementText == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView titleText = ViewFinder.findDescendant(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or a ClassCastException is thrown.
      return new PrivacyDialogBinding((LinearLayout) rootView, agreementText, contentText,
          disagreementText, titleText);
    }
    // Only a break reaches here; getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
