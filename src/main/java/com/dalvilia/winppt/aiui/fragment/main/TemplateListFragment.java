/*
 * Shows template categories in a left list, with a collection entry added first, and the templates
 * of the selected entry in a two-column grid on the right. Loading starts when loadData fetches
 * categories; the first category's templates are then requested and the grid adapter is created.
 * Category clicks, pull-to-refresh, load-more and a "refresh" bus event all lead to
 * fetchTemplates, which picks the collection request or the per-category request by
 * selectedCategoryIndex. Two callback classes with the same logic update the shared fields pageNo,
 * loading, canHandleClick and templates through runOnMain, and drive the refresh layout and the
 * empty view.
 */
package com.dalvilia.winppt.aiui.fragment.main;

import app.ui.binding.TemplateFragmentBinding;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.winppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.winppt.aiui.activity.ppt.TemplateSearchActivity;
import com.dalvilia.winppt.aiui.adapter.AdapterListeners;
import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.adapter.tools.LeftToolsAdapter;
import com.dalvilia.winppt.aiui.adapter.tools.RightTemplateAdapter;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.manager.ppt.PPTManager;
import com.dalvilia.winppt.network.bean.BaseNetListBean;
import com.dalvilia.winppt.network.bean.TextBean;
import com.dalvilia.winppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.winppt.network.bean.ppt.TemplateCategoryBean;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;

import DebugLogs.AppLogger;

import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 模版类目以及模版列表页面
 */
public class TemplateListFragment extends LazyLoadFragment<TemplateFragmentBinding> {
    private String[] tabTitles = null;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    /**
     * Categories as the server returned them, without the collection entry, so left-list position
     * p maps to index p - 1 here.
     */
    private List<TemplateCategoryBean.Data.Record> categoryRecords = new ArrayList<>();
    /**
     * Left-list labels: the collection entry at index 0, then one label per category in server
     * order.
     */
    private List<TextBean> categoryTexts = new ArrayList<>();

    LeftToolsAdapter categoryAdapter;

    RightTemplateAdapter templateAdapter;

    /**
     * Backing list for the grid; after a first-page success the adapter is handed this same list,
     * and later pages append to it.
     */
    List<ListPptTemplateItemBean> templates = new ArrayList<>();
    /**
     * 页码
     */
    int pageNo = 1;
    /**
     * 当前选中的类目编码，-1 表示收藏
     */
    private int categoryCode = -1;
    /**
     * 选中的类目位置
     */
    private int selectedCategoryIndex = 1;

    /**
     * 防快速连点的变量
     */
    boolean canHandleClick = false;
    /**
     * 跟踪加载更多状态的标志变量
     */
    boolean loading = false;


    /**
     * Only wires the refresh layout and the search button here, because both adapters are built
     * later from fetched data.
     */
    @Override
    protected void initViews() {
        initTitleBar(getBinding().rootLl);
        setListeners();
    }

    /**
     * 加载所有数据
     */
    @Override
    protected void loadData() {
        loadData2();
    }

    private void loadData2() {

        //=========================//
        // 获取类目列表展示  //
        //=========================//
        fetchCategories();
    }

