/*
 * Deletes the account of a user logged in by SMS, then checks the B:1037 request, the server's
 * account record and the app's logged-out state. The user id is read before deletion because
 * logout empties it, and afterwards it is used to confirm that StandInServer holds no account info
 * for that id.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 7, account deletion (SetActivity → UnregisterActivity): B:1037 with the stored login fields;
 * the server drops the account and the app logs the user out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnregisterActivityTest {

    /**
     * One fixed number, so the expected auth fields below can be built from it.
     */
    private static final String PHONE = "13500009999";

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
    public void deletingTheAccountSendsItsLoginFieldsAndLogsOut() {
        host.startApp();
        host.loginBySms(PHONE);
        String userId = UserInfoCache.userId;

        Steps.openSettings(host);
        Steps.click(host, "注销账号");
        UnregisterActivity screen = (UnregisterActivity) Steps.on(host, UnregisterActivity.class);
        // The same label again, now on UnregisterActivity; "注销" then completes the deletion.
        Steps.click(host, "注销账号");
        Steps.click(host, "注销");
        // The deletion answers asynchronously, and its success toast marks the end.
        host.idleUntil(() -> "注销成功".equals(Steps.toast()), 5000);

        List<JsonObject> deletions = Steps.sent("B", "1037");
        assertEquals(1, deletions.size());
        assertEquals("SMS", deletions.get(0).get("authtype").getAsString());
        assertEquals(PHONE, deletions.get(0).get("authname").getAsString());
        // Password and unionid are the phone number followed by a fixed suffix each, e.g.
        // 13500009999 followed by "andwnppt".
        assertEquals(PHONE + "andwnppt", deletions.get(0).get("authpassword").getAsString());
        assertEquals(PHONE + "qianjiao", deletions.get(0).get("authunionid").getAsString());
        // The server no longer has an account for the id read before deletion.
        assertNull(StandInServer.get().accountInfo(userId));
        assertEquals("注销成功", Steps.toast());
        assertTrue(screen.isFinishing());
        assertFalse(UserInfoCache.getInstance().isLoggedIn());
        assertEquals("", UserInfoCache.getInstance().telephone);
        ((SetActivity) Steps.on(host, SetActivity.class)).getOnBackPressedDispatcher().onBackPressed();
        host.idle(1000);
        // After going back from settings, Mine's name line shows the logged-out text.
        assertEquals("请登录", Steps.mineName(host));
    }
}
