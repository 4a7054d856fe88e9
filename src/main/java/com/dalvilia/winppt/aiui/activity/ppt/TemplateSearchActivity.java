/*
 * Searches PPT templates by keyword and shows the results 20 per page in a two-column grid, beside
 * a grid of hot topics and a search history kept in SPUtils. The search button, a tag or history
 * tap, pull-to-refresh, load-more and the RxBus "refresh" event each set pageNo and then call
 * requestSearch. requestSearch sends the keyword and page to PPTManager, and the result is handled
 * on the UI thread. That handler reads pageNo when the answer arrives: page 1 replaces the list
 * and any later page is appended. keyword is the shared input and is kept current by the text
 * watcher on searchEt. The history is loaded from JSON in initData before initHistory hands it to
 * its adapter, and every new entry is saved back.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import app.ui.binding.ActivityTemplateSearchBinding;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.HotSearchAdapter;
import com.dalvilia.winppt.aiui.adapter.ppt.SearchHistoryAdapter;
import com.dalvilia.winppt.aiui.adapter.tools.RightTemplateAdapter;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.ppt.PPTDataManager;
import com.dalvilia.winppt.manager.ppt.PPTManager;
import com.dalvilia.winppt.network.bean.BaseNetListBean;
import com.dalvilia.winppt.network.bean.TextBean;
import com.dalvilia.winppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import DebugLogs.AppLogger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TemplateSearchActivity extends BaseVBActivity<ActivityTemplateSearchBinding> {
    HotSearchAdapter tagAdapter;
    SearchHistoryAdapter historyAdapter;

    /**
     * Hot topics, filled once in initTags. This same list instance is handed to tagAdapter, so
     * positions in the adapter and in this list agree.
     */
    private List<TextBean> tagList = new ArrayList<>();
    /**
     * Newest entry first, with no two equal titles. initData may replace this instance with the
     * stored list, so initHistory must run after that load to bind the right list.
     */
    private List<TextBean> historyList = new ArrayList<>();

    // 分页控制状态
    private int pageNo = 1;
    /**
     * Pages count from 1. pageNo starts at 1, load-more raises it before the request, and a failed
     * later page lowers it again.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Set on every text change in searchEt. Because setText on that field fires the watcher at
     * once, a tag or history tap has already updated this before requestSearch runs.
     */
    private String keyword;
    /**
     * Backing list of templateAdapter. It is cleared only when a page-1 answer arrives, success or
     * empty.
     */
    private List<ListPptTemplateItemBean> templateList = new ArrayList<>();
    RightTemplateAdapter templateAdapter;

    // 请求搜索接口
    private void requestSearch() {

        // Both callbacks dismiss this dialog, so it does not stay open after either outcome.
        showLoadingDialog("搜索中...");
        HashMap<String, Object> templateParams = new HashMap<>();
        templateParams.put("keywords", keyword);
        templateParams.put("pageNo", pageNo);
        templateParams.put("pageSize", PAGE_SIZE);
        templateParams.put("isCustomCover", true);

        PPTManager.getInstance().listPptTemplate(templateParams, new OnPPTListener() {
            @Override
            public void onFailed() {
                dismissLoadingDialog();
                // View changes are posted through runOnUiThread, so they run on the UI thread
                // whatever thread the listener is called on.
                runOnUiThread(this::handleSearchFailure);
            }

            @Override
            public void onSuccess(String success) {
                dismissLoadingDialog();
                // The TypeToken keeps the generic argument, so Gson builds ListPptTemplateItemBean
                // records rather than plain maps.
                Type getPPTTemplate = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> templateBean = GsonUtils.buildGson().fromJson(success, getPPTTemplate);

                runOnUiThread(() -> handleSearchResult(templateBean));
            }

            // Treats a null bean, null data or a null or empty record list alike. It uses pageNo
            // as it stands when the answer arrives, so page 1 replaces the list and any other page
            // appends.
            private void handleSearchResult(BaseNetListBean<ListPptTemplateItemBean> templateBean) {
                if (pageNo == 1) {
                    templateList.clear();
                    // 判断接口返回是否为空
                    if (templateBean == null
                            || templateBean.getData() == null
                            || templateBean.getData().getRecord() == null
                            || templateBean.getData().getRecord().isEmpty()) {
                        showToast("搜索结果为空！");
                        getBinding().emptyLayout.setVisibility(VISIBLE);
                        getBinding().resultLl.setVisibility(GONE);
                    } else {
                        // The URL prefix from each non-empty page overwrites the PPT_LINK value
                        // saved before it.
                        SPUtils.put("PPT_LINK", templateBean.getData().getPrefixUrl());
                        templateList.addAll(templateBean.getData().getRecord());
                        templateAdapter.notifyDataSetChanged();
                        getBinding().emptyLayout.setVisibility(GONE);
                        getBinding().resultLl.setVisibility(VISIBLE);
                    }
                    // The refresh is closed here on every page-1 answer, even when the search came
                    // from the button rather than a pull.
                    getBinding().srl.finishRefresh(true); // 第一页刷新成功
                } else {
                    // An empty later page keeps pageNo at the requested value. The footer then
                    // shows no more data and stops further load-more calls.
                    if (templateBean == null
                            || templateBean.getData() == null
                            || templateBean.getData().getRecord() == null
                            || templateBean.getData().getRecord().isEmpty()) {
                        // 没有更多数据了
                        getBinding().srl.finishLoadMoreWithNoMoreData();
                    } else  {
                        SPUtils.put("PPT_LINK", templateBean.getData().getPrefixUrl());
                        // Example: with 20 rows shown and 20 new records, the insert is reported
                        // as positions 20 to 39, and the earlier rows are not rebound.
                        int startPosition = templateList.size();
                        templateList.addAll(templateBean.getData().getRecord());
                        templateAdapter.notifyItemRangeInserted(startPosition, templateBean.getData().getRecord().size());
                        getBinding().srl.finishLoadMore(true); // 加载更多成功
                    }
                }
            }

            // On a failed first page the empty state is shown just as for an empty result; on a
            // failed later page only the footer is closed, the rows already shown stay, and pageNo
            // is rolled back, so the next load-more asks for the failed page again.
            private void handleSearchFailure() { // 处理搜索失败的统一逻辑：
                if (pageNo == 1) {
                    showToast("搜索结果为空！"); // 首次搜索失败
                    getBinding().srl.finishRefresh(false);
                    getBinding().emptyLayout.setVisibility(VISIBLE);
                    getBinding().resultLl.setVisibility(GONE);
                } else {
                    pageNo--;
                    getBinding().srl.finishLoadMore(false); // 加载更多失败
                }
            }
        });
    }


    /**
     * The empty check comes before isValidText, so an empty field only gets the first toast. The
     * click is tracked whether or not a search is sent.
     */
    private void onSearchClick(View v) {
        if (StringUtil.isEmpty(keyword)) {
            showToast("请输入搜索内容！");
        } else if (!PhoneUtils.isValidText(keyword)) {
            showToast("请输入正确的搜索内容！");
        } else {
            pageNo = 1;
            requestSearch();
            // History is added only after the checks pass, so rejected input is never stored.
            addHistory(keyword);
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void initTemplateList() {
        templateAdapter = new RightTemplateAdapter(R.layout.item_template_search);
        // Binds the adapter to templateList itself, which is why the result handler edits the list
        // and then only notifies.
        templateAdapter.setNewInstance(templateList);

        //PPT模板列表项点击时触发
        templateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ListPptTemplateItemBean bean = templateAdapter.getItem(position);
                Intent intent = new Intent(TemplateSearchActivity.this, PPTPreviewActivity.class);
                // The whole bean goes in as "key", and several of its fields are also sent as
                // separate extras. getFileName fills both MainIdea and TemplateName.
                intent.putExtra("key", bean);
                // The preview URL has "0" appended to the address returned by GrayControlManager.
                intent.putExtra("PPTUrl", GrayControlManager.getInstance().getPptPreviewUrl() + "0");
                intent.putExtra("MainIdea", bean.getFileName());
                intent.putExtra("TemplateId", bean.getId());
                intent.putExtra("TemplateCover", bean.getCover());
                intent.putExtra("TemplateName", bean.getFileName());
                intent.putExtra("CollectStatus", bean.getStatus());
                intent.putExtra("DownloadLink", bean.getFileLink());
                startActivity(intent);
            }
        });

        getBinding().searchResultRv.setAdapter(templateAdapter);
        // Two columns, matching the item_template_search rows.
        getBinding().searchResultRv.setLayoutManager(new GridLayoutManager(this, 2));
    }


    private void initTags() {// 初始化热门搜索相关数据
        // Appended only once here, so calling initTags twice would list each topic twice.
        tagList.addAll(PPTDataManager.getInstance().getReportTopics());
        tagAdapter = new HotSearchAdapter();
        tagAdapter.setNewInstance(tagList);
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from tagList, which is the adapter's data, so the tapped position maps
                // straight to the shown tag.
                TextBean tag = tagList.get(position);
                getBinding().searchEt.setText(tag.title);
                pageNo = 1;
                requestSearch();
                addHistory(tag.title);
            }
        });

        getBinding().hotSearchRv.setAdapter(tagAdapter);
        getBinding().hotSearchRv.setLayoutManager(new GridLayoutManager(this, 4));
    }


    /**
     * 添加到搜索历史
     */
    private void addHistory(String history) {
        // Null or empty titles are ignored, so nothing is shown or saved for them.
        if (history == null || history.isEmpty()) {
            return;
        }
        // Drops any entry with the same exact, case-sensitive title, so a repeated search moves to
        // the front instead of being listed twice.
        historyList.removeIf(item -> titleMatches(history, item));

        // 添加到集合首位
        historyList.add(0, new TextBean(historyList.size(), history, true));
        // Only the newest entry stays selected, because every entry from index 1 on is cleared.
        for (int i = 1; i < historyList.size(); i++) {
            TextBean item = historyList.get(i);
            item.selected = false;
        }

        //历史记录隐藏控制：
        getBinding().searchHistoryLl.setVisibility(historyList.isEmpty() ? GONE : VISIBLE);
        // The whole list is saved as JSON after each addition, and initData reads it back from the
        // same key.
        SPUtils.put("TEMPLATE_SEARCH_HISTORY", GsonUtils.beanToJson(historyList));
        historyAdapter.setNewInstance(historyList);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Visibility is set from the list that is already loaded, so a stored history shows at once on
     * entry.
     */
    private void initHistory() {
        getBinding().searchHistoryLl.setVisibility(historyList.isEmpty() ? GONE : VISIBLE);
        historyAdapter = new SearchHistoryAdapter();
        historyAdapter.setNewInstance(historyList);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The title is taken before addHistory reorders historyList, so the tapped entry
                // is the one searched.
                TextBean searchTitle = historyList.get(position);
                getBinding().searchEt.setText(searchTitle.title);
                pageNo = 1;
                requestSearch();
                addHistory(searchTitle.title);
            }
        });

        getBinding().searchHistoryRv.setAdapter(historyAdapter);
        getBinding().searchHistoryRv.setLayoutManager(new GridLayoutManager(this, 4));
    }

    /**
     * Plain equals, with no trimming or case folding.
     */
    private static boolean titleMatches(String history, TextBean item) {
        return history.equals(item.title);
    }

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().rootLl);

        try {
            // A missing key gives the "" default, which keeps an empty list. If parsing throws,
            // the empty list from the field's initialiser stays.
            String localHistory = SPUtils.get("TEMPLATE_SEARCH_HISTORY", "").toString();
            if (localHistory == null || localHistory.isEmpty()) {
                historyList = new ArrayList<>();
            } else {
                historyList = GsonUtils.jsonToList(localHistory, TextBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tags and history are set up before the listeners are bound, and templateAdapter
        // exists before any search can be sent, since the result handler needs it.
        initTags();
        initHistory();
        bindListeners();

        initTemplateList();
        getBinding().searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyword = s.toString();
                // Clearing the field only swaps the views. templateList and pageNo keep their
                // values until the next search.
                if (keyword.isEmpty()) {
                    getBinding().emptyLayout.setVisibility(VISIBLE);
                    getBinding().resultLl.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //初始状态：刚进入页面时，会显示 空布局，结果列表 隐藏
        getBinding().emptyLayout.setVisibility(VISIBLE);
        getBinding().resultLl.setVisibility(GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //---------------------------------------删除搜索历史-------------------------------------
    private void onClearHistoryClick(View v) {
        // Clears the same instance the adapter holds, so one notify empties the grid.
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        // Removing the key makes the next launch start with an empty history.
        SPUtils.remove("TEMPLATE_SEARCH_HISTORY");
        getBinding().searchHistoryLl.setVisibility(historyList.isEmpty() ? GONE : VISIBLE);
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    // 绑定事件监听器
    private void bindListeners() {
        // Each listener routes to a method below. The refresh and load-more handlers take the
        // keyword as it stands, without the checks in onSearchClick.
        getBinding().searchTv.setOnClickListener(this::onSearchClick);
        getBinding().historyDeleteIv.setOnClickListener(this::onClearHistoryClick);

        // 设置下拉刷新监听器
        getBinding().srl.setOnRefreshListener(this::onRefreshData);

        // 设置加载更多监听器
        getBinding().srl.setOnLoadMoreListener(this::onLoadMore);
    }

    // 下拉刷新回调
    private void onRefreshData(RefreshLayout refreshLayout) {
        // Page 1 makes the handler replace the list and close the refresh.
        pageNo = 1; // 重置页码
        requestSearch();
    }

    // 上拉加载更多回调
    private void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request, because the request reads this page number.
        // handleSearchFailure lowers it again when that page fails.
        pageNo++; // 页码加一
        requestSearch();
    }


    //---------------------实时更新模板列表收藏状态----------------------------
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RxBusState event) {
        // A change in collect status re-sends the search from page 1, so the list is replaced
        // rather than having the current page appended again.
        if ("refresh_collect_status".equals(event.eventType)) {
            // The account id and trade number are only logged, and the new search does not use
            // them.
            String id = event.getAccountId();
            String tradeno = event.getTradeNo();
            AppLogger.debug("id = " + id);
            AppLogger.debug("tradeno = " + tradeno);
            //刷新处理, 重新请求
            pageNo = 1;
            requestSearch();
        }
    }
}
