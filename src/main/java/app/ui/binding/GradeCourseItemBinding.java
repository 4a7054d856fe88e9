/*
 * Holds typed references to the views of the grade-and-course list item, so callers reach its
 * inner layout and text view as fields instead of looking them up by id. Both inflate overloads
 * build the view tree and hand it to bind. bind checks each required child and is the only caller
 * of the private constructor.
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

public final class GradeCourseItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView text;

    @NonNull
    public static GradeCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GradeCourseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed to the inflater, so the parent only supplies layout parameters;
        // attaching is done by hand below, which means passing true needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_grade_and_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private GradeCourseItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mLl,
            @NonNull TextView mTv) {
        this.root = rootView;
        this.layout = mLl;
        this.text = mTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GradeCourseItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.m_ll;
            LinearLayout mLl = ViewFinder.findDescendant(rootView, id);
            if (mLl == null) {
                break missingId;
            }

            id = R.id.m_tv;
            TextView mTv = ViewFinder.findDescendant(rootView, id);
            if (mTv == null) {
                break missingId;
            }

            // The root itself is cast, so bind throws ClassCastException unless the given view is
            // a LinearLayout.
            return new GradeCourseItemBinding((LinearLayout) rootView, mLl, mTv);
        }
        // Example: if m_ll is found but m_tv is not, id still holds R.id.m_tv here, so the message
        // names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
