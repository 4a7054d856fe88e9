/*
 * Binds the PPT conversion screen's layout, activity_ppt_to_other, to typed fields: an included
 * title section, an add-file area, close and file icons, a format list, and name, submit and tip
 * texts. inflate creates the tree and passes it to bind. bind resolves the included title into its
 * own nested binding before it checks the remaining seven ids. An instance exists only if every
 * lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class PptToOtherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Unlike the other fields, this holds a nested binding built from the included title view
     * rather than a view itself.
     */
    @NonNull
    public final CommonTitleBinding4 title;

    @NonNull
    public final LinearLayout addFileLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView fileIcon;

    @NonNull
    public final RecyclerView formatList;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public static PptToOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PptToOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches on its own, so the parent here only shapes the root's layout
        // parameters; a null parent is accepted when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_ppt_to_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private PptToOtherBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonTitleBinding4 includeTitle, @NonNull LinearLayout mAddFileLl,
            @NonNull ImageView mCloseIv, @NonNull ImageView mFileIv,
            @NonNull RecyclerView mFormatRv, @NonNull TextView mNameTv,
            @NonNull TextView mSubmitTv, @NonNull TextView mTipTv) {
        this.root = rootView;
        this.title = includeTitle;
        this.addFileLayout = mAddFileLl;
        this.closeIcon = mCloseIv;
        this.fileIcon = mFileIv;
        this.formatList = mFormatRv;
        this.nameText = mNameTv;
        this.submitText = mSubmitTv;
        this.tipText = mTipTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PptToOtherBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Checks run from include_title to m_tip_tv; the first id found missing is the one
        // reported, and later ids are not looked up.
        missingId: {
            id = R.id.include_title;
            View includeTitle = ViewFinder.findDescendant(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // The nested bind runs before any later id is checked, so any exception it raises
            // comes ahead of a missing-view error for m_add_file_ll or the ids after it.
            CommonTitleBinding4 title = CommonTitleBinding4.bind(includeTitle);

            id = R.id.m_add_file_ll;
            LinearLayout mAddFileLl = ViewFinder.findDescendant(rootView, id);
            if (mAddFileLl == null) {
                break missingId;
            }

            id = R.id.m_close_iv;
            ImageView mCloseIv = ViewFinder.findDescendant(rootView, id);
            if (mCloseIv == null) {
                break missingId;
            }

            id = R.id.m_file_iv;
            ImageView mFileIv = ViewFinder.findDescendant(rootView, id);
            if (mFileIv == null) {
                break missingId;
            }

            id = R.id.m_format_rv;
            RecyclerView mFormatRv = ViewFinder.findDescendant(rootView, id);
            if (mFormatRv == null) {
                break missingId;
            }

            id = R.id.m_name_tv;
            TextView mNameTv = ViewFinder.findDescendant(rootView, id);
            if (mNameTv == null) {
                break missingId;
            }

            id = R.id.m_submit_tv;
            TextView mSubmitTv = ViewFinder.findDescendant(rootView, id);
            if (mSubmitTv == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            TextView mTipTv = ViewFinder.findDescendant(rootView, id);
            if (mTipTv == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast; the nested title binding is
            // passed in as built above.
            return new PptToOtherBinding((ConstraintLayout) rootView, title, mAddFileLl, mCloseIv,
                    mFileIv, mFormatRv, mNameTv, mSubmitTv, mTipTv);
        }
        // The resource name of the failing id, not its number, goes into the exception message, so
        // the log shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
