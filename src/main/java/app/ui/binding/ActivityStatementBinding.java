/*
 * Gives typed access to the five text views of the statement layout, whose root is a LinearLayout.
 * The inflate overloads create the layout and pass its root to bind. bind looks up the five ids in
 * order and builds the binding only if every one is found. A missing view stops the search and is
 * reported by resource name in a NullPointerException, so every public field is non-null on a
 * returned binding.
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

public final class ActivityStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView xieYiTv;

  private ActivityStatementBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView contentTv, @NonNull TextView nameTv, @NonNull TextView sureTv,
      @NonNull TextView xieYiTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.nameTv = nameTv;
    this.sureTv = sureTv;
    this.xieYiTv = xieYiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. The addView call below does that, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatementBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Unlike the screens with a title, this one has no included layout, so every lookup is a
      // direct TextView id.
      id = R.id.m_cancel_tv;
      TextView cancelTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.m_content_tv;
      TextView contentTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView nameTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView sureTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.m_xie_yi_tv;
      TextView xieYiTv = (TextView) ViewFinder.findDescendant(rootView, id);
      if (xieYiTv == null) {
        break missingId;
      }

      return new ActivityStatementBinding((LinearLayout) rootView, cancelTv, contentTv, nameTv,
          sureTv, xieYiTv);
    }
    // For example, if only the cancel view exists, the lookups stop at m_content_tv, and that name
    // is the one reported. The later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
