package com.dalvilia.winppt.aiui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.MainActivity;
import com.dalvilia.winppt.aiui.dialog.mine.ConfirmDialog;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import standin.server.StandInServer;

/** The user center (tab 4): name, ID and its copy, VIP end date; the refresh and its 10 s throttle. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    /**
     * Counts every recorded request whose "c" field equals the code. Requests made at startup are
     * included, so tests take a baseline first.
     */
    private static long count(String c) {
        return StandInServer.get().requests().stream().filter(r -> c.equals(r.get("c"))).count();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndCopiesTheId() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        main.findViewById(R.id.m_mine_ll).performClick();
        host.idle(300);
        // The guest ID saved at startup; the name and ID lines are built from it with fixed
        // prefixes.
        String guestId = (String) SPUtils.get(GuestLoginManager.GUEST_ID_KEY, "");
        assertEquals("用户" + guestId, text(main, R.id.m_name_tv));
        assertEquals("ID：" + guestId, text(main, R.id.m_userinfo_tv));
        assertEquals("开通会员尊享高级特权", text(main, R.id.m_vip_time_tv));

        // the first copy asks to use the clipboard; the user agrees
        main.findViewById(R.id.m_copy_tv).performClick();
        // The first copy opens a ConfirmDialog. Its positive button is pressed, and after that the
        // clipboard's first item is the ID.
        AppHost.dialogs().stream().filter(d -> d instanceof ConfirmDialog).findFirst()
                .orElseThrow(AssertionError::new).findViewById(R.id.positive).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(guestId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // bought elsewhere: the refresh shows the VIP end date the server has
        StandInServer.get().setVip(guestId, 30);
        // The server now holds 30 days of VIP for the guest. After the refresh the line ends with
        // today plus 30 days, in the yyyy-MM-dd form that LocalDate.toString gives.
        AppHost.tap(main.findViewById(R.id.m_refresh_tv));
        host.idleUntil(() -> text(main, R.id.m_vip_time_tv).startsWith("会员到期时间"), 5000);
        assertEquals("会员到期时间" + java.time.LocalDate.now().plusDays(30), text(main, R.id.m_vip_time_tv));
    }

    /** A refresh reloads payment info and the promotion flag; the button then rests for 10 s. */
    @Test
    public void refreshIsThrottledToOnceInTenSeconds() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        main.findViewById(R.id.m_mine_ll).performClick();
        host.idle(300);
        TextView refresh = main.findViewById(R.id.m_refresh_tv);
        // Baselines are taken after the tab has opened, so only the refresh's own requests are
        // counted.
        long vip = count("1117");
        long promotion = count("1174");

        AppHost.tap(refresh);
        // The refresh must send exactly one more "1117" request, while "1174" only has to grow.
        host.idleUntil(() -> count("1117") == vip + 1 && count("1174") > promotion, 5000);
        assertEquals(vip + 1, count("1117"));
        assertTrue("promotion flag reloaded", count("1174") > promotion);
        // During the rest the button is not clickable, and its label has the form "已刷新(Ns)" with a
        // number of seconds.
        assertFalse(refresh.isClickable());
        assertTrue(refresh.getText().toString(), refresh.getText().toString().matches("已刷新\\(\\d+s\\)"));

        // within the 10 s: the tap is not taken
        host.idle(3000);
        // About 3 s into the rest, a tap adds no "1117" request.
        AppHost.tap(refresh);
        host.idle(500);
        assertEquals(vip + 1, count("1117"));

        // after them: the button takes a tap again
        host.idle(7000);
        assertEquals("刷新会员", refresh.getText().toString());
        assertTrue(refresh.isClickable());
        AppHost.tap(refresh);
        host.idleUntil(() -> count("1117") == vip + 2, 5000);
        assertEquals(vip + 2, count("1117"));
    }

    /** Leaving the app within the refresh's 10 s ends its countdown with the page. */
    @Test
    public void leavingDuringTheRefreshCountdownEndsIt() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        main.findViewById(R.id.m_mine_ll).performClick();
        host.idle(300);
        AppHost.tap(main.findViewById(R.id.m_refresh_tv));
        host.idle(1000);
        main.onBackPressed();
        // After two back presses the activity is finishing while the countdown is still running.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // a tick that reached the released view would throw here
        host.idle(11000);
        // 11000 ms outlasts the 10 s countdown. The test passes only if no tick fails and the
        // activity ends destroyed.
        assertTrue(main.isDestroyed());
    }
}
