/*
 * Logs a user in, adds an Alipay subscription for that user on the server, opens the auto-renew
 * screen from settings and cancels it. The test checks the list request (V9 10407), the single
 * cancel request (10408) carrying the subscription id, the reload of the list and the lapsed state
 * shown afterwards.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.view.View;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 8, Alipay auto-renew (SetActivity → AliSubscribeActivity): the subscriptions are listed
 * (V9 10407) and one is cancelled (10408), after which the list, asked for again, shows it lapsed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AliSubscribeActivityTest {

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
    public void theSubscriptionIsListedAndCancelled() {
        host.startApp();
        host.loginBySms("13400001111");
        // Added after login so UserInfoCache.userId is set; the returned id is what the cancel
        // must send.
        String id = StandInServer.get().addSubscription(UserInfoCache.userId, "连续包月会员", "30");

        Steps.openSettings(host);
        Steps.click(host, "自动续费管理");
        AliSubscribeActivity screen = (AliSubscribeActivity) Steps.on(host, AliSubscribeActivity.class);
        View root = screen.getWindow().getDecorView();
        // The cancel button appears only once the list has loaded, so its presence marks the end
        // of loading.
        host.idleUntil(() -> Steps.find(root, "取消订阅") != null, 5000);
        assertNotNull(Steps.find(root, "取消订阅"));
        assertTrue(host.describe(screen).contains("\"连续包月会员\""));
        // The server's "30" is shown with "元" appended.
        assertTrue(host.describe(screen).contains("\"30元\""));
        // sent returns the logged V9 10407 requests; the first must use platform code ALI.
        assertEquals("ALI", Steps.sent("V9", "10407").get(0).get("platformcode").getAsString());

        Steps.click(host, "取消订阅");
        // Confirms the dialog that the cancel button opens.
        Steps.click(host, "确定");
        // After the cancel (10408) the list is asked for again (10407) and shows it lapsed.
        host.idleUntil(() -> host.describe(screen).contains("\"已失效\""), 5000);
        List<JsonObject> cancels = Steps.sent("V9", "10408");
        assertEquals(1, cancels.size());
        assertEquals(id, cancels.get(0).get("ids").getAsString());
        assertEquals("取消订阅成功", Steps.toast());
        // Two list requests: the first load and the reload after the cancel.
        assertEquals(2, Steps.sent("V9", "10407").size());
        assertTrue(host.describe(screen).contains("\"已失效\""));
        // A lapsed subscription shows no cancel button.
        assertNull(Steps.find(root, "取消订阅"));
    }
}
