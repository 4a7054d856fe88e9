/*
 * Binds a small indicator layout made of an image and a text inside a LinearLayout root. inflate
 * builds the layout and passes its root to bind. bind looks up both children and returns an
 * instance only when each is found; otherwise it throws a NullPointerException that names the
 * missing id.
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

public final class SubIndicatorBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView indicatorImage;

    @androidx.annotation.NonNull
    public final TextView indicatorText;

    /**
     * Parameters go straight into final fields. Only bind calls this, and only after both lookups
     * have succeeded.
     */
    private SubIndicatorBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull ImageView mIndicatorIv,
            @androidx.annotation.NonNull TextView mIndicatorTv) {
        this.rootView = rootView;
        this.indicatorImage = mIndicatorIv;
        this.indicatorText = mIndicatorTv;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SubIndicatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SubIndicatorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_temp_sub_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SubIndicatorBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // If m_indicator_iv is missing, the image check fails first and id stays
        // R.id.m_indicator_iv, so the text view is never searched.
        missingId: {
            id = R.id.m_indicator_iv;
            ImageView indicatorImage = ViewFinder.findDescendant(rootView, id);
            if (indicatorImage != null) {
                id = R.id.m_indicator_tv;
                TextView indicatorText = ViewFinder.findDescendant(rootView, id);
                if (indicatorText != null) {
                    // Throws ClassCastException when the layout root is not a LinearLayout.
                    return new SubIndicatorBinding((LinearLayout) rootView, indicatorImage, indicatorText);
                }
            }
            break missingId;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
