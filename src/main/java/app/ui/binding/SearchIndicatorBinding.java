/*
 * Wraps an inflated search indicator layout, rooted in a LinearLayout, in typed references to its
 * indicator image and indicator text. Both inflate methods end in bind, and bind can also be
 * called on a view inflated elsewhere. bind finds both children by ID before it builds the holder,
 * so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

public final class SearchIndicatorBinding implements view.ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView indicatorIv;

    @androidx.annotation.NonNull
    public final TextView indicatorTv;

    @androidx.annotation.NonNull
    public static SearchIndicatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SearchIndicatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; the addView below does, and it needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_search_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private SearchIndicatorBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView mIndicatorIv,
                                   @androidx.annotation.NonNull TextView mIndicatorTv) {
        this.rootView = rootView;
        this.indicatorIv = mIndicatorIv;
        this.indicatorTv = mIndicatorTv;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SearchIndicatorBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so after a break the message names the first missing
        // view. For example, if the image is found but m_indicator_tv is not, the message names
        // m_indicator_tv.
        missingId: {
            id = R.id.m_indicator_iv;
            ImageView mIndicatorIv = view.ViewFinder.findDescendant(rootView, id);
            if (mIndicatorIv == null) {
                break missingId;
            }

            id = R.id.m_indicator_tv;
            TextView mIndicatorTv = view.ViewFinder.findDescendant(rootView, id);
            if (mIndicatorTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new SearchIndicatorBinding((LinearLayout) rootView, mIndicatorIv, mIndicatorTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
