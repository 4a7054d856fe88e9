/*
 * Exposes the views of the help layout as typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds the title, loading container, progress wheel and web view in that
 * order, wraps the title in a CommonTitleBinding4, and throws on the first one that is absent.
 * Only bind calls the private constructor, so every instance holds all five views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.utils.ProgressWheel;

import view.ViewBinding;
import view.ViewFinder;

/**
 * 帮助界面 viewbinding
 */
public final class ActivityHelpBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final CommonTitleBinding4 includeTitle;

    @androidx.annotation.NonNull
    public final RelativeLayout loadingRl;

    @androidx.annotation.NonNull
    public final ProgressWheel progressWheel;

    @androidx.annotation.NonNull
    public final WebView webView;

    @androidx.annotation.NonNull
    public static ActivityHelpBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityHelpBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the inflated root rather than
        // the parent. A non-null parent still lets the root's layout parameters be generated.
        // Attaching, if asked for, is done separately below.
        View view = inflater.inflate(R.layout.activity_help, parent, false);

        if (attachToParent) {
            // This line runs only when attachToParent is true, so a caller asking for attachment
            // must supply a parent.
            parent.addView(view);
        }

        return ActivityHelpBinding.bind(view);
    }

    private ActivityHelpBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                                @androidx.annotation.NonNull CommonTitleBinding4 includeTitle,
                                @androidx.annotation.NonNull RelativeLayout mLoadingRl,
                                @androidx.annotation.NonNull ProgressWheel mProgressWheel,
                                @androidx.annotation.NonNull WebView mWv) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.loadingRl = mLoadingRl;
        this.progressWheel = mProgressWheel;
        this.webView = mWv;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityHelpBinding bind(@androidx.annotation.NonNull View rootView) {
        // id holds the id being looked up, so on a failed check it names that view. For example,
        // if the title and loading views are found but the progress wheel is absent, id is
        // m_progress_wheel when control leaves the block.
        int id;
        missingId:
        {
            id = R.id.include_title;
            View includeTitle = ViewFinder.findDescendant(rootView, id);
            if (includeTitle != null) {
                CommonTitleBinding4 binding2 = CommonTitleBinding4.bind(includeTitle);
                id = R.id.m_loading_rl;
                RelativeLayout mLoadingRl = ViewFinder.findDescendant(rootView, id);
                if (mLoadingRl != null) {
                    id = R.id.m_progress_wheel;
                    ProgressWheel mProgressWheel = ViewFinder.findDescendant(rootView, id);
                    if (mProgressWheel != null) {
                        id = R.id.m_wv;
                        WebView mWv = ViewFinder.findDescendant(rootView, id);
                        if (mWv != null) {
                            return new ActivityHelpBinding((ConstraintLayout) rootView, binding2, mLoadingRl, mProgressWheel, mWv);
                        }
                    }
                }
            }
            // Reached only when one of the nested null checks failed; a successful bind has
            // already returned.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
