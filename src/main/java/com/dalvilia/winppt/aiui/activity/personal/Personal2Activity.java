/*
 * Builds the detail page for one category of collected personal information, picked by the "type"
 * intent extra (0 to 3). For that category it fills infos with row labels and infoList with one
 * PersonalInfo per label, in the same order; each entry holds a purpose, a scene, a count text and
 * a look tag. Both then go to a single PersonalExpandAdapter. Counts come from SPUtils integers
 * for type 0, are fixed at zero for type 1, and are the sizes of the lists PersonalInfoCache loads
 * for types 2 and 3.
 */
package com.dalvilia.winppt.aiui.activity.personal;

import app.ui.binding.PersonalBinding;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.personal.PersonalExpandAdapter;
import com.dalvilia.winppt.network.bean.mine.PersonalInfo;
import com.dalvilia.winppt.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class Personal2Activity extends BaseVBActivity<PersonalBinding> {
  List<PersonalInfo> infoList = new ArrayList<>();
  /**
   * Row labels, matched by index with infoList; this stays null when type matches no case.
   */
  String[] infos;
  PersonalExpandAdapter categoryAdapter;
  int type;

  @Override protected void initData() {
    setupImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
    getBinding().includeTitle.titleText.setText(R.string.个人信息收集清单);
    // Defaults to 0, so a launch without the extra shows the first case; values outside 0 to 3
    // leave infos null and infoList empty.
    type = getIntent().getIntExtra("type", 0);
    switch (type) {
      case 0:
        getBinding().nameText.setText(R.string.用户基本信息);
        infos =
            new String[] { getString(R.string.手机号), getString(R.string.第三方登录账号), };
        // Counts in this case are ints stored in SPUtils, cast from the stored object, with 0 when
        // nothing has been saved.
        int phoneTime = (int) SPUtils.get(PersonalInfoCache.USERINFO_PHONE_KEY, 0);
        PersonalInfo phoneInfo = new PersonalInfo();
        phoneInfo.objective = getString(R.string.使用目的_注册创建);
        phoneInfo.scene = getString(R.string.使用场景_创建账号);
        // Count text is prefix string, then number, then suffix string; a stored phoneTime of 3
        // gives the prefix, "3", then the suffix.
        phoneInfo.collectNum = getString(R.string.收集情况_) + phoneTime + getString(R.string.次);
        // look is a plain tag string here; these entries carry no key, unlike the cache-backed
        // entries in cases 2 and 3.
        phoneInfo.look = "userinfo_phone";
        infoList.add(phoneInfo);
        int threeTime = (int) SPUtils.get(PersonalInfoCache.USERINFO_THIRD_KEY, 0);
        PersonalInfo threeInfo = new PersonalInfo();
        threeInfo.objective = getString(R.string.使用目的_利用第三方账号);
        threeInfo.scene = getString(R.string.使用场景_第三方账号);
        threeInfo.collectNum = getString(R.string.收集情况_) + threeTime + getString(R.string.次);
        threeInfo.look = "userinfo_third";
        infoList.add(threeInfo);
        break;
      // Both usage entries show a literal count of 0 and do not read any stored value.
      case 1:
        getBinding().nameText.setText(R.string.使用记录);
        infos = new String[] { getString(R.string.写作作品), getString(R.string.订单信息), };
        PersonalInfo workInfo = new PersonalInfo();
        workInfo.objective = getString(R.string.使用目的_文字合成服务);
        workInfo.scene = getString(R.string.使用场景_制作作品);
        workInfo.collectNum = getString(R.string.收集情况_) + "0" + getString(R.string.次);
        workInfo.look = "peiyin";
        infoList.add(workInfo);
        PersonalInfo orderInfo = new PersonalInfo();
        orderInfo.objective = getString(R.string.使用目的_每次提交);
        orderInfo.scene = getString(R.string.使用场景_历史订单);
        orderInfo.collectNum = getString(R.string.收集情况_) + "0" + getString(R.string.次);
        orderInfo.look = "consume";
        infoList.add(orderInfo);
        break;
      case 2:
        getBinding().nameText.setText(R.string.设备内容读取);
        infos = new String[] { getString(R.string.设备剪切板内容读取), };
        PersonalInfo clipInfo = new PersonalInfo();
        clipInfo.objective = getString(R.string.使用目的_创作文案);
        clipInfo.scene = getString(R.string.使用场景_对创作文案);
        // The count is the size of the list loaded for CLIPBOARD_KEY, so it is read fresh each
        // time this page is built; 5 stored records show as 5.
        clipInfo.collectNum = getString(R.string.收集情况_)
            + PersonalInfoCache.getInstance().loadPersonalInfos(PersonalInfoCache.CLIPBOARD_KEY)
            .size() + getString(R.string.次);
        clipInfo.look = "history";
        // Entries tagged "history" also carry the cache key whose list size gave the count, the
        // same kind of value HistoryActivity passes to loadPersonalInfos.
        clipInfo.key = PersonalInfoCache.CLIPBOARD_KEY;
        infoList.add(clipInfo);
        break;
      case 3:
        getBinding().nameText.setText(R.string.设备属性信息);
        // Ten labels, matched by position with the ten entries added below: model, system version,
        // serial, OAID, Android ID, package info, screen display, IP, Wi-Fi status and system log
        // keys.
        infos = new String[] {
            getString(R.string.硬件型号_), getString(R.string.操作系统版本),
            "SN", "OAID", "AndroidID", getString(R.string.App安装信息),
            getString(R.string.分辨率),  getString(R.string.登录IP信息),
            getString(R.string.运营商),  getString(R.string.系统日志),
        };
        // Each entry below follows one pattern: purpose and scene strings, a count from its own
        // cache key, look "history", and that same key.
        PersonalInfo modelInfo = new PersonalInfo();
        modelInfo.objective = getString(R.string.使用目的_适配不同机型);
        modelInfo.scene = getString(R.string.使用场景_APP稳定运行);
        modelInfo.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance()
            .loadPersonalInfos(PersonalInfoCache.MODEL_KEY).size() + getString(R.string.次);
        modelInfo.look = "history";
        modelInfo.key = PersonalInfoCache.MODEL_KEY;
        infoList.add(modelInfo);
        PersonalInfo versionInfo = new PersonalInfo();
        versionInfo.objective = getString(R.string.使用目的_适配不同机型);
        versionInfo.scene = getString(R.string.使用场景_APP稳定运行);
        versionInfo.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance()
            .loadPersonalInfos(PersonalInfoCache.SYSTEM_VERSION_KEY).size() + getString(R.string.次);
        versionInfo.look = "history";
        versionInfo.key = PersonalInfoCache.SYSTEM_VERSION_KEY;
        infoList.add(versionInfo);
        PersonalInfo snInfo = new PersonalInfo();
        snInfo.objective = getString(R.string.使用目的_适配不同机型);
        snInfo.scene = getString(R.string.使用场景_APP稳定运行);
        snInfo.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance()
            .loadPersonalInfos(PersonalInfoCache.SERIAL_KEY).size() + getString(R.string.次);
        snInfo.look = "history";
        snInfo.key = PersonalInfoCache.SERIAL_KEY;
        infoList.add(snInfo);
        PersonalInfo oaidInfo = new PersonalInfo();
        oaidInfo.objective = getString(R.string.使用目的_适配不同机型);
        oaidInfo.scene = getString(R.string.使用场景_APP稳定运行);
        oaidInfo.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance()
            .loadPersonalInfos(PersonalInfoCache.OAID_NAME).size() + getString(R.string.次);
        oaidInfo.look = "history";
        oaidInfo.key = PersonalInfoCache.OAID_NAME;
        infoList.add(oaidInfo);
        PersonalInfo androidIDInfo = new PersonalInfo();
        androidIDInfo.objective = getString(R.string.使用目的_适配不同机型);
        androidIDInfo.scene = getString(R.string.使用场景_APP稳定运行);
        androidIDInfo.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance()
            .loadPersonalInfos(PersonalInfoCache.ANDROID_ID_KEY).size() + getString(R.string.次);
        androidIDInfo.look = "history";
        androidIDInfo.key = PersonalInfoCache.ANDROID_ID_KEY;
        infoList.add(androidIDInfo);
        PersonalInfo infoInfo = new PersonalInfo();
        // Package info is the only entry in this group with its own purpose and scene strings; the
        // five before it share one pair.
        infoInfo.objective = getString(R.string.使用目的_第三方应用);
        infoInfo.scene = getString(R.string.使用场景_联系客服);
        infoInfo.collectNum = getString(R.string.收集情况_)
            + PersonalInfoCache.getInstance()
            .loadPersonalInfos(PersonalInfoCache.PACKAGE_INFO_KEY).size() + getString(R.string.次);
        infoInfo.look = "history";
        infoInfo.key = PersonalInfoCache.PACKAGE_INFO_KEY;
        infoList.add(infoInfo);
        // Resolution, IP and Wi-Fi entries each get their own purpose string but keep the same
        // scene as the first five.
        PersonalInfo resolutionInfo = new PersonalInfo();
        resolutionInfo.objective = getString(R.string.使用目的_界面布局适配);
        resolutionInfo.scene = getString(R.string.使用场景_APP稳定运行);
        resolutionInfo.collectNum = getString(R.string.收集情况_)
            + PersonalInfoCache.getInstance()
            .loadPersonalInfos(PersonalInfoCache.SCREEN_DISPLAY_KEY).size() + getString(R.string.次);
        resolutionInfo.look = "history";
        resolutionInfo.key = PersonalInfoCache.SCREEN_DISPLAY_KEY;
        infoList.add(resolutionInfo);
        PersonalInfo ipInfo = new PersonalInfo();
        ipInfo.objective = getString(R.string.使用目的_判断账号状态);
        ipInfo.scene = getString(R.string.使用场景_APP稳定运行);
        ipInfo.collectNum = getString(R.string.收集情况_) + PersonalInfoCache.getInstance()
            .loadPersonalInfos(PersonalInfoCache.IP_INFO_KEY).size() + getString(R.string.次);
        ipInfo.look = "history";
        ipInfo.key = PersonalInfoCache.IP_INFO_KEY;
        infoList.add(ipInfo);
        // This entry sits at the index of the carrier label in infos and counts WIFI_STATUS_KEY
        // records.
        PersonalInfo wifiInfo = new PersonalInfo();
        wifiInfo.objective = getString(R.string.使用目的_判断网络状态);
        wifiInfo.scene = getString(R.string.使用场景_APP稳定运行);
        wifiInfo.collectNum = getString(R.string.收集情况_)
            + PersonalInfoCache.getInstance().loadPersonalInfos(PersonalInfoCache.WIFI_STATUS_KEY)
            .size() + getString(R.string.次);
        wifiInfo.look = "history";
        wifiInfo.key = PersonalInfoCache.WIFI_STATUS_KEY;
        infoList.add(wifiInfo);
        // The last entry pairs with the system log label; both its purpose and its scene differ
        // from all the others.
        PersonalInfo cpuInfo = new PersonalInfo();
        cpuInfo.objective = getString(R.string.使用目的_分析应用运行情况);
        cpuInfo.scene = getString(R.string.使用场景_应用崩溃时);
        cpuInfo.collectNum = getString(R.string.收集情况_)
            + PersonalInfoCache.getInstance().loadPersonalInfos(PersonalInfoCache.SYSTEM_LOG_KEY)
            .size() + getString(R.string.次);
        cpuInfo.look = "history";
        cpuInfo.key = PersonalInfoCache.SYSTEM_LOG_KEY;
        infoList.add(cpuInfo);
        break;
    }
    // One adapter gets both arrays; setType(2) here differs from the 1 that PersonalActivity
    // passes for its category lists.
    categoryAdapter = new PersonalExpandAdapter(this);
    categoryAdapter.setInfos(infos);
    categoryAdapter.setType(2);
    // infoList is empty when type matched no case.
    categoryAdapter.setItems(infoList);
    getBinding().personalList.setAdapter(categoryAdapter);
  }


}
