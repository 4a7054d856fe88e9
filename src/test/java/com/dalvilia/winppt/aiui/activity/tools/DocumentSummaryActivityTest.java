/*
 * Uploads a local text file through the document summary screen and checks that its summary
 * reaches the result screen. The screen is launched directly after a member login. The add-file
 * button opens a chooser dialog, and its local option starts the file picker. The test answers
 * that picker with a file it wrote itself. Submitting opens CreateResultActivity, whose intent
 * carries the title and the summary. StandInServer must show exactly one upload.
 */
package com.dalvilia.winppt.aiui.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.VipMember;
import com.dalvilia.winppt.aiui.activity.create.CreateResultActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/** Document summary: a local file is uploaded, summarized (PPT 15066) and shown as a result. */
@RunWith(RobolectricTestRunner.class)
public class DocumentSummaryActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void chosenFileIsSummarizedIntoTheResultScreen() throws Exception {
        // This test builds its own AppHost instead of a shared field, and it launches the screen
        // directly rather than through the tools tab.
        AppHost host = new AppHost();
        host.startApp();
        VipMember.login(host, "13800000501");
        DocumentSummaryActivity screen = host.launch(DocumentSummaryActivity.class);
        host.idle(300);
        screen.findViewById(R.id.m_add_file_ll).performClick();
        host.idle(300);
        // The storage grant comes after the chooser dialog opens and before its local option is
        // pressed.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The chooser is the most recently shown dialog, so the last entry of AppHost.dialogs() is
        // taken.
        AppHost.dialogs().get(AppHost.dialogs().size() - 1).findViewById(R.id.m_local_upload_ll).performClick();
        host.idle(300);
        File report = new File(screen.getCacheDir(), "report.txt");
        Files.write(report.toPath(), "季度报告\n销售额增长了两成。\n新客户主要来自线上渠道。\n下季度计划扩大团队。"
                .getBytes(StandardCharsets.UTF_8));
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        // A new ACTION_GET_CONTENT intent is built here rather than the one the screen started,
        // unlike ToolSteps.pick, which replays the screen's own picker intent.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(report)));
        host.idle(200);
        assertTrue(host.describe(screen), host.describe(screen).contains("report.txt"));

        screen.findViewById(R.id.m_submit_tv).performClick();
        CreateResultActivity result = host.awaitTop(CreateResultActivity.class);
        // The result screen gets its title in extra key3 and the summary text in key4.
        assertEquals("文档总结", result.getIntent().getStringExtra("key3"));
        String summary = result.getIntent().getStringExtra("key4");
        assertTrue(summary, summary.contains("销售额增长了两成"));
        List<Map<String, Object>> uploads = StandInServer.get().uploads();
        // Exactly one upload: the chosen file is sent to the server once before summarizing.
        assertEquals(1, uploads.size());
        // The result screen fills its text after it opens, so the app runs for a moment before the
        // text is checked.
        host.idle(500);
        assertTrue(host.describe(result), host.describe(result).contains("销售额增长了两成"));
    }
}
