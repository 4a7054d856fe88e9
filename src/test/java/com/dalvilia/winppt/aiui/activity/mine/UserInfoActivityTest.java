/*
 * Drives one logged-in session through the profile screens against StandInServer: it binds a phone
 * with the SMS code the server generated, renames the user, then logs out. Each step checks that
 * three places agree: the request the app sent, the server's account record, and UserInfoCache.
 * The server starts once per class and is reset before each test, so the lists of sent commands
 * start empty and counts are exact. The steps depend on their order, because the rename reads the
 * second 1005 request, which exists only after the bind has sent the first.
 */
package com.dalvilia.winppt.aiui.activity.mine;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 5, profile, phone binding and logout (Mine header → UserInfoActivity → BindMobileActivity):
 * a phone bound with an SMS code and a new name go to the server by B:1005; logging out clears the
 * user and tells the server (B:1158).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest {

    /**
     * The number typed on the bind screen. It is later expected in the 1005 request, the server
     * record, the cache and the profile's phone field.
     */
    private static final String PHONE = "13700001234";

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void resetServer() {
        StandInServer.get().reset();
    }

    /**
     * Opens the profile from the Mine header and idles 500 ms so the new activity is on top before
     * Steps.on looks for it. It returns the screen so callers can read its fields.
     */
    private UserInfoActivity openProfile() {
        Steps.openMine(host).findViewById(R.id.m_userinfo_ll).performClick();
        host.idle(500);
        return (UserInfoActivity) Steps.on(host, UserInfoActivity.class);
    }

    @Test
    public void aPhoneIsBoundTheNameChangedThenTheUserLogsOut() {
        host.startApp();
        // Read before anything else, because logout clears the cache and the server record is
        // still looked up by this id afterwards.
        String userId = UserInfoCache.userId;

        // No phone yet: the phone field offers binding one.
        openProfile();
        Steps.click(host, "绑定手机号");
        BindMobileActivity bind = (BindMobileActivity) Steps.on(host, BindMobileActivity.class);
        ((EditText) bind.findViewById(R.id.m_phone_et)).setText(PHONE);
        host.waitOutFastClick();
        Steps.click(host, "获取验证码");
        // The screen takes the code it is sent from the answer, then says so.
        host.idleUntil(() -> "验证码已发送".equals(Steps.toast()), 5000);
        ((EditText) bind.findViewById(R.id.m_code_et)).setText(StandInServer.get().lastAuthCode(PHONE));
        Steps.click(host, "绑定");
        host.idleUntil(bind::isFinishing, 5000);
        assertTrue(bind.isFinishing());
        // The bind must produce exactly one 1005, and that request carries the phone in its
        // "telephone" field.
        List<JsonObject> updates = Steps.sent("B", "1005");
        assertEquals(1, updates.size());
        assertEquals(PHONE, updates.get(0).get("telephone").getAsString());
        assertEquals(PHONE, StandInServer.get().accountInfo(userId).get("telephone"));
        assertEquals(PHONE, UserInfoCache.getInstance().telephone);

        // The name is changed and saved.
        UserInfoActivity profile = openProfile();
        assertEquals(PHONE, ((EditText) profile.findViewById(R.id.m_phone_et)).getText().toString());
        ((EditText) profile.findViewById(R.id.m_user_name_et)).setText("小明");
        // Taken before saving so that the difference checked later counts only the toasts the save
        // produced. A difference of 1 shows the success toast was not shown twice.
        int toasts = ShadowToast.shownToastCount();
        Steps.click(host, "保存");
        host.idleUntil(() -> "保存成功".equals(Steps.toast()), 5000);
        assertEquals("保存成功", Steps.toast());
        assertTrue(profile.isFinishing());
        assertEquals("小明", Steps.sent("B", "1005").get(1).get("name").getAsString());
        assertEquals("小明", StandInServer.get().accountInfo(userId).get("name"));
        // Gives the Mine tab time to take up the new name before its header is read.
        host.idle(1000);
        assertEquals("小明", Steps.mineName(host));
        // The command went out once and its answer came once.
        assertEquals(2, Steps.sent("B", "1005").size());
        assertEquals(1, ShadowToast.shownToastCount() - toasts);

        // Logout: the user is cleared here and the server is told.
        openProfile();
        Steps.click(host, "退出");
        host.idle(1500);
        assertFalse(UserInfoCache.getInstance().isLoggedIn());
        // After logout the cached name and phone are empty strings, not null.
        assertEquals("", UserInfoCache.getInstance().name);
        assertEquals("", UserInfoCache.getInstance().telephone);
        // The 1158 request may go out after the local clear, so the test waits up to 5 s for it
        // instead of checking at once.
        host.idleUntil(() -> !Steps.sent("B", "1158").isEmpty(), 5000);
        assertEquals(1, Steps.sent("B", "1158").size());
        // With no user, the Mine header shows the "请登录" text in place of a name.
        assertEquals("请登录", Steps.mineName(host));
    }
}
