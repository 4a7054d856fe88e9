/*
 * Runs the speech script tool through the ToolSteps and Steps helpers. A user starts the app,
 * opens the tool and picks a PPT file, either from local storage or through the WeChat mini
 * program, then taps generate. StandInServer records the upload, the PPT 15091 request and the
 * stored works. The tests read these back to check what the app sent and saved, or that nothing
 * was saved when the app refused.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import android.app.Dialog;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 23, a speech script from a PPT file of the user's own. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeechPptActivityTest {

    /**
     * This is the upload area's full label, line break included, which click must match to open
     * the choice of file source.
     */
    private static final String UPLOAD_TIP = "点击上传PPT文件\n支持.ppt、.pptx，不超过10MB";

    /**
     * JUnit creates a new instance for every test, so each test gets its own AppHost.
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

    @Test
    public void pptFileGetsASpeechScriptInMyWorks() throws Exception {
        ToolSteps.startAsUser(host, "13900000023", false);
        ToolSteps.openTool(host, "生成演讲稿");
        host.awaitTop(SpeechPptActivity.class);
        click(host, UPLOAD_TIP);
        click(host, "本地文件");
        // The picked .pptx is built with a title and two slide texts; the title later names the
        // work, and a slide text shows up in its remarks.
        pick(host, ToolSteps.pptx("述职.pptx", "年度述职", "工作回顾", "明年计划"));
        assertEquals("述职.pptx", text(host, R.id.m_name_tv));

        click(host, "生成演讲稿");
        host.idleUntil(() -> PptUi.dialogWith("任务已创建") != null, 5000);
        // The newest dialog is the last one in AppHost.dialogs(), so it is the one holding the
        // created notice.
        Dialog created = AppHost.dialogs().get(AppHost.dialogs().size() - 1);
        assertNotNull(ToolSteps.find(created.getWindow().getDecorView(), "任务已创建"));
        List<Map<String, Object>> uploads = StandInServer.get().uploads();
        // The file is uploaded first with type "PPTOutline"; request 15091 must then carry that
        // upload's url along with the file's own name and extension.
        assertEquals("PPTOutline", uploads.get(0).get("type"));
        JsonObject asked = last("PPT", "15091");
        assertEquals(uploads.get(0).get("url"), asked.get("url").getAsString());
        assertEquals("述职.pptx", asked.get("fileName").getAsString());
        assertEquals("pptx", asked.get("fileType").getAsString());

        click(host, "查看我的作品");
        host.awaitTop(WorksActivity.class);
        List<Map<String, Object>> works = StandInServer.get().works(UserInfoCache.userId);
        // Exactly one work is stored, and it is named after the PPT's title, not after the file
        // name.
        assertEquals(1, works.size());
        assertEquals("年度述职", works.get(0).get("name"));
        assertTrue(String.valueOf(works.get(0).get("remarks")), String.valueOf(works.get(0).get("remarks")).contains("工作回顾"));
    }

    /**
     * The speech screen's rules: a .pptx name in upper case and a file over 10 MB are refused with
     * the code's messages; the file chosen through WeChat's mini program comes back through
     * WXEntryActivity, which the screen then closes; a non-member whose trial uses are spent is
     * shown the membership dialog.
     */
    @Test
    public void fileChecksWeChatFileAndSpentTrial() throws Exception {
        ToolSteps.startAsUser(host, "13900000123", false);
        // Zero free uses, set before the tool opens, sends the final generate click down the
        // spent-trial path.
        StandInServer.get().setFreeUses(UserInfoCache.userId, 0);
        ToolSteps.openTool(host, "生成演讲稿");
        host.awaitTop(SpeechPptActivity.class);

        click(host, UPLOAD_TIP);
        click(host, "本地文件");
        // ".PPTX" in upper case is refused even at only 1000 bytes, so the refusal comes from the
        // extension and not the size.
        pick(host, ToolSteps.sized("汇报.PPTX", 1000));
        assertEquals("请上传.ppt或.pptx后缀文件！", toast());
        click(host, UPLOAD_TIP);
        click(host, "本地文件");
        // 10 × 1024 × 1024 + 1 = 10485761 bytes, the smallest size over the 10 MB limit.
        pick(host, ToolSteps.sized("汇报.pptx", 10L * 1024 * 1024 + 1));
        assertEquals("文件大小不能超过10MB", toast());
        // Neither refused file was taken, so the file name view stays hidden.
        assertFalse(host.top().findViewById(R.id.m_name_tv).isShown());

        ToolSteps.installWeChat();
        click(host, UPLOAD_TIP);
        click(host, "微信文件");
        java.io.File inWeChat = ToolSteps.pptx("总结.pptx", "季度总结", "数据");
        // The mini program's return carries the uploaded file, its name and its length; the next
        // assertion checks that the return left SpeechPptActivity on top.
        ToolSteps.miniProgramReturns(host, ToolSteps.miniProgramUploads(inWeChat), "总结.pptx", inWeChat.length());
        assertTrue(String.valueOf(host.top()), host.top() instanceof SpeechPptActivity);
        assertEquals("总结.pptx", text(host, R.id.m_name_tv));

        click(host, "生成演讲稿");
        host.idleUntil(() -> PptUi.dialogWith("会员专属功能，开通会员后使用") != null, 5000);
        Dialog shown = AppHost.dialogs().get(AppHost.dialogs().size() - 1);
        assertNotNull(ToolSteps.find(shown.getWindow().getDecorView(), "会员专属功能，开通会员后使用"));
        // The refused run stores no work for the user.
        assertTrue(StandInServer.get().works(UserInfoCache.userId).isEmpty());
    }
}
