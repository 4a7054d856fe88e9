/*
 * Shows extracted text in an editable result field and, on submit, sends it with the incoming
 * model code and original flag to PPTOutlineStreamActivity. initData sets up the title bar, fills
 * the field from the extras, then attaches the click handler.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import app.ui.binding.ActivityLinkToPptResultBinding;

import android.content.Intent;
import android.view.View;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.gyf.immersionbar.ImmersionBar;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.utils.StringUtil;

public class LinkToPPTResultActivity extends BaseVBActivity<ActivityLinkToPptResultBinding> {

    private String longText;
    private boolean isOriginal;
    private String modelCode;

    @Override
    protected void initData() {
        ImmersionBar.with(this).titleBar(getBinding().includeTitle.titleBar).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(16).init();
        setTitleText("提取结果");
        readIntentExtras();
        bindClickListeners();
    }

    private void readIntentExtras() {
        // Any of these extras may be absent (the texts come back null, the flag false); the model
        // and the original flag are forwarded unchanged.
        longText = getIntent().getStringExtra("LongText");
        isOriginal = getIntent().getBooleanExtra("IsOriginal", false);
        modelCode = getIntent().getStringExtra("ModelCode");
        getBinding().resultTv.setText(longText);
    }

    private void bindClickListeners() {
        getBinding().submitTv.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        submitText();
        // Tracking runs after submitText, also when an empty field stops the submit with a toast.
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    private void submitText() {
        // Checks the field's current text rather than longText, so edits made on this screen are
        // what gets sent; an empty field shows a toast and opens nothing.
        if (StringUtil.isEmpty(getBinding().resultTv.getText().toString())) {
            showToast("请输入您想要输入的内容");
            return;
        }
        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        intent.putExtra("LongText", getBinding().resultTv.getText().toString());
        intent.putExtra("ModelCode", modelCode);
        intent.putExtra("IsOriginal", isOriginal);
        // IsInputAll is always false from this screen.
        intent.putExtra("IsInputAll", false);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
