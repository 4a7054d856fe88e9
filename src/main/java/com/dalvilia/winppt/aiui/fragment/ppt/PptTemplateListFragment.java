/*
 * Shows one category's items in a two-column grid, loaded 20 at a time by request "1166", with
 * pull-to-refresh and load-more. loadData reads the category id and file type from the arguments
 * and requests page 1. Refresh resets the page to 1 and load-more advances it before each request.
 * Answers arrive in onDataLoaded or onLoadFailed, which both branch on the shared page counter:
 * page 1 replaces the list and later pages append to it. Tapping an item opens a detail screen
 * with the item and the file type as extras.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.MaterialSubBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PptTemplateListFragment extends LazyLoadFragment<MaterialSubBinding> {


    private MaterialSubRVAdapter adapter;
    private OfficeBean officeBean;
    private String fileType;

    /**
     * Holds every item loaded so far across pages; it is cleared only when a page-1 answer
     * arrives, and it is changed in place with an adapter notification after each change.
     */
    private List<OfficeBean.OfficeDTO> items = new ArrayList<>();
    private String categoryId;

    /**
     * The page is 1-based. onLoadMore increments it before the request and onLoadFailed decrements
     * it if that request fails, so it names the last page asked for.
     */
    private int page = 1;


    private void initAdapter() {
        adapter = new MaterialSubRVAdapter();
        adapter.setNewData(items);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {

                // The extras "key" and "key2" carry the tapped item and the file type read from
                // the arguments.
                OfficeBean.OfficeDTO officeDTO = adapter.getItem(position);
                Intent intent = new Intent(requireActivity(), MaterialAndChartSubInfoActivity.class);
                intent.putExtra("key", officeDTO);
                intent.putExtra("key2", fileType);
                startActivity(intent);

            }
        });
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        getBinding().recyclerView.setAdapter(adapter);
    }

    /**
     * The page is passed in here, but the result handlers read the field. The field must still
     * hold the same page when the answer arrives.
     */
    private void requestList(int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cateid", categoryId);
        map.put("page", page);
        map.put("pageSize", 20);
        NetRequestUtil.httpRequest(requireContext(), "1166", GsonUtils.beanToJson(map), new BizCallBackListener() {
            @Override
            public void onFailed(String result) {
                onLoadFailed();
            }

            @Override
            public void onFailed(String code, String result) {
                // onFailed(String) follows for the same failure; handling both would roll the
                // page counter back twice.
            }

            @Override
            public void onSuccess(String json) {
                // officeBean may be null or partly empty here; onDataLoaded checks each level
                // before using it.
                officeBean = GsonUtils.jsonToBean(json, OfficeBean.class);
                onDataLoaded(officeBean);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onDataLoaded(OfficeBean officeBean) {
        // An answer that arrives after the view is gone (the tabs were rebuilt) has nowhere to go.
        if (getBinding() == null) return;
        if (getPage() == 1 && getBinding() != null)
            getBinding().progressBar.setVisibility(View.GONE);
        // A page-1 answer clears the old items before appending, so a refresh replaces the list.
        // For example, with 40 items shown and 20 returned by the refresh, 20 remain.
        if (getPage() == 1) {
            items.clear();
            adapter.notifyDataSetChanged();
            getBinding().refreshLayout.finishRefresh(true);
            updateEmptyView();
        } else {
            getBinding().refreshLayout.finishLoadMore(true);
        }
        //检查内容
        if (officeBean == null || officeBean.getData()== null || officeBean.getData().getList() == null || officeBean.getData().getList().isEmpty()) {
            // An empty later page marks the end of the list and turns off load-more, while an
            // empty first page shows the empty view.
            if (getPage() != 1) {
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                updateEmptyView();
            }
            return;
        }
        // Insertion starts at the old size. With 20 items and a new page of 20, positions 20 to 39
        // are notified.
        int position = items.size();
        items.addAll(officeBean.getData().getList());
        adapter.notifyItemRangeInserted(position, items.size() - position);
        updateEmptyView();
    }

    private int getPage() {
        return page;
    }

    private void onLoadFailed() {
        if (getBinding() == null) return;
        if (getPage() == 1 && getBinding() != null)
            getBinding().progressBar.setVisibility(View.GONE);
        // Refresh failures keep any existing items. Load-more failures roll back the page
        // counter.
        if (getPage() == 1) {
            getBinding().refreshLayout.finishRefresh(false);
            updateEmptyView();
        } else {
            // Undoes the increment from onLoadMore, so the next load-more asks for the same page
            // again.
            page--;
            getBinding().refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Stores the category id under "key" and the type under "key2", which initArguments reads
     * back.
     */
    public static PptTemplateListFragment newInstance(String cateId, String type) {
        Bundle args = new Bundle();
        args.putString("key", cateId);
        args.putString("key2", type);
        PptTemplateListFragment fragment = new PptTemplateListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        initLayoutManager();
        initAdapter();
        bindRefreshListeners();
    }

    @Override
    protected void loadData() {
        initArguments();
    }

    private void bindRefreshListeners() {
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void updateEmptyView() {
        boolean isEmpty = adapter.getData().isEmpty();
        getBinding().emptyWork.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    private void initArguments() {
        // 获取参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing entries fall back to category "-1" and type "ppt"; with no Bundle at all,
            // both fields keep their previous values.
            categoryId = bundle.getString("key", "-1");
            fileType = bundle.getString("key2", "ppt");
        }
        // Runs before page is reset, so the spinner appears only if page already equals 1, as it
        // does on the first load because page starts at 1.
        showLoading();
        page = 1;
        requestList(page);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        requestList(page);
    }

    private void showLoading() {
        if (getPage() == 1 && getBinding() != null)
            getBinding().progressBar.setVisibility(View.VISIBLE);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        requestList(page);
    }

    private void initLayoutManager() {
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }
}
