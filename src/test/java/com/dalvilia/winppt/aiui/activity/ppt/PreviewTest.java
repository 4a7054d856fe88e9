/*
 * Runs the preview screen's save, speech, template-replace, download and share paths against
 * StandInServer, with PreviewPage playing the web page that the app drives. templatePreview
 * reaches a loaded preview from the template tab. generatedPpt reaches one from a topic, through
 * the outline and the template choice. savingToPhone adds a member login and the "保存到手机" choice.
 * Saved files are compared byte for byte with what the server hands out. Server-side effects are
 * read back through StandInServer's works records and the app's SPUtils values. Each test logs in
 * with its own number, and the server is reset before each test.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import android.Manifest;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.VipMember;
import com.dalvilia.winppt.aiui.activity.MainActivity;
import com.dalvilia.winppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.winppt.utils.CommonConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 16 to 19 on PPTPreviewActivity and its page (PPTPreviewFragment): a template previewed and
 * saved through the page's blob download, the speech script asked for, the template replaced, and
 * the PPT downloaded and shared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PreviewTest {

    /**
     * This is the MIME type the download listener is told. The data URL built in assertBlobSaved
     * can name another type.
     */
    static final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    /** Main tab 3, the template of that name: its preview, with the page loaded and answered. */
    static PreviewPage templatePreview(AppHost host, MainActivity main, String template) throws Exception {
        main.findViewById(R.id.m_template_ll).performClick();
        // The template tab fills from the server, so the test waits for the template's name before
        // tapping it.
        host.idleUntil(() -> !PptUi.texts(main.getWindow().getDecorView(), template).isEmpty(), 5000);
        PptUi.tap(main.getWindow().getDecorView(), template);
        PPTPreviewActivity preview = host.awaitTop(PPTPreviewActivity.class);
        host.idle(300);
        PreviewPage page = new PreviewPage(preview.findViewById(R.id.m_wv));
        page.load();
        host.idle(200);
        page.answerApp();
        host.idle(200);
        return page;
    }

    /** A topic made into a PPT (outline, template, the page's generation): the preview's page. */
    static PreviewPage generatedPpt(AppHost host, MainActivity main, String topic, String template) throws Exception {
        ((EditText) main.findViewById(R.id.m_input_et)).setText(topic);
        main.findViewById(R.id.m_create_ppt_tv).performClick();
        return PptFlows.makePpt(host, PptFlows.awaitOutline(host), template);
    }

    @Test
    public void templateIsPreviewedAndSavedThroughPageBlob() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.loginBySms("13800000040");
        PreviewPage page = templatePreview(host, main, "总结汇报2");
        PPTPreviewActivity preview = (PPTPreviewActivity) host.top();
        // The URL the preview loads ends in type=0, which load() passes on to loadJosn.
        assertEquals(StandInServer.get().url() + "/preview/?platform=android&appid=andwnppt&type=0", preview.getIntent().getStringExtra("PPTUrl"));
        // A template's preview offers collect, export and "make a PPT with it".
        assertTrue(preview.findViewById(R.id.m_bottom_ll2).isShown());
        assertFalse(preview.findViewById(R.id.m_bottom_ll).isShown());
        assertEquals("收藏", ((TextView) preview.findViewById(R.id.m_collect_tv)).getText().toString());

        assertBlobSaved(host, page, PPTX, "总结汇报2.pptx");
    }

    /**
     * The page offers its file as a blob: the app has the page read it and hand it over as base64
     * in a data URL naming type, and saves it whole in the works folder as name.
     */
    private static void assertBlobSaved(AppHost host, PreviewPage page, String type, String name) throws Exception {
        // Writing to the works folder needs storage access, which is granted here on the shadow
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        WebView web = host.top().findViewById(R.id.m_wv);
        // The expected bytes are fetched directly from the server, using the link the page's last
        // answer carried.
        byte[] pptx = PreviewPage.fetch(page.fileUrl());
        // A download of a blob: URL makes the app load a script into the page to read the blob.
        // The assertion below checks that the script asked for getBase64FromBlobData.
        shadowOf(web).getDownloadListener().onDownloadStart("blob:" + StandInServer.get().url() + "/b1", "Mozilla", "attachment", PPTX, pptx.length);
        assertTrue(page.loadedUrl(), page.loadedUrl().contains("Android.getBase64FromBlobData"));
        // The test answers that script itself. It encodes the bytes with NO_WRAP, so no line
        // breaks enter the data URL.
        page.bridge("Android", "getBase64FromBlobData", "data:" + type + ";base64," + Base64.encodeToString(pptx, Base64.NO_WRAP));
        File saved = new File(CommonConfig.getWorksPath() + name);
        // Polls on the file length, so a partly written file does not pass, and only then compares
        // the full contents.
        assertTrue(host.idleUntil(() -> saved.length() == pptx.length, 5000));
        assertArrayEquals(pptx, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void pageBlobWithGenericTypeIsSavedWhole() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.loginBySms("13800000044");
        PreviewPage page = templatePreview(host, main, "总结汇报1");
        // The page's blob has no type of its own, so its data URL names a generic one.
        assertBlobSaved(host, page, "application/octet-stream", "总结汇报1.pptx");
    }

    @Test
    public void speechScriptIsAskedForTheGeneratedPpt() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.loginBySms("13800000041");
        String userId = VipMember.userIdOf("13800000041");
        PreviewPage page = generatedPpt(host, main, "垃圾分类", "总结汇报1");
        PPTPreviewActivity preview = (PPTPreviewActivity) host.top();
        // The page reports the work's task: the speech script can be asked for.
        page.speechDraft();
        host.idle(200);
        TextView remark = preview.findViewById(R.id.m_do_speech_tv);
        assertTrue(remark.isShown());
        assertEquals("生成演讲稿", remark.getText().toString());
        remark.performClick();
        assertTrue(host.idleUntil(() -> PptUi.dialogWith("去查看") != null, 5000));
        PptUi.tapInDialog("去查看");
        host.awaitTop(WorksActivity.class);
        List<Map<String, Object>> works = StandInServer.get().works(userId);
        // remarkStage "1" on the first work shows that the server received the speech request.
        assertEquals("1", works.get(0).get("remarkStage"));
    }

    @Test
    public void replacedTemplateMakesThePptAgainWithIt() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.loginBySms("13800000042");
        String userId = VipMember.userIdOf("13800000042");
        generatedPpt(host, main, "校园安全", "总结汇报1");
        PPTPreviewActivity preview = (PPTPreviewActivity) host.top();
        preview.findViewById(R.id.m_switch_tv).performClick();
        ReplaceTemplateActivity replace = host.awaitTop(ReplaceTemplateActivity.class);
        // Waits on the replace screen's current page for the template, then taps it there, so a
        // same-named template on an off-screen page is not hit.
        PptFlows.awaitText(host, replace, "营销推广3");
        PptUi.tap(PptUi.currentPage(replace.findViewById(R.id.m_view_pager)), "营销推广3");
        host.idle(100);
        replace.findViewById(R.id.m_submit_tv).performClick();
        host.idle(500);
        // Submitting returns to the same preview activity instead of opening a new one.
        assertTrue(host.top() == preview);
        // The preview loads the page again, which makes the PPT with the new template.
        PreviewPage page = new PreviewPage(preview.findViewById(R.id.m_wv));
        page.load();
        host.idle(200);
        page.answerApp();
        // A second work on the server shows the PPT was made again. works.get(1) is that new work,
        // and it keeps the topic as its name.
        assertTrue(host.idleUntil(() -> StandInServer.get().works(userId).size() == 2, 5000));
        List<Map<String, Object>> works = StandInServer.get().works(userId);
        assertEquals("校园安全", works.get(1).get("name"));
        // The replacement template is expected to be recorded in the USED_TEMP_LIST preference.
        assertTrue(((String) com.dalvilia.winppt.utils.SPUtils.get("USED_TEMP_LIST", "")).contains("\"id\":\"1012\""));
    }

    @Test
    public void memberDownloadsPptAndSharesTemplate() throws Exception {
        AppHost host = new AppHost();
        PreviewPage page = savingToPhone(host, "13800000043", "节约用水");
        PPTPreviewActivity preview = (PPTPreviewActivity) host.top();
        // startDownload hands back the fileUrl from the generation answer. The checks below expect
        // the file in the works folder and an entry in the media store.
        page.startDownload();
        File saved = new File(CommonConfig.getWorksPath() + "节约用水.pptx");
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        assertTrue(host.idleUntil(() -> !resolver.getInsertStatements().isEmpty(), 5000));
        assertArrayEquals(PreviewPage.fetch(page.fileUrl()), Files.readAllBytes(saved.toPath()));
        // The media store insert targets the external files table, with the DATA column set to the
        // saved file's path.
        assertEquals(MediaStore.Files.getContentUri("external"), resolver.getInsertStatements().get(0).getUri());
        assertEquals(saved.getAbsolutePath(), resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Files.FileColumns.DATA));
        preview.finish();
        host.idle(300);

        // A template is exported (shared): downloaded to the works folder, counted against the daily
        // limit; with no WeChat on the device the user is told to install it.
        templatePreview(host, (MainActivity) host.top(), "总结汇报3");
        preview = (PPTPreviewActivity) host.top();
        preview.findViewById(R.id.m_export_tv).performClick();
        host.idle(200);
        PptUi.tapInDialog("发送到微信");
        File template = new File(CommonConfig.getWorksPath() + "总结汇报3.pptx");
        assertTrue(host.idleUntil(() -> template.length() > 0, 5000));
        // The share still downloads the template first. Only afterwards does the test expect the
        // toast asking the user to install WeChat.
        assertTrue(host.idleUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // One export raises template_downloads_limit from its default of 0 to 1.
        assertEquals(1, com.dalvilia.winppt.utils.SPUtils.get("template_downloads_limit", 0));
    }

    /** A member's PPT on topic, made with 总结汇报1, with 保存到手机 chosen in its download dialog. */
    private static PreviewPage savingToPhone(AppHost host, String phone, String topic) throws Exception {
        MainActivity main = host.startApp();
        // Logs in through VipMember rather than loginBySms, so the user is a member when the
        // download dialog opens.
        VipMember.login(host, phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        PreviewPage page = generatedPpt(host, main, topic, "总结汇报1");
        host.top().findViewById(R.id.m_download_tv).performClick();
        host.idle(200);
        PptUi.tapInDialog("保存到手机");
        host.idle(100);
        return page;
    }

    @Test
    public void downloadLinkThatIsGoneSavesNoFile() throws Exception {
        AppHost host = new AppHost();
        PreviewPage page = savingToPhone(host, "13800000045", "节约粮食");
        // The page hands a link whose file is gone: the server's 404 text is no PPT to save.
        page.bridge("trans_obj", "startDownload", StandInServer.get().url() + "/files/0/gone.pptx");
        host.idle(200);
        // Waits for the "下载中…" dialog to close, then checks that nothing was registered with the
        // media store or written to the works folder.
        assertTrue(host.idleUntil(() -> PptUi.dialogWith("下载中…") == null, 5000));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements().isEmpty());
        assertFalse(new File(CommonConfig.getWorksPath() + "节约粮食.pptx").exists());
    }
}
