/*
 * Collects a presentation topic and an audience identity, then hands both to CreateResultActivity
 * as the conditions of an outline generation request. The identity starts as "个人通用" and changes
 * when a role in the three-column grid is tapped; the "自定义" role reveals a text field whose input
 * becomes the identity. The topic mirrors the main input on each keystroke. The button runs
 * validateAndSubmit, which checks the topic, the identity, guest status and login in order before
 * submitOutline builds the request map and starts the result screen.
 */
package com.dalvilia.winppt.aiui.activity.tools;

import app.ui.binding.CreateOutlineBinding;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilia.baseutils.utils.PhoneUtils;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.activity.create.CreateResultActivity;
import com.dalvilia.winppt.aiui.adapter.ppt.SearchHistoryAdapter;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.bean.TextBean;
import com.dalvilia.winppt.utils.GsonUtils;
import com.dalvilia.winppt.utils.StringUtil;
import com.dalvilia.winppt.utils.Utils;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import DebugLogs.AppLogger;
import app.tools.ToolsDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工具 - 生成大纲
 */
public class CreateOutlineActivity extends BaseVBActivity<CreateOutlineBinding> {
    private String topic;
    /**
     * Used as the identity until a role is tapped, so the default passes the identity checks
     * without a selection.
     */
    private String identity = "个人通用";
    private SearchHistoryAdapter roleAdapter;
    private List<TextBean> roles = new ArrayList<>();

    @Override
    protected void initData() {
        setupImmersionBar(getBinding().includeTitle.titleBar, true, true);
        setTitleText("生成大纲");
        List<TextBean> types = ToolsDataManager.getInstance().getAudienceTypes();
        for (TextBean role : types) {
            // Each audience type is copied into a new TextBean, so the selection flags set by this
            // screen change only these copies.
            roles.add(new TextBean(role.id, role.title, role.selected));
        }
        getBinding().inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // topic stays null until the user first types, and the empty check in
                // validateAndSubmit covers that case.
                topic = s.toString();
                getBinding().sizeTv.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setupRoleList();
        bindGenerateButton();
    }

    private void submitOutline() {
        HashMap<String, Object> maps = new HashMap();
        // The order of the conditions is topic first, then identity.
        List<String> newConditions = new ArrayList();
        newConditions.add(topic);
        newConditions.add(identity);
        maps.put("content", "");
        maps.put("promptId", 400);
        maps.put("isNewFormat", true);
        maps.put("conditions", newConditions);
        AppLogger.d(GsonUtils.beanToJson(maps));
        Intent intent = new Intent(this, CreateResultActivity.class);
        intent.putExtra("key", "14038");
        // HashMap is Serializable, so the whole map can travel as an Intent extra.
        intent.putExtra("key2", maps);
        intent.putExtra("key3", titleText);
        startActivity(intent);
    }

    private void onGenerateClick(View v) {
        validateAndSubmit();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void setupRoleList() {
        // With no roles the grid gets no adapter, but the button is still bound and the default
        // identity still applies.
        if (roles == null || roles.isEmpty()) {
            showToast("数据初始化失败~");
            return;
        }
        roleAdapter = new SearchHistoryAdapter(R.layout.adapter_create_outline_role);
        roleAdapter.setList(roles);
        roleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Single selection: only the tapped row keeps selected = true.
                for (int i = 0; i < roleAdapter.getData().size(); i++) {
                    if (i == position) {
                        roleAdapter.getData().get(i).selected = true;
                    } else {
                        roleAdapter.getData().get(i).selected = false;
                    }
                }
                roleAdapter.notifyDataSetChanged();
                TextBean item = roleAdapter.getData().get(position);
                if ("自定义".equals(item.title)) {
                    getBinding().customEt.setVisibility(View.VISIBLE);
                    // The identity is cleared, so validation fails with "请选择您的身份!" until the user
                    // types custom text.
                    identity = "";
                    // Each tap on this role adds another watcher to customEt, and every one writes
                    // the same text into identity.
                    getBinding().customEt.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            identity = s.toString();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                } else {
                    getBinding().customEt.setVisibility(View.GONE);
                    // Clearing the text fires any watchers that are attached, which set identity
                    // to "", so the assignment on the next line must come after it.
                    getBinding().customEt.setText("");
                    identity = item.title;
                }
            }
        });
        getBinding().recyclerView.setAdapter(roleAdapter);
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Checks run in order and the first one that fails shows a toast and stops; guest status and
     * login are checked only after the text passes.
     */
    private void validateAndSubmit() {
        // 1. 主题非空
        if (StringUtil.isEmpty(topic)) {
            ToastUtil.show(this, "请输入PPT主题!");
            return;
        }
        // 2. 主题格式校验
        if (!PhoneUtils.isValid(topic)) {
            ToastUtil.show(this, "请输入正确的主题!");
            return;
        }
        // 3. 身份非空
        if (StringUtil.isEmpty(identity)) {
            ToastUtil.show(this, "请选择您的身份!");
            return;
        }
        // 4. 身份格式校验
        if (!PhoneUtils.isValid(identity)) {
            ToastUtil.show(this, "请输入正确的身份!");
            return;
        }
        // 5. 游客校验
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }
        // 6. 登录校验
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            Utils.goLogin(this);
            return;
        }
        // 7. 通过校验，执行提交
        submitOutline();
    }

    private void bindGenerateButton() {
        getBinding().createTv.setOnClickListener(v -> {
            onGenerateClick(v);
        });
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the superclass teardown; this screen holds no request to cancel.
        super.onDestroy();
    }
}
