/*
 * Stands in for com.xiaomi.gamecenter.appjoint.OnPayProcessListener of the Xiaomi game SDK (not
 * served): the answer to MiCommplatform.miUniPay.
 */
package com.xiaomi.gamecenter.appjoint;

public interface OnPayProcessListener {

    void finishPayProcess(int code, String message);
}
