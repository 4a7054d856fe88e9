/*
 * Walks through a list of runtime permissions passed in the launching intent, one at a time, and
 * shows a display name and tip for each in a list; the page closes itself once the last one is
 * handled. requestPermission picks the step for the permission at index: a direct request, a
 * confirm dialog first for MANAGE_EXTERNAL_STORAGE, or a dialog that offers the app settings page
 * when a stored refusal flag is set. Every outcome goes through nextPermission, which either
 * advances index or finishes. request writes the refusal flag under the key from saveMap. isResume
 * lets onResume advance after the user comes back from the settings page.
 */
package com.dalvilia.winppt.aiui.activity.permission;

import app.ui.binding.PermissionBinding;

import android.Manifest;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.BaseVBActivity;
import com.dalvilia.winppt.aiui.adapter.permission.PermissionTipsAdapter;
import com.dalvilia.winppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.winppt.utils.PermissionUtils;
import com.dalvilia.winppt.utils.PermissionUtils.OnPermissionListener;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PermissionActivity extends BaseVBActivity<PermissionBinding> {

  PermissionTipsAdapter permissionAdapter;
  List<String> tips = new ArrayList<>();
  List<String> permissions = new ArrayList<>();
  /**
   * Display names kept in the same order as permissions and built from permissionMap; a permission
   * with no map entry adds null.
   */
  List<String> names;
  //存储权限--录音-相机
  HashMap<String, String> permissionMap = new HashMap<>();
  /**
   * Maps each permission to the preference key that holds its refusal flag; both storage
   * permissions share one key, so a refusal of either is read back for both.
   */
  HashMap<String, String> saveMap = new HashMap<>();
  /**
   * Position in permissions of the entry now being handled; it stays below permissions.size().
   */
  int index;
  //从设置页面回来之后的权限判断
  boolean isResume;

  @Override protected void initData() {
    setupImmersionBarDarkTitle(getBinding().contentLayout);
    // Both lists from the intent replace the field initializers; permissions must hold at least
    // one entry, because requestPermission reads index 0 right away.
    tips = getIntent().getStringArrayListExtra("tips");
    permissions = getIntent().getStringArrayListExtra("permissions");
    permissionMap = new HashMap<>();
    permissionMap.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, getString(R.string.读取手机存储权限));
    permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.读取手机存储权限));
    permissionMap.put(Manifest.permission.CAMERA, getString(R.string.相机权限));
    permissionMap.put(Manifest.permission.RECORD_AUDIO, getString(R.string.录音权限));

    saveMap = new HashMap<>();
    saveMap.put(Manifest.permission.MANAGE_EXTERNAL_STORAGE, "refuse_sdcard");
    saveMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "refuse_sdcard");
    saveMap.put(Manifest.permission.CAMERA, "refuse_camera");
    saveMap.put(Manifest.permission.RECORD_AUDIO, "refuse_record");
    names = new ArrayList<>();
    // Keeps names in the same order as permissions, so names.get(index) in rejudge names the
    // permission now at hand.
    for (String permission : permissions) {
      names.add(permissionMap.get(permission));
    }
    permissionAdapter = new PermissionTipsAdapter(this);
    permissionAdapter.setTips(tips);
    permissionAdapter.setNames(names);
    getBinding().permissionList.setAdapter(permissionAdapter);
    index = 0;
    isResume = false;
    //初始化完之后就开始申请权限
    requestPermission();
  }

  /**
   * Used when this permission was refused before, so the user is offered the app settings page
   * instead of a system prompt. Denial or grant from the dialog moves on. toAppSetting with type 1
   * only sets isResume, so the next step waits for onResume after the settings page; any other
   * type moves on at once.
   */
  private void rejudge() {
    PermissionUtils.showToAppSettingDialog(this, names.get(index),
        new OnPermissionListener() {
          @Override
          public void onDenied(List<String> permissions, boolean neverAsk) {
            nextPermission();
          }

          @Override public void onGranted(List<String> permissions, boolean all) {
            nextPermission();
          }

          @Override public void toAppSetting(int type) {
            if (type == 1)
              isResume = true;
            else {
              nextPermission();
            }
          }
        });
  }

  /**
   * Example with two permissions: at index 0, 0 + 1 != 2, so index becomes 1 and the next request
   * starts; at index 1, 1 + 1 == 2, so the page finishes. requestPermission clears isResume again
   * as its first step.
   */
  private void nextPermission() {
    if (index + 1 == permissions.size()) {
      //已经检测完了，直接关闭页面
      isResume = false;
      finish();
    } else {
      isResume = true;
      index++;
      requestPermission();
    }
  }

  //申请权限
  private void request(String key) {
    // A denial stores true under key, so later runs go straight to rejudge; a grant stores false,
    // which clears an earlier refusal.
    PermissionUtils.requestPermission(this, permissions.get(index),
        new OnPermissionListener() {
          @Override
          public void onDenied(List<String> permissions, boolean neverAsk) {
            SPUtils.put(key, true);
            nextPermission();
          }

          @Override public void onGranted(List<String> permissions, boolean all) {
            SPUtils.put(key, false);
            if (key.equals("refuse_sdcard")) {
              //授予存储权限成功之后初始化存储目录
              Utils.initSDCard();
            }
            nextPermission();
          }
        });
  }

  /**
   * Clears isResume first, so onResume will not advance while this permission's request is still
   * in progress.
   */
  private void requestPermission() {
    isResume = false;
    String key = saveMap.get(permissions.get(index));
    // The stored flag is cast to boolean; with nothing stored, the default false sends the
    // permission down the normal request path.
    boolean refuse = (boolean) SPUtils.get(key, false);
    if (!refuse) {
      if (permissions.get(index).equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
        Utils.showTip(this, getString(R.string.确定授予读写权限吗), getString(R.string.取消),
            getString(R.string.确定), new OnItemsClickListener() {
              @Override public void onItemsClick(int position) {
                // Position 1, the confirm button, requests the permission; cancelling moves on to
                // the next permission.
                if (position == 1) {
                  request(key);
                } else {
                  nextPermission();
                }
              }
            });
      } else {
        request(key);
      }
    } else {
      rejudge();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Set by rejudge when the user picks the settings page; coming back from that page then moves
    // on to the next permission.
    if (isResume) {
      nextPermission();
    }
  }

}
