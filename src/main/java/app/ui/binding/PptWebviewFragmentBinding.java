/*
 * Binds the views of the fragment_ppt_webview layout to final fields, so callers reach them
 * without looking them up again. Both inflate overloads create the layout and pass its root to
 * bind. bind looks up four required child ids in a fixed order and builds the object only when
 * every lookup is non-null. The first missing child ends the chain with a NullPointerException
 * that names its id, and the root itself must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.utils.ProgressWheel;

import view.ViewBinding;
import view.ViewFinder;

public final class PptWebviewFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RelativeLayout loadingRl;

    @NonNull
    public final ProgressWheel progressWheel;

    @NonNull
    public final TextView toastTv;

    @NonNull
    public final WebView wv;

    /**
     * Passes no parent, so the root is neither attached nor given layout params from a container.
     */
    public static @NonNull
    PptWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    PptWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params and attaching is
        // done by addView. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_ppt_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private PptWebviewFragmentBinding(@NonNull ConstraintLayout root,
                                      @NonNull RelativeLayout mLoadingRl, @NonNull ProgressWheel mProgressWheel,
                                      @NonNull TextView mToastTv, @NonNull WebView mWv) {
        this.root = root;
        this.loadingRl = mLoadingRl;
        this.progressWheel = mProgressWheel;
        this.toastTv = mToastTv;
        this.wv = mWv;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull
    PptWebviewFragmentBinding bind(@NonNull View view) {
        // id is set before each lookup, so after a failed check it still holds the id that was not
        // found. For example, if the wheel is absent, the loading layout check passes, id stays
        // m_progress_wheel, and the error names it.
        int id;
        id = R.id.m_loading_rl;
        RelativeLayout mLoadingRl = (RelativeLayout) ViewFinder.findDescendant(view, id);
        if (mLoadingRl != null) {
            id = R.id.m_progress_wheel;
            ProgressWheel mProgressWheel = (ProgressWheel) ViewFinder.findDescendant(view, id);
            if (mProgressWheel != null) {
                id = R.id.m_toast_tv;
                TextView mToastTv = (TextView) ViewFinder.findDescendant(view, id);
                if (mToastTv != null) {
                    id = R.id.m_wv;
                    WebView mWv = (WebView) ViewFinder.findDescendant(view, id);
                    if (mWv != null) {
                        // The root cast runs last, so a root that is not a ConstraintLayout fails
                        // with ClassCastException only after all four children were found.
                        return new PptWebviewFragmentBinding((ConstraintLayout) view, mLoadingRl, mProgressWheel,
                                mToastTv, mWv);
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
