/*
 * Gives typed, non-null references into the upload dialog layout: a close icon and two linear
 * layouts, one for local upload and one for the wx upload row. Both inflate overloads end in bind,
 * which looks up the three children in order. bind then either builds the instance or throws,
 * naming the first missing id. Field names drop the m_ prefix of their ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class DialogUploadBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the bound view to LinearLayout, so the layout root must be
     * of that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final LinearLayout localUploadLl;

    @NonNull
    public final LinearLayout wxUploadLl;

    @NonNull
    public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached, so the
        // caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false lets a non-null parent supply layout params, while addView below
        // attaches. parent must be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_upload, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private DialogUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView m_close_iv,
            @NonNull LinearLayout m_local_upload_ll, @NonNull LinearLayout m_wx_upload_ll) {
        this.rootView = rootView;
        this.closeIv = m_close_iv;
        this.localUploadLl = m_local_upload_ll;
        this.wxUploadLl = m_wx_upload_ll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUploadBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the exception can name the missing view.
        int id;
        // A failed lookup breaks out of this labeled block with id still set to the missing view's
        // id, so construction is skipped and the throw below names it.
        missingId: {
            id = R.id.m_close_iv;
            // Each lookup is cast to its field type, so a view with the right id but another class
            // raises ClassCastException rather than the missing-view error.
            ImageView m_closeIv = (ImageView) ViewFinder.findDescendant(rootView, id);
            if (m_closeIv == null) {
                break missingId;
            }

            id = R.id.m_local_upload_ll;
            LinearLayout m_localUploadLl = (LinearLayout) ViewFinder.findDescendant(rootView, id);
            if (m_localUploadLl == null) {
                break missingId;
            }

            id = R.id.m_wx_upload_ll;
            LinearLayout m_wxUploadLl = (LinearLayout) ViewFinder.findDescendant(rootView, id);
            if (m_wxUploadLl == null) {
                break missingId;
            }

            return new DialogUploadBinding((LinearLayout) rootView, m_closeIv, m_localUploadLl, m_wxUploadLl);
        }
        // Example: if m_close_iv is found but m_local_upload_ll is not, id is
        // R.id.m_local_upload_ll, and the last lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
