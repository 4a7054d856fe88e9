/*
 * Wraps an inflated list-item layout, rooted in a LinearLayout, in typed references to its image
 * and title views. Both inflate methods end in bind, and bind can also be called directly on a
 * view inflated elsewhere. bind looks up each child by ID in a fixed order and either returns a
 * fully filled holder or throws, so no field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

public final class MaterialSubItemBinding implements view.ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView picIv;

    @androidx.annotation.NonNull
    public final TextView titleTv;

    @androidx.annotation.NonNull
    public static MaterialSubItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MaterialSubItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing false stops the inflater from attaching, so attaching is done by hand below;
        // that needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_material_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private MaterialSubItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                   @androidx.annotation.NonNull ImageView mPicIv, @androidx.annotation.NonNull TextView mTitleTv) {
        this.rootView = rootView;
        this.picIv = mPicIv;
        this.titleTv = mTitleTv;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MaterialSubItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still names the first absent view. For
        // example, if the image is found but the title is not, the message names m_title_tv.
        missingId: {
            id = R.id.m_pic_iv;
            ImageView mPicIv = view.ViewFinder.findDescendant(rootView, id);
            if (mPicIv == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView mTitleTv = view.ViewFinder.findDescendant(rootView, id);
            if (mTitleTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new MaterialSubItemBinding((LinearLayout) rootView, mPicIv, mTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
