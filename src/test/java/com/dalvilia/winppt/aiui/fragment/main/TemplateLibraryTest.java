package com.dalvilia.winppt.aiui.fragment.main;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.MainActivity;
import com.dalvilia.winppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.winppt.aiui.activity.ppt.PPTPreviewActivity;
import com.dalvilia.winppt.aiui.activity.ppt.PptFlows;
import com.dalvilia.winppt.aiui.activity.ppt.PptUi;
import com.dalvilia.winppt.aiui.activity.ppt.PreviewPage;
import com.dalvilia.winppt.aiui.activity.ppt.TemplateSearchActivity;
import com.dalvilia.winppt.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 20, the template library (main tab 3, TemplateListFragment): categories, a category's
 * templates, search (TemplateSearchActivity), collecting, the collected list, and a PPT made with
 * a template; with the rules of paging and of the search history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TemplateLibraryTest {

    /**
     * Static and run once, so every test in the class talks to the same server instance.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        // Runs before every test, because the tests rely on the server's starting data, such as
        // exactly three templates in the first category.
        StandInServer.get().reset();
    }

    static View screen(android.app.Activity a) {
        // The decor view spans the whole window, so text searches from it also reach views outside
        // the content frame.
        return a.getWindow().getDecorView();
    }

    /** Main tab 3, once its first category's templates show. */
    static void openLibrary(AppHost host, MainActivity main, String first) {
        // The tap starts the library's load. The wait polls for up to 5000 ms until some view
        // shows the given first template name, and the extra 200 ms lets pending layout settle
        // before callers read the adapter.
        main.findViewById(R.id.m_template_ll).performClick();
        host.idleUntil(() -> !PptUi.texts(screen(main), first).isEmpty(), 5000);
        host.idle(200);
    }

    /** The library's page (other tabs' pages, and its own rows, hold views of the same ids). */
    static View library(MainActivity main) {
        // Returns the view of the first attached TemplateListFragment, so lookups under it skip
        // same-id views on other tabs; with none attached the test fails with an AssertionError.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TemplateListFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no TemplateListFragment");
    }

    /** The template names the library's list holds (its adapter's rows). */
    static List<String> listed(MainActivity main) {
        // Names come from the adapter's data rather than from visible rows, so rows scrolled off
        // screen still count, e.g. all 25 after the second page.
        RecyclerView right = main.findViewById(R.id.m_right_rv);
        List<String> names = new ArrayList<>();
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) right.getAdapter();
        for (Object o : adapter.getData()) {
            // Every data item is cast to ListPptTemplateItemBean, so an adapter holding any other
            // type fails here with a ClassCastException.
            names.add(((com.dalvilia.winppt.network.bean.ppt.ListPptTemplateItemBean) o).getFileNameNotExt());
        }
        return names;
    }

    /** The user's pull up at the end of the list: scrolled to its last row, then dragged up. */
    static void pullUp(AppHost host, MainActivity main, SmartRefreshLayout srl) {
        // The pull needs both the list, to scroll to its last row, and the refresh layout that
        // receives the drag.
        PptUi.pullUp(host, main.findViewById(R.id.m_right_rv), srl);
    }

    /** Searches for words and waits for the answer: the screen's "搜索中..." dialog has closed. */
    static TemplateSearchActivity search(AppHost host, TemplateSearchActivity screen, String words) {
        ((EditText) screen.findViewById(R.id.m_search_et)).setText(words);
        // The button reads the text set just above. The wait ends when no dialog holding "搜索中..."
        // is found, giving up after 5000 ms, so a search that never shows the dialog meets the
        // condition at once.
        screen.findViewById(R.id.m_search_tv).performClick();
        host.idleUntil(() -> PptUi.dialogWith("搜索中...") == null, 5000);
        return screen;
    }

    @Test
    public void templatesAreBrowsedSearchedCollectedAndUsed() throws Exception {
        AppHost host = new AppHost();
        // Logs in by SMS before opening the library; the first category must then list exactly its
        // three templates in order.
        MainActivity main = host.startApp();
        host.loginBySms("13800000050");
        openLibrary(host, main, "总结汇报1");
        assertEquals(List.of("总结汇报1", "总结汇报2", "总结汇报3"), listed(main));
        // The wait compares the whole list, so a stale first-category list or a partial one keeps
        // it waiting.
        PptUi.tap(screen(main), "培训教学");
        host.idleUntil(() -> listed(main).equals(List.of("培训教学1", "培训教学2", "培训教学3")), 5000);
        assertEquals(List.of("培训教学1", "培训教学2", "培训教学3"), listed(main));
        // The title is reached through the refresh layout's parent because the fragment and its
        // rows carry views with the same id; it must name the category just tapped.
        assertEquals("培训教学", ((TextView) ((View) library(main).findViewById(R.id.m_srl).getParent()).findViewById(R.id.m_title_tv)).getText().toString());

        // Search: an empty query is refused; words find the templates whose names hold them.
        main.findViewById(R.id.m_search_ll).performClick();
        TemplateSearchActivity searchScreen = host.awaitTop(TemplateSearchActivity.class);
        // Pressed while the box is still empty, so only the refusal toast is expected.
        searchScreen.findViewById(R.id.m_search_tv).performClick();
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
        search(host, searchScreen, "营销");
        // After "营销" the result area is visible and its adapter holds three matches.
        assertTrue(searchScreen.findViewById(R.id.m_result_ll).isShown());
        assertEquals(3, ((RecyclerView) searchScreen.findViewById(R.id.m_search_result_rv)).getAdapter().getItemCount());

        // Collect one from its preview.
        PptUi.tap(screen(searchScreen), "营销推广2");
        PPTPreviewActivity preview = host.awaitTop(PPTPreviewActivity.class);
        host.idle(200);
        // The preview's web view is loaded and answered through PreviewPage before collecting; the
        // 200 ms idles let each step's calls reach the activity.
        PreviewPage page = new PreviewPage(preview.findViewById(R.id.m_wv));
        page.load();
        host.idle(200);
        page.answerApp();
        host.idle(200);
        preview.findViewById(R.id.m_collect_tv).performClick();
        // Template id "1011" links the steps below: the server's collected list, the outline's
        // extra and the stored used list must all hold it.
        host.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", ((TextView) preview.findViewById(R.id.m_collect_tv)).getText().toString());
        String userId = com.dalvilia.winppt.VipMember.userIdOf("13800000050");
        assertEquals(List.of("1011"), StandInServer.get().accountInfo(userId).get("collected"));
        // Both screens are closed so that MainActivity is on top again for the collected tab.
        preview.finish();
        searchScreen.finish();
        host.idle(300);

        // The collected list holds it.
        PptUi.tap(screen(main), "收藏");
        // The collected category must list exactly the one template just collected.
        host.idleUntil(() -> listed(main).equals(List.of("营销推广2")), 5000);
        assertEquals(List.of("营销推广2"), listed(main));

        // A PPT with this template: its topic, then the outline goes straight on to that template.
        PptUi.tap(screen(main), "营销推广2");
        preview = host.awaitTop(PPTPreviewActivity.class);
        host.idle(200);
        // Submitting from the preview opens a topic dialog, and the typed topic goes on to the
        // outline stream.
        preview.findViewById(R.id.m_submit_tv).performClick();
        host.idle(300);
        Dialog topic = PptUi.dialogWith("输入PPT主题");
        ((EditText) topic.findViewById(R.id.input_cet)).setText("智慧城市");
        topic.findViewById(R.id.submit_tv).performClick();
        PPTOutlineStreamActivity outline = PptFlows.awaitOutline(host);
        // The outline carries the template id as an extra, and its next button reads "下一步：生成PPT",
        // which leads straight to the made PPT.
        assertEquals("1011", outline.getIntent().getStringExtra("TemplateId"));
        assertEquals("下一步：生成PPT", ((TextView) outline.findViewById(R.id.m_next_tv)).getText().toString());
        outline.findViewById(R.id.m_next_tv).performClick();
        PPTPreviewActivity made = host.awaitTop(PPTPreviewActivity.class);
        assertEquals("1011", made.getIntent().getStringExtra("TemplateId"));
        // The used list is stored as a JSON string; the test only checks that it contains an entry
        // with id "1011".
        assertTrue(((String) SPUtils.get("USED_TEMP_LIST", "")).contains("\"id\":\"1011\""));
    }

    /** Pages of 20: a pull-up adds the next page; an empty page ends the list with "no more data". */
    @Test
    public void templatesComeInPagesUntilNoMoreData() {
        // Adds 22 templates to the category the library opens on, making 25 with its three. Page 1
        // then holds 20, page 2 the other 5, and page 3 comes back empty.
        StandInServer.get().addTemplates("26001", 22);
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        openLibrary(host, main, "总结汇报1");
        assertEquals(20, listed(main).size());
        SmartRefreshLayout srl = main.findViewById(R.id.m_srl);
        pullUp(host, main, srl);
        // After the first pull 20 + 5 = 25, and the 25th row is the last added template.
        host.idleUntil(() -> listed(main).size() == 25, 5000);
        assertEquals(25, listed(main).size());
        assertEquals("总结汇报25", listed(main).get(24));
        pullUp(host, main, srl);
        // The second pull gets the empty page: the list stays at 25 and the footer shows
        // "没有更多数据了".
        host.idleUntil(() -> !PptUi.texts(srl, "没有更多数据了").isEmpty(), 5000);
        assertEquals(25, listed(main).size());
        assertFalse(PptUi.texts(srl, "没有更多数据了").isEmpty());
        // A pull to refresh starts again from page 1.
        srl.autoRefresh();
        host.idleUntil(() -> listed(main).size() == 20, 5000);
        assertEquals(20, listed(main).size());
    }

    /** Leaving the app while a category's templates are on their way: their late answer is dropped. */
    @Test
    public void templatesArrivingAfterLeavingAreDropped() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        openLibrary(host, main, "总结汇报1");
        // Counts the requests already recorded under "PPT", "15072" before the tap, so the wait
        // below can tell when the new category's request has gone out.
        int asked = com.dalvilia.winppt.aiui.activity.mine.Steps.sent("PPT", "15072").size();
        PptUi.tap(screen(main), "培训教学");
        // Finishes the activity right after the tap, before the answer can arrive.
        main.finish();
        host.follow();
        // Waits for the new request, then 1000 ms more so its answer lands after the activity is
        // gone. The test passes when nothing throws and the activity is destroyed.
        host.idleUntil(() -> com.dalvilia.winppt.aiui.activity.mine.Steps.sent("PPT", "15072").size() > asked, 5000);
        host.idle(1000);
        assertTrue(main.isDestroyed());
    }

    /**
     * The history: latest first, a repeated search moves to the front, shown while no results show,
     * kept between visits, no cap; clear empties it.
     */
    @Test
    public void searchHistoryKeepsLatestFirstWithoutCap() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        openLibrary(host, main, "总结汇报1");
        main.findViewById(R.id.m_search_ll).performClick();
        TemplateSearchActivity screen = host.awaitTop(TemplateSearchActivity.class);
        // "总结" is searched twice. The repeat moves it to the front instead of adding a second
        // entry, which leaves three distinct words.
        for (String w : new String[]{"总结", "培训", "商务", "总结"}) {
            search(host, screen, w);
        }
        // Results hide the history (the binding's emptyLayout is m_search_ll); an emptied box shows it again.
        assertFalse(screen.findViewById(R.id.m_search_history_rv).isShown());
        ((EditText) screen.findViewById(R.id.m_search_et)).setText("");
        // Emptying the box hides the results and shows the history again.
        host.idle(200);
        assertFalse(screen.findViewById(R.id.m_result_ll).isShown());
        // Latest first: "总结" from its repeat, then "商务", then "培训".
        assertEquals(List.of("总结", "商务", "培训"), PptUi.textsOf(screen.findViewById(R.id.m_search_history_rv), R.id.m_title_tv));
        // Ten more searches make 3 + 10 = 13 entries, and none is dropped.
        for (int i = 1; i <= 10; i++) {
            search(host, screen, "词" + i);
        }
        screen.finish();
        host.idle(300);
        // The reopened screen reads the history back from storage: 13 entries, with "词10" first.
        main.findViewById(R.id.m_search_ll).performClick();
        screen = host.awaitTop(TemplateSearchActivity.class);
        host.idle(300);
        RecyclerView history = screen.findViewById(R.id.m_search_history_rv);
        assertEquals(13, history.getAdapter().getItemCount());
        assertEquals("词10", PptUi.textsOf(history, R.id.m_title_tv).get(0));
        // Clearing empties the adapter, hides the history section and writes an empty string under
        // TEMPLATE_SEARCH_HISTORY.
        screen.findViewById(R.id.m_history_delete_iv).performClick();
        host.idle(200);
        assertEquals(0, history.getAdapter().getItemCount());
        assertFalse(screen.findViewById(R.id.m_search_history_ll).isShown());
        assertEquals("", SPUtils.get("TEMPLATE_SEARCH_HISTORY", ""));
    }
}
