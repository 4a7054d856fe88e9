/*
 * Drives the collection screen end to end against StandInServer. The helper collectSecondFound
 * searches for templates and collects the second one found on its preview, and then each test
 * opens MyCollectActivity and checks its list and its empty view. The server starts once for the
 * class and is reset before every test. Both tests depend on that reset: the first counts exactly
 * one collected row, and the second needs the empty view to show before anything is collected.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** My collection (PPT 15050): a template collected on its preview is listed, and leaves when uncollected. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void collectedTemplateIsListedUntilUncollected() {
        AppHost host = new AppHost();
        host.startApp();
        host.loginBySms("13800000801");
        collectSecondFound(host);

        MyCollectActivity collect = host.launch(MyCollectActivity.class);
        // The list fills from the server after launch, so the test waits for the collected name to
        // appear before it reads the adapter count.
        host.idleUntil(() -> host.describe(collect).contains("商务办公2"), 5000);
        RecyclerView list = collect.findViewById(R.id.m_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(host.describe(collect), host.describe(collect).contains("商务办公2"));
        // The preview opened from the collection gets CollectStatus "0" in its intent. A second
        // tap on its collect button then removes the template, so the collection screen, still
        // open beneath, must drain to zero rows and show its empty view.
        list.getChildAt(0).performClick();
        PPTPreviewActivity again = host.awaitTop(PPTPreviewActivity.class);
        assertEquals("0", again.getIntent().getStringExtra("CollectStatus"));
        again.findViewById(R.id.m_collect_tv).performClick();
        host.idleUntil(() -> list.getAdapter().getItemCount() == 0, 5000);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, collect.findViewById(R.id.m_empty_work).getVisibility());
    }

    /** The empty list's view leaves when a pull to refresh lists a template collected meanwhile. */
    @Test
    public void refreshThatListsTemplatesHidesTheEmptyView() {
        AppHost host = new AppHost();
        host.startApp();
        host.loginBySms("13800000801");
        MyCollectActivity collect = host.launch(MyCollectActivity.class);
        View empty = collect.getBinding().emptyWork.emptyView;
        // The empty view has to show first, which proves the list loaded with nothing before a
        // template is collected behind it.
        host.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, empty.getVisibility());
        collectSecondFound(host);

        // The collection screen stayed open while the template was collected on other screens. The
        // test expects this refresh to bring in the new row and hide the empty view.
        collect.getBinding().srl.autoRefresh();
        RecyclerView list = collect.findViewById(R.id.m_recycler_view);
        host.idleUntil(() -> list.getAdapter().getItemCount() == 1, 5000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** Searches 商务, collects the second template found on its preview, and closes both screens. */
    private static void collectSecondFound(AppHost host) {
        SearchActivity search = host.launch(SearchActivity.class);
        ((EditText) search.findViewById(R.id.m_search_et)).setText("商务");
        search.findViewById(R.id.m_submit_tv).performClick();
        // At least two results must be laid out because row 1 is tapped next. With fewer,
        // getChildAt(1) returns null and the click fails.
        host.idleUntil(() -> PptTemplates.found(search).getChildCount() > 1, 5000);
        PptTemplates.found(search).getChildAt(1).performClick();
        PPTPreviewActivity preview = host.awaitTop(PPTPreviewActivity.class);
        preview.findViewById(R.id.m_collect_tv).performClick();
        // Waiting for the success toast makes sure the collect was answered before the screens
        // close and the collection is read.
        host.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        preview.finish();
        search.finish();
        // Gives the finished activities time to leave, so that the next launch lands on top.
        host.idle(300);
    }
}
