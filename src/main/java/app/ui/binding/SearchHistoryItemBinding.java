/*
 * Wraps an inflated search-history item layout, rooted in a LinearLayout, in typed references to a
 * nested LinearLayout and a title TextView. Both inflate methods end in bind, which can also be
 * called on a view inflated elsewhere. bind finds each child by ID and either returns a complete
 * holder or throws, naming the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilia.winppt.R;

public final class SearchHistoryItemBinding implements view.ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * titleLl is a LinearLayout found by the ID m_title_ll and is kept as a separate field from
     * rootView, which is what getRoot returns.
     */
    @androidx.annotation.NonNull
    public final LinearLayout titleLl;

    @androidx.annotation.NonNull
    public final TextView titleTv;

    @androidx.annotation.NonNull
    public static SearchHistoryItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SearchHistoryItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attaching is left to the addView below rather than to the inflater; that call needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_template_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private SearchHistoryItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                     @androidx.annotation.NonNull LinearLayout mTitleLl, @androidx.annotation.NonNull TextView mTitleTv) {
        this.rootView = rootView;
        this.titleLl = mTitleLl;
        this.titleTv = mTitleTv;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SearchHistoryItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first absent view. If
        // m_title_ll is missing, the title lookup never runs.
        missingId: {
            id = R.id.m_title_ll;
            LinearLayout mTitleLl = view.ViewFinder.findDescendant(rootView, id);
            if (mTitleLl == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView mTitleTv = view.ViewFinder.findDescendant(rootView, id);
            if (mTitleTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new SearchHistoryItemBinding((LinearLayout) rootView, mTitleLl, mTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
