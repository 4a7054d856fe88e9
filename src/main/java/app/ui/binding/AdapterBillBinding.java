/*
 * Holds typed references to the six text views of one bill row layout, rooted in a LinearLayout.
 * Both inflate overloads funnel into bind, which looks the views up by id in a fixed order. It
 * returns a holder only if every view is found. The first id that comes back null is turned into
 * its resource name and thrown in a NullPointerException, and the ids after it are never checked.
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

public final class AdapterBillBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView coinsTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView problemTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tradeTv;

  @NonNull
  public final TextView typeTv;

  private AdapterBillBinding(@NonNull LinearLayout rootView, @NonNull TextView coinsTv,
      @NonNull TextView descTv, @NonNull TextView problemTv, @NonNull TextView timeTv,
      @NonNull TextView tradeTv, @NonNull TextView typeTv) {
    this.root = rootView;
    this.coinsTv = coinsTv;
    this.descTv = descTv;
    this.problemTv = problemTv;
    this.timeTv = timeTv;
    this.tradeTv = tradeTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; it is added below only when asked, and parent must then be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.adapter_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBillBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so that its resource name is reported.
    int id;
    missingId: {
      // Example: if m_coins_tv is present but m_desc_tv is absent, id holds R.id.m_desc_tv when
      // the block is left, and that name ends up in the message.
      id = R.id.m_coins_tv;
      TextView coinsTv = ViewFinder.findDescendant(rootView, id);
      if (coinsTv == null) {
        break missingId;
      }

      id = R.id.m_desc_tv;
      TextView descTv = ViewFinder.findDescendant(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.m_problem_tv;
      TextView problemTv = ViewFinder.findDescendant(rootView, id);
      if (problemTv == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView timeTv = ViewFinder.findDescendant(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.m_trade_tv;
      TextView tradeTv = ViewFinder.findDescendant(rootView, id);
      if (tradeTv == null) {
        break missingId;
      }

      id = R.id.m_type_tv;
      TextView typeTv = ViewFinder.findDescendant(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterBillBinding((LinearLayout) rootView, coinsTv, descTv, problemTv, timeTv, tradeTv, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
