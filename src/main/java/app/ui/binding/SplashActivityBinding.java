/*
 * Binds the splash layout, a LinearLayout root with a required name TextView and picture
 * ImageView. inflate creates the tree and hands it to bind. bind looks up the text view and then
 * the image, throws on the first absent one, and otherwise returns an immutable binding.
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

public final class SplashActivityBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final TextView nameTv;

    @androidx.annotation.NonNull
    public final ImageView picIv;

    @androidx.annotation.NonNull
    public static SplashActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SplashActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind always receives the layout root. The addView call
        // below does any attaching and needs a parent.
        View view = inflater.inflate(R.layout.activity_splash, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return SplashActivityBinding.bind(view);
    }

    private SplashActivityBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                  @androidx.annotation.NonNull TextView mNameTv,
                                  @androidx.annotation.NonNull ImageView mPicIv) {
        this.rootView = rootView;
        this.nameTv = mNameTv;
        this.picIv = mPicIv;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {

        return rootView;
    }

    @androidx.annotation.NonNull
    public static SplashActivityBinding bind(@androidx.annotation.NonNull View rootView) {

        // Tracks the id being looked up so that a miss reports that view. If the name view exists
        // but the picture does not, id is m_pic_iv at the throw.
        int id;
        missingId:
        {
            id = R.id.m_name_tv;
            TextView mNameTv = ViewFinder.findDescendant(rootView, id);
            if (mNameTv == null) {
                break missingId;
            }

            id = R.id.m_pic_iv;
            ImageView mPicIv = ViewFinder.findDescendant(rootView, id);
            if (mPicIv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new SplashActivityBinding((LinearLayout) rootView, mNameTv, mPicIv);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
