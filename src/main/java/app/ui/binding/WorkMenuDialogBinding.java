/*
 * Binds the dialog_work_menu layout: a LinearLayout root holding a cancel TextView and four
 * LinearLayout/TextView pairs (deleteLl/deleteTv, doSpeechLl/doSpeechTv, downloadLl/downloadTv,
 * renameLl/renameTv). Both inflate overloads create the layout and pass its root to bind. bind
 * checks the nine ids in field order, each nested inside the previous success, and builds the
 * binding only in the innermost branch. The first null lookup ends the chain with a
 * NullPointerException that names that id, and no later id is looked up.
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

public final class WorkMenuDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final LinearLayout deleteLl;

    @NonNull
    public final TextView deleteTv;

    @NonNull
    public final LinearLayout doSpeechLl;

    @NonNull
    public final TextView doSpeechTv;

    @NonNull
    public final LinearLayout downloadLl;

    @NonNull
    public final TextView downloadTv;

    @NonNull
    public final LinearLayout renameLl;

    @NonNull
    public final TextView renameTv;

    /**
     * Inflates with no parent, so the root is neither attached nor given layout params from a
     * container.
     */
    public static @NonNull
    WorkMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    WorkMenuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies layout params.
        // addView then attaches, and it throws NullPointerException if attachToParent is true with
        // a null parent.
        View root = inflater.inflate(R.layout.dialog_work_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private WorkMenuDialogBinding(@NonNull LinearLayout root,
                                  @NonNull TextView mCancelTv, @NonNull LinearLayout mDeleteLl,
                                  @NonNull TextView mDeleteTv, @NonNull LinearLayout mDoSpeechLl,
                                  @NonNull TextView mDoSpeechTv, @NonNull LinearLayout mDownloadLl,
                                  @NonNull TextView mDownloadTv, @NonNull LinearLayout mRenameLl,
                                  @NonNull TextView mRenameTv) {
        this.root = root;
        this.cancelTv = mCancelTv;
        this.deleteLl = mDeleteLl;
        this.deleteTv = mDeleteTv;
        this.doSpeechLl = mDoSpeechLl;
        this.doSpeechTv = mDoSpeechTv;
        this.downloadLl = mDownloadLl;
        this.downloadTv = mDownloadTv;
        this.renameLl = mRenameLl;
        this.renameTv = mRenameTv;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return root;
    }

    public static @NonNull
    WorkMenuDialogBinding bind(@NonNull View view) {
        // id is overwritten before every lookup, so the error always names the first missing view.
        // For example, if only m_rename_tv is absent, the eight earlier lookups succeed, id ends
        // as m_rename_tv, and that name is reported.
        int id;
        id = R.id.m_cancel_tv;
        TextView mCancelTv = (TextView) ViewFinder.findDescendant(view, id);
        if (mCancelTv != null) {
            id = R.id.m_delete_ll;
            LinearLayout mDeleteLl = (LinearLayout) ViewFinder.findDescendant(view, id);
            if (mDeleteLl != null) {
                id = R.id.m_delete_tv;
                TextView mDeleteTv = (TextView) ViewFinder.findDescendant(view, id);
                if (mDeleteTv != null) {
                    id = R.id.m_do_speech_ll;
                    LinearLayout mDoSpeechLl = (LinearLayout) ViewFinder.findDescendant(view, id);
                    if (mDoSpeechLl != null) {
                        id = R.id.m_do_speech_tv;
                        TextView mDoSpeechTv = (TextView) ViewFinder.findDescendant(view, id);
                        if (mDoSpeechTv != null) {
                            id = R.id.m_download_ll;
                            LinearLayout mDownloadLl = (LinearLayout) ViewFinder.findDescendant(view, id);
                            if (mDownloadLl != null) {
                                id = R.id.m_download_tv;
                                TextView mDownloadTv = (TextView) ViewFinder.findDescendant(view, id);
                                if (mDownloadTv != null) {
                                    id = R.id.m_rename_ll;
                                    LinearLayout mRenameLl = (LinearLayout) ViewFinder.findDescendant(view, id);
                                    if (mRenameLl != null) {
                                        id = R.id.m_rename_tv;
                                        TextView mRenameTv = (TextView) ViewFinder.findDescendant(view, id);
                                        if (mRenameTv != null) {
                                            // The root cast is the last step, so a root that is
                                            // not a LinearLayout throws ClassCastException only
                                            // after all nine children were found.
                                            return new WorkMenuDialogBinding((LinearLayout) view,
                                                    mCancelTv, mDeleteLl, mDeleteTv, mDoSpeechLl, mDoSpeechTv,
                                                    mDownloadLl, mDownloadTv, mRenameLl, mRenameTv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the package:type/entry
        // form of id, which is appended to the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
