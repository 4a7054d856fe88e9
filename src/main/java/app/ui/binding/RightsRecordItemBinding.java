/*
 * Binds the rights record row layout. inflate inflates it, and bind finds three text views below
 * the root, for rightTv, timeTv and titleTv, then stores them with the LinearLayout root. Each
 * lookup searches only the root's child subtrees, and a missing id aborts with a
 * NullPointerException naming it, so a returned binding holds every view.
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

/**
 * @see R.layout#item_rights_records
 */
public final class RightsRecordItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView rightTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public static RightsRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params on the root element are not applied and the view
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RightsRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate itself does not attach the view; attachToParent true adds it afterwards and then
        // needs parent to be non-null.
        View view = inflater.inflate(R.layout.item_rights_records, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    private RightsRecordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView mRightTv, @NonNull TextView mTimeTv, @NonNull TextView mTitleTv) {
        this.root = rootView;
        this.rightTv = mRightTv;
        this.timeTv = mTimeTv;
        this.titleTv = mTitleTv;
    }

    @NonNull
    public static RightsRecordItemBinding bind(@NonNull View rootView) {
        @NonNull TextView mRightTv;
        {
            TextView view = ViewFinder.findDescendant(rootView, R.id.m_right_tv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_right_tv));
            mRightTv = view;
        }
        @NonNull TextView mTimeTv;
        {
            TextView view = ViewFinder.findDescendant(rootView, R.id.m_time_tv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_time_tv));
            mTimeTv = view;
        }
        @NonNull TextView mTitleTv;
        {
            TextView view = ViewFinder.findDescendant(rootView, R.id.m_title_tv);
            if (view == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.m_title_tv));
            mTitleTv = view;
        }
        // A root that is not a LinearLayout throws ClassCastException here, after the three
        // lookups.
        return new RightsRecordItemBinding((LinearLayout) rootView, mRightTv, mTimeTv, mTitleTv);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
