/*
 * Stands in for com.xiaomi.gamecenter.appjoint.OnInitProcessListener of the Xiaomi game SDK (not
 * served): the answer to MiCommplatform.Init.
 */
package com.xiaomi.gamecenter.appjoint;

public interface OnInitProcessListener {

    void finishInitProcess(int code, String info);
}
