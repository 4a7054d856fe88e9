/*
 * Stands in for com.xiaomi.gamecenter.appjoint.OnAlertListener of the Xiaomi game SDK (not
 * served): where the SDK sends its alerts once its own dialogs are switched off.
 */
package com.xiaomi.gamecenter.appjoint;

public interface OnAlertListener {

    void onAlert(int returnCode, String msg, String error);
}
