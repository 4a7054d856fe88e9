/*
 * Binds the log screen layout: a ConstraintLayout root with a nested title binding and three
 * LinearLayout containers. inflate produces the tree and defers to bind. bind checks the title
 * first and wraps it in CommonTitleBinding4, then finds the three containers in order. The first
 * missing view ends the block, and its resource name goes into a NullPointerException. Only bind
 * calls the private constructor, so each instance holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class LogActivityBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final CommonTitleBinding4 includeTitle;

    @androidx.annotation.NonNull
    public final LinearLayout alLogLl;

    @androidx.annotation.NonNull
    public final LinearLayout clearLl;

    @androidx.annotation.NonNull
    public final LinearLayout logLl;

    @androidx.annotation.NonNull
    public static LogActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LogActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root. When attachToParent is true,
        // the root is added to parent afterwards, which needs parent to be non-null.
        View view = inflater.inflate(R.layout.activity_log, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return LogActivityBinding.bind(view);
    }

    private LogActivityBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
                               @androidx.annotation.NonNull CommonTitleBinding4 includeTitle,
                               @androidx.annotation.NonNull LinearLayout mAlLogLl,
                               @androidx.annotation.NonNull LinearLayout mClearLl,
                               @androidx.annotation.NonNull LinearLayout mLogLl) {
        this.rootView = rootView;
        this.includeTitle = includeTitle;
        this.alLogLl = mAlLogLl;
        this.clearLl = mClearLl;
        this.logLl = mLogLl;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {

        return rootView;
    }

    @androidx.annotation.NonNull
    public static LogActivityBinding bind(@androidx.annotation.NonNull View rootView) {

        int viewId;
        missingId:
        {
            viewId = R.id.include_title;
            View includeTitle = ViewFinder.findDescendant(rootView, viewId);
            if (includeTitle == null) {
                break missingId;
            }

            // The title view is wrapped only after it is known to be non-null, and before the
            // other lookups run.
            CommonTitleBinding4 binding4 = CommonTitleBinding4.bind(includeTitle);
            viewId = R.id.m_al_log_ll;
            LinearLayout mAlLogLl = ViewFinder.findDescendant(rootView, viewId);
            if (mAlLogLl == null) {
                break missingId;
            }

            viewId = R.id.m_clear_ll;
            LinearLayout mClearLl = ViewFinder.findDescendant(rootView, viewId);
            if (mClearLl == null) {
                break missingId;
            }

            viewId = R.id.m_log_ll;
            LinearLayout mLogLl = ViewFinder.findDescendant(rootView, viewId);
            if (mLogLl == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new LogActivityBinding((ConstraintLayout) rootView, binding4, mAlLogLl, mClearLl, mLogLl);
        }

        // viewId still holds the id of the lookup that failed. For example, it is m_clear_ll when
        // the title and al-log views exist but the clear view does not.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
