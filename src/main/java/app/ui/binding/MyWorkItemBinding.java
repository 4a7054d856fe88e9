/*
 * Gives typed access to the six child views of the my-work list item: a head icon and state text,
 * a more icon, time and title texts, and a fail tag. The views sit inside a ConstraintLayout root.
 * Callers get an instance either from inflate, which builds the tree from item_my_work1, or by
 * passing an existing tree to bind. bind checks each child and calls the private constructor only
 * when none is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class MyWorkItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Each public field is set once by the constructor from a lookup that bind has already
     * checked, so none of them is null on a built instance.
     */
    @NonNull
    public final ImageView headIcon;

    @NonNull
    public final TextView headStateText;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView workFailTag;

    @NonNull
    public static MyWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyWorkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only lends layout parameters to the root; attachment is left to
        // the check below.
        View root = inflater.inflate(R.layout.item_my_work1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private MyWorkItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headIv,
            @NonNull TextView headStateTv, @NonNull ImageView moreIv, @NonNull TextView timeTv,
            @NonNull TextView titleTv, @NonNull ImageView workFailTag) {
        this.root = rootView;
        this.headIcon = headIv;
        this.headStateText = headStateTv;
        this.moreIcon = moreIv;
        this.timeText = timeTv;
        this.titleText = titleTv;
        this.workFailTag = workFailTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MyWorkItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The six ids are checked in declaration order, from head_iv through work_fail_tag. For
        // example, if more_iv and time_tv are both missing, the error names more_iv and time_tv is
        // never looked up.
        missingId: {
            id = R.id.head_iv;
            ImageView headIv = ViewFinder.findDescendant(rootView, id);
            if (headIv == null) {
                break missingId;
            }

            id = R.id.head_state_tv;
            TextView headStateTv = ViewFinder.findDescendant(rootView, id);
            if (headStateTv == null) {
                break missingId;
            }

            id = R.id.more_iv;
            ImageView moreIv = ViewFinder.findDescendant(rootView, id);
            if (moreIv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewFinder.findDescendant(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewFinder.findDescendant(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.work_fail_tag;
            ImageView workFailTag = ViewFinder.findDescendant(rootView, id);
            if (workFailTag == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; a tree whose root is another
            // view type throws ClassCastException even if all six children exist.
            return new MyWorkItemBinding((ConstraintLayout) rootView, headIv, headStateTv, moreIv,
                    timeTv, titleTv, workFailTag);
        }
        // getResourceName turns the numeric id left over from the block into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
