package com.dalvilia.winppt.aiui.fragment.ppt;

import com.dalvilia.winppt.aiui.activity.mine.Steps;
import android.app.Activity;
import android.view.View;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.winppt.aiui.activity.ppt.SelectTemplateActivity;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static com.dalvilia.winppt.aiui.activity.mine.Steps.click;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.click;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.last;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.pick;
import static com.dalvilia.winppt.aiui.activity.mine.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvilia.winppt.aiui.activity.tools.ToolSteps;

/**
 * Job 14, a document becomes a PPT: the upload tab of the home screen's "other ways" sheet
 * (PptUploadFragment), its source dialog (UploadDialog), then the template screen and my works.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentToPptTest {

    /**
     * Text of the empty upload area. Tapping it opens the source dialog, and it stays on screen
     * while no file is chosen.
     */
    private static final String UPLOAD_TIP = "点击上传文档\n支持txt、doc、docx、pdf，不超过10MB";

    /**
     * A field rather than a local, so the helpers below share the same host as the test.
     */
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    /** Home screen, "other ways", the upload tab as it shows. */
    private void openUploadTab() {
        // Each button is found on whatever activity is on top. The 300 ms and 800 ms idles let the
        // tab and then the sheet open before the next tap.
        host.top().findViewById(R.id.m_home_ll).performClick();
        host.idle(300);
        host.top().findViewById(R.id.m_create_tv).performClick();
        host.idle(800);
    }

    @Test
    public void documentBecomesPptInMyWorks() throws Exception {
        ToolSteps.startAsUser(host, "13900000014", true);
        openUploadTab();
        click(host, UPLOAD_TIP);
        click(host, "本地文件");
        // This text file is the one later uploaded; its first line becomes the work's name.
        pick(host, ToolSteps.txt("推广方案.txt", "市场推广方案\n一、背景\n二、目标\n三、执行步骤"));
        assertTrue(shown("推广方案.txt"));

        click(host, "生成PPT");
        // "生成PPT" uploads the file and then opens the template screen.
        host.awaitTop(SelectTemplateActivity.class);
        List<Map<String, Object>> uploads = StandInServer.get().uploads();
        // Exactly one upload, typed "PPTOutline" and keeping the file's name.
        assertEquals(1, uploads.size());
        assertEquals("PPTOutline", uploads.get(0).get("type"));
        assertEquals("推广方案.txt", uploads.get(0).get("name"));
        // The last "15097" request's content must wrap the uploaded file's URL in url tags, and
        // the task request below must send the same content again.
        String content = last("PPT", "15097").get("content").getAsString();
        assertTrue(content, content.contains("<url>" + uploads.get(0).get("url") + "</url>"));

        click(host, "总结汇报1");
        host.top().findViewById(R.id.m_submit_tv).performClick();
        host.awaitTop(WorksActivity.class);
        last("PPT", "15093");
        JsonObject task = last("PPT", "15078");
        // The task's content equals the earlier request's content unchanged.
        assertEquals(content, task.get("content").getAsString());
        assertEquals("任务创建成功！请稍后刷新列表", toast());
        List<Map<String, Object>> works = StandInServer.get().works(UserInfoCache.userId);
        assertEquals(1, works.size());
        // The work is named after the file's first line, "市场推广方案", not after the file name.
        assertEquals("市场推广方案", works.get(0).get("name"));
    }

    /**
     * The upload tab takes txt, doc, docx and pdf (any letter case) up to 10 MB; a larger file or
     * another kind is refused with the code's message and nothing is shown as chosen.
     */
    @Test
    public void fileTypeAndSizeChecks() throws Exception {
        host.startApp();
        // Storage permission is granted before any file is picked; no login is needed for these
        // checks.
        Steps.grantStorage();
        openUploadTab();

        click(host, UPLOAD_TIP);
        click(host, "本地文件");
        // A 1000-byte .png is refused by its type.
        pick(host, ToolSteps.sized("照片.png", 1000));
        assertEquals("请选择txt、doc、docx或pdf格式的文件！", toast());

        click(host, UPLOAD_TIP);
        click(host, "本地文件");
        // 10 * 1024 * 1024 + 1 = 10485761 bytes is one byte over the limit. It is refused, and the
        // tip stays, so nothing counts as chosen.
        pick(host, ToolSteps.sized("大文件.pdf", 10L * 1024 * 1024 + 1));
        assertEquals("文件大小不能超过10MB", toast());
        assertTrue(shown(UPLOAD_TIP));

        click(host, UPLOAD_TIP);
        click(host, "本地文件");
        // Exactly 10485760 bytes passes, and the upper-case ".PDF" extension is accepted.
        pick(host, ToolSteps.sized("整十兆.PDF", 10L * 1024 * 1024));
        assertTrue(shown("整十兆.PDF"));
        assertFalse(shown(UPLOAD_TIP));
    }

    /**
     * The WeChat way: with WeChat on the device, "微信文件" opens the upload mini program; the file
     * uploaded there comes back through WXEntryActivity and the bus, and the tab shows it.
     */
    @Test
    public void weChatMiniProgramHandsTheFileBack() throws Exception {
        host.startApp();
        openUploadTab();
        click(host, UPLOAD_TIP);
        click(host, "微信文件");
        // WeChat is not installed yet, so the tap only toasts.
        assertEquals("请先安装微信", toast());

        ToolSteps.installWeChat();
        click(host, UPLOAD_TIP);
        click(host, "微信文件");
        // With WeChat installed, the tap writes "DocumentToPPT" under CALLER_TYPE before leaving
        // for the mini program.
        assertEquals("DocumentToPPT", SPUtils.get("CALLER_TYPE", ""));

        ToolSteps.miniProgramReturns(host, StandInServer.get().url() + "/files/1/会议记录.docx", "会议记录.docx", 2048);
        Activity entry = host.top();
        assertTrue(String.valueOf(entry), entry instanceof WXEntryActivity);
        // Finishing the entry activity returns to the tab. The tab shows the returned name, and
        // CALLER_TYPE is back to an empty string.
        entry.finish();
        host.idle(300);
        assertTrue(shown("会议记录.docx"));
        assertEquals("", SPUtils.get("CALLER_TYPE", ""));
    }

    /**
     * Looks in every open dialog's window first, then in the top activity's window. It returns
     * true as soon as either holds a view with the text.
     */
    private boolean shown(String text) {
        for (android.app.Dialog dialog : AppHost.dialogs()) {
            if (ToolSteps.find(dialog.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        View root = host.top().getWindow().getDecorView();
        return ToolSteps.find(root, text) != null;
    }
}
