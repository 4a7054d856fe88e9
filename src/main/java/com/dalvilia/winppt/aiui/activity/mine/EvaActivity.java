/*
 * Collects a star rating and optional free text and sends them as one feedback request. The star
 * bar listener and the text watcher keep rating and feedbackText current. The submit click runs
 * checkAndSubmit, which requires a rating, stops when the guest manager allows binding, and sends
 * a user who is not logged in to the login screen. Only after those checks does it show a loading
 * dialog and call submitRequest. The request callback closes the dialog, and on success it
 * finishes the activity.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.EvaBinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dalvilia.baseutils.utils.ToastUtil;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.network.interfaces.BizCallBackListener;
import com.dalvilia.winppt.network.mine.BizFeedBackRequest;
import com.dalvilia.winppt.utils.StringUtil;

public class EvaActivity extends BaseVBActivity<EvaBinding> {

    /**
     * Only the star bar listener assigns this, turning the float rating into text, so 4 stars
     * gives "4.0". Before the first change it holds null.
     */
    String rating;
    /**
     * Reread from the input box on every edit, so it always holds the full current text rather
     * than only the change.
     */
    String feedbackText = "";
    private void checkAndSubmit() {
        if (StringUtil.isEmpty(rating)) {
            ToastUtil.show(this, getString(R.string.请给满意度打分));
            return;
        }
        // When the guest manager reports true, submission stops here with no message from this
        // class.
        if (GuestLoginManager.getInstance().canBindVisitor()) {
            return;
        }
        if (!UserInfoCache.getInstance().isLoggedIn()) {
            PreLoginActivity.start4(this);
            return;
        }
        showLoadingDialog(getString(R.string.提交中));
        submitRequest();
    }

    private void submitRequest() {
        String title =  getString(R.string.满意度测评);
        String type = getString(R.string.满意度);
        // The rating and text are joined with a pipe, so a 4-star rating with "ok" sends "4.0|ok".
        // The phone and image fields are sent empty.
        String content = rating + "|" + feedbackText;
        String tel = "";
        String img = "";
        new BizFeedBackRequest(this).start(title, type, content, tel, img, new BizCallBackListener() {
            @Override
            public void onFailed(String info) {
                ToastUtil.show(EvaActivity.this, getString(R.string.满意度提交失败));
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String info) {
                dismissLoadingDialog();
                ToastUtil.show(EvaActivity.this, getString(R.string.满意度测评已提交));
                finish();
            }
        });
    }

    private void bindListeners() {
        getBinding().evaTv.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View view) {
        checkAndSubmit();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
        setTitleText(getString(R.string.满意度测评));

        getBinding().inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                feedbackText = getBinding().inputEt.getText().toString();
                // The counter shows the current length over 200, so 37 characters gives "37/200".
                // Nothing here stops typing past 200.
                getBinding().limitTv.setText(feedbackText.length()+"/"+200);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getBinding().evaStar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean givenByUser) {
                EvaActivity.this.rating = rating +"";
            }
        });

        bindListeners();
    }

}
