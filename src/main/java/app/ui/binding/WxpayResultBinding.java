/*
 * Wraps the activity_wxpay_result layout as typed references to its LinearLayout root and two
 * TextViews, an OK view and a title. Both inflate overloads finish in bind, which can also wrap a
 * root inflated elsewhere. A returned instance always holds both views, because bind throws a
 * NullPointerException for the first one it cannot find.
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

public final class WxpayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wxpayResultOk;

  @NonNull
  public final TextView wxpayResultTitle;

  @NonNull
  public static WxpayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxpayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root rather than parent;
    // attaching happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_wxpay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private WxpayResultBinding(@NonNull LinearLayout rootView, @NonNull TextView wxpayResultOk,
      @NonNull TextView wxpayResultTitle) {
    this.rootView = rootView;
    this.wxpayResultOk = wxpayResultOk;
    this.wxpayResultTitle = wxpayResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxpayResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // If wxpay_result_ok is missing the title is never looked up and the message names
    // wxpay_result_ok; if only the title is missing it names wxpay_result_title.
    missingId: {
      id = R.id.wxpay_result_ok;
      TextView wxpayResultOk = ViewFinder.findDescendant(rootView, id);
      if (wxpayResultOk != null) {
        id = R.id.wxpay_result_title;
        TextView wxpayResultTitle = ViewFinder.findDescendant(rootView, id);
        if (wxpayResultTitle != null) {
          // The root is cast to LinearLayout, so a root of any other type throws a
          // ClassCastException.
          return new WxpayResultBinding((LinearLayout) rootView, wxpayResultOk, wxpayResultTitle);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
