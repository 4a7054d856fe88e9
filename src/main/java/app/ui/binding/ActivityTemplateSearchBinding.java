/*
 * Gives typed, non-null references into the template search layout: the back and search icons, the
 * history-delete icon, the search field, and the hot-search, history and result lists. It also
 * exposes the containing linear layouts, a search text view and a SmartRefreshLayout. Both inflate
 * overloads end in bind, which resolves thirteen required children in field order. bind then
 * either builds the instance through the private constructor or throws, naming the first missing
 * id. An instance only holds these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityTemplateSearchBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the bound view to ConstraintLayout, so the layout's root
     * must be of that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names drop the m_ prefix of their ids, so backIv is found under R.id.m_back_iv, and
     * the same holds for the other fields.
     */
    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ImageView historyDeleteIv;

    @NonNull
    public final RecyclerView hotSearchRv;

    @NonNull
    public final LinearLayout resultLl;

    @NonNull
    public final LinearLayout rootLl;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final LinearLayout searchHistoryLl;

    @NonNull
    public final RecyclerView searchHistoryRv;

    @NonNull
    public final ImageView searchIv;

    @NonNull
    public final LinearLayout searchLl;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView searchResultRv;

    @NonNull
    public final TextView searchTv;

    /**
     * Comes from the scwang SmartRefreshLayout library. The view with id m_srl must be of exactly
     * this class for the cast in bind to succeed.
     */
    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public static ActivityTemplateSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root receives no container layout params and stays detached until
        // the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTemplateSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets a non-null parent supply layout params without attaching, and the
        // explicit addView below does the attaching. attachToParent true with a null parent throws
        // NullPointerException there.
        View view = inflater.inflate(R.layout.activity_template_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Private, so bind is the only way to get an instance, and every argument has already been
     * checked non-null there.
     */
    private ActivityTemplateSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView m_back_iv,
                                          @NonNull ImageView m_history_delete_iv,
                                          @NonNull RecyclerView m_hot_search_rv, @NonNull LinearLayout m_result_ll,
                                          @NonNull LinearLayout m_root_ll, @NonNull EditText m_search_et,
                                          @NonNull LinearLayout m_search_history_ll,
                                          @NonNull RecyclerView m_search_history_rv, @NonNull ImageView m_search_iv,
                                          @NonNull LinearLayout m_search_ll,
                                          @NonNull RecyclerView m_search_result_rv, @NonNull TextView m_search_tv,
                                          @NonNull SmartRefreshLayout m_srl) {
        this.rootView = rootView;
        this.backIv = m_back_iv;
        this.historyDeleteIv = m_history_delete_iv;
        this.hotSearchRv = m_hot_search_rv;
        this.resultLl = m_result_ll;
        this.rootLl = m_root_ll;
        this.searchEt = m_search_et;
        this.searchHistoryLl = m_search_history_ll;
        this.searchHistoryRv = m_search_history_rv;
        this.searchIv = m_search_iv;
        this.searchLl = m_search_ll;
        this.emptyLayout = m_search_ll;
        this.searchResultRv = m_search_result_rv;
        this.searchTv = m_search_tv;
        this.srl = m_srl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTemplateSearchBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the exception can name the missing view.
        int id;
        // A failed lookup breaks out of this labeled block with id left at the missing view's id,
        // which skips construction and goes straight to the throw.
        missingId: {
            id = R.id.m_back_iv;
            // Each lookup is cast to the field's widget type. A view that has the id but another
            // class raises ClassCastException, not the missing-view message.
            ImageView m_backIv = (ImageView) ViewFinder.findDescendant(rootView, id);
            if (m_backIv == null) {
                break missingId;
            }

            id = R.id.m_history_delete_iv;
            ImageView m_historyDeleteIv = (ImageView) ViewFinder.findDescendant(rootView, id);
            if (m_historyDeleteIv == null) {
                break missingId;
            }

            id = R.id.m_hot_search_rv;
            RecyclerView m_hotSearchRv = (RecyclerView) ViewFinder.findDescendant(rootView, id);
            if (m_hotSearchRv == null) {
                break missingId;
            }

            id = R.id.m_result_ll;
            LinearLayout m_resultLl = (LinearLayout) ViewFinder.findDescendant(rootView, id);
            if (m_resultLl == null) {
                break missingId;
            }

            id = R.id.m_root_ll;
            LinearLayout m_rootLl = (LinearLayout) ViewFinder.findDescendant(rootView, id);
            if (m_rootLl == null) {
                break missingId;
            }

            id = R.id.m_search_et;
            EditText m_searchEt = (EditText) ViewFinder.findDescendant(rootView, id);
            if (m_searchEt == null) {
                break missingId;
            }

            id = R.id.m_search_history_ll;
            LinearLayout m_searchHistoryLl = (LinearLayout) ViewFinder.findDescendant(rootView, id);
            if (m_searchHistoryLl == null) {
                break missingId;
            }

            id = R.id.m_search_history_rv;
            RecyclerView m_searchHistoryRv = (RecyclerView) ViewFinder.findDescendant(rootView, id);
            if (m_searchHistoryRv == null) {
                break missingId;
            }

            id = R.id.m_search_iv;
            ImageView m_searchIv = (ImageView) ViewFinder.findDescendant(rootView, id);
            if (m_searchIv == null) {
                break missingId;
            }

            id = R.id.m_search_ll;
            LinearLayout m_searchLl = (LinearLayout) ViewFinder.findDescendant(rootView, id);
            if (m_searchLl == null) {
                break missingId;
            }

            id = R.id.m_search_result_rv;
            RecyclerView m_searchResultRv = (RecyclerView) ViewFinder.findDescendant(rootView, id);
            if (m_searchResultRv == null) {
                break missingId;
            }

            id = R.id.m_search_tv;
            TextView m_searchTv = (TextView) ViewFinder.findDescendant(rootView, id);
            if (m_searchTv == null) {
                break missingId;
            }

            id = R.id.m_srl;
            SmartRefreshLayout m_srl = (SmartRefreshLayout) ViewFinder.findDescendant(rootView, id);
            if (m_srl == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed. The root cast runs here, last, so a
            // root that is not a ConstraintLayout fails only once every child was found.
            return new ActivityTemplateSearchBinding((ConstraintLayout) rootView, m_backIv, m_historyDeleteIv,
                    m_hotSearchRv, m_resultLl, m_rootLl, m_searchEt, m_searchHistoryLl, m_searchHistoryRv, m_searchIv,
                    m_searchLl, m_searchResultRv, m_searchTv, m_srl);
        }
        // Example: if m_search_et is absent, the first five lookups succeed and id still equals
        // R.id.m_search_et. The message then ends with its resource name, of the form
        // package:id/m_search_et.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
