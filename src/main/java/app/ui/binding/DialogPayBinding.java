/*
 * Wraps the dialog_pay layout, a RelativeLayout root with three LinearLayout children and one
 * TextView, as fields filled once at construction. Callers either inflate through inflate, which
 * binds immediately, or call bind on a view inflated elsewhere. Either way, every field is
 * non-null, or binding throws before an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout alipayLl;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout googleLl;

  @NonNull
  public final LinearLayout wxLl;

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View _view = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(_view);
    }
    return bind(_view);
  }

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * found.
   */
  private DialogPayBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout mAlipayLl,
      @NonNull TextView mCancleTv, @NonNull LinearLayout mGoogleLl, @NonNull LinearLayout mWxLl) {
    this.root = rootView;
    this.alipayLl = mAlipayLl;
    this.cancelTv = mCancleTv;
    this.googleLl = mGoogleLl;
    this.wxLl = mWxLl;
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.m_alipay_ll;
    LinearLayout alipayLl = ViewFinder.findDescendant(rootView, id);
    if (alipayLl != null) {
      // The layout must keep the ID m_cancle_tv because this lookup uses it, even though the field
      // is cancelTv.
      id = R.id.m_cancle_tv;
      TextView cancelTv = ViewFinder.findDescendant(rootView, id);
      if (cancelTv != null) {
        id = R.id.m_google_ll;
        LinearLayout googleLl = ViewFinder.findDescendant(rootView, id);
        if (googleLl != null) {
          id = R.id.m_wx_ll;
          LinearLayout wxLl = ViewFinder.findDescendant(rootView, id);
          if (wxLl != null) {
            return new DialogPayBinding((RelativeLayout) rootView, alipayLl, cancelTv, googleLl, wxLl);
          }
        }
      }
    }
    // For example, if m_google_ll is missing, id holds R.id.m_google_ll and the exception text
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
