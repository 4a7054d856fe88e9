/*
 * getTrackId ignores its context and package name and returns an empty string for every install,
 * so nothing is looked up.
 */
package com.dalvilia.winppt.utils;

import android.content.Context;

/**
 * The ad tracker id of an install: the id of the ad campaign the app was installed from, which
 * the requests send as "adtrackerid". The id comes from the ad platform of the store that
 * installed the app; no ad platform is part of this build, so an install has no tracker id and
 * the callers send "0" in its place.
 */
public class AdUtils {

    /**
     * Returns the tracker id of the given package, or "" when the install has none.
     */
    public static String getTrackId(Context context, String packageName) {
        return "";
    }
}
