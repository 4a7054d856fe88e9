/*
 * Shows, in a list, the PersonalInfo records stored under the cache key passed as the "key" intent
 * extra, under the same title the other personal-info pages use.
 */
package com.dalvilia.winppt.aiui.activity.personal;

import app.ui.binding.HistoryBinding;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.personal.HistoryAdapter;
import com.dalvilia.winppt.network.bean.mine.PersonalInfo;

import java.util.List;

public class HistoryActivity extends BaseVBActivity<HistoryBinding> {

  String key;
  HistoryAdapter historyAdapter;

  @Override protected void initData() {
    setupImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
    getBinding().includeTitle.titleText.setText(R.string.个人信息收集清单);
    key = getIntent().getStringExtra("key");
    // The intent key picks which record list is loaded; if the extra is missing, null is passed to
    // loadPersonalInfos.
    List<PersonalInfo> list = PersonalInfoCache.getInstance().loadPersonalInfos(key);
    historyAdapter = new HistoryAdapter(this);
    historyAdapter.setItems(list);
    getBinding().historyList.setAdapter(historyAdapter);
  }

}
