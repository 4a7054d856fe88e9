/*
 * Shows one category's chart items as a two-column grid loaded 20 at a time, with pull-to-refresh
 * and load-more. loadData reads the category and file type from the arguments and fetches page 1.
 * The refresh and load-more listeners reset or advance currentPage and then call fetchPage. Each
 * response is parsed and passed to applyPageData, or to handleFailure on error, and both read
 * currentPage to decide whether the first page is being replaced or a later page appended. Tapping
 * a cell opens the detail screen with that item and the file type.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.MaterialSubBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalvilia.winppt.aiui.activity.ppt.MaterialAndChartSubInfoActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.ChartsSubRVAdapter;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.network.NetRequestUtil;
import com.dalvilia.winppt.network.bean.ppt.OfficeBean;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分类下的图表分页列表
 */
public class OfficeChartFragment extends LazyLoadFragment<MaterialSubBinding> {

    /**
     * Number of the page most recently requested, starting at 1. onRefresh and initData reset it
     * to 1, onLoadMore increments it before fetching, and handleFailure decrements it when a later
     * page fails.
     */
    private int currentPage = 1;
    /**
     * Rows shown in the grid. applyPageData clears this list for page 1 and appends to it for
     * later pages, and notifies the adapter after each change.
     */
    private List<OfficeBean.OfficeDTO> officeItems = new ArrayList<>();
    private String cateId;
    private String fileType;
    private OfficeBean officeBean;
    private ChartsSubRVAdapter adapter;

    private void initAdapter() {
        adapter = new ChartsSubRVAdapter();
        adapter.setNewInstance(officeItems);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OfficeBean.OfficeDTO item = OfficeChartFragment.this.adapter.getItem(position);
            Intent intent = new Intent(requireActivity(), MaterialAndChartSubInfoActivity.class);
            // The detail screen receives the tapped item under "key" and the file type under
            // "key2".
            intent.putExtra("key", item);
            intent.putExtra("key2", OfficeChartFragment.this.fileType);
            startActivity(intent);
        });
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        getBinding().recyclerView.setAdapter(adapter);
    }

    /**
     * For page 2 the map is {cateid: cateId, page: 2, pageSize: 20}, which is serialized to JSON
     * and sent with the request. The callback then reports onSuccess with the raw result string,
     * or a failure.
     */
    private void fetchPage(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cateid", cateId);
        params.put("page", pageNum);
        params.put("pageSize", 20);
        String encodeUrl = GsonUtils.beanToJson(params);
        NetRequestUtil.httpRequest(requireContext(), "1167", encodeUrl, new BizCallBackListener() {

            @Override
            public void onFailed(String errormessage) {
                handleFailure();
            }

            @Override
            public void onFailed(String method, String errormessage) {
                // onFailed(String) follows for the same failure; handling both would roll the
                // page counter back twice.
            }

            @Override
            public void onSuccess(String result) {
                officeBean = GsonUtils.jsonToBean(result, OfficeBean.class);
                applyPageData(officeBean);
            }

        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void applyPageData(OfficeBean officeBean) {
        // An answer that arrives after the view is gone (the tabs were rebuilt) has nowhere to go.
        if (getBinding() == null) return;
        if (getPage() == 1 && getBinding() != null) {
            getBinding().progressBar.setVisibility(View.GONE);
        }

        final int page = getPage();
        // Page 1 replaces everything: the old rows are cleared and the adapter is notified before
        // the new rows are added, so a refresh never leaves stale items above the fresh ones.
        if (page == 1) {
            officeItems.clear();
            adapter.notifyDataSetChanged();
            getBinding().refreshLayout.finishRefresh(true);
            this.updateEmptyView();
        } else {
            getBinding().refreshLayout.finishLoadMore(true);
        }

        if (officeBean != null && officeBean.getData() != null && officeBean.getData().getList() != null && !officeBean.getData().getList().isEmpty()) {
            int oldSize = officeItems.size();
            officeItems.addAll(officeBean.getData().getList());
            // Only the new range is announced. With 20 rows already shown and 20 received, oldSize
            // is 20 and positions 20 to 39 are inserted.
            adapter.notifyItemRangeInserted(oldSize, officeItems.size() - oldSize);
            this.updateEmptyView();
        } else {
            // An empty later page marks the end of the list, so load-more is closed off. An empty
            // first page leaves the empty view showing.
            if (page != 1) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                this.updateEmptyView();
            }
        }
    }

    private int getPage() {
        return currentPage;
    }

    /**
     * Mirrors applyPageData for errors: the spinner is hidden and the refresh or load-more gesture
     * is finished as failed.
     */
    private void handleFailure() {
        if (getBinding() == null) return;
        if (getPage() == 1 && getBinding() != null) {
            getBinding().progressBar.setVisibility(View.GONE);
        }
        if (getPage() == 1) {
            getBinding().refreshLayout.finishRefresh(false);
            this.updateEmptyView();
        } else {
            getBinding().refreshLayout.finishLoadMore(false);
            // Rolls back the increment made in onLoadMore so that the same page is requested
            // again. If page 3 fails, the counter returns to 2 and the next load-more asks for
            // page 3 again.
            --currentPage;
        }
    }

    /**
     * Stores the category id under "key" and the file type under "key2". initData reads them back
     * and falls back to "-1" and "chart" when they are absent.
     */
    public static OfficeChartFragment newInstance(String cateId,String fileType) {
        Bundle args = new Bundle();
        args.putString("key", cateId);
        args.putString("key2",fileType);
        OfficeChartFragment fragment = new OfficeChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindRefreshListeners() {
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void updateEmptyView() {
        boolean empty = adapter.getData().isEmpty();
        getBinding().emptyWork.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            cateId = arguments.getString("key", "-1");
            fileType = arguments.getString("key2", "chart");
        }
        showLoading();
        currentPage = 1;
        fetchPage(1);
    }

    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        currentPage = 1;
        fetchPage(1);
    }

    private void showLoading() {
        if (getPage() == 1 && getBinding() != null) {
            getBinding().progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The counter is advanced before the request and is rolled back if that page fails.
        ++currentPage;
        fetchPage(currentPage);
    }

    private void setupLayoutManager() {
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    @Override
    protected void initViews() {
        // initAdapter has to run before the refresh listeners are bound, because a refresh or
        // load-more ends in applyPageData, which uses adapter.
        setupLayoutManager();
        initAdapter();
        bindRefreshListeners();
    }

    @Override
    protected void loadData() {
        initData();
    }
}
