/*
 * Language picker: lists follow-system, Chinese and English and stores the choice under "language"
 * in SPUtils. It then posts a "reset" event on RxBus, opens the splash screen and finishes itself.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import app.ui.binding.SetLanguageBinding;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.activity.SplashActivity;
import com.dalvilia.winppt.aiui.adapter.mine.LanguageAdapter;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.SPUtils;

import java.util.Locale;

public class SetLanguageActivity extends BaseVBActivity<SetLanguageBinding> {

    LanguageAdapter languageAdapter;
    String[] languageOptions;

    @Override
    protected void initData() {
        setupImmersionBarDarkTitle(getBinding().titleInclude.statusBar);
        getBinding().titleInclude.titleText.setText(getString(R.string.语言设置));
        // Row order matches the switch in onLanguageItemClick: 0 is follow system, 1 is Chinese, 2
        // is English.
        languageOptions = new String[]{getString(R.string.跟随系统), getString(R.string.中文), getString(R.string.英语)};
        languageAdapter = new LanguageAdapter(this);
        languageAdapter.setInfos(languageOptions);
        getBinding().languageList.setAdapter(languageAdapter);
        bindItemClick();
    }

    private void bindItemClick() {
        getBinding().languageList.setOnItemClickListener((parent, view, position, id) -> onLanguageItemClick(parent, view, position, id));
    }

    private void onLanguageItemClick(AdapterView parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // Follow system stores the device language only if it is "zh" or "en". For
                // example, a French locale gives "fr", so "zh-CN" is stored, which SetActivity
                // shows as follow system.
                String language = Locale.getDefault().getLanguage();
                if (language.equals("zh") || language.equals("en")) {
                    SPUtils.put("language", language);
                } else {
                    // 其他系统语言默认使用 zh-CN
                    SPUtils.put("language", "zh-CN");
                }
                break;
            case 1:
                SPUtils.put("language", "zh");
                break;
            case 2:
                SPUtils.put("language", "en");
                break;
        }
        RxBus.get().post("refresh", new RxBusState("reset"));

        // 重新进入闪屏页
        Intent intent = new Intent();
        // Relaunches through the splash screen and closes this one; the list click is tracked
        // last.
        intent.setClass(this, SplashActivity.class);
        startActivity(intent);
        finish();
        GravityEngineAutoTrackHelper.trackListView(parent, view, position);
    }

}
