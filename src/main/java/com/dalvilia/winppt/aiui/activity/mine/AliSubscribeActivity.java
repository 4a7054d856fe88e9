/*
 * Lists the user's automatic-renewal subscriptions for the ALI platform and lets one be cancelled.
 * initData sets up the adapter with an empty view. It loads the list only when UserInfoCache
 * reports a login, then attaches child-click handling. Loading and cancelling both go through
 * RightsInterestsRequest with the same base path, and they differ only in business code and
 * parameters. Every network callback first checks isActivityGone, so results that arrive after the
 * screen closes are dropped. A successful cancel reloads the list.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.AliSubscribeActivityBinding;
import DebugLogs.AppLogger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.mine.SubscribeAdapter;
import com.dalvilia.winppt.aiui.dialog.CommonTipsDialog;
import com.dalvilia.winppt.aiui.dialog.DialogHelper;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.RightsInterestsRequest;
import com.dalvilia.winppt.network.bean.BaseNetBean;
import com.dalvilia.winppt.network.bean.mine.Bills;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.mine.BizPath;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class AliSubscribeActivity extends BaseVBActivity<AliSubscribeActivityBinding> {
    private SubscribeAdapter billsAdapter;
    private List<Bills.HistoryBean> bills;

    /**
     * Routes taps by child view ID. The feedback text opens ReportActivity, and the type text
     * offers cancellation for the bean at that position. Taps on other children are ignored.
     */
    private void onSubItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AppLogger.debug("position:" + position);
        AppLogger.debug("view.getId():" + view.getId());
        AppLogger.debug("feed_tv:" + R.id.feed_tv);
        AppLogger.debug("type_tv:" + R.id.type_tv);
        if (view.getId() == R.id.feed_tv) {
            Intent intent = new Intent();
            intent.setClass(this, ReportActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.type_tv) {
            showCancelDialog(billsAdapter.getItem(position));
        }
    }

    private void showCancelDialog(Bills.HistoryBean bean) {
        // Only rows with status "1" can be cancelled. Any other status makes the tap do nothing,
        // with no dialog shown.
        if (!"1".equals(bean.getStatus())) {
            return;
        }
        DialogHelper.createConfirmDialog(this, "提示", "取消订阅后，会员到期将会失去相关权益。是否确定取消订阅？", "确定", "取消", new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onDialogConfirm() {
                showLoadingDialog("取消订阅");
                HashMap<String, Object> params = new HashMap<>();
                // The bean's own ID is sent as ids, so one confirm cancels exactly one
                // subscription.
                params.put("ids", bean.getId());
                params.put("platformcode", "ALI");
                RightsInterestsRequest.http(AliSubscribeActivity.this, BizPath.BASE.getPath(), "10408", params, new BizCallBackListener() {
                    @Override
                    public void onFailed(String result) {
                        if (isActivityGone()) return;
                        dismissLoadingDialog();
                        showToast("取消订阅失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (isActivityGone()) return;
                        dismissLoadingDialog();
                        showToast("取消订阅成功");
                        // Reloads only while still logged in, so the list reflects the server's
                        // state instead of a local edit.
                        if (UserInfoCache.getInstance().isLoggedIn()) {
                            loadSubscriptions();
                        }
                    }
                });
            }
        });
    }

    private void loadSubscriptions() {
        //按平台代码查询订阅关系
        HashMap<String, Object> params = new HashMap<>();
        params.put("platformcode", "ALI");
        RightsInterestsRequest.http(this, BizPath.BASE.getPath(), "10407", params, new BizCallBackListener() {

            @Override
            public void onFailed(String err) {
                if (isActivityGone()) return;
                if (!StringUtil.isEmpty(err)) {
                    Toaster.show(err);
                }
            }

            @Override
            public void onSuccess(String result) {
                AppLogger.debug("result:" + result);
                if (isActivityGone()) return;
                Gson gson = GsonUtils.buildGson();
                // The anonymous TypeToken subclass keeps the nested generic type, so Gson can
                // build a list of HistoryBean inside BaseNetBean.
                Type type = new TypeToken<BaseNetBean<List<Bills.HistoryBean>>>() {
                }.getType();
                BaseNetBean<List<Bills.HistoryBean>> body = gson.fromJson(result, type);
                // A null body, which fromJson returns for empty input, shows a failure toast and
                // leaves the list unchanged.
                if (body == null) {
                    showToast("获取数据失败");
                    return;
                }
                // An empty list shows the empty layout and returns before the bills field and the
                // adapter data are replaced.
                if (body.getData().isEmpty()) {
                    billsAdapter.setEmptyView(R.layout.item_subscribe_empty);
                    return;
                }
                bills = body.getData();
                billsAdapter.setNewData(bills);
            }
        });
    }

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getViewBinding().includeTitle.backButton);
        setTitleText("自动续费设置");
        billsAdapter = new SubscribeAdapter();
        // setUseEmpty together with the empty layout makes the list show a placeholder before any
        // load, or when no load runs.
        billsAdapter.setUseEmpty(true);
        billsAdapter.setEmptyView(R.layout.item_subscribe_empty);
        getViewBinding().recyclerView.setAdapter(billsAdapter);
        getViewBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (UserInfoCache.getInstance().isLoggedIn()) {
            loadSubscriptions();
        }
        setAdapterListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setAdapterListener() {
        // Must run after billsAdapter is created in initData, because it calls into the adapter.
        billsAdapter.setOnItemChildClickListener((adapter, view, position) -> onSubItemChildClick(adapter, view,position));
    }
}
