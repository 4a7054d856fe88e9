/*
 * Runs the settings screen under Robolectric against StandInServer and checks the effects on disk,
 * in SPUtils, in UserInfoCache and on the activity stack. Files are planted in the conf, music,
 * image and works folders before an action, so whether they exist afterwards shows what that
 * action deletes. After each language change the test waits for a new MainActivity instance,
 * because the old one finishes and the app starts over. The reset press runs inside
 * AppHost.exitStatusOf, which captures the status the app exits with.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.view.View;
import android.widget.TextView;

import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.MainActivity;
import com.dalvilia.winppt.aiui.activity.SplashActivity;
import com.dalvilia.winppt.aiui.dialog.mine.PrivacyDialog;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 6, settings (Mine → "设置" → SetActivity): clearing the cache deletes the folders it names;
 * the language, on the channel that offers it, is stored and the app relaunched from
 * SplashActivity. And what logout, revoking the privacy consent and reset clear.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetActivityTest {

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
     * Three bytes so the file is not empty; parent folders are created first because Files.write
     * does not create them.
     */
    private static File file(String folder, String name) throws IOException {
        File f = new File(folder, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    @Test
    public void clearCacheDeletesItsFoldersAndTheLanguageRelaunchesTheApp() throws IOException {
        host.startApp();
        // A build for the channel that offers the language row.
        AppConfig.cachedChannel = "google";
        File conf = file(CommonConfig.getConfPath(), "a.conf");
        File music = file(CommonConfig.getMusicPath(), "a.mp3");
        File image = file(CommonConfig.getImagePath(), "a.png");
        File work = file(CommonConfig.getWorksPath(), "a.pptx");

        // Kept so the test can check that it finishes and that a different MainActivity replaces
        // it.
        MainActivity main = (MainActivity) host.top();
        SetActivity settings = Steps.openSettings(host);
        assertEquals("跟随系统", ((TextView) settings.findViewById(R.id.m_language_tv)).getText().toString());
        assertEquals("zh", settings.getResources().getConfiguration().locale.getLanguage());
        Steps.click(host, "清除缓存");
        // The first press opens a confirm dialog; click searches dialogs first, so "清除" reaches
        // the dialog's button.
        Steps.click(host, "清除");
        assertEquals("清除缓存成功", Steps.toast());
        assertFalse(conf.exists());
        assertFalse(music.exists());
        assertFalse(image.exists());
        // The works folder survives and the login is kept; among the planted files only conf,
        // music and image are removed.
        assertTrue(work.exists());
        assertTrue(UserInfoCache.getInstance().isLoggedIn());

        Steps.click(host, "语言设置");
        Steps.on(host, SetLanguageActivity.class);
        Steps.click(host, "英语");
        assertEquals("en", SPUtils.get("language", ""));
        // The main screen closes and the app starts again from the splash screen.
        assertTrue(main.isFinishing());
        // Waits up to 30 s for a MainActivity that is not the old instance, then gives it 500 ms
        // to settle before asserting.
        host.idleUntil(() -> host.top() instanceof MainActivity && host.top() != main, 30000);
        host.idle(500);
        assertTrue(host.top() instanceof MainActivity && host.top() != main);
        MainActivity english = (MainActivity) host.top();
        settings = Steps.openSettings(host);
        assertEquals("英语", ((TextView) settings.findViewById(R.id.m_language_tv)).getText().toString());
        // The new instance's resources use the language that was stored.
        assertEquals("en", settings.getResources().getConfiguration().locale.getLanguage());

        // and back to Chinese
        Steps.click(host, "语言设置");
        Steps.on(host, SetLanguageActivity.class);
        Steps.click(host, "中文");
        assertEquals("zh", SPUtils.get("language", ""));
        // Compared with english, the instance from the previous relaunch, so the wait ends only on
        // a second relaunch.
        assertTrue(host.idleUntil(() -> host.top() instanceof MainActivity && host.top() != english, 30000));
        host.idle(500);
        settings = Steps.openSettings(host);
        assertEquals("zh", settings.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void logoutRevokeAndResetClearWhatTheyName() throws IOException {
        host.startApp();
        host.loginBySms("13600000001");

        // Logout: the whole user and the VIP state go, and the server is told.
        SetActivity settings = Steps.openSettings(host);
        Steps.click(host, "退出登录");
        assertTrue(settings.isFinishing());
        UserInfoCache user = UserInfoCache.getInstance();
        assertFalse(user.isLoggedIn());
        // userId and sid are static fields of UserInfoCache while telephone and name belong to the
        // instance; logout empties all four.
        assertEquals("", UserInfoCache.userId);
        assertEquals("", UserInfoCache.sid);
        assertEquals("", user.telephone);
        assertEquals("", user.name);
        assertEquals("", SPUtils.get("guestid", ""));
        assertEquals("-1", CommonSetting.instance().getVipStatus());
        // The logout call B:1158 goes out asynchronously, so wait for it and then check that it
        // was sent exactly once.
        host.idleUntil(() -> !Steps.sent("B", "1158").isEmpty(), 5000);
        assertEquals(1, Steps.sent("B", "1158").size());
        host.idle(1000);
        assertEquals("请登录", Steps.mineName(host));
        // The settings a logged-out user sees offer neither logout nor account deletion.
        settings = Steps.openSettings(host);
        assertEquals(View.GONE, settings.findViewById(R.id.m_out_login_tv).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.m_unregister_ll).getVisibility());
        // Leaves the settings screen before logging in again.
        settings.getOnBackPressedDispatcher().onBackPressed();
        host.idle(300);

        // Revoking the privacy consent drops the consent and opens login; the user is logged out.
        host.loginBySms("13600000001");
        settings = Steps.openSettings(host);
        Steps.click(host, "撤回隐私政策授权");
        Steps.click(host, "确认撤回");
        host.idle(1000);
        Steps.on(host, LoginActivity.class);
        assertTrue(settings.isFinishing());
        // Reading back the default -1 shows that the stored "version" entry is absent or was set
        // to -1.
        assertEquals(-1, SPUtils.get("version", -1));
        assertFalse(UserInfoCache.getInstance().isLoggedIn());

        // Reset: logout, the app's folder emptied, the consent dropped, and a restart from the
        // splash screen, which asks for consent again.
        host.loginBySms("13600000002");
        File work = file(CommonConfig.getWorksPath(), "a.pptx");
        File conf = file(CommonConfig.getConfPath(), "a.conf");
        Steps.openSettings(host);
        Steps.click(host, "重置应用");
        // exitStatusOf runs the press and returns the status the app exits with; reset must exit
        // with 1.
        Integer exit = AppHost.exitStatusOf(() -> Steps.click(host, "重置"));
        assertEquals(Integer.valueOf(1), exit);
        assertFalse(UserInfoCache.getInstance().isLoggedIn());
        assertEquals(-1, SPUtils.get("version", -1));
        assertFalse(work.exists());
        assertFalse(conf.exists());
        Steps.on(host, SplashActivity.class);
        host.idle(500);
        // The consent dialog may be anywhere among the open dialogs, so any PrivacyDialog counts.
        boolean consent = false;
        for (android.app.Dialog dialog : AppHost.dialogs()) {
            consent |= dialog instanceof PrivacyDialog;
        }
        assertTrue(consent);
    }
}
