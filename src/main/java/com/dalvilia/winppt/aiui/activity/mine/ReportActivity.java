/*
 * Lists report topics from MineDataManager and opens ReportDetailsActivity for the chosen one,
 * passing its title under the "key" extra. The same list feeds both the RecyclerView adapter and
 * the complaint button, which always opens the last topic. A separate service button goes to
 * customer service, a contact screen or login, depending on a gray-control switch and the login
 * state.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.ReportActivityBinding;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.mine.MineMenuAdapter;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.manager.mine.MineDataManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.bean.TextBean;
import com.dalvilia.winppt.utils.Utils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: Report
 */
public class ReportActivity extends BaseVBActivity<ReportActivityBinding> {

    private MineMenuAdapter adapter;
    /**
     * Replaced by the manager's list in initReportList, which runs before bindListeners, so the
     * complaint button reads the manager's list.
     */
    private List<TextBean> reportItems = new ArrayList<>();

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
        getBinding().includeTitle.backBtn.setImageResource(R.mipmap.ic_back_white);

        initReportList();
        bindListeners();
    }

    /**
     * The gray-control switch wins over login state: when it is on, Utils.goService runs whether
     * or not the user is logged in. Otherwise logged-in users get ContactCustomerServiceActivity
     * and everyone else is sent to login.
     */
    private void openCustomerService() {
        if (GrayControlManager.getInstance().isCustomerServiceOn()) {
            Utils.goService(0, this);
        } else if (UserInfoCache.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, ContactCustomerServiceActivity.class));
        } else {
            Utils.goLogin(this);
        }
    }

    private void onCustomerServiceClick(View view) {
        openCustomerService();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Requires a non-empty list: with 5 topics, size() - 1 is 4, so the fifth title is sent under
     * the same "key" extra that the list items use.
     */
    private void onLastReportClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("key", reportItems.get(reportItems.size() - 1).title);
        intent.setClass(this, ReportDetailsActivity.class);
        startActivity(intent);
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindListeners() {
        getBinding().complaintTv.setOnClickListener(this::onLastReportClick);
        getBinding().serviceTv.setOnClickListener(this::onCustomerServiceClick);
    }

    private void initReportList() {

        // The field keeps the manager's list, which onLastReportClick reads later.
        reportItems = MineDataManager.getInstance().getProblemList();
        adapter = new MineMenuAdapter();
        adapter.setList(reportItems);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter parameter shadows the field, so ReportActivity.this.adapter is used
                // to get the typed TextBean item.
                TextBean mineItem = ReportActivity.this.adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("key", mineItem.title);
                intent.setClass(ReportActivity.this, ReportDetailsActivity.class);
                startActivity(intent);
            }
        });
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
