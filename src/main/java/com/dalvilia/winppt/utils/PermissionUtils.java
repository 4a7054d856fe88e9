/*
 * Checks and requests permissions through the AndroidX activity result registry, and reports every
 * outcome to one OnPermissionListener. requestPermission first asks checkPermission. Only if that
 * fails does it register a one-off launcher under a new key and launch either the all-files
 * settings page or the system prompt; the callback unregisters the launcher and then reports. For
 * runtime permissions, report turns the grant map into onGranted or onDenied with a never-ask
 * flag. A caller can follow a lasting refusal with showToAppSettingDialog, whose answer comes back
 * through toAppSetting.
 */
package com.dalvilia.winppt.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permissions through the framework. {@code MANAGE_EXTERNAL_STORAGE} stands for "may write
 * shared storage": from Android 11 it is the all-files access that the user switches on in system
 * settings, before that it is READ/WRITE_EXTERNAL_STORAGE.
 */
public class PermissionUtils {

    /** {@link OnPermissionListener#toAppSetting(int)}: the user declined to open settings. */
    public static final int TO_SETTING_CANCEL = 0;
    /** {@link OnPermissionListener#toAppSetting(int)}: the app's settings page was opened. */
    public static final int TO_SETTING_OPENED = 1;

    /**
     * Each request gets a new registry key such as "PermissionUtils#3", so two requests in flight
     * have separate launchers and callbacks.
     */
    private static final AtomicInteger NEXT_REQUEST = new AtomicInteger();

    /**
     * Answer to a request or to the settings dialog.
     */
    public interface OnPermissionListener {
        /**
         * @param permissions the permissions asked for
         * @param all         true when every one of them was granted
         */
        void onGranted(List<String> permissions, boolean all);

        /**
         * @param permissions the permissions refused
         * @param neverAsk    true when the system will not ask again ("don't ask again" was
         *                    chosen), so only the settings page can grant them
         */
        void onDenied(List<String> permissions, boolean neverAsk);

        /**
         * From {@link #showToAppSettingDialog}: {@link #TO_SETTING_OPENED} when the settings page
         * was opened (the result is known when the user comes back), {@link #TO_SETTING_CANCEL}
         * when not.
         */
        default void toAppSetting(int type) {
        }
    }

    private PermissionUtils() {
    }

    /** Whether permission is granted now. */
    public static boolean checkPermission(Context context, String permission) {
        // On Android 11 and later, all-files access is a special app access rather than a runtime
        // grant. checkSelfPermission cannot see it, so isExternalStorageManager is asked instead.
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            // Before Android 11 only the write grant is checked, although the request below asks
            // for read and write together.
            return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return isGranted(context, permission);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for one permission and reports the answer to listener on the main thread; a permission
     * already granted is reported at once. All-files access opens its system settings page and is
     * reported when the user comes back from it.
     *
     * @param activity a ComponentActivity (every screen of the app is an AppCompatActivity); its
     *                 result registry delivers the answer
     */
    public static void requestPermission(Activity activity, String permission, OnPermissionListener listener) {
        List<String> asked = Collections.singletonList(permission);
        // A permission that is already granted is reported synchronously, before requestPermission
        // returns, so the listener may run inside this call.
        if (checkPermission(activity, permission)) {
            listener.onGranted(asked, true);
            return;
        }
        // The cast throws ClassCastException for an activity that is not a ComponentActivity.
        ComponentActivity host = (ComponentActivity) activity;
        String key = "PermissionUtils#" + NEXT_REQUEST.getAndIncrement();
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A one-element array lets the callback reach its own launcher; a plain local could
            // not be used because it is not yet assigned when the lambda is created.
            final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
            // register without a LifecycleOwner may be called at any time, not only before the
            // activity starts. The launcher must then be unregistered by hand, which the callback
            // does first.
            launcher[0] = host.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        launcher[0].unregister();
                        // The result code of the settings page carries no answer, so the
                        // permission is checked again on return. neverAsk is false because the
                        // user can still switch the access on there.
                        if (checkPermission(activity, permission)) {
                            listener.onGranted(asked, true);
                        } else {
                            listener.onDenied(asked, false);
                        }
                    });
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            try {
                launcher[0].launch(intent);
            } catch (ActivityNotFoundException e) {
                // Some systems have only the list of all apps, not the page of one app.
                launcher[0].launch(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            }
            return;
        }
        // Below Android 11 the storage request asks for the read and write runtime pair, and both
        // must be granted before onGranted is called.
        String[] runtime = Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{permission};
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = host.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), grants -> {
                    launcher[0].unregister();
                    report(activity, asked, runtime, grants, listener);
                });
        launcher[0].launch(runtime);
    }

    private static void report(Activity activity, List<String> asked, String[] runtime,
                               Map<String, Boolean> grants, OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String p : runtime) {
            // A permission that is absent from the map or mapped to false counts as refused.
            if (!Boolean.TRUE.equals(grants.get(p))) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            // onGranted always reports all as true here. A partial grant goes to onDenied with the
            // whole asked list, not only the refused permissions.
            listener.onGranted(asked, true);
            return;
        }
        // After a refusal the system offers a rationale unless "don't ask again" was chosen.
        boolean neverAsk = true;
        // One refused permission that still shows a rationale is enough to make neverAsk false.
        // For example, with READ showing a rationale and WRITE not, the user can still be asked
        // again.
        for (String p : denied) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                neverAsk = false;
                break;
            }
        }
        listener.onDenied(asked, neverAsk);
    }

    /**
     * For a permission refused before: explains that it is needed and offers the app's page in
     * system settings. "去设置" opens it and reports {@link #TO_SETTING_OPENED}; "取消" reports
     * {@link #TO_SETTING_CANCEL}. The dialog cannot be dismissed otherwise, so exactly one answer
     * comes back.
     *
     * @param name what the permission is for, as shown to the user, e.g. "相机权限"
     */
    public static void showToAppSettingDialog(Activity activity, String name, OnPermissionListener listener) {
        // A finishing activity can no longer host a dialog window. In that case the method returns
        // and no answer reaches the listener.
        if (activity.isFinishing()) {
            return;
        }
        String what = name == null ? "所需权限" : name;
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("您已拒绝" + what + "，该功能无法使用。如需开启，请前往设置页面授予" + what + "。")
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    listener.toAppSetting(TO_SETTING_CANCEL);
                })
                .setPositiveButton("去设置", (dialog, which) -> {
                    // The listener hears that the page was opened right after startActivity
                    // returns. Whether anything was granted has to be checked with checkPermission
                    // once the activity resumes.
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                    listener.toAppSetting(TO_SETTING_OPENED);
                })
                .show();
    }
}
