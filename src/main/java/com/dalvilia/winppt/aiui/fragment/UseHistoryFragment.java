/*
 * Shows a paged list of rights records for one status, fetched from the rights endpoint 20 records
 * per page and shown through a RecordAdapter. The first lazy load reads the status argument,
 * requests page 1 and sets up the RecyclerView. Pull-to-refresh resets to page 1, and load-more
 * advances the page. The request callbacks append results to the shared records list, settle the
 * refresh layout and switch between the list and the empty view.
 */
package com.dalvilia.winppt.aiui.fragment;

import app.ui.binding.RightsAddOrExpendBinding;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvilia.winppt.aiui.adapter.mine.RecordAdapter;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.RightsInterestsRequest;
import com.dalvilia.winppt.network.bean.mine.Record;
import com.dalvilia.winppt.network.bean.mine.UseHistoryRsp;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.mine.BizPath;
import com.dalvilia.winppt.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class UseHistoryFragment extends LazyLoadFragment<RightsAddOrExpendBinding> {

    /**
     * -1 until initArgs reads the argument; 0 sends flag "add", 1 sends "expend", and any other
     * value sends no flag.
     */
    private int status = -1;//默认状态
    /**
     * Page number starting at 1; page 1 means refresh, and higher values mean load-more, which
     * decides how the callbacks settle the refresh layout.
     */
    private int pageNum = 1;
    /**
     * The same list is handed to the adapter in setupRecyclerView; the callbacks change it and
     * then notify the adapter of the changed ranges.
     */
    private List<Record> records = new ArrayList<>();
    private RecordAdapter adapter;

    public static UseHistoryFragment newInstance(int status) {
        Bundle args = new Bundle();
        // Read back under the same key by initArgs.
        args.putInt("key", status);
        UseHistoryFragment fragment = new UseHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Runs from the base onViewCreated, before the lazy loadData.
        binding.emptyWork.emptyText.setText("暂时还没有数据记录~");
        initEvent();
    }

    @Override
    protected void loadData() {
        initArgs();
    }

    private void loadRecords() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageNum", pageNum);
        paramMap.put("pageSize", 20);
        paramMap.put("userid", UserInfoCache.getInstance().userId);
        if (status == 0) {
            paramMap.put("flag", "add");
        } else if (status == 1) {
            paramMap.put("flag", "expend");
        }
        RightsInterestsRequest.http(requireActivity(), BizPath.RIGHTS.getPath(), "10093", paramMap, new BizCallBackListener() {
            @Override
            public void onFailed(String result) {
                // A failed first page ends the refresh as failed and updates the empty view. A
                // failed later page undoes the increment from onLoadMore, so if page 3 fails,
                // pageNum returns to 2 and the next load-more asks for page 3 again.
                if (pageNum == 1) {
                    binding.srl.finishRefresh(false);

                    updateEmptyState();

                } else {
                    binding.srl.finishLoadMore(false);
                    pageNum--;
                }
            }

            @Override
            public void onSuccess(String result) {
                UseHistoryRsp rsp = GsonUtils.jsonToBean(result, UseHistoryRsp.class);

                if (pageNum == 1) {
                    // A successful first page drops the old records before the new ones are
                    // appended.
                    records.clear();
                    adapter.notifyDataSetChanged();
                    binding.srl.finishRefresh(true);
                    updateEmptyState();

                } else {

                    binding.srl.finishLoadMore(true);
                }
                // A missing response, data or record list on a later page marks the end of paging;
                // on page 1 it only refreshes the empty view.
                if (rsp != null && rsp.getData() != null && rsp.getData().getRecords() != null) {
                    int itemCount = records.size();
                    records.addAll(rsp.getData().getRecords());
                    // The second argument is the number of new records. For example, 20
                    // existing records plus 20 new ones gives (20, 20).
                    adapter.notifyItemRangeInserted(itemCount, records.size() - itemCount);
                    updateEmptyState();

                } else {
                    if (pageNum != 1) {
                        binding.srl.finishLoadMoreWithNoMoreData();

                    } else {

                        updateEmptyState();

                    }

                }
            }
        });
    }

    private void initArgs() {
        Bundle args = getArguments();
        if (args != null) {
            // With no arguments bundle, status stays -1 and no flag is sent.
            status = args.getInt("key");
        }
        loadRecords();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new RecordAdapter();
        adapter.setNewInstance(records);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    }

    private void updateEmptyState() {
        // Emptiness is judged from the adapter's data, and the list and the empty container are
        // always shown as opposites.
        boolean empty = adapter.getData().isEmpty();
        binding.emptyWork.emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.srl.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void initEvent() {
        binding.srl.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the request and is rolled back if the request
        // fails.
        pageNum++;
        loadRecords();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the success callback clear the list and end the refresh instead of
        // the load-more.
        pageNum = 1;
        loadRecords();
    }
}
