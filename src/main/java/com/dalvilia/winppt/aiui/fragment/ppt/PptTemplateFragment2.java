/*
 * Shows keyword-searched PPT templates in a two-column grid, 20 per page, with pull-to-refresh and
 * load-more. Each request goes through PPTManager and gets a sequence number. Only the reply to
 * the latest request reaches pptListener, which parses the JSON and passes it to onTemplatesLoaded
 * or onRequestFailed. Those two methods, the refresh callbacks and search all share templateList,
 * pageNo and keywords. Page 1 replaces the list and later pages append to it.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.TemplateSearchFragmentBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dalvilia.winppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.PptTemplateAdapter;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.ppt.PPTManager;
import com.dalvilia.winppt.network.bean.BaseNetListBean;
import com.dalvilia.winppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PptTemplateFragment2 extends LazyLoadFragment<TemplateSearchFragmentBinding> {

    /**
     * Sent as pageSize with every request, including refreshes and load-more.
     */
    private static final int PAGE_SIZE = 20;

    private List<ListPptTemplateItemBean> templateList;
    private PptTemplateAdapter pptTemplateAdapter;

    /**
     * One-based number of the page most recently asked for. Load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int pageNo;
    private String keywords;

    public PptTemplateFragment2() {
        templateList = new ArrayList<>();
        pageNo = 1;
        keywords = "";
    }

    private int getPageNo() {
        return pageNo;
    }

    /**
     * Gson needs the full parameterized type from TypeToken because generic arguments are erased
     * at runtime. Without it the records would not be parsed as ListPptTemplateItemBean.
     */
    private OnPPTListener pptListener = new OnPPTListener() {

        @Override
        public void onFailed() {
            onRequestFailed();
        }

        @Override
        public void onSuccess(String json) {
            Type type = new TypeToken<BaseNetListBean< ListPptTemplateItemBean >>() {}.getType();
            BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(json, type);
            onTemplatesLoaded(bean);
        }
    };

    /**
     * Raised by every request. A reply is forwarded only if its captured seq still equals this
     * field. If the user searches "a" then "b", the reply to request 1 arrives when this is 2 and
     * is dropped.
     */
    private int requestSeq;

    private void requestTemplates(String keywords, int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keywords", keywords);
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        params.put("isCustomCover", true);
        final int seq = ++requestSeq;
        PPTManager.getInstance().listPptTemplate(params, new OnPPTListener() {
            @Override
            public void onFailed() {
                if (seq == requestSeq) {
                    pptListener.onFailed();
                }
            }

            @Override
            public void onSuccess(String json) {
                if (seq == requestSeq) {
                    pptListener.onSuccess(json);
                }
            }
        });
    }

    /**
     * Reloads the first page for the current keywords, not for any new text.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        requestTemplates(keywords, pageNo);
    }

    /**
     * When the adapter has no data, the empty layout shows and both pull gestures are disabled.
     * After an empty result, only search can load again.
     */
    private void updateEmptyState() {
        boolean isEmpty = pptTemplateAdapter.getData().isEmpty();
        getBinding().emptyWork.emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (getBinding() != null) {
            getBinding().refresh.setEnableRefresh(!isEmpty);
            getBinding().refresh.setEnableLoadMore(!isEmpty);
        }
    }

    /**
     * Clicks whose position yields no item from getItemOrNull are ignored.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ListPptTemplateItemBean item = pptTemplateAdapter.getItemOrNull(position);
        if (item != null) {
            openPreview(item);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onTemplatesLoaded(BaseNetListBean<ListPptTemplateItemBean> bean) {
        // Only first-page results hide the progress indicator, matching search, which shows it
        // before asking for page 1.
        if (getPageNo() == 1 && getBinding() != null) {
            getBinding().progress.setVisibility(View.GONE);
        }

        // Replies from superseded requests are dropped before reaching here, so the current
        // pageNo is the page this result was asked for.
        int pageNo = getPageNo();
        // A first-page reply clears the old rows so that results for earlier keywords disappear.
        // It also stores the reply's prefix URL under "PPT_LINK" in SPUtils.
        if (pageNo == 1) {
            templateList.clear();
            if (pptTemplateAdapter != null) {
                pptTemplateAdapter.notifyDataSetChanged();
            }

            getBinding().refresh.finishRefresh(true);
            if (bean != null && bean.getData() != null) {
                SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
            }
            updateEmptyState();
        } else {
            getBinding().refresh.finishLoadMore(true);
        }

        // On a later page, no records means the list has ended. On page 1, the empty state is
        // refreshed instead.
        if (bean == null || bean.getData() == null || bean.getData().getRecord() == null || bean.getData().getRecord().isEmpty()) {
            if (pageNo != 1) {
                getBinding().refresh.finishLoadMoreWithNoMoreData();
            } else {
                updateEmptyState();
            }
            return;
        }

        int size = templateList.size();
        templateList.addAll(bean.getData().getRecord());
        // Appended rows start at the old size; with 20 already shown and 20 arriving, the insert
        // starts at position 20.
        pptTemplateAdapter.notifyItemRangeInserted(size, templateList.size() - size);
        updateEmptyState();
    }

    /**
     * Builds the adapter over templateList, which later replies add rows to.
     */
    private void initRecycler() {
        pptTemplateAdapter = new PptTemplateAdapter();
        pptTemplateAdapter.setNewInstance(templateList);
        pptTemplateAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        getBinding().recycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        getBinding().recycler.setAdapter(pptTemplateAdapter);

        updateEmptyState();
    }

    private void bindListeners() {
        getBinding().refresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        getBinding().refresh.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // pageNo moves forward before the request and is rolled back if the request fails.
        pageNo++;
        requestTemplates(keywords, pageNo);
    }

    /**
     * A failed first page ends the refresh as failed. A failed later page undoes the increment.
     * For example, if page 3 fails, pageNo returns to 2 and the next load-more asks for page 3
     * again.
     */
    private void onRequestFailed() {
        if (getPageNo() == 1 && getBinding() != null) {
            getBinding().progress.setVisibility(View.GONE);
        }

        if (getPageNo() == 1) {
            getBinding().refresh.finishRefresh(false);
            updateEmptyState();
        } else {
            pageNo--;
            getBinding().refresh.finishLoadMore(false);
        }
    }

    private void initRecyclerContent() {
        initRecycler();
    }

    /**
     * The preview URL is GrayControlManager's preview URL with "0" appended. The file name is sent
     * both as MainIdea and as TemplateName.
     */
    private void openPreview(@NonNull ListPptTemplateItemBean item) {
        Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
        intent.putExtra("PPTUrl", GrayControlManager.getInstance().getPptPreviewUrl() + "0");
        intent.putExtra("MainIdea", item.getFileName());
        intent.putExtra("TemplateId", item.getId());
        intent.putExtra("TemplateName", item.getFileName());
        intent.putExtra("TemplateCover", item.getCover());
        intent.putExtra("CollectStatus", item.getStatus());
        intent.putExtra("DownloadLink", item.getFileLink());

        startActivity(intent);
    }

    /**
     * May run before loadData, so it creates the adapter if none exists. It then shows progress,
     * stores the keywords for later refreshes and asks for page 1.
     */
    public void search(String searchText) {
        if (pptTemplateAdapter == null) {
            initRecycler();
        }

        if (getBinding() != null) {
            getBinding().progress.setVisibility(View.VISIBLE);
        }

        keywords = searchText;
        pageNo = 1;
        requestTemplates(searchText, pageNo);
    }

    /**
     * Removes the adapter's click listener so it no longer calls back into this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (pptTemplateAdapter != null) {
            pptTemplateAdapter.setOnItemClickListener(null);
        }
    }

    /**
     * Only the refresh and load-more listeners are set up here. loadData builds the list.
     */
    @Override
    protected void initViews() {
        bindListeners();
    }

    @Override
    protected void loadData() {
        initRecyclerContent();
    }
}
