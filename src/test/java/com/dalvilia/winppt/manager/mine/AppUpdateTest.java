/*
 * Drives MainActivity through AppHost against StandInServer and checks both outcomes of its
 * on-resume update check. Each test first sets server settings or publishes an update, then starts
 * the app and finds the dialog by a view id that only that dialog holds. The kill-switch test also
 * shows that the dialog survives the back key and that its button ends the app with status 0. The
 * download test plays the system's part (permission and package signatures) before the click, then
 * waits for the install intent that the host receives.
 */
package com.dalvilia.winppt.manager.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import standin.server.StandInServer;

/**
 * The update check MainActivity runs on resume (AppUpdateManager): the kill switch when the
 * settings say this version is invalid, and the download offer when a newer version code is given.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @BeforeClass
    public static void server() {
        // One server serves the whole class; the reset below clears whatever the previous test set
        // on it.
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    /** The showing dialog whose window holds a view with that id. */
    private static Dialog dialogWith(int id) {
        // Yields the first match or null, so a missing dialog reaches the asserts as null rather
        // than as an exception.
        return AppHost.dialogs().stream().filter(d -> d.getWindow().findViewById(id) != null).findFirst().orElse(null);
    }

    @Test
    public void anInvalidVersionIsStopped() {
        // versions up to 1 still run, and 2 is out: this one (3) is past the release window
        StandInServer.get().setSetting("NextReleaseVersion", "1");
        // Version code 2 is below this build's 3, so no update offer may appear beside the kill
        // switch.
        StandInServer.get().setSetting("newversioncode", "2");
        AppHost host = new AppHost();
        // startApp brings MainActivity to resume, where the check runs, so the dialog already
        // shows when it returns.
        host.startApp();
        Dialog killSwitch = dialogWith(R.id.dialog_common_content);
        assertNotNull("kill-switch dialog", killSwitch);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_version),
                ((TextView) killSwitch.findViewById(R.id.dialog_common_content)).getText().toString());
        assertEquals("no update offer for an older version", null, dialogWith(R.id.update));
        // the back key does not close it: only its button, which ends the app
        killSwitch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        killSwitch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Gives any posted dismiss time to run before isShowing is checked.
        host.idle(300);
        assertTrue(killSwitch.isShowing());
        assertEquals(Integer.valueOf(0), AppHost.exitStatusOf(() -> killSwitch.findViewById(R.id.dialog_common_tv_rigth).performClick()));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // 5000 bytes all set to 7 let the byte-for-byte compare below prove that the whole body
        // was written, not just that a file was created.
        byte[] apk = new byte[5000];
        Arrays.fill(apk, (byte) 7);
        StandInServer.get().publishUpdate(5, "1. 新的模板\n2. 修复若干问题", apk);
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        Dialog offer = dialogWith(R.id.update);
        assertNotNull("update offer", offer);
        assertEquals("1. 新的模板\n2. 修复若干问题", ((TextView) offer.findViewById(R.id.desc)).getText().toString());

        // the system's part: the user allows all-files access, and the package parser reads the
        // downloaded file as this app signed alike
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File downloaded = new File(Environment.getExternalStorageDirectory() + "/Download", "tmp.apk");
        Signature signature = new Signature("30820122300d06092a864886f70d");
        String pkg = main.getPackageName();
        // The installed package and the downloaded archive get the same signature, so comparing
        // the two finds them alike.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(pkg).signatures = new Signature[]{signature};
        PackageInfo archive = new PackageInfo();
        archive.packageName = pkg;
        archive.signatures = new Signature[]{signature};
        shadowOf(main.getPackageManager()).setPackageArchiveInfo(downloaded.getPath(), archive);

        offer.findViewById(R.id.update).performClick();
        // The download finishes off the test thread, so the test waits up to 5000 ms for the
        // intent to be handed off.
        host.idleUntil(() -> !host.handedOff().isEmpty(), 5000);
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
        assertEquals(1, host.handedOff().size());
        Intent install = host.handedOff().get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data URI goes through the app's update file provider, whose authority is the package
        // name plus that suffix.
        assertTrue(install.getData().toString(), install.getData().toString().startsWith("content://" + pkg + ".updatefileprovider/"));
    }
}
