/*
 * Binds the banner item layout, whose LinearLayout root holds one required ImageView. inflate
 * builds the tree and passes it to bind, which looks up that image by id and either returns an
 * immutable binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class BannerItemsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView bannerIv;

    @androidx.annotation.NonNull
    public static BannerItemsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static BannerItemsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root. Attaching, if asked
        // for, follows as a separate addView call, which needs a non-null parent.
        View view = inflater.inflate(R.layout.banner_items, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return BannerItemsBinding.bind(view);
    }

    private BannerItemsBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView mBannerIv) {

        this.rootView = rootView;
        this.bannerIv = mBannerIv;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {

        return rootView;
    }

    @androidx.annotation.NonNull
    public static BannerItemsBinding bind(@androidx.annotation.NonNull View rootView) {

        int viewId;
        missingId:
        {
            viewId = R.id.m_banner_iv;
            ImageView mBannerIv = ViewFinder.findDescendant(rootView, viewId);
            if (mBannerIv == null) {
                // On a miss, viewId still holds the image's id, so the exception message names
                // that view.
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new BannerItemsBinding((LinearLayout) rootView, mBannerIv);
        }

        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
