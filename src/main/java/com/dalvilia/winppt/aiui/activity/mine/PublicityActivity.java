/*
 * Sets up a static screen: the dark immersive title bar and a fixed title text, with no other data
 * or listeners.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.PublicityActivityBinding;

import com.dalvilia.winppt.aiui.activity.BaseVBActivity;

public class PublicityActivity extends BaseVBActivity<PublicityActivityBinding> {
    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
        getBinding().includeTitle.titleTv.setText("算法备案公示");
    }
}
