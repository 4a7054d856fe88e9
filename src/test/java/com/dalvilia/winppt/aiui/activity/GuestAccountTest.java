/*
 * Checks the guest account from first start to binding. Each test starts the app through AppHost,
 * reads the guest id stored under GuestLoginManager.GUEST_ID_KEY and changes that account on
 * StandInServer. It then restarts to see whether MainActivity sends the guest to
 * VisitorBindActivity. StandInServer's request log, reduced to channel:c pairs, shows which
 * commands the app sent. reset clears the log and all accounts before each test, and once mid-test
 * so that a single restart's requests can be checked alone.
 */
package com.dalvilia.winppt.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.VisitorBindActivity;
import com.dalvilia.winppt.aiui.dialog.AgreementDialog;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.server.StandInServer;

/**
 * The guest account: the start logs in as a guest and keeps the guest id; MainActivity's
 * guest-bind check sends a guest with VIP or more than 100 points to VisitorBindActivity, whose
 * binding paths run their own code.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestAccountTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    private static List<String> commands() {
        // Each logged request becomes "channel:c", such as V9:10008; the list keeps request order
        // and any duplicates.
        return StandInServer.get().requests().stream().map(r -> r.get("channel") + ":" + r.get("c")).collect(Collectors.toList());
    }

    /** A new start of the app with consent stored, run until the guest-bind check has had its answer. */
    private static AppHost restart() {
        AppHost host = new AppHost();
        host.launch(SplashActivity.class);
        // After MainActivity appears, the 2500 ms idle leaves time for the bind check's server
        // round trip, whose answer may put VisitorBindActivity on top.
        host.awaitTop(MainActivity.class);
        host.idle(2500);
        return host;
    }

    @Test
    public void startLogsInAsGuestAndKeepsTheGuestId() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.idle(1500);
        assertTrue(commands().contains("V9:10008"));
        String guestId = (String) SPUtils.get(GuestLoginManager.GUEST_ID_KEY, "");
        assertEquals(guestId, UserInfoCache.getInstance().guestId);
        Map<String, Object> account = StandInServer.get().accountInfo(guestId);
        assertNotNull("the stand-in knows the guest", account);
        assertEquals(guestId, account.get("guestId"));
        assertTrue(UserInfoCache.getInstance().isLoggedIn());
        main.findViewById(R.id.m_mine_ll).performClick();
        host.idle(300);
        // The Mine tab shows the fixed prefix followed by the guest id, and the bind prompt is
        // visible for this guest session.
        assertEquals("用户" + guestId, ((TextView) main.findViewById(R.id.m_name_tv)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.m_bind_visitor_tv).getVisibility());
        // not VIP, no points: the guest-bind check asked for the rights and let the guest be
        assertTrue(host.idleUntil(() -> commands().contains("V9:10006"), 5000));
        assertTrue(host.top() instanceof MainActivity);

        // a new start keeps the same guest
        restart();
        assertEquals(guestId, SPUtils.get(GuestLoginManager.GUEST_ID_KEY, ""));
        assertEquals(guestId, UserInfoCache.getInstance().guestId);
        // Exactly one account must exist after the restart, so a second guest account made by the
        // new start would fail here.
        assertEquals(1, StandInServer.get().userIds().size());
    }

    /**
     * The bind check: more than 100 points forces binding, 100 points does not (VIP forces it too:
     * bindingPaths); a bound user is not checked.
     */
    @Test
    public void guestBindCheckForGuestsAndLoggedInUsers() {
        new AppHost().startApp();
        String guestId = (String) SPUtils.get(GuestLoginManager.GUEST_ID_KEY, "");

        // 100 points keeps MainActivity on top while 101 opens VisitorBindActivity, so the rule is
        // strictly more than 100.
        StandInServer.get().setPoints(guestId, 100);
        AppHost hundred = restart();
        assertTrue(hundred.top() instanceof MainActivity);

        StandInServer.get().setPoints(guestId, 101);
        AppHost more = restart();
        VisitorBindActivity bind = more.awaitTop(VisitorBindActivity.class);
        assertTrue(bind.getIntent().getBooleanExtra("isBind", false));
        assertEquals("forced binding has no way back", View.GONE, bind.findViewById(R.id.m_back_iv).getVisibility());

        // binding by SMS makes the guest a user of its own: the next start has no guest check
        bindBySms(more, bind, "13800000001");
        assertFalse(GuestLoginManager.getInstance().isGuestSession());
        // Resetting after the bind empties the request log, so the checks below see only the
        // restart's commands.
        StandInServer.get().reset();
        AppHost bound = restart();
        assertTrue(bound.top() instanceof MainActivity);
        assertFalse(commands().contains("V9:10008"));
        assertFalse(commands().contains("V9:10006"));
    }

    /**
     * Shared SMS binding: it shows the phone form, requests a code and reads the code
     * StandInServer recorded for that phone. It then enters the code, binds, and accepts
     * AgreementDialog if one opened. It ends when the screen finishes, or fails after 5 seconds.
     */
    private static void bindBySms(AppHost host, VisitorBindActivity bind, String phone) {
        bind.findViewById(R.id.mobile).performClick();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.m_mobile_container_ll).getVisibility());
        ((EditText) bind.findViewById(R.id.m_mobile_et)).setText(phone);
        // opening this screen made a fast-click check
        host.waitOutFastClick();
        bind.findViewById(R.id.m_code_tv).performClick();
        // Waiting on the toast rather than a fixed time ties the next step to the server's answer;
        // lastAuthCode is read only after it.
        host.idleUntil(() -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        String code = StandInServer.get().lastAuthCode(phone);
        assertNotNull("SMS code sent", code);
        ((EditText) bind.findViewById(R.id.m_code_et)).setText(code);
        bind.findViewById(R.id.m_bind_tv).performClick();
        // not yet agreed on this screen: the agreement is asked, and given
        AppHost.dialogs().stream().filter(d -> d instanceof AgreementDialog).forEach(d -> d.findViewById(R.id.tv_ok).performClick());
        host.idleUntil(() -> bind.isFinishing(), 5000);
        assertTrue("binding ends the screen; last toast " + ShadowToast.getTextOfLatestToast(), bind.isFinishing());
    }

    @Test
    public void bindingPaths() {
        new AppHost().startApp();
        String guestId = (String) SPUtils.get(GuestLoginManager.GUEST_ID_KEY, "");
        // VIP alone, with no points set, is enough to force binding on the next start.
        StandInServer.get().setVip(guestId, 30);
        AppHost host = restart();
        VisitorBindActivity bind = host.awaitTop(VisitorBindActivity.class);

        // WeChat: the agreement is asked first, then the sign-in service answers it is not there
        bind.findViewById(R.id.m_weixin_tv).performClick();
        Dialog consent = AppHost.dialogs().stream().filter(d -> d instanceof AgreementDialog).findFirst().orElse(null);
        assertNotNull("agreement asked", consent);
        consent.findViewById(R.id.tv_ok).performClick();
        host.idle(500);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof VisitorBindActivity);

        // one-key: the carrier service is not there either
        bind.findViewById(R.id.m_one_login_tv).performClick();
        // Like the WeChat attempt, this one must leave VisitorBindActivity on top, so the SMS path
        // below still runs on the same screen.
        host.idleUntil(() -> "一键绑定失败，请使用其他绑定方式".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("一键绑定失败，请使用其他绑定方式", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof VisitorBindActivity);

        // SMS: the guest's account is joined to a new user with the phone, VIP kept
        bindBySms(host, bind, "13800000002");
        host.idle(1000);
        // The guest's account no longer exists on the server. The cached user id now names the
        // joined account, which carries the phone and the VIP flag, and the stored guest id is
        // cleared to an empty string.
        assertNull("the guest is joined", StandInServer.get().accountInfo(guestId));
        String userId = UserInfoCache.getInstance().userId;
        Map<String, Object> user = StandInServer.get().accountInfo(userId);
        assertEquals("13800000002", user.get("telephone"));
        assertEquals(true, user.get("vip"));
        assertEquals("13800000002", UserInfoCache.getInstance().telephone);
        assertEquals("", SPUtils.get(GuestLoginManager.GUEST_ID_KEY, ""));
    }
}
