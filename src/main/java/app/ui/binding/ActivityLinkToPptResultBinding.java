/*
 * Binds the link-to-PPT result layout: the title include, a result container, a StreamEditText for
 * the result, a size label, a submit label and a tip container. inflate builds the view tree
 * detached and optionally adds it to a parent, then hands it to bind. bind looks up each required
 * child by id in a fixed order; the first id not found stops the search and is reported in a
 * NullPointerException. On success the views are stored in final fields, and getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import view.ViewBinding;
import view.ViewFinder;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.widget.StreamEditText;

public final class ActivityLinkToPptResultBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final CommonTitleBinding4 includeTitle;
    @NonNull
    public final LinearLayout resultLl;
    @NonNull
    public final StreamEditText resultTv;
    @NonNull
    public final TextView sizeTv;
    @NonNull
    public final TextView submitTv;
    @NonNull
    public final LinearLayout tipLl;

    @NonNull
    public static ActivityLinkToPptResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLinkToPptResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout root, which bind
        // must cast to ConstraintLayout. With true, the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.activity_link_to_ppt_result, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLinkToPptResultBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out of this block on the first null lookup. id is assigned before each lookup, so
        // after the block it names the view that was missing.
        missingId:
        {
            id = R.id.include_title;
            View includeTitle = ViewFinder.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            // The include is found as a plain View and handed to CommonTitleBinding4.bind, so the
            // title's own children are resolved by that class, not here.
            CommonTitleBinding4 binding_includeTitle = CommonTitleBinding4.bind(includeTitle);

            id = R.id.m_result_ll;
            LinearLayout resultLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (resultLl == null) {
                break missingId;
            }

            id = R.id.m_result_tv;
            // The cast requires the view under m_result_tv to be a StreamEditText. A plain
            // EditText there would throw ClassCastException.
            StreamEditText resultTv = (StreamEditText) ViewFinder.findChildViewById(rootView, id);
            if (resultTv == null) {
                break missingId;
            }

            id = R.id.m_size_tv;
            TextView sizeTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (sizeTv == null) {
                break missingId;
            }

            id = R.id.m_submit_tv;
            TextView submitTv = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (submitTv == null) {
                break missingId;
            }

            // Last lookup. If only m_tip_ll is missing, the five earlier lookups succeed and the
            // error names m_tip_ll.
            id = R.id.m_tip_ll;
            LinearLayout tipLl = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (tipLl == null) {
                break missingId;
            }

            // Casting rootView assumes the layout's top element is a ConstraintLayout.
            return new ActivityLinkToPptResultBinding((ConstraintLayout) rootView, binding_includeTitle,
                    resultLl, resultTv, sizeTv, submitTv, tipLl);
        }
        // The message reads "Missing required view with ID: " followed by the resource name, for
        // example the package-qualified name of m_size_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ActivityLinkToPptResultBinding(@NonNull ConstraintLayout root,
            @NonNull CommonTitleBinding4 includeTitle, @NonNull LinearLayout resultLl,
            @NonNull StreamEditText resultTv, @NonNull TextView sizeTv, @NonNull TextView submitTv,
            @NonNull LinearLayout tipLl) {
        this.root = root;
        this.includeTitle = includeTitle;
        this.resultLl = resultLl;
        this.resultTv = resultTv;
        this.sizeTv = sizeTv;
        this.submitTv = submitTv;
        this.tipLl = tipLl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
