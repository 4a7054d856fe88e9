/*
 * Binds a layout rooted at a ConstraintLayout whose one bound child is an included title block.
 * That block is exposed as a nested CommonTitleBinding4 rather than as a bare View. inflate
 * creates the tree and calls bind. bind finds the include's root by id, throws if it is absent,
 * passes it to CommonTitleBinding4.bind, and only then constructs this binding from the root and
 * the nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.winppt.R;

import view.ViewBinding;
import view.ViewFinder;

public final class ReportFinishBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CommonTitleBinding4 includeTitle;

    @NonNull
    public static ReportFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no layout params from its XML layout_ attributes and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportFinishBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent only shapes layout params; attaching is the separate step below and needs a
        // non-null parent when requested.
        View root = inflater.inflate(R.layout.activity_report_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ReportFinishBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull CommonTitleBinding4 includeTitle) {
        this.root = rootView;
        this.includeTitle = includeTitle;
    }

    @NonNull
    public static ReportFinishBinding bind(@NonNull View rootView) {
        // The found view is the root of the included layout. It is kept as a plain View because
        // the typed lookups inside it belong to the nested binding.
        View includeTitleView = ViewFinder.findDescendant(rootView, R.id.include_title);
        if (includeTitleView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.include_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // CommonTitleBinding4.bind does its own checks on the included views. A missing child inside the
        // include fails there, not here.
        CommonTitleBinding4 includeTitle = CommonTitleBinding4.bind(includeTitleView);

        // Nothing is constructed until both the include and its nested binding succeed. A
        // non-ConstraintLayout root throws ClassCastException here.
        return new ReportFinishBinding((ConstraintLayout) rootView,
                includeTitle);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
