/*
 * Finds the root of the primary shared storage and, after detectSecondStorage has run, the root of
 * the first mounted secondary volume; getSecondStorageDirectory falls back to the primary root
 * until one is found.
 */
package com.dalvilia.winppt.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage roots: the primary shared storage and, where the device has one, a second (removable)
 * volume such as an SD card.
 */
public class SDCardHelper {

    /**
     * Shared by the whole process; null until detectSecondStorage finds a mounted secondary
     * volume.
     */
    private static String sSecondStorage;

    private SDCardHelper() {
    }

    /** Absolute path of the primary shared storage, e.g. "/storage/emulated/0". */
    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Looks for a second storage volume and remembers its root for
     * {@link #getSecondStorageDirectory()}. The app's own folders on each volume
     * (Context.getExternalFilesDirs) tell which volumes are mounted; the root of a volume is the
     * part of that folder before "/Android/".
     */
    public static void detectSecondStorage(Context context) {
        // Cleared first, so an unmounted card found earlier is not returned again.
        sSecondStorage = null;
        File[] dirs = context.getExternalFilesDirs(null);
        // Index 0 is the primary volume; the others are secondary volumes, null when unmounted.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dirs[i]))) {
                continue;
            }
            String path = dirs[i].getAbsolutePath();
            int cut = path.indexOf("/Android/");
            // "/storage/ABCD-1234/Android/data/x/files" gives "/storage/ABCD-1234"; cut must be
            // above zero, so a path with no "/Android/" or one starting with it is kept whole.
            sSecondStorage = cut > 0 ? path.substring(0, cut) : path;
            // The first mounted secondary volume wins; any later ones are ignored.
            return;
        }
    }

    /**
     * Root of the second volume found by {@link #detectSecondStorage(Context)}, or the primary
     * storage when there is none (or detection has not run).
     */
    public static String getSecondStorageDirectory() {
        return sSecondStorage != null ? sSecondStorage : getExternalStorageDirectory();
    }
}
