/*
 * Covers the beautify screen against StandInServer. A member picks a model, a language and a local
 * .pptx; the file is uploaded, a template is chosen, and the task ends up in the user's works. The
 * second test walks through the file checks one by one: a wrong extension, an upper-case
 * extension, one byte over 10 MB and exactly 10 MB, and then the member gate. Both tests find the
 * empty upload card by its tip text.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.mine.WorksActivity;
import com.dalvilia.winppt.aiui.activity.tools.ToolSteps;
import com.dalvilia.winppt.manager.mine.UserInfoCache;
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

import static com.dalvilia.winppt.aiui.activity.mine.Steps.click;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.click;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.last;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.pick;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.text;
import static com.dalvilia.winppt.aiui.activity.mine.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 22, one-click beautify: a PPT file of the user's own, re-made in a template. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautifyPptActivityTest {

    /**
     * The text shown on the upload card while no file is chosen. It serves both as a click target
     * and as proof that the card is still empty.
     */
    private static final String UPLOAD_TIP = "点击上传PPT文件\n支持.ppt、.pptx，不超过10MB";

    private final AppHost host = new AppHost();

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void pptFileIsBeautifiedIntoMyWorks() throws Exception {
        // Started with true here. The second test passes false, and that user gets the membership
        // dialog.
        ToolSteps.startAsUser(host, "13900000022", true);
        ToolSteps.openTool(host, "一键美化");
        host.awaitTop(BeautifyPptActivity.class);
        // The model row shows the model the server offers (command 1169); its dialog confirms it.
        host.idleUntil(() -> "Stand-in".equals(text(host, R.id.m_model_tv)), 5000);
        assertEquals("Stand-in", text(host, R.id.m_model_tv));
        host.top().findViewById(R.id.m_model_ll).performClick();
        host.idle(500);
        click(host, "Stand-in");
        click(host, "确定");
        click(host, "英语");

        click(host, UPLOAD_TIP);
        click(host, "本地文件");
        pick(host, ToolSteps.pptx("年度计划.pptx", "年度计划", "目标回顾", "下一步"));
        assertEquals("年度计划.pptx", text(host, R.id.m_name_tv));

        click(host, "一键美化");
        host.awaitTop(SelectTemplateActivity.class);
        // The server records each upload; the first must be of type "PPTOutline".
        List<Map<String, Object>> uploads = StandInServer.get().uploads();
        assertEquals("PPTOutline", uploads.get(0).get("type"));
        click(host, "总结汇报1");
        host.top().findViewById(R.id.m_submit_tv).performClick();
        host.awaitTop(WorksActivity.class);

        last("PPT", "15093");
        JsonObject task = last("PPT", "15078");
        String content = task.get("content").getAsString();
        // The task content wraps the file in a tag and appends the uploaded file's URL, written
        // exactly as "< file>…< /file><url>URL</url>", spaces included.
        assertTrue(content, content.startsWith("< file>") && content.endsWith("< /file><url>" + uploads.get(0).get("url") + "</url>"));
        assertEquals("10002", task.get("modelCode").getAsString());
        // Choosing "英语" earlier is what makes the language field "en".
        assertEquals("en", task.get("language").getAsString());
        assertEquals("任务创建成功！请稍后刷新列表", toast());
        List<Map<String, Object>> works = StandInServer.get().works(UserInfoCache.userId);
        assertEquals(1, works.size());
        // The work is named after the file without its extension: "年度计划.pptx" becomes "年度计划".
        assertEquals("年度计划", works.get(0).get("name"));
    }

    /**
     * Only a .ppt or .pptx name (lower case) up to 10 MB is taken; anything else is refused with
     * the code's message and the upload card stays empty. A member-only screen: a non-member
     * with a file is shown the membership dialog and nothing is uploaded.
     */
    @Test
    public void fileTypeSizeAndMemberChecks() throws Exception {
        ToolSteps.startAsUser(host, "13900000122", false);
        ToolSteps.openTool(host, "一键美化");
        host.awaitTop(BeautifyPptActivity.class);

        click(host, UPLOAD_TIP);
        click(host, "本地文件");
        pick(host, ToolSteps.pdf("讲义.pdf", "lecture"));
        assertEquals("请上传.ppt或.pptx后缀文件！", toast());

        click(host, UPLOAD_TIP);
        click(host, "本地文件");
        // Only 1000 bytes, yet refused with the extension message, because the extension check is
        // case-sensitive.
        pick(host, ToolSteps.sized("大.PPTX", 1000));
        assertEquals("请上传.ppt或.pptx后缀文件！", toast());

        click(host, UPLOAD_TIP);
        click(host, "本地文件");
        // 10 × 1024 × 1024 + 1 = 10,485,761 bytes is refused with the size message, and the card
        // still shows the tip.
        pick(host, ToolSteps.sized("大.pptx", 10L * 1024 * 1024 + 1));
        assertEquals("文件大小不能超过10MB", toast());
        assertTrue(ToolSteps.find(host.top().getWindow().getDecorView(), UPLOAD_TIP) != null);

        click(host, UPLOAD_TIP);
        click(host, "本地文件");
        // Exactly 10,485,760 bytes is accepted, so the 10 MB limit is inclusive.
        pick(host, ToolSteps.sized("整十兆.ppt", 10L * 1024 * 1024));
        assertEquals("整十兆.ppt", text(host, R.id.m_name_tv));

        click(host, "一键美化");
        // The membership dialog is taken to be the most recently shown dialog, and the server must
        // have recorded no upload.
        assertTrue(ToolSteps.find(AppHost.dialogs().get(AppHost.dialogs().size() - 1).getWindow().getDecorView(),
                "会员专属功能，开通会员后使用") != null);
        assertTrue(StandInServer.get().uploads().isEmpty());
    }
}
