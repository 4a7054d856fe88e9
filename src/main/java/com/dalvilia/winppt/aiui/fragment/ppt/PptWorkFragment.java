/*
 * Shows the signed-in user's generated PPT works in a two-column grid, with pull-to-refresh and
 * paged load-more, and routes taps to preview, file download, export, rename, delete or
 * speech-notes generation. Loading starts at loadData, which calls initView; initView builds the
 * adapter and calls autoRefresh, and the refresh listener then runs loadWorks for page 1. The row
 * actions share state across async callbacks. selectedPosition, pendingOperation and pendingName
 * link modifyWork to operationListener. processing and currentItem link requestExport to
 * exportLinkListener. requestCall holds the latest edit or export request, so onDestroy or
 * cancelling the loading dialog can cancel it.
 */
package com.dalvilia.winppt.aiui.fragment.ppt;

import app.ui.binding.PptWorksBinding;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import anim.DialogAnimStyles;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import okhttp3.sse.EventSource;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dalvilia.baseutils.widget.ClearEditText;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.PptWorkAdapter;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.winppt.aiui.fragment.LazyLoadFragment;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.manager.ppt.PPTManager;
import com.dalvilia.winppt.network.bean.BaseNetListBean;
import com.dalvilia.winppt.network.bean.ppt.IllegalBean;
import com.dalvilia.winppt.network.bean.ppt.PPTWorkItemBean;
import com.dalvilia.winppt.network.bean.ppt.StreamPPTOutlineInfo;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.DownloadUtil;
import com.dalvilia.winppt.utils.FileUtil;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 智能ppt作品列表
 */
public class PptWorkFragment extends LazyLoadFragment<PptWorksBinding>  {

    /**
     * Built in setupAdapter and given workItems there; loadWorks edits workItems directly and then
     * sends this adapter the matching change notifications.
     */
    private PptWorkAdapter workAdapter;
    /**
     * The list behind the grid. loadWorks clears it when page 1 comes back and appends records for
     * later pages, and operationListener checks it for emptiness after a delete.
     */
    private List<PPTWorkItemBean> workItems = new ArrayList<>();
    /**
     * Read from the "key" argument in initView; it stays -1 when no arguments were set.
     */
    private int statusFilter = -1;
    /**
     * 1-based page number. A refresh sets it to 1, load-more raises it before the request, and
     * onLoadFailed lowers it again when a later page fails.
     */
    private int currentPage = 1;
    /**
     * Adapter position of the last row whose child view was clicked. It is set before the
     * generating check, so a rejected click still changes it. Rename and operationListener use it
     * to find their row.
     */
    private int selectedPosition = 0;

    /**
     * True while a nodeMakeFile export is in flight. requestExport refuses a second export until
     * exportLinkListener sets it back to false.
     */
    private boolean processing = false;
    /**
     * The row being exported. Its name becomes the saved file's base name.
     */
    private PPTWorkItemBean currentItem;
    /**
     * Either "delete" or "rename", set by modifyWork so that operationListener knows which local
     * change to make when the edit call succeeds.
     */
    private String pendingOperation;
    private String pendingName;
    /**
     * Handle for the most recent editPptInfo or nodeMakeFile request.
     */
    private EventSource requestCall;

