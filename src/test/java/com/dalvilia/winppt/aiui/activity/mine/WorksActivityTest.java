/*
 * Follows a single work through its life on the works screen, and separately checks that the
 * screen survives being recreated. The first test makes a PPT through the main screen's create
 * flow and unwinds back to MainActivity. After that it acts only through the first row's "more"
 * menu, checking each action against StandInServer's works record for the user and against the
 * commands the app sent. The order is required: the rename sets the file name the download later
 * saves under, and the menu reappears only after the server marks the script done ("2").
 * Membership is granted on the server and reaches the app only through the Mine tab's refresh.
 * @Config pins the screen to 411 by 891 dp for both tests.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.VipMember;
import com.dalvilia.winppt.aiui.activity.MainActivity;
import com.dalvilia.winppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.winppt.aiui.activity.ppt.PptFlows;
import com.dalvilia.winppt.aiui.activity.ppt.PptUi;
import com.dalvilia.winppt.aiui.activity.ppt.PreviewPage;
import com.dalvilia.winppt.aiui.fragment.ppt.PptWorkFragment;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.utils.CommonConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 21, my works (WorksActivity with PptWorkFragment): a PPT made by the user is listed (15046),
 * opened in the preview, renamed (15048), refused for download to a non-member and downloaded by
 * a member (15068), given a speech script (15092, then 15090), and deleted (15048).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WorksActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    /** Mine → "我的作品": the works screen, once its first page shows. */
    private static RecyclerView openWorks(AppHost host) {
        // Waits up to 5 s for at least one row to be laid out, because callers index child 0 right
        // after.
        WorksActivity works = MineSteps.openRow(host, "我的作品", WorksActivity.class);
        RecyclerView list = works.findViewById(R.id.m_recycler_view);
        host.idleUntil(() -> list.getChildCount() > 0, 5000);
        return list;
    }

    /** The row's "more" button: the work's menu. */
    private static void menu(AppHost host, RecyclerView list) {
        // Always row 0, since the test never has more than one work.
        PptUi.tap(list.getChildAt(0).findViewById(R.id.m_more_iv));
        host.idle(300);
    }

    @Test
    public void worksAreOpenedRenamedDownloadedScriptedAndDeleted() throws Exception {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        host.loginBySms("13800000061");
        String userId = VipMember.userIdOf("13800000061");
        ((EditText) main.findViewById(R.id.m_input_et)).setText("垃圾分类");
        main.findViewById(R.id.m_create_ppt_tv).performClick();
        PptFlows.makePpt(host, PptFlows.awaitOutline(host), "总结汇报1");
        // The make flow leaves several screens stacked, so each top screen is finished in turn,
        // with a 300 ms idle, until MainActivity is on top.
        while (!(host.top() instanceof MainActivity)) {
            host.top().finish();
            host.idle(300);
        }

        // The list shows the work; a tap opens it in the preview, which asks the page for that work.
        RecyclerView list = openWorks(host);
        // The first list request asks for page 1 with 20 items per page.
        assertEquals(1, Steps.sent("PPT", "15046").get(0).get("pageNo").getAsInt());
        assertEquals(20, Steps.sent("PPT", "15046").get(0).get("pageSize").getAsInt());
        assertEquals(List.of("垃圾分类"), PptUi.textsOf(list, R.id.m_title_tv));
        PptUi.tapRow(list, 0);
        PPTPreviewActivity preview = host.awaitTop(PPTPreviewActivity.class);
        host.idle(300);
        // The preview's TaskId is "T" followed by the server's id for the work.
        assertEquals("T" + StandInServer.get().works(userId).get(0).get("id"), preview.getIntent().getStringExtra("TaskId"));
        PreviewPage page = new PreviewPage(preview.findViewById(R.id.m_wv));
        page.load();
        host.idle(200);
        // Loading the page makes the preview answer the web view; the first answer must carry code
        // 200 and a file URL ending in .pptx.
        assertEquals(200, page.answerApp().get(0).get("code").getAsInt());
        assertTrue(page.fileUrl().endsWith(".pptx"));
        preview.finish();
        host.idle(300);

        // Rename: the new name is sent and shows in the row.
        menu(host, list);
        Steps.click(host, "重命名");
        // The rename dialog is taken to be the most recently shown dialog.
        Dialog rename = AppHost.dialogs().get(AppHost.dialogs().size() - 1);
        ((EditText) rename.findViewById(R.id.input_cet)).setText(" 垃圾分类指南 ");
        Steps.click(host, "确定");
        host.idleUntil(() -> PptUi.textsOf(list, R.id.m_title_tv).contains("垃圾分类指南"), 5000);
        assertEquals("垃圾分类指南", StandInServer.get().works(userId).get(0).get("name"));
        assertEquals(List.of("垃圾分类指南"), PptUi.textsOf(list, R.id.m_title_tv));

        // A non-member is offered membership instead of the file.
        menu(host, list);
        Steps.click(host, "下载");
        assertNotNull(PptUi.dialogWith("会员专属功能，开通会员后使用"));
        // The refusal happens without any 15068 request. The dialog is dismissed so it does not
        // cover the next menu.
        assertTrue(Steps.sent("PPT", "15068").isEmpty());
        PptUi.dialogWith("会员专属功能，开通会员后使用").dismiss();

        // The speech script: no script is running, so one is asked for; the row shows it running.
        menu(host, list);
        Steps.click(host, "做演讲稿");
        host.idleUntil(() -> PptUi.dialogWith("去查看") != null, 5000);
        assertEquals(1, Steps.sent("PPT", "15092").size());
        // The script request's traceId is "R" plus the work's id, and the server records the
        // running stage as "1".
        assertEquals("R" + StandInServer.get().works(userId).get(0).get("id"), Steps.sent("PPT", "15090").get(0).get("traceId").getAsString());
        assertEquals("1", StandInServer.get().works(userId).get(0).get("remarkStage"));
        Steps.click(host, "去查看");
        // While the script runs, the row hides its "more" button, so the test waits until the
        // button is no longer shown.
        host.idleUntil(() -> list.getChildCount() > 0 && !list.getChildAt(0).findViewById(R.id.m_more_iv).isShown(), 5000);
        assertFalse(list.getChildAt(0).findViewById(R.id.m_more_iv).isShown());

        // Made a member on the server, the app takes it up on the Mine tab's refresh.
        StandInServer.get().setVip(userId, 30);
        host.top().finish();
        host.idle(300);
        Steps.openMine(host).findViewById(R.id.m_refresh_tv).performClick();
        assertTrue(host.idleUntil(() -> ChargeManager.getInstance().isVip(), 5000));
        // The row offers its menu again once the server has finished the script.
        assertTrue(host.idleUntil(() -> "2".equals(StandInServer.get().works(userId).get(0).get("remarkStage")), 10000));
        RecyclerView reopened = openWorks(host);
        // Storage is granted before downloading so the file can be written.
        Steps.grantStorage();
        menu(host, reopened);
        Steps.click(host, "下载");
        // The expected file is named after the renamed work plus ".pptx" in the works folder.
        File saved = new File(CommonConfig.getWorksPath() + "垃圾分类指南.pptx");
        host.idleUntil(() -> String.valueOf(Steps.toast()).startsWith("保存成功"), 10000);
        assertEquals("保存成功，路径：" + saved.getAbsolutePath(), Steps.toast());
        // The download request carries the work's outlineId from the server record.
        assertEquals(StandInServer.get().works(userId).get(0).get("outlineId"), Steps.sent("PPT", "15068").get(0).get("outlineId").getAsString());
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // A .pptx file is a ZIP container, so its first two bytes are 'P' and 'K'.
        assertEquals('P', bytes[0]);
        assertEquals('K', bytes[1]);

        // Delete: the work is gone on the server and from the list, which shows its empty view.
        menu(host, reopened);
        Steps.click(host, "删除");
        // Waits for the adapter to empty; the server list must be empty too, and the empty-work
        // view shown.
        host.idleUntil(() -> reopened.getAdapter().getItemCount() == 0, 5000);
        assertTrue(StandInServer.get().works(userId).isEmpty());
        assertEquals(0, reopened.getAdapter().getItemCount());
        assertTrue(host.top().findViewById(R.id.m_empty_work).isShown());
    }

    /** Made again by the system (a configuration change), the works screen holds its one list again. */
    @Test
    public void worksScreenIsMadeAgainFromItsSavedState() {
        AppHost host = new AppHost();
        host.startApp();
        WorksActivity works = MineSteps.openRow(host, "我的作品", WorksActivity.class);
        host.idle(300);
        // recreate() builds a new activity instance from saved state. The count check shows that
        // restoring does not add a second PptWorkFragment next to the restored one.
        works.recreate();
        host.idle(300);
        WorksActivity again = (WorksActivity) host.top();
        assertTrue(again != works);
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PptWorkFragment).count());
    }
}
