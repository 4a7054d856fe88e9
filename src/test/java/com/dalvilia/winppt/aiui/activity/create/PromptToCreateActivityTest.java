/*
 * Exercises PromptToCreateActivity, whose form rows come from an asset, through to
 * CreateResultActivity, which splits a streamed reply into a thinking panel and an answer. rows
 * and fill read and write the form in the current top activity by row index, while the ToolSteps
 * and Steps helpers start the app, open a tool, click views by their text, read toasts and fetch
 * the last request on a channel and command. Each test checks what the request carried, a promptId
 * plus either an ordered conditions array or a keyed conditionsmap, and what the result screen
 * does with the answer.
 */
package com.dalvilia.winppt.aiui.activity.create;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.winppt.aiui.activity.tools.ToolSteps;
import com.dalvilia.winppt.utils.CommonConfig;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static com.dalvilia.winppt.aiui.activity.mine.Steps.click;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.last;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.text;
import static com.dalvilia.winppt.aiui.activity.mine.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 26, the AI writing templates: a form built from the asset create_sort.json, written by the
 * server as a stream of thinking and then answer, then copied, exported or made into a PPT.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromptToCreateActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own AppHost.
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

    /** The names of the form's rows, top to bottom. */
    private List<String> rows() {
        // Always reads the current top activity, so call it only while the form screen is on top;
        // every row must hold an m_name_tv.
        ViewGroup form = host.top().findViewById(R.id.m_ll);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < form.getChildCount(); i++) {
            names.add(String.valueOf(((TextView) form.getChildAt(i).findViewById(R.id.m_name_tv)).getText()));
        }
        return names;
    }

    /** Types into the entry box of the form's row at that index. */
    private void fill(int row, String text) {
        // Row indexes follow the order rows() reports, counting from 0.
        ViewGroup form = host.top().findViewById(R.id.m_ll);
        ((TextView) form.getChildAt(row).findViewById(R.id.m_input_et)).setText(text);
        // The short idle lets the form react to the typed text before the next click.
        host.idle(100);
    }

    @Test
    public void speechDraftIsWrittenThenCopiedExportedAndMadeIntoPpt() throws Exception {
        ToolSteps.startAsUser(host, "13900000026", true);
        ToolSteps.openTool(host, "发言稿");
        host.awaitTop(PromptToCreateActivity.class);
        assertEquals("[发言主题, 发言场合, 发言时长]", rows().toString());
        // With no row filled, submitting is refused with the missing-field toast and the form
        // stays on top.
        click(host, "开始创作");
        assertEquals("存在未填项，请输入内容！", toast());

        fill(0, "年终总结大会");
        // Clicking an option fills the second row; the third row is left as it is, and its default
        // "3分钟" is what gets sent, as the conditions assert shows.
        click(host, "部门会议");
        click(host, "开始创作");
        host.awaitTop(CreateResultActivity.class);
        ToolSteps.awaitAnswer(host);
        // last returns the newest CH request with command 14038; promptId 11028 identifies this
        // template.
        JsonObject asked = last("CH", "14038");
        assertEquals("11028", asked.get("promptId").getAsString());
        // The conditions are a JSON array in row order, compared as their serialized text.
        assertEquals("[\"年终总结大会\",\"部门会议\",\"3分钟\"]", asked.get("conditions").toString());

        // The thinking goes to its own panel, the answer to the text; the count is the answer's.
        assertEquals("思考完成", text(host, R.id.m_thinking_state_tv));
        String thinking = text(host, R.id.m_thinking_tv);
        String answer = text(host, R.id.m_content_tv);
        assertTrue(thinking, thinking.startsWith("需求：年终总结大会；部门会议；3分钟"));
        assertTrue(answer, answer.startsWith("# 年终总结大会"));
        assertFalse(answer, answer.contains("需求："));
        // The count is the answer's length followed by "字", so a count that included the thinking
        // text would differ.
        assertEquals(answer.length() + "字", text(host, R.id.m_count_tv));
        // Tapping the expand control collapses the thinking panel, hiding its text.
        host.top().findViewById(R.id.m_thinking_expand).performClick();
        assertFalse(host.top().findViewById(R.id.m_thinking_tv).isShown());

        click(host, "复制");
        // Copying first asks for agreement; only after "同意" does the answer reach the clipboard.
        click(host, "同意");
        ClipboardManager clipboard = (ClipboardManager) host.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(answer, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));

        click(host, "导出");
        host.idleUntil(() -> String.valueOf(toast()).startsWith("导出成功"), 5000);
        // Fetching the TL 1113 request confirms the export reached the server.
        last("TL", "1113");
        // Exactly one file in the works folder shows a single export was written.
        assertEquals(1, new File(CommonConfig.getWorksPath()).list().length);

        click(host, "生成PPT");
        host.awaitTop(PPTOutlineStreamActivity.class);
        // The outline stream screen must send the answer text on an SSE channel; the wait ends
        // when such a request is logged, or after 5000 ms.
        boolean sentText = host.idleUntil(() -> StandInServer.get().requests().stream().anyMatch(r ->
                "SSE".equals(r.get("channel")) && String.valueOf(r.get("param")).contains("年终总结大会")), 5000);
        // On failure the message lists every logged request.
        assertTrue(String.valueOf(StandInServer.get().requests()), sentText);
    }

    /**
     * Each template the app offers (ids -1, 11362, 303; 11028 above) opens its own form and sends
     * its prompt: the rewrite sends the id of the chosen way, the report its keyed values.
     */
    @Test
    public void eachTemplateSendsItsPrompt() throws Exception {
        ToolSteps.startAsUser(host, "13900000126", false);

        ToolSteps.openTool(host, "文章改写");
        host.awaitTop(PromptToCreateActivity.class);
        assertEquals("[原文内容, 改写方案]", rows().toString());
        fill(0, "春天来了。花开了。");
        click(host, "内容精简");
        click(host, "开始创作");
        host.awaitTop(CreateResultActivity.class);
        ToolSteps.awaitAnswer(host);
        assertEquals("11033", last("CH", "14038").get("promptId").getAsString());
        // Two finishes close the result screen and then the form, so the next tool opens from the
        // tool list.
        host.top().finish();
        host.idle(300);
        host.top().finish();
        host.idle(300);

        ToolSteps.openTool(host, "述职汇报");
        host.awaitTop(PromptToCreateActivity.class);
        assertEquals("[岗位名称, 述职周期, 主要工作]", rows().toString());
        fill(0, "销售经理");
        click(host, "开始创作");
        // With the third row still empty the form refuses again, although the first row is filled.
        assertEquals("存在未填项，请输入内容！", toast());
        fill(2, "完成年度销售目标");
        click(host, "年度");
        click(host, "开始创作");
        host.awaitTop(CreateResultActivity.class);
        ToolSteps.awaitAnswer(host);
        // This template sends a keyed conditionsmap of post, period and work instead of a
        // conditions array.
        JsonObject report = last("CH", "14038");
        assertEquals("11362", report.get("promptId").getAsString());
        JsonObject values = report.getAsJsonObject("conditionsmap");
        assertEquals("销售经理", values.get("post").getAsString());
        assertEquals("年度", values.get("period").getAsString());
        assertEquals("完成年度销售目标", values.get("work").getAsString());
        host.top().finish();
        host.idle(300);
        host.top().finish();
        host.idle(300);

        ToolSteps.openTool(host, "会议纪要");
        host.awaitTop(PromptToCreateActivity.class);
        assertEquals("[会议主题, 会议内容]", rows().toString());
        fill(0, "周例会");
        fill(1, "讨论了上线计划");
        click(host, "开始创作");
        host.awaitTop(CreateResultActivity.class);
        ToolSteps.awaitAnswer(host);
        JsonObject minutes = last("CH", "14038");
        assertEquals("303", minutes.get("promptId").getAsString());
        // Two rows give two entries, in row order.
        assertEquals("[\"周例会\",\"讨论了上线计划\"]", minutes.get("conditions").toString());
    }

    /**
     * A sensitive word stops the stream: the answer area shows the server's message with the
     * word, in red, and copying is refused.
     */
    @Test
    public void sensitiveWordEndsTheStreamWithAnError() throws Exception {
        ToolSteps.startAsUser(host, "13900000226", false);
        ToolSteps.openTool(host, "会议纪要");
        host.awaitTop(PromptToCreateActivity.class);
        // The topic contains the word the server treats as sensitive, so the stream ends with its
        // error message.
        fill(0, "电子烟推广会");
        fill(1, "讨论渠道");
        click(host, "开始创作");
        host.awaitTop(CreateResultActivity.class);
        ToolSteps.awaitAnswer(host);
        TextView content = host.top().findViewById(R.id.m_content_tv);
        assertEquals("包含敏感词：电子烟", String.valueOf(content.getText()));
        // The error text is drawn in R.color.red, and the thinking panel stays hidden.
        assertEquals(host.top().getResources().getColor(R.color.red), content.getCurrentTextColor());
        assertFalse(host.top().findViewById(R.id.m_thinking_ll).isShown());
        // Copying is refused while the content shows an error.
        click(host, "复制");
        assertEquals("发生错误，无法复制！", toast());
    }
}
