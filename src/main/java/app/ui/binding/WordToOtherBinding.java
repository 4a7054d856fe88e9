/*
 * Holds typed references to the activity_word_to_other layout: a title bar bound through
 * CommonTitleBinding4, an add-file area, close and file icons, a RecyclerView, and name, submit
 * and tip texts. The constructor is private, so instances come only from bind, either directly or
 * through either inflate overload. bind looks up each view by id in a fixed order and builds the
 * binding only when all of them are found. Otherwise it throws, naming the first id that returned
 * null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class WordToOtherBinding implements ViewBinding {
    /**
     * bind obtains this by casting the supplied view, so a root that is not a ConstraintLayout
     * fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout addFileLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView fileIcon;

    /**
     * Only found and stored here; nothing in this class sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView formatList;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView submitText;

    /**
     * The included title is kept as its own binding, so its inner views are reached through this
     * object.
     */
    @NonNull
    public final CommonTitleBinding4 titleBar;

    @NonNull
    public final TextView tipText;

    @NonNull
    public static WordToOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WordToOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so bind receives this layout's root. Any attach happens
        // next via addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_word_to_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing view throws with the root already added to the
        // parent.
        return bind(root);
    }

    private WordToOtherBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleBinding4 titleBar, @NonNull LinearLayout mAddFileLl,
        @NonNull ImageView mCloseIv, @NonNull ImageView mFileIv, @NonNull RecyclerView mFormatRv,
        @NonNull TextView mNameTv, @NonNull TextView mSubmitTv, @NonNull TextView mTipTv) {
        this.root = rootView;
        this.titleBar = titleBar;
        this.addFileLayout = mAddFileLl;
        this.closeIcon = mCloseIv;
        this.fileIcon = mFileIv;
        this.formatList = mFormatRv;
        this.nameText = mNameTv;
        this.submitText = mSubmitTv;
        this.tipText = mTipTv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WordToOtherBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the exception below can name it. Example: if
        // m_format_rv is absent, the title and the first three lookups succeed, id was last set to
        // R.id.m_format_rv, and the message reports that id.
        int id = R.id.include_title;
        View titleBar = ViewFinder.findDescendant(rootView, id);
        if (titleBar != null) {
            // Any view missing inside the included title layout makes CommonTitleBinding4.bind throw
            // here, before the other lookups.
            CommonTitleBinding4 titleBinding = CommonTitleBinding4.bind(titleBar);
            id = R.id.m_add_file_ll;
            LinearLayout mAddFileLl = (LinearLayout) ViewFinder.findDescendant(rootView, id);
            if (mAddFileLl != null) {
                id = R.id.m_close_iv;
                ImageView mCloseIv = (ImageView) ViewFinder.findDescendant(rootView, id);
                if (mCloseIv != null) {
                    id = R.id.m_file_iv;
                    ImageView mFileIv = (ImageView) ViewFinder.findDescendant(rootView, id);
                    if (mFileIv != null) {
                        id = R.id.m_format_rv;
                        // A view at this id that is not a RecyclerView throws ClassCastException
                        // rather than being reported as missing.
                        RecyclerView mFormatRv = (RecyclerView) ViewFinder.findDescendant(rootView, id);
                        if (mFormatRv != null) {
                            id = R.id.m_name_tv;
                            TextView mNameTv = (TextView) ViewFinder.findDescendant(rootView, id);
                            if (mNameTv != null) {
                                id = R.id.m_submit_tv;
                                TextView mSubmitTv = (TextView) ViewFinder.findDescendant(rootView, id);
                                if (mSubmitTv != null) {
                                    id = R.id.m_tip_tv;
                                    TextView mTipTv = (TextView) ViewFinder.findDescendant(rootView, id);
                                    if (mTipTv != null) {
                                        return new WordToOtherBinding((ConstraintLayout) rootView, titleBinding,
                                                mAddFileLl, mCloseIv, mFileIv, mFormatRv, mNameTv, mSubmitTv,
                                                mTipTv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry name. If include_title is absent, id was
        // never reassigned and the message names include_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
