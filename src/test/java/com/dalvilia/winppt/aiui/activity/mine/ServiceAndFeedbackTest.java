/*
 * Robolectric tests drive the app through the Mine screen's service, feedback, complaint and
 * promotion flows against a StandInServer, then check both what the server recorded (sent
 * requests, uploads, feedback entries) and what the screens show. The server is started once for
 * the class and reset before each test. Each test starts the app in the host field, moves between
 * screens with the MineSteps and Steps helpers, and waits with idleUntil for asynchronous answers
 * before asserting. The confFile helper puts a file in the app's conf directory so that
 * submissions have a conf file to upload.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.VipMember;
import com.dalvilia.winppt.utils.CommonConfig;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.utils.Utils;
import com.google.gson.JsonObject;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 32–34 and 37: customer service (Mine → "联系客服" → ContactCustomerServiceActivity: the QR
 * code of B:1164, cached, shared to WeChat; or, setting "customerService" on, the online service
 * page), feedback and rating (Mine → "投诉举报" for a user who
 * is no member → FeedBackActivity; About → "满意度测评" → EvaActivity: uploads, then B:1112),
 * complaints (a member's "投诉举报" → ReportActivity → ReportDetailsActivity →
 * ReportFinishActivity), and the promotion page (Mine → "短视频赚钱特训营" → MakeMoneyActivity:
 * its QR picture saved to the gallery).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceAndFeedbackTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own host; one test
     * also builds a second host of its own.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startServer() {
        // Static and annotated BeforeClass, so it runs once before any test, and all tests in the
        // class share this one server.
        StandInServer.start();
    }

    @Before
    public void resetServer() {
        // Clears what earlier tests left on the server, so counts asserted below, such as exactly
        // one B:1164 request or two uploads, cover only the current test's traffic.
        StandInServer.get().reset();
    }

    /**
     * Writes a small file named name into CommonConfig's conf directory and returns it, so a
     * caller can overwrite or delete it; only the empty-file test deletes the file it made.
     */
    private static File confFile(String name) throws IOException {
        File f = new File(CommonConfig.getConfPath(), name);
        // The conf directory may not exist yet in a fresh test environment, so it is created
        // first; otherwise the write would fail.
        f.getParentFile().mkdirs();
        // The four bytes "conf" keep the file non-empty; the empty-file test overwrites them with
        // zero bytes to get a refused upload.
        Files.write(f.toPath(), "conf".getBytes());
        return f;
    }

    @Test
    public void customerServiceShowsTheCachedQrCodeAndSharesIt() {
        // Where the online service is off (setting "customerService"), Mine's row opens the QR page.
        StandInServer.get().setSetting("customerService", "0:wx");
        // The returned user id is used below to check the request's remarkState and the cache key.
        String userId = MineSteps.startLoggedIn(host, "13600000011");
        ContactCustomerServiceActivity service = MineSteps.openRow(host, "联系客服", ContactCustomerServiceActivity.class);
        ImageView qr = service.findViewById(R.id.qr_iv);
        host.idleUntil(() -> qr.getDrawable() != null, 5000);
        // The count is taken since the reset; the same query at the end must still give 1, which
        // proves the second visit used the cache.
        List<JsonObject> asked = Steps.sent("B", "1164");
        assertEquals(1, asked.size());
        // remarkState is the fixed prefix plus the user id, e.g. user id "42" gives
        // "AI生成PPT_安卓_42".
        assertEquals("AI生成PPT_安卓_" + userId, asked.get(0).get("remarkState").getAsString());
        assertNotNull(qr.getDrawable());
        // The answer is stored under "CreateQyQrCode" plus the user id; the default "" fails the
        // contains check when nothing was stored.
        assertTrue(((String) SPUtils.get("CreateQyQrCode" + userId, "")).contains("qr_code"));

        // Shared to WeChat: the picture of the code goes to the share service, whose answer
        // (not there) closes the wait.
        Steps.grantStorage();
        Steps.click(host, "分享到微信");
        // Waits for both conditions: a platform recorded by the share call and no dialog left
        // open.
        host.idleUntil(() -> ShareAction.lastPlatformForTest() != null && AppHost.dialogs().isEmpty(), 5000);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatformForTest());
        assertNotNull(ShareAction.lastMediaForTest());
        assertTrue(AppHost.dialogs().isEmpty());

        // A second visit shows the cached code and asks the server for none.
        service.finish();
        // Lets the finish complete before the row is opened again.
        host.idle(300);
        ContactCustomerServiceActivity again = MineSteps.openRow(host, "联系客服", ContactCustomerServiceActivity.class);
        ImageView cached = again.findViewById(R.id.qr_iv);
        host.idleUntil(() -> cached.getDrawable() != null, 5000);
        assertNotNull(cached.getDrawable());
        assertEquals(1, Steps.sent("B", "1164").size());
    }

    @Test
    public void theOnlineServiceOpensTheServicePage() {
        // Setting "customerService" on (the stand-in's default): Mine's row opens the page, with no login.
        host.startApp();
        // Only startApp is called, so this path works without a login.
        servicePage(MineSteps.openRow(host, "联系客服", HelpActivity.class));

        // Off: the QR code page's title button "在线客服" opens the same page.
        StandInServer.get().setSetting("customerService", "0:wx");
        // A second host runs the logged-in session for the QR page, separate from the first host's
        // screens.
        AppHost next = new AppHost();
        MineSteps.startLoggedIn(next, "13600000015");
        MineSteps.openRow(next, "联系客服", ContactCustomerServiceActivity.class);
        Steps.click(next, "在线客服");
        servicePage(next.awaitTop(HelpActivity.class));
    }

    /**
     * Both entry routes must pass these same checks: the title, and the web view's last loaded URL
     * equal to Utils.getServiceUrl().
     */
    private static void servicePage(HelpActivity help) {
        assertEquals("在线客服", ((TextView) help.findViewById(R.id.m_title_tv)).getText().toString());
        assertEquals(Utils.getServiceUrl(), shadowOf((WebView) help.findViewById(R.id.m_wv)).getLastLoadedUrl());
    }

    @Test
    public void theServicePageSaysWhenQqIsMissing() throws InterruptedException {
        // The page's QQ link calls the "GroupHandler" bridge on the web view's own thread; no QQ app is here.
        host.startApp();
        HelpActivity help = MineSteps.openRow(host, "联系客服", HelpActivity.class);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when an intent
        // matches no activity, which is how the missing QQ app shows up; without it, the launch
        // would quietly succeed and no toast would appear.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HelpActivity.JsBridge bridge = (HelpActivity.JsBridge)
                shadowOf((WebView) help.findViewById(R.id.m_wv)).getJavascriptInterface("GroupHandler");
        // The bridge call runs on its own thread and join waits for it to end; idle then runs
        // whatever it posted to the main thread before the toast is read.
        Thread page = new Thread(() -> bridge.jointQQ("在线客服", "", "key"));
        page.start();
        page.join();
        host.idle(300);
        assertEquals("未安装手Q或安装的版本不支持", Steps.toast());
    }

    @Test
    public void feedbackSendsItsTextPictureAndConfFilesAndTheRatingIsSent() throws IOException {
        String userId = MineSteps.startLoggedIn(host, "13600000012");
        // The file must exist before submission, so it is written before the form opens.
        confFile("a.conf");
        // No member: "投诉举报" opens the feedback form.
        FeedBackActivity feedback = MineSteps.openRow(host, "投诉举报", FeedBackActivity.class);
        Steps.grantStorage();
        feedback.findViewById(R.id.m_pic_iv).performClick();
        // Gives the picker time to start before pickPicture answers it.
        host.idle(300);
        MineSteps.pickPicture(host, "shot.png");
        // The upload's answer shows the picture in the form.
        host.idleUntil(() -> ((android.widget.AdapterView<?>) feedback.findViewById(R.id.m_pic_gv)).getCount() > 0, 5000);
        ((EditText) feedback.findViewById(R.id.m_feedback_et)).setText("导出的PPT打不开");
        ((EditText) feedback.findViewById(R.id.m_mobile_et)).setText("13600000012");
        Steps.click(host, "提交");
        host.idleUntil(feedback::isFinishing, 5000);
        assertTrue(feedback.isFinishing());
        assertEquals("反馈已提交", Steps.toast());

        List<Map<String, Object>> uploads = StandInServer.get().uploads();
        // Uploads keep their order, picture first ("opinion") then the conf file ("Conf"), which
        // the fixed indices below depend on.
        assertEquals(2, uploads.size());
        assertEquals("opinion", uploads.get(0).get("type"));
        assertEquals("shot.png", uploads.get(0).get("name"));
        assertEquals("Conf", uploads.get(1).get("type"));
        assertEquals("a.conf", uploads.get(1).get("name"));
        List<Map<String, Object>> sent = StandInServer.get().feedback();
        assertEquals(1, sent.size());
        Map<String, Object> f = sent.get(0);
        assertEquals("意见反馈", f.get("title"));
        assertEquals("13600000012", f.get("contact"));
        assertEquals(uploads.get(0).get("url"), f.get("url"));
        String conf = (String) uploads.get(1).get("url");
        assertEquals("导出的PPT打不开 | " + conf.substring(0, conf.lastIndexOf('/') + 1), f.get("advice"));
        assertEquals(userId, f.get("userid"));

        // The rating: About → "满意度测评", three stars (the remark is left out).
        MineSteps.openRow(host, "关于我们", AboutActivity.class);
        Steps.click(host, "满意度测评");
        EvaActivity eva = (EvaActivity) Steps.on(host, EvaActivity.class);
        // The asserted advice "3.0|" shows the tap yields a rating of 3.0 and an empty remark
        // after the bar.
        AppHost.tap(eva.findViewById(R.id.m_eva_star));
        Steps.click(host, "提交");
        host.idleUntil(eva::isFinishing, 5000);
        assertTrue(eva.isFinishing());
        assertEquals("满意度测评已提交", Steps.toast());
        // Index 1 because the earlier feedback is still entry 0 in the same list.
        Map<String, Object> rating = StandInServer.get().feedback().get(1);
        assertEquals("满意度测评", rating.get("title"));
        assertEquals("满意度", rating.get("type"));
        assertEquals("3.0|", rating.get("advice"));
    }

    @Test
    public void feedbackIsSentWhenAConfFileFailsToUpload() throws IOException {
        MineSteps.startLoggedIn(host, "13600000016");
        // An empty conf file: the upload is refused ("没有文件").
        File empty = confFile("empty.conf");
        // Replaces confFile's four bytes with none, so the file exists but is empty.
        Files.write(empty.toPath(), new byte[0]);
        try {
            FeedBackActivity feedback = MineSteps.openRow(host, "投诉举报", FeedBackActivity.class);
            Steps.grantStorage();
            ((EditText) feedback.findViewById(R.id.m_feedback_et)).setText("导出的PPT打不开");
            ((EditText) feedback.findViewById(R.id.m_mobile_et)).setText("13600000016");
            Steps.click(host, "提交");
            host.idleUntil(feedback::isFinishing, 5000);
            assertTrue(feedback.isFinishing());
            // The feedback is recorded even though the conf upload was refused.
            assertEquals("13600000016", StandInServer.get().feedback().get(0).get("contact"));
        } finally {
            // Deleted in finally so an empty conf file is not left behind, even when an assertion
            // fails.
            empty.delete();
        }
    }

    @Test
    public void aMembersComplaintGoesThroughToTheFinishScreen() throws IOException {
        host.startApp();
        // Logging in as a member makes the "投诉举报" row open ReportActivity instead of
        // FeedBackActivity.
        String userId = VipMember.login(host, "13600000013");
        MineSteps.openRow(host, "投诉举报", ReportActivity.class);
        Steps.click(host, "发票开具问题");
        ReportDetailsActivity details = (ReportDetailsActivity) Steps.on(host, ReportDetailsActivity.class);
        assertEquals("描述【发票开具问题】的具体情况", ((TextView) details.findViewById(R.id.m_desc_tv)).getText().toString());
        Steps.grantStorage();
        details.findViewById(R.id.m_pic_iv).performClick();
        host.idle(300);
        MineSteps.pickPicture(host, "invoice.png");
        host.idleUntil(() -> ((android.widget.AdapterView<?>) details.findViewById(R.id.m_pic_gv)).getCount() > 0, 5000);
        ((EditText) details.findViewById(R.id.m_feedback_et)).setText("发票抬头开错了");
        // The conf file only has to exist when "提交" is clicked, so writing it after the picture
        // upload is enough.
        confFile("b.conf");
        ((EditText) details.findViewById(R.id.m_reporter_et)).setText("me@example.com");
        Steps.click(host, "提交");
        host.awaitTop(ReportFinishActivity.class);
        assertTrue(details.isFinishing());
        assertTrue(MineSteps.shown(host).contains("我们已收到您的投诉举报"));
        Map<String, Object> f = StandInServer.get().feedback().get(0);
        assertEquals("意见反馈", f.get("title"));
        assertEquals("举报", f.get("type"));
        List<Map<String, Object>> uploads = StandInServer.get().uploads();
        assertEquals("opinion", uploads.get(0).get("type"));
        // The conf upload is checked at the last index rather than index 1, so the assertion holds
        // however many uploads come before it.
        assertEquals("Conf", uploads.get(uploads.size() - 1).get("type"));
        // The advice is passed as the failure message so a mismatch shows the actual text.
        assertTrue((String) f.get("advice"), ((String) f.get("advice")).startsWith("发票抬头开错了 | http"));
        assertEquals("me@example.com", f.get("contact"));
        assertEquals(uploads.get(0).get("url"), f.get("url"));
        assertEquals(userId, f.get("userid"));
    }

    @Test
    public void theTrainingCampCodeIsShownAndSavedToTheGallery() {
        // Setting "isShowTxy" 1: the row shows to every logged-in user once B:1174 says the user
        // is on no blacklist.
        StandInServer.get().setSetting("isShowTxy", "1");
        MineSteps.startLoggedIn(host, "13600000014");
        Steps.openMine(host);
        // The row appears only after the B:1174 answer, so the test waits for it before opening
        // it.
        host.idleUntil(() -> Steps.find(host.top().getWindow().getDecorView(), "短视频赚钱特训营") != null, 5000);
        MakeMoneyActivity page = MineSteps.openRow(host, "短视频赚钱特训营", MakeMoneyActivity.class);
        ImageView qr = page.findViewById(R.id.ivQR);
        host.idleUntil(() -> qr.getDrawable() != null, 5000);
        assertNotNull(qr.getDrawable());
        assertFalse(Steps.sent("B", "1174").isEmpty());

        Steps.grantStorage();
        // The device's gallery: the picture the app writes for the entry it inserts (Robolectric's
        // resolver has no media store of its own).
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // Routes bytes written to the images URI with id 1 into picture, so the file written for
        // the first inserted entry can be decoded below.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), picture);
        Steps.click(host, "保存");
        // The toast appears after the write, so the test waits for it.
        host.idleUntil(() -> "成功保存到相册".equals(Steps.toast()), 3000);
        assertEquals("成功保存到相册", Steps.toast());
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertEquals("image/png", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        Bitmap saved = BitmapFactory.decodeByteArray(picture.toByteArray(), 0, picture.size());
        // A decoded width equal to the QR view's width shows the saved file is an image of that
        // view at its size.
        assertEquals(qr.getWidth(), saved.getWidth());
        // No dialog may remain open after the save.
        assertTrue(AppHost.dialogs().isEmpty());
    }
}
