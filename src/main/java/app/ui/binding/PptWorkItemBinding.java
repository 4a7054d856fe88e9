/*
 * Binds the work item layout with a cover image, a more icon, a state icon and state text, a time
 * text, a title text and a separate sign text. inflate inflates the layout unattached, optionally
 * adds it to parent, and passes the root to bind. bind looks up all seven views below the root in
 * a fixed order and hands them, with the root, to the private constructor. The first id not found
 * ends binding with a NullPointerException naming that id, so the later lookups are not tried, and
 * the root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

/**
 * @see R.layout#item_ppt_work
 */
public final class PptWorkItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView coverIv;

    @NonNull
    public final TextView externalSignTv;

    @NonNull
    public final ImageView moreIv;

    @NonNull
    public final ImageView stateIv;

    @NonNull
    public final TextView stateTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public static PptWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PptWorkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned View is the item root that bind must receive;
        // when attachToParent is true the view is added by hand, which needs a non-null parent.
        View view = inflater.inflate(R.layout.item_ppt_work, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    private PptWorkItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCoverIv, @NonNull TextView mExternalSignTv, @NonNull ImageView mMoreIv, @NonNull ImageView mStateIv, @NonNull TextView mStateTv, @NonNull TextView mTimeTv, @NonNull TextView mTitleTv) {
        this.root = rootView;
        this.coverIv = mCoverIv;
        this.externalSignTv = mExternalSignTv;
        this.moreIv = mMoreIv;
        this.stateIv = mStateIv;
        this.stateTv = mStateTv;
        this.timeTv = mTimeTv;
        this.titleTv = mTitleTv;
    }

    @NonNull
    public static PptWorkItemBinding bind(@NonNull View rootView) {
        @NonNull ImageView mCoverIv;
        {
            // Each lookup searches the root's children and their subtrees, never the root itself,
            // so none of these ids may be placed on the root view.
            ImageView view = ViewFinder.findDescendant(rootView, R.id.m_cover_iv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_cover_iv));
            mCoverIv = view;
        }
        @NonNull TextView mExternalSignTv;
        {
            TextView view = ViewFinder.findDescendant(rootView, R.id.m_external_sign_tv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_external_sign_tv));
            mExternalSignTv = view;
        }
        @NonNull ImageView mMoreIv;
        {
            ImageView view = ViewFinder.findDescendant(rootView, R.id.m_more_iv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_more_iv));
            mMoreIv = view;
        }
        @NonNull ImageView mStateIv;
        {
            ImageView view = ViewFinder.findDescendant(rootView, R.id.m_state_iv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_state_iv));
            mStateIv = view;
        }
        @NonNull TextView mStateTv;
        {
            TextView view = ViewFinder.findDescendant(rootView, R.id.m_state_tv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_state_tv));
            mStateTv = view;
        }
        @NonNull TextView mTimeTv;
        {
            TextView view = ViewFinder.findDescendant(rootView, R.id.m_time_tv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_time_tv));
            mTimeTv = view;
        }
        @NonNull TextView mTitleTv;
        {
            // m_title_tv is the same id that CommonTitleBinding and RightsRecordItemBinding look
            // up; findDescendant returns the first match in child order, so if this layout held it
            // twice the earlier child's copy would be bound.
            TextView view = ViewFinder.findDescendant(rootView, R.id.m_title_tv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_title_tv));
            mTitleTv = view;
        }
        // The root cast happens only after all seven lookups succeed; a root of another type
        // throws ClassCastException.
        return new PptWorkItemBinding((LinearLayout) rootView, mCoverIv, mExternalSignTv, mMoreIv, mStateIv, mStateTv, mTimeTv, mTitleTv);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
