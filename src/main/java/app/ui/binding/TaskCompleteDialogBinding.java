/*
 * Wraps the dialog_task_complete_1 layout, a LinearLayout holding a cancel image and a task text
 * view, and exposes both as final fields. inflate builds the view tree and calls bind. bind checks
 * the two ids in turn and throws, naming the first one it cannot find.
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

public final class TaskCompleteDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView cancelIcon;

    @NonNull
    public final TextView taskText;

    @NonNull
    public static TaskCompleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskCompleteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind gets the layout's own root; when attachToParent is true the
        // root is added afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_task_complete_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private TaskCompleteDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCancelIv,
        @NonNull TextView mTaskTv) {
        this.root = rootView;
        this.cancelIcon = mCancelIv;
        this.taskText = mTaskTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TaskCompleteDialogBinding bind(@NonNull View rootView) {
        // If m_cancel_iv is missing, m_task_tv is never searched and id still holds
        // R.id.m_cancel_iv for the message.
        int id = R.id.m_cancel_iv;
        ImageView mCancelIv = (ImageView) ViewFinder.findDescendant(rootView, id);
        if (mCancelIv != null) {
            id = R.id.m_task_tv;
            TextView mTaskTv = (TextView) ViewFinder.findDescendant(rootView, id);
            if (mTaskTv != null) {
                // Throws ClassCastException unless the root is a LinearLayout.
                return new TaskCompleteDialogBinding((LinearLayout) rootView, mCancelIv, mTaskTv);
            }
        }
        // getResourceName gives the package:type/entry name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
