/*
 * Logs out through the settings, then reaches the login screens from the Mine tab's header and
 * presses each sign-in way in turn. WeChat is tried twice: first on LoginActivity, then on
 * PreLoginActivity. After isWeixinInstalled is stored in SPUtils, the same header click opens
 * PreLoginActivity instead. The final assertions check that no login request (V9 10002, V9 10009,
 * B:1092) was sent and that UserInfoCache holds no login.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.view.View;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 3, login (Utils.goLogin → LoginActivity / PreLoginActivity): WeChat, QQ and one-key login run
 * to their sign-in stand-ins, which answer as services that are not there; each screen shows its
 * own failure message and no login request goes out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest {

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
    public void weChatQqAndOneKeyLoginShowTheScreensFailureMessages() {
        host.startApp();
        // Logged out in the settings, the Mine tab's header leads to the login screen.
        Steps.openSettings(host);
        Steps.click(host, "退出登录");
        Steps.openMine(host).findViewById(R.id.m_userinfo_ll).performClick();
        host.idle(500);
        LoginActivity login = (LoginActivity) Steps.on(host, LoginActivity.class);
        // The Xiaomi login row stays hidden on this screen.
        assertEquals(View.GONE, login.findViewById(R.id.m_xiaomi_ll).getVisibility());

        // The agreement is asked for first; agreeing goes on to WeChat.
        Steps.click(host, "微信");
        Steps.click(host, "同意");
        // The one agreement covers QQ and one-key login below: they give their toasts without
        // another agreement click.
        assertEquals("请先安装微信", Steps.toast());
        Steps.click(host, "QQ");
        assertEquals("请先安装QQ", Steps.toast());
        Steps.click(host, "本机号码一键登录");
        assertEquals("一键登录失败请使用其他登录方式", Steps.toast());
        // No failure closes the login screen.
        assertFalse(login.isFinishing());

        // Where WeChat was found installed before, the WeChat-first screen opens instead.
        SPUtils.put("isWeixinInstalled", true);
        login.getOnBackPressedDispatcher().onBackPressed();
        host.idle(300);
        Steps.openMine(host).findViewById(R.id.m_userinfo_ll).performClick();
        host.idle(500);
        PreLoginActivity preLogin = (PreLoginActivity) Steps.on(host, PreLoginActivity.class);
        Steps.click(host, "微信登录");
        Steps.click(host, "同意");
        assertEquals("请先安装微信", Steps.toast());
        // Unlike LoginActivity, the WeChat-first screen closes after its failure.
        assertTrue(preLogin.isFinishing());

        assertTrue(Steps.sent("V9", "10002").isEmpty());
        assertTrue(Steps.sent("V9", "10009").isEmpty());
        assertTrue(Steps.sent("B", "1092").isEmpty());
        // Still logged out after 退出登录 and three failed ways.
        assertFalse(UserInfoCache.getInstance().isLoggedIn());
    }
}
