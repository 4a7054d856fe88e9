/*
 * Stands in for com.zyao89.view.zloading.Z_TYPE of the ZLoading library (not served): the kind of
 * animation a ZLoadingDialog shows. Only the type the app asks for is here.
 */
package com.zyao89.view.zloading;

public enum Z_TYPE {
    /**
     * A clock face whose hand sweeps round.
     */
    CIRCLE_CLOCK
}
