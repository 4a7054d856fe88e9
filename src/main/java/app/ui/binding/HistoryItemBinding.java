/*
 * Wraps the history list item, exposing its inner layout and two text views as final fields.
 * inflate builds the tree from adapter_history and defers to bind. bind checks the three ids in a
 * fixed order and creates the instance through the private constructor only when all of them are
 * present.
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

public final class HistoryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView time;

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to take layout parameters from, so the caller's
        // container decides the root's sizing when the view is added later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_history, parent, false);
        // The inflater was told not to attach, so the root is added here instead; true with a null
        // parent fails on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mLl,
            @NonNull TextView mContentTv, @NonNull TextView mTimeTv) {
        this.root = rootView;
        this.layout = mLl;
        this.content = mContentTv;
        this.time = mTimeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HistoryItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Checks run in the order layout, m_content_tv, m_time_tv; if both text views are missing,
        // only m_content_tv is reported because the block is left at the first failure.
        missingId: {
            id = R.id.layout;
            LinearLayout mLl = ViewFinder.findDescendant(rootView, id);
            if (mLl == null) {
                break missingId;
            }

            id = R.id.m_content_tv;
            TextView mContentTv = ViewFinder.findDescendant(rootView, id);
            if (mContentTv == null) {
                break missingId;
            }

            id = R.id.m_time_tv;
            TextView mTimeTv = ViewFinder.findDescendant(rootView, id);
            if (mTimeTv == null) {
                break missingId;
            }

            // Every looked-up view is non-null here, which is what the @NonNull fields promise;
            // the root must be a LinearLayout or the cast throws.
            return new HistoryItemBinding((LinearLayout) rootView, mLl, mContentTv, mTimeTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
