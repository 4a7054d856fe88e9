/*
 * Holds a static reference to the current WXEntryActivity so other code can close it: setActivity
 * registers it, finishWxEntry finishes and forgets it, and clearActivity forgets it without
 * finishing.
 */
package com.dalvilia.winppt.manager.mine;

import com.dalvilia.winppt.wxapi.WXEntryActivity;

public class WxEntryHolder {

    private static WXEntryActivity wxActivity;

    public static void finishWxEntry() {
        // A reference that is already finishing is not cleared here; clearActivity drops it.
        if (isActivityAlive()) {
            wxActivity.finish();
            wxActivity = null;
        }
    }

    public static void clearActivity() {
        wxActivity = null;
    }

    public static void setActivity(WXEntryActivity activity) {
        wxActivity = activity;
    }

    public static boolean isActivityAlive() {
        return wxActivity != null && !wxActivity.isFinishing();
    }
}
