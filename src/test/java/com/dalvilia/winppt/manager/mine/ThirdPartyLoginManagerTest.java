/*
 * Runs the app through AppHost against StandInServer and drives ThirdPartyLoginManager and
 * LoginActivity in one ordered test, because each step relies on the cache state the step before
 * left. Answer records the callback a login screen would get, and await idles the host until it
 * arrives. Steps.sent lists the bodies the app sent for a given endpoint family and command, so
 * the test can tell which login command went out and with which fields. StandInServer.accountInfo
 * gives the server's view of each account.
 */
package com.dalvilia.winppt.manager.mine;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.aiui.activity.mine.LoginActivity;
import com.dalvilia.winppt.aiui.activity.mine.Steps;
import com.dalvilia.winppt.network.bean.ParamsInfos;
import com.dalvilia.winppt.utils.SPUtils;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login request paths behind every login screen: ThirdPartyLoginManager sends V9 10009 while a
 * guest id is held and 10002 otherwise, and stores in UserInfoCache the user the server answers
 * with; a refused login leaves the cache as it was; a one-key token is first turned into a phone
 * number by B:1092.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThirdPartyLoginManagerTest {

    /**
     * One host per test instance; JUnit creates a new instance for each test.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void resetServer() {
        StandInServer.get().reset();
    }

    /** The answer a login screen hears. */
    private static final class Answer implements ThirdPartyLoginManager.LoginCallback {
        /**
         * Stays null until a callback arrives, which is what await waits for; volatile because the
         * callback may run on a thread other than the test's.
         */
        volatile Boolean success;
        volatile String message;

        @Override
        public void onSuccess() {
            success = true;
        }

        @Override
        public void onFailed(String str) {
            message = str;
            success = false;
        }
    }

    private Answer await(Answer answer) {
        host.idleUntil(() -> answer.success != null, 10000);
        // A further 300 ms lets work done after the callback, such as cache writes, finish before
        // the asserts run.
        host.idle(300);
        return answer;
    }

    private static ParamsInfos profile(String type, String name, String unionId) {
        ParamsInfos p = new ParamsInfos();
        p.authtype = type;
        p.authname = name;
        // The password is the union id with that suffix; the same suffix appears on the phone
        // login's union id below.
        p.authpassword = unionId + "qianjiao";
        p.authunionid = unionId;
        p.name = name;
        p.sex = "m";
        p.photo = "";
        return p;
    }

    @Test
    public void loginRequestsStoreTheUserTheServerAnswers() {
        host.startApp();
        String guestId = UserInfoCache.getInstance().guestId;
        // startApp has already logged in a guest, whose id sits both in the cache and in
        // preferences.
        assertEquals(guestId, SPUtils.get("guestid", ""));

        // A WeChat profile, as the sign-in service hands it over, while the guest id is held: 10009.
        Answer weChat = new Answer();
        ThirdPartyLoginManager.getInstance(host.top()).loginWithParams(profile("weixin", "微信用户", "union-1"), weChat);
        await(weChat);
        assertTrue(weChat.success);
        List<JsonObject> bound = Steps.sent("V9", "10009");
        assertEquals(1, bound.size());
        assertEquals(guestId, bound.get(0).get("guestid").getAsString());
        assertEquals("union-1", bound.get(0).get("authunionid").getAsString());
        UserInfoCache user = UserInfoCache.getInstance();
        assertEquals("weixin", user.authType);
        assertEquals("微信用户", user.name);
        // Once the guest is bound to the account, its id is cleared from the cache and from
        // preferences, and that is what makes the next login go out as 10002.
        assertEquals("", user.guestId);
        assertEquals("", SPUtils.get("guestid", ""));
        assertTrue(user.isLoggedIn());
        String weChatUser = UserInfoCache.userId;
        assertEquals("weixin", StandInServer.get().accountInfo(weChatUser).get("authType"));
        // The server no longer holds the guest id as an account of its own.
        assertNull(StandInServer.get().accountInfo(guestId));

        // No guest id is left: a phone login goes as 10002, its union id suffixed for SMS.
        Answer phone = new Answer();
        ThirdPartyLoginManager.getInstance(host.top()).loginWithPhone("13900001111", phone);
        await(phone);
        assertTrue(phone.success);
        List<JsonObject> logins = Steps.sent("V9", "10002");
        assertEquals(1, logins.size());
        assertFalse(logins.get(0).has("guestid"));
        assertEquals("13900001111qianjiao", logins.get(0).get("authunionid").getAsString());
        assertEquals("13900001111qianjiao", UserInfoCache.getInstance().authUnionid);
        assertEquals("13900001111", UserInfoCache.getInstance().telephone);
        String phoneUser = UserInfoCache.userId;
        // The phone login yields a user id different from the first login's.
        assertFalse(phoneUser.equals(weChatUser));

        // The server refuses a login without an account name: its message is handed on, the
        // user stays as stored.
        Answer refused = new Answer();
        // Name and union id are empty; the message checked below is the server's own text.
        ThirdPartyLoginManager.getInstance(host.top()).loginWithParams(profile("qq", "", ""), refused);
        await(refused);
        assertFalse(refused.success);
        assertEquals("登录参数不全", refused.message);
        assertEquals(phoneUser, UserInfoCache.userId);
        assertEquals("13900001111", UserInfoCache.getInstance().telephone);

        // A one-key token asks B:1092 for its phone number; the stand-in's number service is not
        // there, so no login follows.
        int loginsBefore = Steps.sent("V9", "10002").size();
        LoginActivity login = host.launch(LoginActivity.class);
        login.handleLoginToken("token-1");
        host.idleUntil(() -> !Steps.sent("B", "1092").isEmpty(), 5000);
        // no login follows the number service's answer
        host.idle(1500);
        List<JsonObject> numbers = Steps.sent("B", "1092");
        assertEquals(1, numbers.size());
        assertEquals("token-1", numbers.get(0).get("accessToken").getAsString());
        assertEquals(loginsBefore, Steps.sent("V9", "10002").size());
        Map<String, Object> account = StandInServer.get().accountInfo(phoneUser);
        // The phone user is still logged in on the server after the refused and token steps.
        assertEquals(true, account.get("loggedIn"));
    }
}
