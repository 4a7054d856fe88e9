/*
 * Opens AbroadLoginActivity and presses its Google sign-in button, then checks that a sign-in
 * activity was requested with code 1000, that the screen stays on top and unfinished, and that no
 * login command reached the server. logins() counts those commands before and after the press so
 * the two counts can be compared.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/** Google sign-in: with no Google services on the device the sign-in fails and nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class AbroadLoginActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void signInWithoutGoogleServicesLogsNobodyIn() {
        AppHost host = new AppHost();
        host.startApp();
        AbroadLoginActivity screen = host.launch(AbroadLoginActivity.class);
        assertEquals("谷歌登录", ((TextView) screen.findViewById(R.id.m_google_login_tv)).getText().toString());
        // Taking the count before the click keeps requests made during startApp out of the
        // comparison.
        long logins = logins();
        screen.findViewById(R.id.m_google_login_tv).performClick();
        // Robolectric records the intent started for a result without running it, so no sign-in
        // result ever comes back.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1000, asked.requestCode);
        host.idle(500);
        assertEquals(screen, host.top());
        assertEquals(logins, logins());
        assertFalse(screen.isFinishing());
    }

    /** The login commands (B:1092, V9 10002/10009) the stand-in server has received. */
    private static long logins() {
        return StandInServer.get().requests().stream()
                .filter(r -> "1092".equals(r.get("c")) || "10002".equals(r.get("c")) || "10009".equals(r.get("c")))
                .count();
    }
}
