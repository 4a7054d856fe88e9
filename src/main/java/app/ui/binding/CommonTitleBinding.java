/*
 * Binds the title bar layout. inflate inflates it and passes its root to bind, which finds the
 * back icon, the text views rightTv and titleTv and the title container below the root, then
 * stores them with the root. The root must be a LinearLayout and is exposed twice, through
 * getRoot() and as rootLl, both referring to the same object. A missing id raises a
 * NullPointerException carrying the resource name, so no partly bound instance is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * @see R.layout#common_title3
 */
public final class CommonTitleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TextView rightTv;

    @NonNull
    public final LinearLayout rootLl;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, is handed to bind; attaching,
        // when asked for, happens separately and needs a non-null parent.
        View view = inflater.inflate(R.layout.common_title3, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    private CommonTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBackIv, @NonNull TextView mRightTv, @NonNull LinearLayout mRootLl, @NonNull TextView mTitleTv, @NonNull RelativeLayout titleLayout) {
        this.root = rootView;
        this.backIv = mBackIv;
        this.rightTv = mRightTv;
        this.rootLl = mRootLl;
        this.titleTv = mTitleTv;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static CommonTitleBinding bind(@NonNull View rootView) {
        @NonNull ImageView mBackIv;
        {
            ImageView view = ViewFinder.findDescendant(rootView, R.id.m_back_iv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_back_iv));
            mBackIv = view;
        }
        @NonNull TextView mRightTv;
        {
            TextView view = ViewFinder.findDescendant(rootView, R.id.m_right_tv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_right_tv));
            mRightTv = view;
        }
        // rootLl is the root itself rather than a looked-up child, since findDescendant never
        // matches the view it starts from; this cast throws ClassCastException before the title
        // lookups run if the root is not a LinearLayout.
        @NonNull LinearLayout mRootLl = (LinearLayout) rootView;
        @NonNull TextView mTitleTv;
        {
            TextView view = ViewFinder.findDescendant(rootView, R.id.m_title_tv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_title_tv));
            mTitleTv = view;
        }
        @NonNull RelativeLayout titleLayout;
        {
            RelativeLayout view = ViewFinder.findDescendant(rootView, R.id.title_layout);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_layout));
            titleLayout = view;
        }
        return new CommonTitleBinding((LinearLayout) rootView, mBackIv, mRightTv, mRootLl, mTitleTv, titleLayout);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
