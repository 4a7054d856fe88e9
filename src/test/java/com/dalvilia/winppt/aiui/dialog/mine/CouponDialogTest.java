/*
 * Checks VIP code redemption through CouponDialog against StandInServer. The server registers one
 * valid code, and a user logs in by SMS. A dialog is then opened for each code, filled in and
 * submitted. A wrong code closes the dialog and leaves ChargeManager reporting no membership. A
 * valid code also closes it, and membership then turns on.
 */
package com.dalvilia.winppt.aiui.dialog.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.MainActivity;
import com.dalvilia.winppt.manager.mine.ChargeManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** Redeeming a VIP code (B:1140): a wrong code changes nothing, a valid one makes a member. */
@RunWith(RobolectricTestRunner.class)
public class CouponDialogTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void onlyAValidCodeGivesMembership() {
        // WINPPT30 is the only code the server accepts in this test, registered with 30.
        StandInServer.get().addVipCode("WINPPT30", 30);
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.loginBySms("13800000701");

        // The dialog closes even for a code the server rejects, so only the VIP flag tells the two
        // results apart.
        assertFalse(redeem(host, main, "NOSUCHCODE").isShowing());
        assertFalse(ChargeManager.getInstance().isVip());

        assertFalse(redeem(host, main, "WINPPT30").isShowing());
        // Membership is set after the dialog closes, so the test waits up to three seconds for the
        // flag.
        host.idleUntil(() -> ChargeManager.getInstance().isVip(), 3000);
        assertTrue(ChargeManager.getInstance().isVip());
    }

    private static CouponDialog redeem(AppHost host, MainActivity main, String code) {
        // A new dialog is shown for each code, so the second attempt does not depend on the first
        // one's state.
        CouponDialog dialog = new CouponDialog(main);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.m_coupon_et)).setText(code);
        dialog.findViewById(R.id.m_pay_tv).performClick();
        // Waits up to five seconds for the dialog to close; a dialog still showing after that
        // makes the caller's assertFalse fail.
        host.idleUntil(() -> !dialog.isShowing(), 5000);
        return dialog;
    }
}
