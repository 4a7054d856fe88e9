/*
 * Checks the PC scan-login path by handing MainActivity a scanner result directly through
 * onActivityResult, then confirming both the request the app sends and the toast it shows. The
 * server is started once for the class and reset before each test, so the request log holds only
 * this test's traffic.
 */
package com.dalvilia.winppt.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalvilia.winppt.AppHost;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.server.StandInServer;

/**
 * PC scan-login: the scanner's launcher (UserCenterFragment.startQrScan) is private and never
 * called, so the scanner's result is handed to MainActivity as the system hands it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void aScannedCodeLogsThePcIn() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        // These are the extras IntentIntegrator reads when it parses a scan result; the scene id
        // set here must reappear inside the request's param.
        Intent result = new Intent().putExtra("SCAN_RESULT", "pc-scene-42").putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        main.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, result);
        // Waiting up to 5000 ms for the success toast lets the asynchronous request finish before
        // the server's request log is searched.
        host.idleUntil(() -> "扫码登录成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Command 1159 is the request the scan must produce; if none was recorded, orElseThrow
        // fails the test with an AssertionError.
        Map<String, Object> sent = StandInServer.get().requests().stream()
                .filter(r -> "1159".equals(r.get("c"))).findFirst().orElseThrow(AssertionError::new);
        assertTrue(String.valueOf(sent.get("param")), String.valueOf(sent.get("param")).contains("\"scene_id\":\"pc-scene-42\""));
        assertEquals("扫码登录成功", ShadowToast.getTextOfLatestToast());
    }
}
