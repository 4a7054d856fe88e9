/*
 * Shows the speech-notes result screen and, after 3000 ms, opens WorksActivity and closes itself.
 * The jump is posted to a main-looper Handler. The skip button and the back key both remove the
 * pending runnable before leaving, so WorksActivity is not opened after the user has already left.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import app.ui.binding.SpeechPptBinding;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.activity.mine.WorksActivity;

public class SpeechPptResActivity extends BaseVBActivity<SpeechPptBinding> {
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable returnRunnable = new Runnable() {
        @Override
        public void run() {
            Intent i = new Intent(SpeechPptResActivity.this, WorksActivity.class);
            startActivity(i);
            finish();
        }
    };

    /**
     * Cancels the pending auto-jump and closes this screen when the title-bar back button is pressed.
     */
    private void onSkipClicked(View view) {
        handler.removeCallbacks(returnRunnable);
        finish();
        GravityEngineAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void initData() {
        setupImmersionBar(getBinding().titleBar.titleRoot,true,false);
        setTitleText("PPT演讲稿");
        // The delay is in milliseconds, so the jump happens 3 seconds after setup unless it is
        // removed first.
        handler.postDelayed(returnRunnable, 3000);

        getBinding().titleBar.backButton.setOnClickListener(this::onSkipClicked);
    }

    @Override
    public void onBackPressed() {
        // The callback is removed before leaving, otherwise the delayed jump would still start
        // WorksActivity after this screen is gone.
        handler.removeCallbacks(returnRunnable);
        super.onBackPressed();
    }
}
