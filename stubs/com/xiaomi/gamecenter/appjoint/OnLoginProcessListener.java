/*
 * Stands in for com.xiaomi.gamecenter.appjoint.OnLoginProcessListener of the Xiaomi game SDK (not
 * served): the answer to MiCommplatform.miLogin.
 */
package com.xiaomi.gamecenter.appjoint;

import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

public interface OnLoginProcessListener {

    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
