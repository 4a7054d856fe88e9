/*
 * Stands in for cn.gravity.android.aop.GravityEngineAutoTrackHelper of the GravityEngine
 * analytics SDK (not served): the click tracking hooks the app calls from its listeners.
 * Analytics is not rebuilt: every hook does nothing.
 */
package cn.gravity.android.aop;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class GravityEngineAutoTrackHelper {

    private GravityEngineAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackViewOnClick(View view, String elementContent) {
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }
}
