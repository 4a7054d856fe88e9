/*
 * Runs the outline tool against StandInServer from topic to PPT outline. An empty topic is refused
 * first. A topic and an audience then send CH 14038, and the streamed answer is copied, exported
 * as a file and handed to the PPT outline screen, which sends SSE 15071. Copy, export and PPT all
 * act on the finished answer, so ToolSteps.awaitAnswer must return before any of them is pressed.
 */
package com.dalvilia.winppt.aiui.activity.tools;

import android.content.ClipboardManager;
import android.content.Context;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.create.CreateResultActivity;
import com.dalvilia.winppt.aiui.activity.mine.Steps;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.winppt.utils.CommonConfig;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.server.StandInServer;

import static com.dalvilia.winppt.aiui.activity.mine.Steps.click;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.last;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.text;
import static com.dalvilia.winppt.aiui.activity.mine.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 25, the outline tool: a topic and an audience become an outline, then a PPT outline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateOutlineActivityTest {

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
    public void topicBecomesAnOutlineToCopyExportAndTurnIntoPpt() throws Exception {
        ToolSteps.startAsUser(host, "13900000025", true);
        ToolSteps.openTool(host, "生成大纲");
        host.awaitTop(CreateOutlineActivity.class);
        click(host, "生成");
        // With no topic typed, the screen answers with a toast and the test goes on with nothing
        // awaited.
        assertEquals("请输入PPT主题!", toast());

        ToolSteps.type(host, R.id.m_input_et, "新员工入职培训");
        click(host, "教师");
        click(host, "生成");
        host.awaitTop(CreateResultActivity.class);
        // Waits for the stream to end and the generating flag to clear; pressing copy or export
        // before then would act on an unfinished answer.
        ToolSteps.awaitAnswer(host);
        JsonObject asked = last("CH", "14038");
        assertEquals("400", asked.get("promptId").getAsString());
        // conditions is a JSON array holding the topic first and the chosen audience second.
        assertEquals("[\"新员工入职培训\",\"教师\"]", asked.get("conditions").toString());
        String outline = text(host, R.id.m_content_tv);
        assertTrue(outline, outline.startsWith("# 新员工入职培训"));
        assertTrue(outline, outline.contains("面向教师"));
        // The counter is the outline's character count followed by 字; an outline of 120 characters
        // would read 120字.
        assertEquals(outline.length() + "字", text(host, R.id.m_count_tv));

        click(host, "复制");
        // Copying first asks for consent, and the clipboard is filled only after 同意 is pressed.
        click(host, "同意");
        ClipboardManager clipboard = (ClipboardManager) host.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(outline, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));

        click(host, "导出");
        host.idleUntil(() -> String.valueOf(toast()).startsWith("导出成功"), 5000);
        // last throws when no TL 1113 request was sent, so this line alone checks that the export
        // reached the server.
        last("TL", "1113");
        File[] exported = new File(CommonConfig.getWorksPath()).listFiles();
        assertEquals(1, exported.length);
        assertTrue(toast(), toast().startsWith("导出成功"));
        String saved = new String(Files.readAllBytes(exported[0].toPath()), StandardCharsets.UTF_8);
        // The exported file starts with the outline text and then carries a trailer containing
        // 内容生成于.
        assertTrue(saved.startsWith(outline));
        assertTrue(saved, saved.contains("内容生成于"));

        click(host, "生成PPT");
        host.awaitTop(PPTOutlineStreamActivity.class);
        // The stream request goes out after the PPT screen opens, so the test waits for it before
        // reading it.
        host.idleUntil(() -> !Steps.sent("SSE", "15071").isEmpty(), 5000);
        JsonObject stream = last("SSE", "15071");
        assertTrue(stream.toString(), stream.toString().contains("新员工入职培训"));
    }
}
