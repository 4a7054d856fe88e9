/*
 * Lists the user's collected PPT templates in a grid with 2 or 4 columns, loads them 20 per page
 * with pull-to-refresh and load-more, and opens a preview screen when one is tapped. loadTemplates
 * is the only request path. Its callbacks end the refresh or load-more state, clear the list on
 * page 1 and append on later pages, and toggle the empty view. pageNo is shared by the refresh and
 * load-more handlers and the failure callback. A "refresh_collect_status" event on the "refresh"
 * tag removes the template whose id matches.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import app.ui.binding.MyCollectActivityBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.PptTemplateAdapter;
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

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import screen.ScreenUtils;

/**
 * 描述：我的收藏界面
 */
public class MyCollectActivity extends BaseVBActivity<MyCollectActivityBinding> {

    private PptTemplateAdapter templateAdapter;
    /**
     * Given to the adapter with setNewInstance; the code changes this list and then notifies the
     * adapter, so the two must stay the same list.
     */
    private List<ListPptTemplateItemBean> templates = new ArrayList<>();
    /**
     * Last page requested, starting at 1.
     */
    private int pageNo = 1;

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
        setTitleText("我的收藏");
        initViews();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses 4 columns on large screens and 2 otherwise; the layout manager is rebuilt from the
        // new dimensions and the adapter is attached again.
        int spanCount = ScreenUtils.isLargeScreen(newConfig.screenWidthDp,newConfig.screenHeightDp) ? 4 : 2;
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        getBinding().recyclerView.setAdapter(templateAdapter);
    }

    private void initViews() {
        getBinding().emptyWork.emptyView.setVisibility(View.GONE);
        loadTemplates(pageNo);

        templateAdapter = new PptTemplateAdapter();
        templateAdapter.setNewInstance(templates);
        templateAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        getBinding().recyclerView.setAdapter(templateAdapter);
        int spanCount = ScreenUtils.isLargeScreen(this) ? 4 : 2;
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));

        getBinding().srl.setOnRefreshListener(refreshLayout -> {
            refreshFirstPage(refreshLayout);
        });
        getBinding().srl.setOnLoadMoreListener(refreshLayout -> {
            loadNextPage(refreshLayout);
        });
    }

    private void refreshFirstPage(RefreshLayout refreshLayout) {
        // A refresh always starts again at page 1, and its success callback replaces the whole
        // list.
        pageNo = 1;
        loadTemplates(pageNo);
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        // pageNo is raised before the request and is lowered again if loading fails, so a retry asks
        // for the same page.
        pageNo++;
        loadTemplates(pageNo);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The extras below carry the template's id, cover, name, collect status and download link
        // to the preview screen.
        ListPptTemplateItemBean pptTemplateItemBean = templateAdapter.getItem(position);
        Intent intent = new Intent(MyCollectActivity.this, PPTPreviewActivity.class);
        // The preview URL from GrayControlManager with "0" appended.
        intent.putExtra("PPTUrl", GrayControlManager.getInstance().getPptPreviewUrl() + "0");
        intent.putExtra("MainIdea", pptTemplateItemBean.getFileName());
        intent.putExtra("TemplateId", pptTemplateItemBean.getId());
        intent.putExtra("TemplateCover", pptTemplateItemBean.getCover());
        intent.putExtra("TemplateName", pptTemplateItemBean.getFileName());
        intent.putExtra("CollectStatus", pptTemplateItemBean.getStatus());
        intent.putExtra("DownloadLink", pptTemplateItemBean.getFileLink());
        startActivity(intent);
    }

    /**
     * page is captured per request, so each callback knows which page it answers even after pageNo
     * has changed.
     */
    private void loadTemplates(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", 20);
        params.put("isCustomCover", true);
        PPTManager.getInstance().collectionPptList(params, new OnPPTListener() {
            @Override
            public void onFailed() {
                // A failed first page only ends the refresh. A failed later page lowers pageNo
                // only if no newer request has changed it: a failure for page 3 moves pageNo from
                // 3 to 2, but leaves it at 1 if a refresh reset it in the meantime.
                if (page == 1) {
                    getBinding().srl.finishRefresh(false);
                } else {
                    getBinding().srl.finishLoadMore(false);
                    if (pageNo == page) {
                        pageNo--;
                    }
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String msg) {
                // TypeToken keeps the generic item type so Gson can build ListPptTemplateItemBean
                // records.
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> listBean = GsonUtils.buildGson().fromJson(msg, type);
                if (page == 1) {
                    // Page 1 clears the old rows before the new ones are appended below.
                    templates.clear();
                    templateAdapter.notifyDataSetChanged();
                    getBinding().srl.finishRefresh(true);
                    if (listBean != null && listBean.getData() != null) {
                        // The link prefix from the first page is saved under "PPT_LINK".
                        SPUtils.put("PPT_LINK", listBean.getData().getPrefixUrl());
                    }
                } else {
                    getBinding().srl.finishLoadMore(true);
                }

                // An empty result on a later page marks the end of the data. On page 1 the list
                // was just cleared, so the empty view is shown.
                if (listBean == null || listBean.getData() == null
                        || listBean.getData().getRecord() == null
                        || listBean.getData().getRecord().isEmpty()) {
                    if (page != 1) {
                        getBinding().srl.finishLoadMoreWithNoMoreData();
                    } else {
                        if (templates.isEmpty()) {
                            getBinding().emptyWork.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().emptyWork.emptyView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    getBinding().emptyWork.emptyView.setVisibility(View.GONE);
                    int oldSize = templates.size();
                    templates.addAll(listBean.getData().getRecord());
                    // Only the new rows are announced: with 20 rows and 20 more loaded, the insert
                    // starts at position 20 and covers 20 items.
                    templateAdapter.notifyItemRangeInserted(oldSize,templates.size() - oldSize);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState refresh) {
        if ("refresh_collect_status".equals(refresh.eventType)) {
            String id = refresh.getAccountId();
            String tradeno = refresh.getTradeNo();
            DebugLogs.AppLogger.log("id = " + id);
            DebugLogs.AppLogger.log("tradeno = " + tradeno);
            int position = templateAdapter.findPositionById(id);
            if (position != -1) {
                ListPptTemplateItemBean templateItemBean = templateAdapter.getItem(position);
                if (templateItemBean != null) {
                    // The empty check on templates that follows depends on the adapter removing
                    // from that same list.
                    templateAdapter.remove(templateItemBean);
                    if (templates.isEmpty()) {
                        getBinding().emptyWork.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().emptyWork.emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
