/*
 * Shows the complaint confirmation screen that the report form opens after a successful submit,
 * using the same title.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.ReportFinishBinding;

import com.dalvilia.winppt.aiui.activity.BaseVBActivity;

/**
 * 投诉举报
 */
public class ReportFinishActivity extends BaseVBActivity<ReportFinishBinding> {


    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.addTitleTv);
        setTitleText("投诉举报");
    }

}
