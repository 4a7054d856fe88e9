/*
 * Shows a paged two-column grid of PPT templates. The list comes from one of three sources: the
 * local store of used templates when classifyCode is -1, the collected list when listType is 1, or
 * the server list filtered by classifyCode otherwise. loadData reads the arguments and requests
 * page 1. Pull-to-refresh resets pageNo to 1, and load-more increments it. Server replies come
 * back through onPptListener, are parsed with Gson and are merged into templateList, which is the
 * list handed to the adapter. The "refresh" RxBus tag carries the template selection this fragment
 * posts, plus collect-status events that update or remove items and can reload the collected list.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.ui.binding.FragmentTemplateSubBinding;
import DebugLogs.AppLogger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import screen.ScreenUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.huaweicloud.sdk.core.utils.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.winppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.PptTemplateAdapter;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.ppt.PPTManager;
import com.dalvilia.winppt.network.bean.BaseNetListBean;
import com.dalvilia.winppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PptTemplateFragment extends LazyLoadFragment<FragmentTemplateSubBinding> {

    /**
     * When both outlineId and content are empty, a tap previews the template; otherwise a tap
     * selects it for the caller.
     */
    private String outlineId, language;

    private PptTemplateAdapter templateAdapter;
    private List<ListPptTemplateItemBean> templateList = new ArrayList<>();
    /**
     * When this is 1, no classifyCode is sent, collectionPptList is called, and collect-status
     * events remove items instead of updating them.
     */
    int listType = 0;
    /**
     * The page number is 1-based. Page 1 replaces the list, and any later page appends to it.
     */
    private int pageNo = 1;
    private int classifyCode = 0;
    private String content;

    /**
     * The bundle keys must match the ones readArguments reads; the list type is stored under
     * "key".
     */
    public static PptTemplateFragment newInstance(String outline, String language, String content, int type, int classifyCode) {
        Bundle bundle = new Bundle();
        bundle.putString("OutlineId", outline);
        bundle.putString("Language", language);
        bundle.putString("CONTENT", content);
        bundle.putInt("key", type);
        bundle.putInt("CODE", classifyCode);

        PptTemplateFragment fragment = new PptTemplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        setupLayoutManager();
        setupAdapter();
        setupRefreshListeners();
    }

    private void setupLayoutManager() {
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    private void setupAdapter() {
        templateAdapter = new PptTemplateAdapter();
        // templateList is handed to the adapter here. Later loads change templateList and then
        // notify the adapter, either as a whole or by range.
        templateAdapter.setNewInstance(templateList);
        templateAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        getBinding().recyclerView.setAdapter(templateAdapter);
    }

    @Override
    protected void loadData() {
        readArguments();
    }

    private void loadUsedTemplatesPlaceholder() {
        updateEmptyView();
    }

    private OnPPTListener onPptListener = new OnPPTListener() {
        @Override
        public void onSuccess(String result) {
            // The anonymous TypeToken subclass keeps the generic argument, so Gson can build the
            // nested list of ListPptTemplateItemBean records.
            Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
            }.getType();
            BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(result, type);
            onTemplatesLoaded(bean);
        }

        @Override
        public void onFailed() {
            onTemplatesFailed();
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    private void onTemplatesLoaded(BaseNetListBean<ListPptTemplateItemBean> bean) {
        // A reply can arrive when the binding is null; it is then dropped without touching the
        // list.
        if (getBinding() == null) return;
        getBinding().progressBar.setVisibility(View.GONE);
        // This local variable shadows the pageNo field but holds the same value.
        int pageNo = getPageNo();
        if (pageNo == 1) {
            // On page 1 the old items are cleared before any new ones are added, so a refresh
            // replaces the list instead of growing it.
            templateList.clear();
            templateAdapter.notifyDataSetChanged();
            getBinding().srl.finishRefresh(true);
            if (bean != null && bean.getData() != null) {
                // The URL prefix from the first page is stored under PPT_LINK, and later pages
                // leave it unchanged.
                SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
            }
            updateEmptyView();
        } else {
            getBinding().srl.finishLoadMore(true);
        }
        if (bean != null && bean.getData() != null && bean.getData().getRecord() != null && !bean.getData().getRecord().isEmpty()) {
            // For example, if the list holds 20 items and page 2 returns 20 more, the adapter is
            // told that 20 items were inserted at position 20.
            int startSize = templateList.size();
            templateList.addAll(bean.getData().getRecord());
            templateAdapter.notifyItemRangeInserted(startSize, templateList.size() - startSize);
            updateEmptyView();
        } else {
            if (pageNo != 1) {
                // An empty later page stops further load-more requests. An empty first page only
                // shows the empty view.
                getBinding().srl.finishLoadMoreWithNoMoreData();
            } else {
                updateEmptyView();
            }
        }
    }

    private void onTemplatesFailed() {
        if (getBinding() == null) return;
        getBinding().progressBar.setVisibility(View.GONE);
        if (getPageNo() == 1) {
            getBinding().srl.finishRefresh(false);
            updateEmptyView();
        } else {
            // This undoes the increment from onLoadMore so a retry asks for the same page. For
            // example, if page 3 fails, pageNo goes back to 2 and the next load-more requests 3
            // again.
            pageNo--;
            getBinding().srl.finishLoadMore(false);
        }
    }
    private void loadUsedTemplates(int page) {
        // When nothing is stored, "[]" is used. Entries that are null or have a null id are
        // dropped.
        String listJson = (String) SPUtils.get("USED_TEMP_LIST", "[]");
        List<ListPptTemplateItemBean> list = GsonUtils.jsonToList(listJson, ListPptTemplateItemBean.class);

        List<ListPptTemplateItemBean> listTemp=new ArrayList<>();
        for (ListPptTemplateItemBean it:list){
            if(it!=null&&it.getId()!=null){
                listTemp.add(it);
            }
        }

        // Both the field and the adapter get the filtered list, so the whole used list is shown at
        // once. Both the refresh and the load-more indicators are then closed.
        templateList = listTemp;
        templateAdapter.setNewInstance(listTemp);

        getBinding().progressBar.setVisibility(View.GONE);
        updateEmptyView();
        getBinding().srl.finishRefresh(true);
        getBinding().srl.finishLoadMore(true);
    }

    private void setupRefreshListeners() {
        getBinding().srl.setOnRefreshListener(refreshLayout -> onRefreshList(refreshLayout));
        getBinding().srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
    }

    private void loadPage(int page) {
        // Code -1 lists the templates used before, kept in local storage
        if (classifyCode == -1){
            loadUsedTemplates(page);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", page);
        // Each server page holds at most 20 templates.
        map.put("pageSize", 20);
        map.put("isCustomCover", true);
        if (listType != 1)
            map.put("classifyCode", classifyCode);
        // Type 1 lists the collected templates
        if (listType == 1) {
            PPTManager.getInstance().collectionPptList(map, onPptListener);
        } else {
            PPTManager.getInstance().listPptTemplateByClassify(map, onPptListener);
        }
    }

    private void onRefreshList(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadPage(pageNo);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The page counter advances before the request and is reverted when the request fails.
        int nextPage = ++pageNo;
        loadPage(nextPage);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            outlineId = args.getString("OutlineId", "");
            language = args.getString("Language", "");
            content = args.getString("CONTENT", "");
            listType = args.getInt("key", 0);
            classifyCode = args.getInt("CODE", 0);
        }
        // pageNo still holds its earlier value at this point, so the spinner shows only if it was
        // 1. It is reset to 1 just below.
        showLoadingIfFirstPage();
        pageNo = 1;
        loadPage(pageNo);
    }

    private int getPageNo() {
        return pageNo;
    }

    private void showLoadingIfFirstPage() {
        if (getPageNo() == 1) {
            if (getBinding() != null) {
                getBinding().progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateEmptyView() {
        // templateAdapter is null until setupAdapter runs, and the empty layout shows whenever the
        // adapter's data is empty.
        if (getBinding() == null || templateAdapter == null) return;
        boolean isEmpty = templateAdapter.getData().isEmpty();
        getBinding().emptyWork.layoutEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ListPptTemplateItemBean entity = templateAdapter.getItem(position);
        // Without outline and content the template is only previewed; otherwise it is picked for the generation
        if (StringUtils.isEmpty(outlineId) && StringUtils.isEmpty(content)) {
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
            intent.putExtra("key", entity);
            // The preview URL is the gray-control preview URL with "0" appended. The template's
            // id, cover, name, collect status and file link travel as extras.
            intent.putExtra("PPTUrl", GrayControlManager.getInstance().getPptPreviewUrl() + "0");
            intent.putExtra("MainIdea", entity.getFileName());
            intent.putExtra("TemplateId", entity.getId());
            intent.putExtra("TemplateCover", entity.getCover());
            intent.putExtra("TemplateName", entity.getFileName());
            intent.putExtra("CollectStatus", entity.getStatus());
            intent.putExtra("DownloadLink", entity.getFileLink());
            startActivity(intent);
        } else {
            // The tap marks the item as selected and posts a "refresh_template" state carrying the
            // entity. onRefresh here handles only the two collect events, so this state is meant
            // for other subscribers.
            templateAdapter.setSelectedPosition(position);
            RxBusState state = new RxBusState("refresh_template");
            state.setTemplate(entity);
            RxBus.get().post("refresh", state);
        }
    }

    private void refreshEmptyAfterCollect() {
        updateEmptyView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Four columns are used on a large screen and two otherwise. The adapter is set again with
        // the new layout manager.
        int spanCount = ScreenUtils.isLargeScreen(newConfig.screenWidthDp, newConfig.screenHeightDp) ? 4 : 2;
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        getBinding().recyclerView.setAdapter(templateAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    @SuppressLint("NotifyDataSetChanged")
    public void onRefresh(RxBusState refresh) {
        if (getBinding() == null) return;
        String eventType = refresh.eventType;

        // The item id travels in the accountId field and the new status in the tradeNo field of
        // RxBusState.
        if ("refresh_collect_status".equals(eventType)) {
            String id = refresh.getAccountId();
            String status = refresh.getTradeNo();
            AppLogger.d("id = " + id);
            AppLogger.d("tradeno = " + status);
            if (templateAdapter == null) return;
            // A value of -1 means the template is not in this list, so the event is ignored.
            int pos = templateAdapter.findPositionById(id);
            if (pos == -1) return;

            ListPptTemplateItemBean item = templateAdapter.getItem(pos);
            AppLogger.d("status = " + GsonUtils.beanToJson(item));
            AppLogger.d("mType = " + listType);
            if (item != null) {
                if (listType != 1) {
                    // In server lists the item's status is updated in place and redrawn.
                    // Refresh_Collect_List is then posted so the collected lists reload.
                    item.setStatus(status);
                    templateAdapter.notifyItemChanged(pos);
                    RxBusState state = new RxBusState("Refresh_Collect_List");
                    RxBus.get().post("refresh", state);
                } else {
                    // In the collected list the item is removed, and the empty view is checked
                    // after the RecyclerView's next posted run.
                    templateAdapter.remove(item);
                    getBinding().recyclerView.post(this::loadUsedTemplatesPlaceholder);
                }
            }
        } else if ("Refresh_Collect_List".equals(eventType)) {
            // Only the collected list reloads, and it reloads from page 1.
            if (listType == 1) {
                // The collected list reloads from page 1. notifyDataSetChanged runs before the
                // reply arrives, and the empty check is posted to run after this.
                pageNo = 1;
                loadPage(pageNo);
                templateAdapter.notifyDataSetChanged();
                getBinding().recyclerView.post(this::refreshEmptyAfterCollect);
            }
        }
    }
}
