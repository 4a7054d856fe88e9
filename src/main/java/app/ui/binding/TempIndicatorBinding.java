/*
 * Binds the indicator layout, an ImageView and a TextView under a LinearLayout root. inflate
 * builds the views and passes the root to bind, which checks the image first and the text second.
 * A missing view throws a NullPointerException naming its resource, and a complete set yields an
 * immutable binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class TempIndicatorBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView indicatorIv;

    @androidx.annotation.NonNull
    public final TextView indicatorTv;

    @androidx.annotation.NonNull
    public static TempIndicatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TempIndicatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root instead of the parent because attachToRoot is false. Any
        // attaching is done by addView next, which requires a parent to be supplied.
        View view = inflater.inflate(R.layout.layout_temp_indicator, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return TempIndicatorBinding.bind(view);
    }

    private TempIndicatorBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                 @androidx.annotation.NonNull ImageView mIndicatorIv,
                                 @androidx.annotation.NonNull TextView mIndicatorTv) {
        this.rootView = rootView;
        this.indicatorIv = mIndicatorIv;
        this.indicatorTv = mIndicatorTv;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {

        return rootView;
    }

    @androidx.annotation.NonNull
    public static TempIndicatorBinding bind(@androidx.annotation.NonNull View rootView) {

        // id is reassigned just before each lookup, so the throw names the first view missing in
        // order. For example, it is m_indicator_iv when both views are absent.
        int id;
        missingId:
        {
            id = R.id.m_indicator_iv;
            ImageView mIndicatorIv = ViewFinder.findDescendant(rootView, id);
            if (mIndicatorIv == null) {
                break missingId;
            }

            id = R.id.m_indicator_tv;
            TextView mIndicatorTv = ViewFinder.findDescendant(rootView, id);
            if (mIndicatorTv == null) {
                break missingId;
            }

            // Reached only when both views are found; the root must be a LinearLayout for the
            // cast.
            return new TempIndicatorBinding((LinearLayout) rootView, mIndicatorIv, mIndicatorTv);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
