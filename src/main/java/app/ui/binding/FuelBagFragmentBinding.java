/*
 * Gives typed access to a scroll-view layout holding a RecyclerView and a TextView. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each child by id and
 * throws if one is absent, so any binding it returns has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class FuelBagFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final RecyclerView priceRv;

  @NonNull
  public final TextView tipTv;

  private FuelBagFragmentBinding(@NonNull ScrollView rootView, @NonNull RecyclerView priceRv,
      @NonNull TextView tipTv) {
    this.root = rootView;
    this.priceRv = priceRv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FuelBagFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelBagFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching is false lets the root's layout parameters be built from
    // it. Attaching is then done by hand below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_fuel_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelBagFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so a failure reports the first missing view.
    int viewId;
    viewId = R.id.m_price_rv;
    RecyclerView priceRv = (RecyclerView) ViewFinder.findDescendant(rootView, viewId);
    if (priceRv != null) {
      viewId = R.id.m_tip_tv;
      TextView tipTv = (TextView) ViewFinder.findDescendant(rootView, viewId);
      if (tipTv != null) {
        return new FuelBagFragmentBinding((ScrollView) rootView, priceRv, tipTv);
      }
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