    /**
     * Shared callback for every modifyWork call. On success it changes only the row at
     * selectedPosition and does not reload the list, so that position must still point at the
     * edited row when the reply arrives.
     */
    private OnPPTListener operationListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            // A missing binding means the view is gone, so no toast or dialog work is attempted.
            if (getBinding() == null) return;
            showToast(R.string.操作失败);
            dismissLoadingDialog();
            pendingOperation = null;
            pendingName = null;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onSuccess(String result) {
            // The loading dialog is held by the fragment, not the view, so it is still closed when
            // the binding is gone.
            if (getBinding() == null) {
                dismissLoadingDialog();
                return;
            }

            // 检查是否是敏感词错误
            Type type = new TypeToken<StreamPPTOutlineInfo<Object>>() {
            }.getType();
            StreamPPTOutlineInfo data = GsonUtils.buildGson().fromJson(result, type);
            DebugLogs.AppLogger.debug(GsonUtils.beanToJson(data));
            // A 417 code with a message and chat info counts as a sensitive-word rejection. This
            // path returns before pendingOperation and pendingName are reset, and no row is
            // changed.
            if (data.code == 417 && data.message != null && data.getChatInfo() != null) {
                showSensitiveWordTip(data);
                dismissLoadingDialog();
                return;
            }

            if ("delete".equals(pendingOperation)) {
                // Removes the row through the adapter. Because the adapter was given workItems,
                // the emptiness check that follows looks at the same rows.
                workAdapter.removeAt(selectedPosition);
                if (workItems.isEmpty()) {
                    getBinding().emptyWork.layout.setVisibility(View.VISIBLE);
                }
            } else if ("rename".equals(pendingOperation)) {
                // Renames the row in place and redraws only that cell.
                PPTWorkItemBean item = workAdapter.getItem(selectedPosition);
                item.setPptName(pendingName);
                workAdapter.notifyItemChanged(selectedPosition);
            }

            pendingOperation = null;
            pendingName = null;
            dismissLoadingDialog();
        }
    };

    /**
     * The status goes into the "key" argument, and initView reads it back into statusFilter.
     */
    public static PptWorkFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("key", status);
        PptWorkFragment fragment = new PptWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDestroy() {
        // Cancels any edit or export still in flight and closes the loading dialog before the base
        // class tears down.
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * RxBus handler for the "refresh" tag, run on the main thread. "SHOW_MY_WORK" also scrolls to
     * the top, "login" and "logout" only refresh, and any other event type is ignored. It uses
     * getBinding() without a null check, so it expects the view to exist when an event arrives.
     */
    @Subscribe(
            tags = {@Tag("refresh")},
            thread = com.hwangjr.rxbus.thread.EventThread.MAIN_THREAD
    )
    public void onRefresh(RxBusState refresh) {
        String eventType = refresh.eventType;
        if ("SHOW_MY_WORK".equals(eventType)) {
            getBinding().refreshLayout.autoRefresh();
            scrollToTop();
        } else if ("login".equals(eventType)) {
            getBinding().refreshLayout.autoRefresh();
        } else if ("logout".equals(eventType)) {
            getBinding().refreshLayout.autoRefresh();
        }
    }


    @Override
    protected void initViews() {
        // 初始化子控件
        getBinding().emptyWork.messageText.setText("您还没有作品，快去生成吧~");
    }


    @Override
    protected void loadData() {
        // The LazyLoadFragment base calls this, so adapter setup and the first request happen here
        // rather than in initViews.
        initView();
    }

    private void initView() {
        Bundle args = getArguments();
        if (args != null) {
            statusFilter = args.getInt("key", -1);
        }

        // 初始状态隐藏空布局
        getBinding().emptyWork.layout.setVisibility(View.GONE);

        // The adapter must exist before autoRefresh, because the refresh that autoRefresh triggers
        // runs loadWorks, which writes to workAdapter.
        setupAdapter();

        // 设置刷新加载监听
        getBinding().refreshLayout.setOnRefreshListener((refreshLayout) -> onRefreshFirstPage(refreshLayout));
        getBinding().refreshLayout.setOnLoadMoreListener((refreshLayout) -> onLoadMore(refreshLayout));
        // The listeners are set first so that this triggered refresh reaches onRefreshFirstPage
        // and loads page 1.
        getBinding().refreshLayout.autoRefresh();
    }

    private void scrollToTop() {
        if (getBinding() != null && getBinding().recyclerView != null) {
            getBinding().recyclerView.smoothScrollToPosition(0);
        }
    }

    private void setupAdapter() {
        workAdapter = new PptWorkAdapter(R.layout.adapter_ppt_work);
        workAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedPosition = position;
                // A row is busy when its remarkStage is "0" with status 0, or when its remarkStage
                // is "1". Busy rows get a toast and no menu.
                if (Objects.equals(workAdapter.getItem(position).getRemarkStage(), "0")) {
                    if (workAdapter.getItem(position).getStatus() == 0) {
                        showToast(R.string.正在生成中);
                        return;
                    }
                } else if (Objects.equals(workAdapter.getItem(position).getRemarkStage(), "1")) {
                    showToast(R.string.正在生成中);
                    return;
                }
                // Of the child views, only the more icon opens the action menu.
                if (view.getId() == R.id.m_more_iv) {
                    PPTWorkItemBean item = workAdapter.getItem(position);
                    showItemMenu(item);
                }
            }
        });
        workAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PPTWorkItemBean item = workAdapter.getItem(position);
                // Routing by remarkStage. For "0", status 0 means still generating, 1 opens the
                // preview and 2 shows the failure reason. "1" means still generating. For "2",
                // items with pptSrc "1" are downloaded after a confirm dialog and other items are
                // previewed. "3" shows the reason. Any other stage does nothing.
                if (Objects.equals(item.getRemarkStage(), "0")) {
                    if (item.getStatus() == 0) {
                        showToast(R.string.正在生成中);
                    } else if (item.getStatus() == 1) {

                        // Opens the preview screen with the item's name, outline, record, task and
                        // trace ids, its stage, and a URL made from GrayControlManager's preview
                        // base plus "2".
                        Intent flutterIntent = new Intent(requireActivity(), PPTPreviewActivity.class);
                        flutterIntent.putExtra("MainIdea", item.getPptName());
                        String ip = GrayControlManager.getInstance().getPptPreviewUrl();
                        String url = ip + "2";
                        flutterIntent.putExtra("PPTUrl", url);
                        flutterIntent.putExtra("OutlineId", item.getOutlineId());
                        flutterIntent.putExtra("RecordId", item.getId());
                        flutterIntent.putExtra("TaskId", item.getTaskId());
                        flutterIntent.putExtra("TraceId", item.getTraceId());
                        flutterIntent.putExtra("RemarkStage", item.getRemarkStage());
                        startActivity(flutterIntent);


                    } else if (item.getStatus() == 2) {
                        showErrorDialog(item.getReason());
                    }
                } else if (Objects.equals(item.getRemarkStage(), "1")) {
                    showToast(R.string.正在生成中);
                } else if (Objects.equals(item.getRemarkStage(), "2")) {

                    // pptSrc "1" marks items backed by a stored file. These go through the
                    // external-files confirmation and then downloadFile instead of the preview.
                    if (item.getPptSrc().equals("1")) {
                        DialogHelper.showExternalFilesDialog(requireActivity(), new AgreementDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                downloadFile(item.getFileUrl(), item.getPptName());
                            }
                        });
                    } else {
                        Intent flutterIntent = new Intent(requireActivity(), PPTPreviewActivity.class);
                        flutterIntent.putExtra("MainIdea", item.getPptName());
                        String ip = GrayControlManager.getInstance().getPptPreviewUrl();
                        String url = ip + "2";
                        flutterIntent.putExtra("PPTUrl", url);
                        flutterIntent.putExtra("OutlineId", item.getOutlineId());
                        flutterIntent.putExtra("RecordId", item.getId());
                        flutterIntent.putExtra("TaskId", item.getTaskId());
                        flutterIntent.putExtra("TraceId", item.getTraceId());
                        flutterIntent.putExtra("RemarkStage", item.getRemarkStage());
                        startActivity(flutterIntent);
                    }

                } else if (Objects.equals(item.getRemarkStage(), "3")) {
                    showErrorDialog(item.getReason());
                }


            }
        });
        // Hands the shared workItems list to the adapter.
        workAdapter.setNewInstance(workItems);
        getBinding().recyclerView.setAdapter(workAdapter);
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // 设置间距
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets a 10dp bottom gap and no side or top gap.
                outRect.set(0, 0, 0, Utils.dip2px(requireContext(), 10));
            }
        });
    }

    private void onRefreshFirstPage(RefreshLayout refreshLayout) {
        currentPage = 1;
        // A refresh always restarts from page 1; the old rows stay on screen until the response
        // arrives.
        loadWorks(currentPage);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Go past page 1 only if something is already loaded. An empty first page ends load-more
        // at once. currentPage is raised before the request and is rolled back if the request
        // fails.
        if (currentPage > 1 || !workItems.isEmpty()) {
            loadWorks(++currentPage);
        } else {
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Fetches one page of 20 works and either replaces the list (page 1) or appends to it (later
     * pages). It sends no request when canBindVisitor is true or when the user is not logged in.
     */
    private void loadWorks(int page) {

        // Ends the refresh or load-more animation and returns without sending a request.
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            finishLoading(page, false);
            return;
        }

        // When logged out, a refresh empties the grid and shows the empty layout, while load-more
        // only stops its animation.
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            finishLoading(page, false);
            if (page == 1) {
                workItems.clear();
                workAdapter.notifyDataSetChanged();
                getBinding().emptyWork.layout.setVisibility(View.VISIBLE);
            }
            return;
        }

        // 隐藏空布局
        getBinding().emptyWork.layout.setVisibility(View.GONE);

        // Load-more ends only when a page returns no records, not when it returns fewer than 20,
        // so one extra request follows the last full page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", page);
        params.put("pageSize", 20);
        params.put("taskId", null);
        params.put("time", System.currentTimeMillis());
        params.put("isCustomCover", true);
        PPTManager.getInstance().pptGenerateFile(params, new OnPPTListener() {
            @Override
            public void onFailed() {
                if (getBinding() == null) return;
                // currentPage is passed so that onLoadFailed can undo the increment made by
                // onLoadMore.
                onLoadFailed(currentPage);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String result) {
                if (getBinding() == null) return;

                Type type = new TypeToken<BaseNetListBean<PPTWorkItemBean>>() {
                }.getType();
                BaseNetListBean<PPTWorkItemBean> data = GsonUtils.buildGson().fromJson(result, type);

                // For page 1 the old rows are cleared only when the reply arrives. The prefix URL
                // from the response is stored under "PPT_LINK" in SPUtils.
                if (page == 1) {
                    workItems.clear();
                    workAdapter.notifyDataSetChanged();
                    getBinding().refreshLayout.finishRefresh(true);
                    if (data != null && data.getData() != null) {
                        SPUtils.put("PPT_LINK", data.getData().getPrefixUrl());
                    }
                } else {
                    getBinding().refreshLayout.finishLoadMore(true);
                }

                if (data != null && data.getData() != null && data.getData().getRecord() != null && !data.getData().getRecord().isEmpty()) {
                    // Example: 20 items shown and 20 returned gives startPosition 20 and 20
                    // inserted items, and that range is what gets notified.
                    int startPosition = workItems.size();
                    workItems.addAll(data.getData().getRecord());
                    workAdapter.notifyItemRangeInserted(startPosition, workItems.size() - startPosition);
                } else {
                    // An empty reply for a later page marks the footer as having no more data. An
                    // empty reply for page 1 shows the empty layout.
                    if (page != 1) {
                        getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                    } else if (workItems.isEmpty()) {
                        getBinding().emptyWork.layout.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().emptyWork.layout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void onLoadFailed(int page) {
        // Example: if a load of page 3 fails, currentPage goes from 3 back to 2, so the next
        // load-more asks for page 3 again. A failed page 1 shows the empty layout only if no rows
        // are left.
        finishLoading(page, false);
        if (page > 1) currentPage--;
        showMessage("查询失败，请稍后重试");
        if (page == 1 && workItems.isEmpty()) {
            getBinding().emptyWork.layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page 1 belongs to the refresh header and every later page to the load-more footer; passing
     * success as false marks the animation as failed.
     */
    private void finishLoading(int page, boolean success) {
        if (page == 1) {
            getBinding().refreshLayout.finishRefresh(success);
        } else {
            getBinding().refreshLayout.finishLoadMore(success);
        }
    }

    /**
     * Bottom-sheet menu for one row. For remarkStage "0", rename, speech and download are all
     * shown. For pptSrc "1" items, only download is shown, and it is hidden when the stage is "3".
     * Other items show rename and download. Delete and cancel are always available.
     */
    private void showItemMenu(PPTWorkItemBean item) {
        AgreementDialog.Builder dialog = new AgreementDialog.Builder<>(requireActivity());
        dialog.setContentView(R.layout.dialog_work_menu)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(DialogAnimStyles.BOTTOM_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);

        LinearLayout mRenameLl = (LinearLayout) dialog.findViewById(R.id.m_rename_ll);
        LinearLayout mDoSpeechLl = (LinearLayout) dialog.findViewById(R.id.m_do_speech_ll);
        LinearLayout mDownloadLl = (LinearLayout) dialog.findViewById(R.id.m_download_ll);

        if (Objects.equals(item.getRemarkStage(), "0")) {
            mRenameLl.setVisibility(View.VISIBLE);
            mDoSpeechLl.setVisibility(View.VISIBLE);
            mDownloadLl.setVisibility(View.VISIBLE);
        } else {
            if (item.getPptSrc().equals("1")) {
                if (Objects.equals(item.getRemarkStage(), "3")) {
                    mDownloadLl.setVisibility(View.GONE);
                } else {
                    mDownloadLl.setVisibility(View.VISIBLE);
                }
                mRenameLl.setVisibility(View.GONE);
                mDoSpeechLl.setVisibility(View.GONE);
            } else {
                mRenameLl.setVisibility(View.VISIBLE);
                mDoSpeechLl.setVisibility(View.GONE);
                mDownloadLl.setVisibility(View.VISIBLE);
            }
        }

        dialog.setOnClickListener(R.id.m_cancel_tv, (dialog1, view) -> onCancelClick(dialog1, view));
        // Delete, download and speech get the tapped item through the lambda. Rename instead finds
        // its row later through selectedPosition.
        dialog.setOnClickListener(R.id.m_delete_tv, (dialog1, view) -> onDeleteClick(item, dialog1, view));
        dialog.setOnClickListener(R.id.m_rename_tv, (dialog1, view) -> onRenameClick(dialog1, view));
        dialog.setOnClickListener(R.id.m_download_tv, (dialog1, view) -> onDownloadClick(item, dialog1, view));
        dialog.setOnClickListener(R.id.m_do_speech_tv, (dialog1, view) -> onStatusClick(item, dialog1, view));
        dialog.show();
    }

    private static void onCancelClick(AgreementDialog dialog, View view) {

        if (dialog != null) {
            dialog.dismiss();
        }
    }


    private void onDeleteClick(PPTWorkItemBean item, AgreementDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // "1" is sent as delFlag, so modifyWork treats this call as a delete.
        modifyWork(item, null, "1");
    }

    private void onRenameClick(AgreementDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        showRenameDialog();
    }

    private void onDownloadClick(PPTWorkItemBean item, AgreementDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // Non-VIP users get the member dialog before any loading dialog appears.
        if (!ChargeManager.getInstance().isVip()) {
            DialogHelper.showMemberEquityDialog(requireActivity(), 0,
                    getString(R.string.会员专属功能_), new VipCenterDialogListener(this));

            return;
        }

        // Every branch below closes this dialog again: downloadFile closes it right away, and
        // requestExport closes it on an early return or in exportLinkListener.
        showLoadingDialog("下载中...");

        // Only remarkStage "2" items with pptSrc "1" download their stored file directly; every
        // other item is exported through nodeMakeFile first.
        if (Objects.equals(item.getRemarkStage(), "2")) {
            if (item.getPptSrc().equals("1")) {
                downloadFile(item.getFileUrl(), item.getPptName());
            } else {
                requestExport(item);
            }
        } else {
            requestExport(item);
        }


    }

    private void onStatusClick(PPTWorkItemBean item, AgreementDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        checkRecordStatus(item);
    }

    /**
     * Turns the data payload back into JSON and parses it as an IllegalBean, then shows the first
     * flagged text. An empty list, a null bean or any parse exception falls back to the generic
     * rejection message.
     */
    private void showSensitiveWordTip(StreamPPTOutlineInfo<Object> chatInfo) {
        try {
            // 尝试解析敏感词列表
            Object response = chatInfo.data;
            String responseJson = GsonUtils.beanToJson(response);
            IllegalBean illegalBean = GsonUtils.jsonToBean(responseJson, IllegalBean.class);
            if (illegalBean != null) {
                List<String> illegalTexts = illegalBean.getIllegalTexts();
                String msg = "内容包含敏感词，文本检测不通过！";
                if (illegalTexts != null && !illegalTexts.isEmpty()) {
                    msg = String.format("检测到敏感词[%s]，请修改后重试", illegalTexts.get(0));
                }
                showMessage(msg);
            } else {
                showMessage("内容包含敏感词，文本检测不通过！");
            }
        } catch (Exception e) {
            showMessage("内容包含敏感词，文本检测不通过！");
        }
    }

    /**
     * deleteFlag "-1" means rename: the new name is sent and delFlag is left out. Any other flag
     * is sent as delFlag and recorded as a delete. Example: ("1", null) sends id and delFlag "1"
     * and sets pendingOperation to "delete"; ("-1", "Q3") sends id and pptName "Q3" and sets it to
     * "rename".
     */
    private void modifyWork(PPTWorkItemBean item, String newName, String deleteFlag) {
        showLoadingDialog(getString(R.string.请稍后));
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        if (!StringUtil.isEmpty(newName)) {
            params.put("pptName", newName);
            pendingName = newName;
        }
        if (!"-1".equals(deleteFlag)) {
            params.put("delFlag", deleteFlag);
        }
        pendingOperation = "-1".equals(deleteFlag) ? "rename" : "delete";
        requestCall = PPTManager.getInstance().editPptInfo(params, operationListener);
    }

    /**
     * Prefills the input with the current name of the row at selectedPosition. The submit handler
     * receives the builder so it can read that same input.
     */
    private void showRenameDialog() {
        AgreementDialog.Builder dialog = new AgreementDialog.Builder<>(requireActivity());
        dialog.setContentView(R.layout.dialog_rename)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(DialogAnimStyles.CENTER_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true).setOnClickListener(R.id.cancel_tv, (dialog1, view) -> onDialogCancel(dialog1, view)).setOnClickListener(R.id.submit_tv, (dialog1, view) -> onRenameSubmit(dialog, dialog1, view));

        ClearEditText inputCet = (ClearEditText) dialog.findViewById(R.id.input_cet);
        inputCet.setText(workAdapter.getItem(selectedPosition).getPptName());
        dialog.show();
    }

    private static void onDialogCancel(AgreementDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onRenameSubmit(AgreementDialog.Builder dialog, AgreementDialog dialog1, View view) {
        ClearEditText inputCet = (ClearEditText) dialog.findViewById(R.id.input_cet);
        // The name is trimmed. An empty result keeps the dialog open and shows a toast, and no
        // request is sent.
        String name = inputCet.getText().toString().trim();

        if (StringUtil.isEmpty(name)) {
            showToast(R.string.请输入ppt主题);
            return;
        }

        if (dialog1 != null) {
            dialog1.dismiss();
        }
        modifyWork(workAdapter.getItem(selectedPosition), name, "-1");
    }

    /**
     * Asks the server to build the file for the item's outline. It checks VIP and storage
     * permission first, and allows only one export at a time.
     */
    private void requestExport(PPTWorkItemBean item) {
        if (!checkVipAndPermission()) {
            dismissLoadingDialog();
            return;
        }

        if (processing) {
            dismissLoadingDialog();
            showMessage("正在处理中，请稍候...");
            return;
        }

        processing = true;
        currentItem = item;
        HashMap<String, Object> params = new HashMap<>();
        params.put("outlineId", item.getOutlineId());
        requestCall = PPTManager.getInstance().nodeMakeFile(params, exportLinkListener);
    }

    /**
     * A 400 reply shows the server's message. A reply with a URL downloads that file, named as the
     * item's name (or "PPT文件" if no item is set) plus "." plus the URL's extension. Anything else,
     * including a parse failure, shows the generic failure toast.
     */
    private OnPPTListener exportLinkListener = new OnPPTListener() {
        @Override
        public void onFailed() {
            dismissLoadingDialog();
            processing = false;
            showToast(R.string.操作失败);
            currentItem = null;
        }

        @Override
        public void onSuccess(String result) {
            processing = false;
            dismissLoadingDialog();
            DebugLogs.AppLogger.debug(result);
            try {
                Type type = new TypeToken<BaseNetListBean<PPTWorkItemBean>>() {
                }.getType();
                BaseNetListBean<PPTWorkItemBean> data = GsonUtils.buildGson().fromJson(result, type);

                if (data != null && data.getCode() == 400) {
                    showMessage(data.getMessage());
                } else if (data != null && data.getData() != null && !StringUtil.isEmpty(data.getData().getUrl())) {
                    String url = data.getData().getUrl();
                    String ext = FileUtil.getExtensionName(url);
                    String fileName = (currentItem != null ? currentItem.getPptName() : "PPT文件") + "." + ext;
                    DialogHelper.downloadFile(requireActivity(), url, fileName, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadFailed(String e) {
                            showMessage(getString(R.string.导出失败_) + e);
                        }

                        @Override
                        public void onDownloadSuccess(File file) {
                            addToMediaStore(file);
                            showMessage(getString(R.string.保存成功_路径_) + file.getAbsolutePath());
                        }
                    });
                } else {
                    showToast(R.string.操作失败);
                }
            } catch (Exception e) {
                DebugLogs.AppLogger.error("解析下载链接失败", e);
                showToast(R.string.操作失败);
            }
        }
    };

    /**
     * Asks the server whether speech notes are already being generated for this user. true shows
     * the progress dialog and stops; false goes on to checkPointsAndOpen. The code and message are
     * read only so that missing fields throw, and any JSONException is only printed.
     */
    private void checkRecordStatus(PPTWorkItemBean item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoCache.getInstance().userId);
        PPTManager.getInstance().checkRemark(params, new OnPPTListener() {
            @Override
            public void onFailed() {
                showMessage("请求失败");
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                DebugLogs.AppLogger.debug(result);
                try {
                    JSONObject object = new JSONObject(result);
                    object.getInt("code");
                    object.getString("message");
                    boolean data = object.getBoolean("data");
                    if (data) {
                        DialogHelper.showSpeechProgress(requireActivity(), new AgreementDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                            }
                        });
                    } else {
                        checkPointsAndOpen(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests speech notes for the item's trace and task. A 200 reply shows the submitted dialog,
     * and confirming it refreshes the list. Codes 420 or 421 send non-VIP users to the member
     * offer (VIP centre type 0) and VIP users to the low-points offer (type 1); both close the
     * host activity when confirmed. Any other code shows the server message.
     */
    private void checkPointsAndOpen(PPTWorkItemBean item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("traceId", item.getTraceId());
        params.put("userId", UserInfoCache.getInstance().userId);
        params.put("taskId", item.getTaskId());
        PPTManager.getInstance().generateRemark(params, new OnPPTListener() {
            @Override
            public void onFailed() {
                showMessage("请求失败");
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                DebugLogs.AppLogger.debug(GsonUtils.beanToJson(result));
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    String message = object.getString("message");
                    if (code == 200) {
                        Type type = new TypeToken<StreamPPTOutlineInfo<Object>>() {
                        }.getType();
                        // A 200 outer code is parsed again as StreamPPTOutlineInfo, and its own
                        // code decides between the submitted dialog and showing its message.
                        StreamPPTOutlineInfo data = GsonUtils.buildGson().fromJson(result, type);
                        if (data != null && data.code == 200) {
                            DialogHelper.showSpeechSubmitted(requireActivity(), new AgreementDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    getBinding().refreshLayout.autoRefresh();
                                }
                            });
                        } else if (data != null) {
                            showMessage(data.message);
                        }
                    } else if (code == 420 || code == 421) {
                        if (!ChargeManager.getInstance().isVip()) {
                            DialogHelper.showMemberEquityDialog(requireActivity(), 0,
                                    getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                                        @Override
                                        public void onDialogConfirm() {
                                            Utils.goVipCenter(requireActivity(), 0);
                                            requireActivity().finish();
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        } else {
                            DialogHelper.showMemberEquityDialog(requireActivity(), 2,
                                    getString(R.string.积分消耗不足_), new CommonTipsDialog.ConfirmListener() {
                                        @Override
                                        public void onDialogConfirm() {
                                            Utils.goVipCenter(requireActivity(), 1);
                                            requireActivity().finish();
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        }
                    } else {
                        showMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showErrorDialog(String error) {
        // A "Timeout" reason is replaced with a localized word; other reasons are shown as they
        // are.
        if ("Timeout".equals(error)) {
            error = "超时";
        }
        DialogHelper.showTipDialog(requireActivity(), "提示", error, null, "确定", new OnItemsClickListener() {
            @Override
            public void onItemsClick(int position) {
                // The second button (position 1) also closes any loading dialog that is still
                // open.
                if (position == 1) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    private void downloadFile(String url, String name) {
        // The loading dialog is closed first, because this path does not wait for a server reply
        // before the download dialog takes over.
        dismissLoadingDialog();
        if (!checkVipAndPermission()) {
            return;
        }
        String ext = FileUtil.getExtensionName(url);
        String fileName = name + "." + ext;
        DialogHelper.downloadFile(requireActivity(), url, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadFailed(String e) {
                showMessage(getString(R.string.导出失败_) + e);
            }

            @Override
            public void onDownloadSuccess(File file) {
                addToMediaStore(file);
                showMessage(getString(R.string.保存成功_路径_) + file.getAbsolutePath());
            }
        });
    }

    /**
     * Checks VIP first and then MANAGE_EXTERNAL_STORAGE. Both failure paths only open a dialog or
     * the permission screen and return false, so the user must start the action again afterwards.
     */
    private boolean checkVipAndPermission() {
        if (!ChargeManager.getInstance().isVip()) {
            DialogHelper.showMemberEquityDialog(requireActivity(), 0,
                    getString(R.string.会员专属功能_), new CommonTipsDialog.ConfirmListener() {
                        @Override
                        public void onDialogConfirm() {
                            Utils.goVipCenter(requireActivity(), 0);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

            return false;
        }

        if (!PermissionUtils.checkPermission(requireContext(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(requireContext(), tips, permissions);
            return false;
        }

        return true;
    }

    private void addToMediaStore(File file) {
        try {
            ContentResolver resolver = requireActivity().getContentResolver();
            ContentValues values = new ContentValues();
            // Registers the downloaded file in the external Files collection with the presentation
            // MIME type, whatever its extension. DATE_ADDED is stored in seconds, for example
            // 1,700,000,000,123 ms becomes 1,700,000,000.
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis());
            resolver.insert(MediaStore.Files.getContentUri("external"), values);

            // Also broadcasts a media scan for the works folder, not for the single file. Any
            // failure here is only logged.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(new File(CommonConfig.getWorksPath())));
            requireActivity().sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            DebugLogs.AppLogger.error("保存文件到媒体存储失败", e);
        }
    }



    @Override
    public void showLoadingDialog(String message) {
        // Posted to the UI thread because network callbacks call this. A single dialog is reused,
        // and a later call only changes its title.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(requireContext(), message, new LoadingDialog2.CancelListener() {
                        @Override
                        public void onCancel2() {
                            // Cancelling the dialog cancels whichever edit or export request is
                            // current.
                            if (requestCall != null) {
                                requestCall.cancel();
                                requestCall = null;
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    loadingDialog.setTitle(message);
                }

                loadingDialog.show();

            }
        });
    }


}
