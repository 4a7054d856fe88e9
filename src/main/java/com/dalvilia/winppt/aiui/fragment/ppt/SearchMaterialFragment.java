/*
 * Runs a paged keyword search for office material, shows the hits in a two-column grid and opens a
 * detail screen when one is tapped. search stores the keyword and resets to page 1.
 * requestOfficeList sends keyword, page and page size, and requestCallback passes the parsed
 * OfficeBean to handleResponse, which replaces the list on page 1 and appends on later pages.
 * currentPage is shared by every path: refresh sets it to 1, load-more raises it before sending,
 * and a failed later page lowers it again. The adapter is built in loadData, and handleResponse
 * and updateEmptyState depend on it.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.TemplateSearchFragmentBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilia.winppt.aiui.activity.ppt.MaterialAndChartSubInfoActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.MaterialSubRVAdapter;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.bean.ppt.OfficeBean;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.utils.GsonUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMaterialFragment extends LazyLoadFragment<TemplateSearchFragmentBinding> {
    private MaterialSubRVAdapter materialAdapter;
    private String fileType = "ppt";
    /**
     * Backing list handed to the adapter in setupRecycler; handleResponse changes it and then
     * sends the adapter notify calls.
     */
    private List<OfficeBean.OfficeDTO> officeList = new ArrayList<>();
    /**
     * Page numbers start at 1, and page 1 means "replace the list" in both handleResponse and
     * finishLoading.
     */
    private int currentPage = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * Kept so that pull-to-refresh and load-more repeat the last search.
     */
    private String searchKeyword = "";

    @Override
    protected void initViews() {
        bindRefreshListeners();
    }

    @Override
    protected void loadData() {
        initAdapter();
    }

    private void initAdapter() {
        setupRecycler();
    }

    /**
     * Only a new search shows the progress view, and only the page-1 paths of handleResponse or
     * finishLoading hide it.
     */
    public void search(String key) {
        if (getBinding() != null)
            getBinding().progress.setVisibility(View.VISIBLE);
        searchKeyword = key;
        currentPage = 1;
        requestOfficeList(key, 1);
    }

    // ================== 列表与分页控制 ==================
    private void requestOfficeList(String keywords, int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keywords);
        map.put("page", pageNo);
        map.put("pageSize", PAGE_SIZE);
        // The request body is the map as JSON, and requestCallback handles the reply.
        NetRequestUtil.httpRequest(requireContext(), "1166", GsonUtils.beanToJson(map), requestCallback);
    }

    private int getCurrentPage() {
        return currentPage;
    }

    /**
     * A single listener serves every page, so handleResponse reads currentPage to tell a first
     * page from a later one.
     */
    private final BizCallBackListener requestCallback = new BizCallBackListener() {
        @Override
        public void onSuccess(String result) {
            OfficeBean bean = GsonUtils.jsonToBean(result, OfficeBean.class);
            handleResponse(bean);
        }

        @Override
        public void onFailed(String result) {
            finishLoading();
        }
    };

    private void bindRefreshListeners() {
        getBinding().refresh.setOnRefreshListener(this::onRefreshRequested);
        getBinding().refresh.setOnLoadMoreListener(this::onLoadMore);
    }

    private void setupRecycler() {
        materialAdapter = new MaterialSubRVAdapter();
        materialAdapter.setNewInstance(officeList);
        materialAdapter.setOnItemClickListener((adapter, view, position) -> onOfficeItemClick(adapter, view, position));
        getBinding().recycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        getBinding().recycler.setAdapter(materialAdapter);
        updateEmptyState();
    }

    // ================== 响应数据处理 ==================
    @SuppressLint("NotifyDataSetChanged")
    private void handleResponse(OfficeBean bean) {
        // On page 1 the old results are cleared before any new data is checked, so an empty reply
        // leaves an empty grid with the empty view shown.
        if (getCurrentPage() == 1 && getBinding() != null)
            getBinding().progress.setVisibility(View.GONE);
        int page = getCurrentPage();
        if (page == 1) {
            officeList.clear();
            materialAdapter.notifyDataSetChanged();
            getBinding().refresh.finishRefresh(true);
            updateEmptyState();
        } else {
            getBinding().refresh.finishLoadMore(true);
        }

        // A null bean, null data or an empty list ends paging. For example, an empty page 3 calls
        // finishLoadMoreWithNoMoreData, while an empty page 1 only shows the empty view.
        if (bean == null || bean.getData() == null || bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
            if (page != 1) {
                getBinding().refresh.finishLoadMoreWithNoMoreData();
            } else {
                updateEmptyState();
            }
            return;
        }

        int startIndex = officeList.size();
        officeList.addAll(bean.getData().getList());
        // The first argument is the start index and the second is an item count. For example, 20
        // old items plus 20 new gives (20, 20).
        materialAdapter.notifyItemRangeInserted(startIndex, bean.getData().getList().size());
        updateEmptyState();
    }

    // ================== UI 状态管理 ==================
    private void updateEmptyState() {
        // Refresh and load-more are both disabled while the grid is empty, so after an empty
        // result only search() can start a new request.
        boolean isEmpty = materialAdapter.getData().isEmpty();
        getBinding().emptyWork.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (getBinding() != null) {
            getBinding().refresh.setEnableRefresh(!isEmpty);
            getBinding().refresh.setEnableLoadMore(!isEmpty);
        }
    }

    /**
     * Page-1 failures keep whatever list is already shown and only report a failed refresh.
     */
    private void finishLoading() {
        if (getCurrentPage() == 1 && getBinding() != null)
            getBinding().progress.setVisibility(View.GONE);
        if (getCurrentPage() == 1) {
            getBinding().refresh.finishRefresh(false);
            updateEmptyState();
        } else {
            currentPage--;
            getBinding().refresh.finishLoadMore(false);
        }
    }

    // ================== 事件回调 ==================
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // Refresh always reloads page 1 of the current keyword.
        currentPage = 1;
        requestOfficeList(searchKeyword, 1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // currentPage goes up before the request is sent. A failed load-more undoes it, so the
        // next load-more asks for that page again.
        requestOfficeList(searchKeyword, ++currentPage);
    }

    private void onOfficeItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // getItem may return null, in which case the tap is ignored.
        OfficeBean.OfficeDTO dto = materialAdapter.getItem(position);
        if (dto != null) openOfficeDetail(dto);
    }

    // ================== 页面跳转 ==================
    private void openOfficeDetail(@NonNull OfficeBean.OfficeDTO item) {
        // The detail screen gets the tapped item under "key" and the fixed file type "ppt" under
        // "key2".
        Intent intent = new Intent(requireContext(), MaterialAndChartSubInfoActivity.class);
        intent.putExtra("key", item);
        intent.putExtra("key2", fileType);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the click listener that refers back to this fragment.
        if (materialAdapter != null) {
            materialAdapter.setOnItemClickListener(null);
        }
    }
}
