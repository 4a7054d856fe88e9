/*
 * Binds the fragment_template layout: a ConstraintLayout root with two RecyclerViews, a
 * SmartRefreshLayout, search and title views, and an empty-state child. bind checks nine child ids
 * in a fixed order. Each check is nested inside the previous success, and the object is built only
 * at the innermost level, so no binding ever holds a null view. The empty-state child is handed to
 * EmptyWorkBinding.bind and stored as that binding rather than as a View. The first missing id
 * ends the chain with a NullPointerException that names it.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import view.ViewBinding;
import view.ViewFinder;

public final class TemplateFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Holds the binding that EmptyWorkBinding.bind made from the m_empty_work child, not the child
     * view itself.
     */
    @NonNull
    public final EmptyWorkBinding emptyWork;

    @NonNull
    public final RecyclerView leftRv;

    @NonNull
    public final RecyclerView rightRv;

    @NonNull
    public final LinearLayout rootLl;

    @NonNull
    public final ImageView searchIv;

    @NonNull
    public final LinearLayout searchLl;

    @NonNull
    public final TextView searchTv;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final TextView titleTv;

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * container.
     */
    public static @NonNull
    TemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    TemplateFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here and attaching happens through addView below. That call
        // needs a non-null parent whenever attachToParent is true, or it throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private TemplateFragmentBinding(@NonNull ConstraintLayout root,
                                    @NonNull EmptyWorkBinding mEmptyWork, @NonNull RecyclerView mLeftRv,
                                    @NonNull RecyclerView mRightRv, @NonNull LinearLayout mRootLl,
                                    @NonNull ImageView mSearchIv, @NonNull LinearLayout mSearchLl,
                                    @NonNull TextView mSearchTv, @NonNull SmartRefreshLayout mSrl,
                                    @NonNull TextView mTitleTv) {
        this.root = root;
        this.emptyWork = mEmptyWork;
        this.leftRv = mLeftRv;
        this.rightRv = mRightRv;
        this.rootLl = mRootLl;
        this.searchIv = mSearchIv;
        this.searchLl = mSearchLl;
        this.searchTv = mSearchTv;
        this.srl = mSrl;
        this.titleTv = mTitleTv;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull
    TemplateFragmentBinding bind(@NonNull View view) {
        // id is rewritten before each lookup, so when a check fails it names the view that was not
        // found. For example, if m_search_iv is absent, the four earlier lookups and the nested
        // bind succeed, id is left at m_search_iv, and the later ids are never looked up.
        int id;
        id = R.id.m_empty_work;
        View mEmptyWorkView = ViewFinder.findDescendant(view, id);
        if (mEmptyWorkView != null) {
            // The nested bind runs as soon as its container is found, ahead of the eight remaining
            // lookups.
            EmptyWorkBinding mEmptyWork = EmptyWorkBinding.bind(mEmptyWorkView);
            id = R.id.m_left_rv;
            RecyclerView mLeftRv = (RecyclerView) ViewFinder.findDescendant(view, id);
            if (mLeftRv != null) {
                id = R.id.m_right_rv;
                RecyclerView mRightRv = (RecyclerView) ViewFinder.findDescendant(view, id);
                if (mRightRv != null) {
                    id = R.id.m_root_ll;
                    LinearLayout mRootLl = (LinearLayout) ViewFinder.findDescendant(view, id);
                    if (mRootLl != null) {
                        id = R.id.m_search_iv;
                        ImageView mSearchIv = (ImageView) ViewFinder.findDescendant(view, id);
                        if (mSearchIv != null) {
                            id = R.id.m_search_ll;
                            LinearLayout mSearchLl = (LinearLayout) ViewFinder.findDescendant(view, id);
                            if (mSearchLl != null) {
                                id = R.id.m_search_tv;
                                TextView mSearchTv = (TextView) ViewFinder.findDescendant(view, id);
                                if (mSearchTv != null) {
                                    id = R.id.m_srl;
                                    SmartRefreshLayout mSrl = (SmartRefreshLayout) ViewFinder.findDescendant(view, id);
                                    if (mSrl != null) {
                                        id = R.id.m_title_tv;
                                        TextView mTitleTv = (TextView) ViewFinder.findDescendant(view, id);
                                        if (mTitleTv != null) {
                                            // The root cast comes only after all nine lookups, so
                                            // a root of another type fails with
                                            // ClassCastException, not the missing-view error.
                                            return new TemplateFragmentBinding((ConstraintLayout) view,
                                                    mEmptyWork, mLeftRv, mRightRv, mRootLl, mSearchIv, mSearchLl,
                                                    mSearchTv, mSrl, mTitleTv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
