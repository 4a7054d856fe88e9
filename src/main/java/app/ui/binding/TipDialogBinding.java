/*
 * Binds the tip dialog layout, dialog_tip, giving typed access to a close icon, close and submit
 * texts, and content and title texts under a LinearLayout root. inflate creates the tree and calls
 * bind. bind verifies the five children in a fixed order and builds the instance only when all are
 * present.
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

public final class TipDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Each field is final and assigned only by the private constructor, which receives values that
     * bind has already checked for null.
     */
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public static TipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller places the returned root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TipDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False goes to the inflater regardless, so the parent only provides layout parameters and
        // attaching happens below; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private TipDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
            @NonNull TextView mCloseTv, @NonNull TextView mSubmitTv, @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.root = rootView;
        this.closeIcon = mCloseIv;
        this.closeText = mCloseTv;
        this.submitText = mSubmitTv;
        this.contentText = tvContent;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TipDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Order is m_close_iv, m_close_tv, m_submit_tv, tv_content, tv_title. For example, with
        // only tv_title missing, all four earlier lookups succeed and id is left at R.id.tv_title
        // for the message.
        missingId: {
            id = R.id.m_close_iv;
            ImageView mCloseIv = ViewFinder.findDescendant(rootView, id);
            if (mCloseIv == null) {
                break missingId;
            }

            id = R.id.m_close_tv;
            TextView mCloseTv = ViewFinder.findDescendant(rootView, id);
            if (mCloseTv == null) {
                break missingId;
            }

            id = R.id.m_submit_tv;
            TextView mSubmitTv = ViewFinder.findDescendant(rootView, id);
            if (mSubmitTv == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewFinder.findDescendant(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewFinder.findDescendant(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws after all five lookups have
            // passed.
            return new TipDialogBinding((LinearLayout) rootView, mCloseIv, mCloseTv, mSubmitTv,
                    tvContent, tvTitle);
        }
        // Reached only by breaking out of the block, so id always holds the first required view
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