    /**
     * Chooses between the empty layout and the refresh layout by whether the grid adapter holds
     * items. templateAdapter must already exist, and the binding check skips the toggle once the
     * view is gone.
     */
    private void updateEmptyView() {
        boolean isEmpty = templateAdapter.getData().isEmpty();
        if (getBinding() != null) {
            getBinding().emptyWork.getRoot().setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            getBinding().srl.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }


    /**
     * 处理加载更多的逻辑
     *
     * @param refreshLayout
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before requesting it. The failure handlers undo this step: if a
        // request for page 3 fails, pageNo goes back to 2, so the next pull asks for page 3 again.
        pageNo++;
        loading = true;
        // Passes the selected left-list position, not categoryCode, so position 0 routes to the
        // collection request.
        fetchTemplates(this.selectedCategoryIndex);
    }

    private void onSearchClick(View view) {
        startActivity(new Intent(requireActivity(), TemplateSearchActivity.class));
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 在UI线程刷新空布局
     */
    final void updateEmptyViewOnUi() {
        // Returns without doing anything when the fragment is detached or its activity is
        // finishing, so late network callbacks leave a dead view alone.
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;
        // 确保在UI线程执行
        activity.runOnUiThread(this::updateEmptyView);
    }


    private void setListeners() {
        getBinding().srl.setOnRefreshListener(this::onPullRefresh);
        getBinding().srl.setOnLoadMoreListener(this::onLoadMore);

        //================//
        // 搜索按钮的点击事件  //
        //================//
        getBinding().searchLl.setOnClickListener(this::onSearchClick);
    }

    /**
     * 分类的网络请求
     */
    private void fetchCategories() {
        // Sends an empty parameter map. onFailed does nothing, so a failed fetch leaves the page
        // with no categories and no grid.
        HashMap<String, Object> categoryMap = new HashMap<>();
        PPTDataManager.getInstance().fetchTemplateCategories(categoryMap, new PPTDataManager.TemplateCategoryCallback() {
            @Override
            public void onSuccess2(List<TemplateCategoryBean.Data.Record> templateCategoryBean) {
                TemplateListFragment.this.onCategoryFetched(templateCategoryBean);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 请求成功后的回调处理
     */
    private void onCategoryFetched(List<TemplateCategoryBean.Data.Record> categories) {
        // A null or empty list leaves the screen unchanged.
        if (categories == null || categories.size() <= 0)
            return;
        this.categoryRecords.addAll(categories);
        // Only the first category starts selected. Each TextBean gets i, its index in categories,
        // not its position in the left list.
        for (int i = 0; i < categories.size(); i++) {
            if (i == 0)
                this.categoryTexts.add(new TextBean(categories.get(i).getName(), i, true));
            else
                this.categoryTexts.add(new TextBean(categories.get(i).getName(), i, false));
        }
        // 添加一个收藏 header
        this.categoryTexts.add(0, new TextBean("收藏", -1, false));
        // The first category starts active. This matches selectedCategoryIndex 1, which is its
        // left-list position once the collection entry sits at index 0.
        this.categoryCode = categories.get(0).getCode();
        getBinding().titleTv.setText(categories.get(0).getName());
        setupCategoryTabs();
        // 1 is non-zero, so the per-category request runs with the first category's code.
        fetchTemplates(1);

        // Creates and attaches the grid adapter; the fetched page fills it later through the
        // callback.
        refreshTemplateList();
    }

    /**
     * 右边的Adapter设置
     */
    private void refreshTemplateList() {
        // The adapter and its click handler are created once; later calls only replace the shown
        // data.
        if (null == this.templateAdapter) {
            this.templateAdapter = new RightTemplateAdapter();
            this.templateAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Ignores positions outside the adapter's data, so a stale click cannot open a
                    // missing item.
                    if (position >= 0 && position < templateAdapter.getData().size()) {
                        ListPptTemplateItemBean templateItemBean = templateAdapter.getItem(position);
                        Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                        intent.putExtra("key", templateItemBean);
                        intent.putExtra("PPTUrl", GrayControlManager.getInstance().getPptPreviewUrl() + "0");
                        intent.putExtra("MainIdea", templateItemBean.getFileName());
                        intent.putExtra("TemplateId", templateItemBean.getId());
                        intent.putExtra("TemplateCover", templateItemBean.getCover());
                        intent.putExtra("TemplateName", templateItemBean.getFileName());
                        intent.putExtra("CollectStatus", templateItemBean.getStatus());
                        intent.putExtra("DownloadLink", templateItemBean.getFileLink());
                        startActivity(intent);
                    }
                }
            });
            getBinding().rightRv.setAdapter(this.templateAdapter);
            getBinding().rightRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        // Gives setList a copy of templates. After a category click templates has just been
        // cleared, so this empties the grid until the new page arrives.
        ArrayList<ListPptTemplateItemBean> list = new ArrayList<>(this.templates);
        this.templateAdapter.setList(list);
        this.templateAdapter.notifyDataSetChanged();
    }

    /**
     * 分页获取pptList
     *
     * @param index
     */
    private void fetchTemplates(int index) {
        // Index 0 is the collection entry: it requests collected templates and sends no
        // classifyCode. Any other index sends categoryCode; for example, with categories coded 5
        // and 7, clicking left position 2 requests classifyCode 7.
        if (index == 0) {
            HashMap<String, Object> templateParams = new HashMap<>();
            templateParams.put("pageNo", pageNo);
            templateParams.put("pageSize", 20);
            templateParams.put("isCustomCover", true);
            // Both requests use the shared pageNo and a page size of 20, and each request gets a
            // new callback that holds this fragment.
            PPTManager.getInstance().collectionPptList(templateParams, new PageLoadCallback(this));
        } else {
            HashMap<String, Object> pptParams = new HashMap<>();
            pptParams.put("pageNo", pageNo);
            pptParams.put("pageSize", 20);
            pptParams.put("isCustomCover", true);
            pptParams.put("classifyCode", categoryCode);

            PPTManager.getInstance().listPptTemplateByClassify(pptParams, new PageLoadListener(this));
        }
    }

    /**
     * Handles collection-list responses. Its logic matches PageLoadListener step for step, so any
     * change to paging must be made in both classes.
     */
    static class PageLoadCallback implements OnPPTListener {

        final TemplateListFragment f;

        PageLoadCallback(TemplateListFragment fragment) {
            this.f = fragment;
        }

        @Override
        public void onFailed() {
            f.runOnMain(this::handleFailure);
        }

        /**
         * Page 1 means a first load or a pull-to-refresh, so the refresh spinner is closed. Any
         * later page means load-more, so loading is cleared and pageNo steps back so the same page
         * is retried. canHandleClick becomes true on both paths, which lets category clicks work
         * again.
         */
        private void handleFailure() {
            if (this.f.pageNo == 1) {
                f.getBinding().srl.finishRefresh(false);
                f.updateEmptyViewOnUi();
            } else {
                f.loading = false;
                f.pageNo--;
                f.getBinding().srl.finishLoadMore(false);
            }
            f.canHandleClick = true;
        }

        @Override
        public void onSuccess(String body) {
            f.runOnMain(() -> handleSuccess(body));
        }

        private void handleSuccess(String body) {
            // The TypeToken keeps the generic element type, so Gson builds ListPptTemplateItemBean
            // records instead of maps.
            Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
            }.getType();
            BaseNetListBean<ListPptTemplateItemBean> response = GsonUtils.buildGson().fromJson(body, type);
            // This block only closes the spinner and, on page 1, clears templates; the received
            // records are applied further down.
            if (this.f.pageNo == 1) {
                this.f.templates.clear();
                f.getBinding().srl.finishRefresh(true);
                f.updateEmptyViewOnUi();
            } else {
                f.loading = false;
                f.getBinding().srl.finishLoadMore(true);
            }

            if (response == null || response.getData() == null ||
                    response.getData().getRecord() == null || response.getData().getRecord().isEmpty()) {
                // An empty later page does not touch the items already shown. It only resets
                // loading and calls finishLoadMoreWithNoMoreData on srl.
                if (f.pageNo != 1) {
                    f.loading = false;
                    f.getBinding().srl.finishLoadMoreWithNoMoreData();
                } else {
                    f.updateEmptyViewOnUi();
                }
                f.canHandleClick = true;
                return;
            }
            // Stores the response's prefix URL under PPT_LINK before the list changes.
            SPUtils.put("PPT_LINK", response.getData().getPrefixUrl());
            if (f.pageNo == 1) {
                // On page 1 the adapter receives the templates list itself through setNewInstance.
                // The else branch relies on that shared list: it appends to templates and reports
                // only the new range. For example, 20 items shown plus 20 new ones gives
                // notifyItemRangeInserted(20, 20).
                ArrayList<ListPptTemplateItemBean> templates = new ArrayList<>(response.getData().getRecord());
                f.templates.clear();
                f.templates.addAll(templates);
                f.templateAdapter.setNewInstance(f.templates);
                f.templateAdapter.notifyDataSetChanged();
            } else {
                int index = f.templates.size();
                f.templates.addAll(response.getData().getRecord());
                f.templateAdapter.notifyItemRangeInserted(index, response.getData().getRecord().size());
            }
            f.updateEmptyViewOnUi();
            f.canHandleClick = true;
        }
    }


    /**
     * Handles per-category responses with the same flow as PageLoadCallback.
     */
    static class PageLoadListener implements OnPPTListener {

        final TemplateListFragment templateFragment;

        PageLoadListener(TemplateListFragment fragment) {
            this.templateFragment = fragment;
        }

        @Override
        public void onFailed() {
            this.templateFragment.runOnMain(this::handleFailure);
        }

        private void handleFailure() {
            if (templateFragment.pageNo == 1) {
                templateFragment.getBinding().srl.finishRefresh(false);
                templateFragment.updateEmptyViewOnUi();
            } else {
                templateFragment.loading = false;
                templateFragment.pageNo--;
                templateFragment.getBinding().srl.finishLoadMore(false);
            }
            templateFragment.canHandleClick = true;
        }


        @Override
        public void onSuccess(String body) {
            // 必须确保成功的回调也在 UI 线程执行
            templateFragment.runOnMain(() -> handleSuccess(body));
        }

        private void handleSuccess(String body) {
            Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
            }.getType();
            BaseNetListBean<ListPptTemplateItemBean> response = GsonUtils.buildGson().fromJson(body, type);
            if (this.templateFragment.pageNo == 1) {
                this.templateFragment.templates.clear();
                templateFragment.getBinding().srl.finishRefresh(true);
                templateFragment.updateEmptyViewOnUi();
            } else {
                templateFragment.loading = false;
                templateFragment.getBinding().srl.finishLoadMore(true);
            }
            if (response == null ||
                    response.getData() == null ||
                    response.getData().getRecord() == null ||
                    response.getData().getRecord().isEmpty()) {

                if (this.templateFragment.pageNo != 1) {
                    templateFragment.loading = false;
                    templateFragment.getBinding().srl.finishLoadMoreWithNoMoreData();
                } else {
                    templateFragment.updateEmptyViewOnUi();
                }
                templateFragment.canHandleClick = true;
                return;
            }
            SPUtils.put("PPT_LINK", response.getData().getPrefixUrl());
            if (this.templateFragment.pageNo == 1) {
                ArrayList<ListPptTemplateItemBean> templates = new ArrayList<>(response.getData().getRecord());
                this.templateFragment.templates.clear();
                this.templateFragment.templates.addAll(templates);
                templateFragment.templateAdapter.setNewInstance(this.templateFragment.templates);
                templateFragment.templateAdapter.notifyDataSetChanged();
            } else {
                int index = this.templateFragment.templates.size();
                this.templateFragment.templates.addAll(response.getData().getRecord());
                templateFragment.templateAdapter.notifyItemRangeInserted(index, response.getData().getRecord().size());
            }
            templateFragment.updateEmptyViewOnUi();
            templateFragment.canHandleClick = true;
        }
    }

    /**
     * 重置页码并重新请求当前类目
     *
     * @param refreshLayout 一个下拉刷新的框架
     */
    private void onPullRefresh(RefreshLayout refreshLayout) {
        // Restarts at page 1 of whichever entry is selected, so the success handler replaces the
        // list instead of appending to it.
        this.pageNo = 1;
        fetchTemplates(this.selectedCategoryIndex);
    }

    /**
     * 左边类目列表的Adapter设置
     */
    private void setupCategoryTabs() {
        // Built only after categories arrive, because its data is categoryTexts.
        this.categoryAdapter = new LeftToolsAdapter(requireActivity());
        this.categoryAdapter.setData(this.categoryTexts);
        this.categoryAdapter.setOnItemClickListener(new AdapterListeners.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // 检查是否可以处理点击事件和数据是否正在加载
                if (!canHandleClick) return;
                // While a load-more is running, a click only shows a loading dialog and changes
                // nothing else.
                if (loading) {
                    showLoadingDialog("数据加载中");
                    return;
                }
                // canHandleClick starts false and is set again only by a page callback. Clicks
                // before the first response, or before the response to the previous click, are
                // therefore dropped.
                canHandleClick = false;// 设置标志，表示正在处理点击事件
                // Position 0 is the collection entry; every other position is shifted down by one
                // to index categoryRecords.
                if (position == 0) {
                    categoryCode = -1;
                } else {
                    categoryCode = categoryRecords.get(position - 1).getCode();
                }
                // Keeps exactly one entry marked selected: the clicked one.
                for (int i = 0; i < categoryAdapter.getItemCount(); i++) {
                    if (i == position) {
                        categoryAdapter.getItem(i).selected = true;
                    } else {
                        categoryAdapter.getItem(i).selected = false;
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                // Resets paging and empties templates before the request, so refreshTemplateList
                // clears the grid while the new page loads.
                selectedCategoryIndex = position;
                pageNo = 1;
                templates.clear();
                getBinding().titleTv.setText(categoryAdapter.getItem(position).title);
                fetchTemplates(selectedCategoryIndex);
                refreshTemplateList();
            }
        });
        getBinding().leftRv.setAdapter(this.categoryAdapter);
        getBinding().leftRv.setLayoutManager(new GridLayoutManager(getContext(), 1));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread for bus events posted under the "refresh" tag; only
     * refresh_collect_status events are acted on.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState refresh) {
        if ("refresh_collect_status".equals(refresh.eventType)) {
            // The event carries the template id in accountId and the new status in tradeNo.
            String templateId = refresh.getAccountId();
            String status = refresh.getTradeNo();
            AppLogger.log("id = " + templateId);
            AppLogger.log("tradeno = " + status);
            // The found index must also fall inside templates, because the adapter can hold a
            // separate list after refreshTemplateList copies templates.
            int index = templateAdapter.findPositionById(templateId);
            if (index != -1 && index < templates.size()) {
                ListPptTemplateItemBean item = templateAdapter.getItem(index);
                if (item != null) {
                    // On the collection tab, the found item is written back at the same position,
                    // which redraws that cell.
                    if (selectedCategoryIndex == 0) {
                        templateAdapter.setData(index, item);
                    }
                    // Shows the empty layout based on the fragment's templates list, not the
                    // adapter's data.
                    if (templates.isEmpty()) {
                        getBinding().emptyWork.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        getBinding().emptyWork.getRoot().setVisibility(View.GONE);
                    }
                }
            }
            // The collection tab reloads from page 1. Other categories also reload from page 1,
            // so the handler replaces the list instead of appending.
            if (selectedCategoryIndex == 0) {
                pageNo = 1;
                fetchTemplates(selectedCategoryIndex);
            } else {
                pageNo = 1;
                fetchTemplates(selectedCategoryIndex);
            }
        }
    }
}
