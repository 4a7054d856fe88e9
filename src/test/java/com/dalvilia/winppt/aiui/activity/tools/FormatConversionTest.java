/*
 * Covers the conversion tools against StandInServer. It checks the Word-to-PDF path from upload to
 * the exported file. It maps each source and target pair to the command and fields it must send.
 * It also checks the type and size limits of the Word and PDF screens. Files come from the
 * ToolSteps document builders and are fed through pick, which answers the picker the screen has
 * just started, so every pick must follow a click that opens the picker. The convert helper keeps
 * the per-command request counts exact across several conversions on one screen.
 */
package com.dalvilia.winppt.aiui.activity.tools;

import com.dalvilia.winppt.aiui.activity.mine.Steps;
import android.app.Dialog;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.utils.CommonConfig;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static com.dalvilia.winppt.aiui.activity.mine.Steps.click;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.click;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.last;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.pick;
import static com.dalvilia.winppt.aiui.activity.mine.Steps.sent;
import static com.dalvilia.winppt.aiui.activity.tools.ToolSteps.text;
import static com.dalvilia.winppt.aiui.activity.mine.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 27, format conversion: a Word, PPT or PDF file, a target format, the server's converted
 * file, exported to the works folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormatConversionTest {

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
    public void wordFileIsConvertedToPdfAndExported() throws Exception {
        ToolSteps.startAsUser(host, "13900000027", true);
        ToolSteps.openTool(host, "Word转换");
        host.awaitTop(WordToOtherActivity.class);
        // The label includes its newline, because find matches the whole text exactly.
        click(host, "点击上传Word文档\n支持.doc、.docx，不超过20MB");
        pick(host, ToolSteps.docx("季度报告.docx", "季度报告", "销售增长两成"));
        assertEquals("季度报告.docx", text(host, R.id.m_name_tv));

        click(host, "开始转换");
        host.awaitTop(FormatConversionResultActivity.class);
        List<Map<String, Object>> uploads = StandInServer.get().uploads();
        // A Word upload is still filed under the upload type PPTToOther.
        assertEquals("PPTToOther", uploads.get(0).get("type"));
        JsonObject asked = last("TL", "17402");
        // The conversion request points at the address the upload returned, which ties the two
        // steps together.
        assertEquals(uploads.get(0).get("url"), asked.get("url").getAsString());
        assertEquals("docx", asked.get("fileType").getAsString());

        click(host, "导出文件");
        // The share sheet is the last dialog shown after 导出文件, and its m_link_ll option saves to
        // the works folder.
        Dialog share = AppHost.dialogs().get(AppHost.dialogs().size() - 1);
        click(host, share.findViewById(R.id.m_link_ll));
        // The saved name keeps the source's base name and swaps the extension, so 季度报告.docx
        // becomes 季度报告.pdf.
        File saved = new File(CommonConfig.getWorksPath() + "季度报告.pdf");
        host.idleUntil(() -> ("保存成功，路径：" + saved.getAbsolutePath()).equals(toast()), 5000);
        assertTrue(Arrays.toString(new File(CommonConfig.getWorksPath()).list()), saved.exists());
        // ISO-8859-1 maps every byte to one character, so the first four characters are the file's
        // first four bytes.
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertEquals("保存成功，路径：" + saved.getAbsolutePath(), toast());
    }

    /**
     * Which conversion command each target format sends: PPT to PDF 17402, PPT to JPG 17403,
     * PDF to PPT, Word and Excel 17400 (with the target type), PDF to JPG 17403.
     */
    @Test
    public void eachFormatSendsItsConversionCommand() throws Exception {
        ToolSteps.startAsUser(host, "13900000127", true);
        // The user is given 1000 points ahead of the six conversions below.
        StandInServer.get().setPoints(com.dalvilia.winppt.manager.mine.UserInfoCache.userId, 1000);

        ToolSteps.openTool(host, "PPT转换");
        host.awaitTop(PPTToOtherActivity.class);
        click(host, "点击上传PPT文件\n支持.ppt、.pptx，不超过10MB");
        pick(host, ToolSteps.pptx("课件.pptx", "课件", "第一章"));
        convert("PDF", "TL", "17402");
        assertEquals("pptx", last("TL", "17402").get("fileType").getAsString());
        convert("JPG", "TL", "17403");
        assertEquals("pptx", last("TL", "17403").get("fileType").getAsString());
        // The two finishes close the result screen and then the PPT screen, returning to the main
        // screen for openTool.
        host.top().finish();
        host.idle(300);
        host.top().finish();
        host.idle(300);

        ToolSteps.openTool(host, "PDF转换");
        host.awaitTop(PDFToOtherActivity.class);
        host.top().findViewById(R.id.m_add_file_ll).performClick();
        host.idle(300);
        pick(host, ToolSteps.pdf("合同.pdf", "Contract"));
        // Each pair holds the button label and the extension expected in the request's type field
        // and the result's file name.
        String[][] office = {{"PPT", "pptx"}, {"Word", "docx"}, {"Excel", "xlsx"}};
        for (String[] target : office) {
            convert(target[0], "TL", "17400");
            JsonObject asked = last("TL", "17400");
            assertEquals(target[1], asked.get("type").getAsString());
            // Every PDF-to-office request carries ocr "1".
            assertEquals("1", asked.get("ocr").getAsString());
            assertTrue(host.top().getIntent().getStringExtra("key").endsWith("." + target[1]));
            // Closes the result screen so the next loop pass taps the format on the PDF screen.
            host.top().finish();
            host.idle(300);
        }
        convert("JPG", "TL", "17403");
        assertEquals("pdf", last("TL", "17403").get("fileType").getAsString());
        assertTrue(host.top().getIntent().getStringExtra("key").endsWith(".png"));
        // The totals are three office targets from PDF, JPG from both PPT and PDF, and PDF from
        // PPT once.
        assertEquals(3, sent("TL", "17400").size());
        assertEquals(2, sent("TL", "17403").size());
        assertEquals(1, sent("TL", "17402").size());
    }

    /** Chooses the format, converts, and waits for the result screen; leaves it open. */
    private void convert(String format, String channel, String command) {
        // The count is taken before anything is closed, so the check after the conversion sees
        // exactly one new request.
        int before = sent(channel, command).size();
        // A result screen left open by the previous conversion would hide the format buttons, so
        // it is closed first.
        if (host.top() instanceof FormatConversionResultActivity) {
            host.top().finish();
            host.idle(300);
        }
        click(host, format);
        click(host, "开始转换");
        host.awaitTop(FormatConversionResultActivity.class);
        // The format is the failure message, so a loop pass that sent no request or two requests
        // says which target it was.
        assertEquals(format, before + 1, sent(channel, command).size());
    }

    /**
     * A Word file must be .doc or .docx up to 20 MB, a PDF .pdf up to 20 MB; other files are
     * refused with the code's message.
     */
    @Test
    public void fileTypeAndSizeChecks() throws Exception {
        // No login here; only the storage grant is needed for the type and size checks.
        host.startApp();
        Steps.grantStorage();
        ToolSteps.openTool(host, "Word转换");
        host.awaitTop(WordToOtherActivity.class);
        String wordTip = "点击上传Word文档\n支持.doc、.docx，不超过20MB";
        click(host, wordTip);
        pick(host, ToolSteps.pdf("合同.pdf", "Contract"));
        // A .pdf offered to the Word screen is refused by its extension before its size is looked
        // at.
        assertEquals("请上传.doc或.docx后缀文件！", toast());
        click(host, wordTip);
        // 20 × 1024 × 1024 + 1 = 20971521 bytes is refused.
        pick(host, ToolSteps.sized("大.docx", 20L * 1024 * 1024 + 1));
        assertEquals("文件大小不能超过20MB", toast());
        click(host, wordTip);
        // Exactly 20971520 bytes is accepted and its name shown, so the limit is inclusive.
        pick(host, ToolSteps.sized("二十兆.doc", 20L * 1024 * 1024));
        assertEquals("二十兆.doc", text(host, R.id.m_name_tv));
        host.top().finish();
        host.idle(300);

        ToolSteps.openTool(host, "PDF转换");
        host.awaitTop(PDFToOtherActivity.class);
        host.top().findViewById(R.id.m_add_file_ll).performClick();
        host.idle(300);
        pick(host, ToolSteps.docx("说明.docx", "说明"));
        // Each refusal leaves no picker pending, so the add-file button is pressed again before
        // the next pick.
        assertEquals("请上传.pdf后缀文件！", toast());
        host.top().findViewById(R.id.m_add_file_ll).performClick();
        host.idle(300);
        pick(host, ToolSteps.sized("大.pdf", 20L * 1024 * 1024 + 1));
        assertEquals("文件大小不能超过20MB", toast());
    }
}
