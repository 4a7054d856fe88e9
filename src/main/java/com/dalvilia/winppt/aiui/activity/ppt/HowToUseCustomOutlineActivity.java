/*
 * Shows a static help screen; initData only styles the title bar with dark status-bar text and
 * sets its title, and no state is held.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import app.ui.binding.HowToUseCustomOutlineBinding;

import com.dalvilia.winppt.aiui.activity.BaseVBActivity;

public class HowToUseCustomOutlineActivity extends BaseVBActivity<HowToUseCustomOutlineBinding> {

    @Override
    protected void initData() {
        setupImmersionBar(getBinding().title.titleBar, true, false);
        setTitleText("如何使用");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
