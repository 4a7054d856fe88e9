/*
 * Shows the top level of the personal-information list as three lists: personalList, useList and
 * deviceList. Each list gets its own PersonalExpandAdapter in mode 1 with an array of labels.
 * bindListeners routes clicks to handlers that turn the list and the position into a type from 0
 * to 3, open Personal2Activity with it, and then report the click to GravityEngineAutoTrackHelper.
 */
package com.dalvilia.winppt.aiui.activity.personal;

import app.ui.binding.PersonalActivityBinding;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.personal.PersonalExpandAdapter;

public class PersonalActivity extends BaseVBActivity<PersonalActivityBinding> {

  String[] items1 = null;
  String[] items2 = null;
  String[] items3 = null;

  PersonalExpandAdapter categoryAdapter1, categoryAdapter2, categoryAdapter3;

  @Override protected void initData() {
    setupImmersionBarDarkTitle(getBinding().title.titleBar);
    getBinding().title.titleText.setText(R.string.个人信息收集清单);
    items1 = new String[] { getString(R.string.用户基本信息), };
    // Two labels here, so useList positions 0 and 1 map to types 1 and 2.
    items2 = new String[] { getString(R.string.使用记录), getString(R.string.设备内容读取) };
    items3 = new String[] { getString(R.string.设备属性信息), };

    categoryAdapter1 = new PersonalExpandAdapter(this);
    categoryAdapter1.setInfos(items1);
    categoryAdapter1.setType(1);
    getBinding().personalList.setAdapter(categoryAdapter1);

    categoryAdapter2 = new PersonalExpandAdapter(this);
    categoryAdapter2.setInfos(items2);
    categoryAdapter2.setType(1);
    getBinding().useList.setAdapter(categoryAdapter2);

    categoryAdapter3 = new PersonalExpandAdapter(this);
    categoryAdapter3.setInfos(items3);
    categoryAdapter3.setType(1);
    getBinding().deviceList.setAdapter(categoryAdapter3);
    bindListeners();
  }

  private void bindListeners() {
    getBinding().personalList.setOnItemClickListener(  (parent, view, position, id) -> onBasicInfoItemClick(parent, view, position, id));

    getBinding().useList.setOnItemClickListener(  (parent, view, position, id) -> onUsageRecordItemClick(parent, view, position, id));

    getBinding().deviceList.setOnItemClickListener( (parent, view, position, id) -> onDeviceInfoItemClick(parent, view, position, id)
    );
  }

  /**
   * personalList has a single label, so any position opens type 0.
   */
  private void onBasicInfoItemClick(AdapterView parent, View view, int position, long id) {
    startDetailActivity(0);
    GravityEngineAutoTrackHelper.trackListView(parent, view, position);
  }

  /**
   * Offset 1: position 0 gives type 1 and position 1 gives type 2, which are the usage and
   * device-content cases in Personal2Activity.
   */
  private void onUsageRecordItemClick(AdapterView parent, View view, int position, long id) {
    startDetailActivity(1 + position);
    GravityEngineAutoTrackHelper.trackListView(parent, view, position);
  }

  /**
   * Offset 3 follows types 0 to 2; with one label, position 0 gives type 3.
   */
  private void onDeviceInfoItemClick(AdapterView parent, View view, int position, long id) {
    startDetailActivity(3 + position);
    GravityEngineAutoTrackHelper.trackListView(parent, view, position);
  }


  /**
   * type must be 0 to 3 for Personal2Activity to fill its list; each handler calls this before its
   * tracking call.
   */
  private void startDetailActivity(int type) {
    Intent intent = new Intent(this, Personal2Activity.class);
    intent.putExtra("type", type);
    startActivity(intent);
  }
}
