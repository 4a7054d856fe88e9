/*
 * Runs the SMS login from a fresh app start and checks the request fields, the cached user and the
 * account on StandInServer. The second test walks the login screen through empty, malformed and
 * mismatched input, then does the same on the binding screen. Request counts taken before and
 * after show that each refusal is made on the device. Steps.toast is read after each click, so
 * each assertion pairs one press with its answer.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.app.Activity;
import android.widget.EditText;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 4, SMS login (MobileLoginActivity): the code sent by B:1057, then the login by V9 (10009 with
 * the guest's id), after which the user is in UserInfoCache and on the Mine tab; and the phone
 * number and code checks of the SMS login and phone binding screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MobileLoginActivityTest {

    private static final String PHONE = "13812345678";

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void resetServer() {
        StandInServer.get().reset();
    }

    @Test
    public void smsLoginFromTheMineTabLogsTheGuestInWithThePhone() {
        host.startApp();
        // A guest id exists before login; it must go out in the 10009 request.
        String guestId = UserInfoCache.getInstance().guestId;
        assertTrue(guestId.length() > 1);

        host.loginBySms(PHONE);

        List<JsonObject> codes = Steps.sent("B", "1057");
        assertEquals(1, codes.size());
        assertEquals(PHONE, codes.get(0).get("telephone").getAsString());
        List<JsonObject> logins = Steps.sent("V9", "10009");
        assertEquals(1, logins.size());
        assertEquals("SMS", logins.get(0).get("authtype").getAsString());
        assertEquals(guestId, logins.get(0).get("guestid").getAsString());
        // The union id is the phone with the fixed suffix qianjiao appended.
        assertEquals(PHONE + "qianjiao", logins.get(0).get("authunionid").getAsString());

        UserInfoCache user = UserInfoCache.getInstance();
        assertTrue(user.isLoggedIn());
        // The guest id is emptied once the guest becomes a logged-in user.
        assertEquals("", user.guestId);
        assertEquals(PHONE, user.telephone);
        assertEquals("SMS", user.authType);
        Map<String, Object> account = StandInServer.get().accountInfo(UserInfoCache.userId);
        assertEquals(PHONE, account.get("telephone"));
        assertEquals(true, account.get("loggedIn"));
        // The Mine tab shows the phone as the user's name.
        assertEquals(PHONE, Steps.mineName(host));
    }

    @Test
    public void phoneAndCodeAreCheckedBeforeAnythingIsSent() {
        host.startApp();
        Steps.openMine(host);
        // Goes to login through Utils.goLogin, with the Mine tab as the calling screen.
        com.dalvilia.winppt.utils.Utils.goLogin(host.top());
        host.idle(300);
        Steps.click(host, "手机号登录");
        Activity screen = Steps.on(host, MobileLoginActivity.class);
        EditText phone = screen.findViewById(R.id.m_phone_et);
        EditText code = screen.findViewById(R.id.m_code_et);

        Steps.click(host, "获取验证码");
        assertEquals("请输入手机号", Steps.toast());
        // Too short, starting with 12, and with a +86 prefix: each is refused by both buttons.
        for (String wrong : new String[]{"1381234567", "12812345678", "+8613812345"}) {
            phone.setText(wrong);
            Steps.click(host, "获取验证码");
            assertEquals(wrong, "手机号格式不正确", Steps.toast());
            // A code is typed so the login button's refusal comes from the number, not from a
            // missing code.
            code.setText("1234");
            Steps.click(host, "登录");
            assertEquals(wrong, "手机号格式不正确", Steps.toast());
        }
        assertTrue(Steps.sent("B", "1057").isEmpty());

        phone.setText(PHONE);
        code.setText("");
        Steps.click(host, "登录");
        assertEquals("请输入验证码", Steps.toast());

        // A code is sent, but a different one is typed: refused here, before any login request.
        host.waitOutFastClick();
        Steps.click(host, "获取验证码");
        // Waits for the server to record a code for the phone, then idles so the answer lands.
        host.idleUntil(() -> StandInServer.get().lastAuthCode(PHONE) != null, 5000);
        host.idle(500);
        String sentCode = StandInServer.get().lastAuthCode(PHONE);
        // Types a code certain to differ: 1001 if the sent code is 1000, otherwise 1000.
        code.setText(sentCode.equals("1000") ? "1001" : "1000");
        // Without the agreement ticked, the consent dialog asks first; agreeing does not log in.
        Steps.click(host, "登录");
        // Exactly one dialog, the consent one, comes up instead of a login.
        assertEquals(1, AppHost.dialogs().size());
        Steps.click(host, "同意");
        Steps.click(host, "登录");
        // The typed code is checked without any login request going out.
        assertEquals("验证码不正确", Steps.toast());
        assertTrue(Steps.sent("V9", "10009").isEmpty());
        assertTrue(Steps.sent("V9", "10002").isEmpty());
        assertFalse(screen.isFinishing());

        // Binding a phone to the guest checks number and code the same way, before B:1057 or B:1005.
        ((MobileLoginActivity) screen).getOnBackPressedDispatcher().onBackPressed();
        host.idle(300);
        Steps.openMine(host).findViewById(R.id.m_userinfo_ll).performClick();
        host.idle(500);
        Steps.click(host, "绑定手机号");
        Activity bind = Steps.on(host, BindMobileActivity.class);
        phone = bind.findViewById(R.id.m_phone_et);
        code = bind.findViewById(R.id.m_code_et);
        // The B:1057 count before the binding checks; the last assertions compare against it.
        int codesSent = Steps.sent("B", "1057").size();
        Steps.click(host, "获取验证码");
        assertEquals("请输入手机号", Steps.toast());
        Steps.click(host, "绑定");
        assertEquals("请输入手机号", Steps.toast());
        phone.setText("12812345678");
        Steps.click(host, "获取验证码");
        assertEquals("手机号格式不正确", Steps.toast());
        Steps.click(host, "绑定");
        assertEquals("手机号格式不正确", Steps.toast());
        phone.setText(PHONE);
        Steps.click(host, "绑定");
        assertEquals("请输入验证码", Steps.toast());
        code.setText("1234");
        // No code was requested from this screen, so 1234 is refused as wrong.
        Steps.click(host, "绑定");
        assertEquals("验证码不正确", Steps.toast());
        assertEquals(codesSent, Steps.sent("B", "1057").size());
        assertTrue(Steps.sent("B", "1005").isEmpty());
        // The guest still has no phone.
        assertEquals("", UserInfoCache.getInstance().telephone);
        assertFalse(bind.isFinishing());
    }
}
