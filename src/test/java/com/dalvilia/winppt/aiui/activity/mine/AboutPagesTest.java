/*
 * Walks the About screen after the channel metadata is set: each legal row opens HelpActivity with
 * a checked title and loaded URL, the GroupHandler JavaScript bridge of the share-list page is
 * called directly, and the contact, publicity and log pages are opened in turn. Intents leaving
 * the app are read from host.handedOff(), and the log is written to LogUtils.sFilePath beforehand
 * so LogActivity has a file to share and then clear. A second test blocks unresolvable activities
 * to show the missing-WeChat path.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.utils.LogUtils;
import com.dalvilia.winppt.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 35, about and legal pages (Mine → "关于我们" → AboutActivity): each legal row opens
 * HelpActivity with its title and URL, the pages' GroupHandler bridge shares to WeChat or opens QQ,
 * the contact page shows the number the settings give, the algorithm notice shows on the channel
 * that has it, and LogActivity hands the log file to WeChat and clears it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutPagesTest {

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void resetServer() {
        StandInServer.get().reset();
    }

    /** Presses the About row with that text; returns the HelpActivity it opens, checked for its title and URL. */
    private HelpActivity help(String row, String title, String url) {
        Steps.click(host, row);
        HelpActivity help = (HelpActivity) Steps.on(host, HelpActivity.class);
        assertEquals(title, ((TextView) help.findViewById(R.id.m_title_tv)).getText().toString());
        assertEquals(url, shadowOf((WebView) help.findViewById(R.id.m_wv)).getLastLoadedUrl());
        return help;
    }

    /**
     * Pressing the back icon must finish the page; the 300 ms idle lets the click be handled
     * before isFinishing is checked.
     */
    private void back(HelpActivity help) {
        help.findViewById(R.id.m_back_iv).performClick();
        host.idle(300);
        assertTrue(help.isFinishing());
    }

    @Test
    public void theAboutPagesShowTheirTextsAndUrlsAndTheLogIsShared() throws IOException {
        // The contact page must show exactly this number from the server's settings.
        StandInServer.get().setSetting("ContactNumber", "400-123-4567");
        // A build for the channel that shows the algorithm notice (the manifest's UMENG_CHANNEL).
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Writing UMENG_CHANNEL into the package metadata before startApp makes the app read this
        // channel, the one that shows the algorithm notice row.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "oppo");
        host.startApp();
        AboutActivity about = MineSteps.openRow(host, "关于我们", AboutActivity.class);
        // The version row shows "版本号：" followed by the app's version name.
        assertEquals("版本号：" + Utils.getVersionName(),
                ((TextView) about.findViewById(R.id.m_version_num_tv)).getText().toString());
        // Visible only because of the channel set above.
        assertEquals(View.VISIBLE, about.findViewById(R.id.m_publicity_ll).getVisibility());

        back(help("隐私政策", "AI PPT隐私政策", Utils.getPrivacyUrl()));
        back(help("用户服务条款", "用户服务条款", Utils.getUserStatementUrl()));
        back(help("ICP备00000000号", "ICP备案", "https://beian.miit.gov.cn/#"));
        // Unlike the other pages, this URL is built on the server's base URL.
        HelpActivity list = help("第三方SDK共享清单", "第三方SDK共享清单", StandInServer.get().url() + "/privacy/shareinfo.html");
        // The page's bridge: a WeChat group's code goes to the share service, a QQ group to QQ.
        HelpActivity.JsBridge bridge = (HelpActivity.JsBridge) shadowOf((WebView) list.findViewById(R.id.m_wv))
                .getJavascriptInterface("GroupHandler");
        // jointWX passes the group's code image to ShareAction; the test accessors report the last
        // platform and media it received.
        bridge.jointWX("客服群", StandInServer.get().url() + "/qrCode/group.jpg");
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatformForTest());
        assertNotNull(ShareAction.lastMediaForTest());
        // jointQQ sends an intent out of the app; the newest hand-off is then checked.
        bridge.jointQQ("客服群", "12345", "abc");
        host.idle(200);
        List<Intent> out = host.handedOff();
        Uri qq = out.get(out.size() - 1).getData();
        assertEquals("mqqopensdkapi", qq.getScheme());
        // The third argument ends the URI as a URL-encoded "k=abc" parameter.
        assertTrue(qq.toString().endsWith("k%3Dabc"));
        back(list);

        Steps.click(host, "联系我们");
        ContactActivity contact = (ContactActivity) Steps.on(host, ContactActivity.class);
        assertEquals("400-123-4567", ((TextView) contact.findViewById(R.id.phone_tv)).getText().toString());
        contact.finish();
        host.idle(300);

        Steps.click(host, "算法备案公示");
        PublicityActivity publicity = (PublicityActivity) Steps.on(host, PublicityActivity.class);
        assertTrue(MineSteps.shown(host).contains("算法备案公示"));
        publicity.finish();
        host.idle(300);

        // The log: shared to WeChat while it is there, then cleared.
        File log = new File(LogUtils.sFilePath);
        // Writing the log file first gives LogActivity something to share.
        Files.write(log.toPath(), "V9.0接口----\n".getBytes());
        Steps.click(host, "日志");
        Steps.on(host, LogActivity.class);
        Steps.click(host, "分享日志");
        // out, taken earlier from handedOff, is read again here, and the share is expected as its
        // newest entry.
        Intent share = out.get(out.size() - 1);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share targets the WeChat package directly and carries a content URI from the app's
        // FileProvider.
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dalvilia.winppt.fileprovider", stream.getAuthority());
        // Clearing deletes the file, so the next share reports that the file does not exist.
        Steps.click(host, "清除日志");
        assertEquals("日志已清除!", Steps.toast());
        assertFalse(log.exists());
        Steps.click(host, "分享日志");
        assertEquals("文件不存在", Steps.toast());
    }

    @Test
    public void withoutWeChatSharingTheLogSaysSo() throws IOException {
        host.startApp();
        Files.write(new File(LogUtils.sFilePath).toPath(), "V9.0接口----\n".getBytes());
        MineSteps.openRow(host, "关于我们", AboutActivity.class);
        Steps.click(host, "日志");
        Steps.on(host, LogActivity.class);
        // No WeChat on the device: nothing takes the share.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        Steps.click(host, "分享日志");
        // The app shows the install prompt and stays on LogActivity.
        assertEquals("请先安装微信", Steps.toast());
        assertTrue(host.top() instanceof LogActivity);
    }
}
