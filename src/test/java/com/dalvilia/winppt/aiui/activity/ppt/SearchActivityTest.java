/*
 * Drives the material and chart screens under Robolectric against StandInServer, which starts once
 * per class and is reset before every test so that download limits, added templates and counts
 * never carry from one test to the next. Each test builds a new AppHost and hosts a centre
 * fragment. It waits with idleUntil until the server's data is laid out, then clicks through to
 * SearchActivity, MaterialAndChartSubInfoActivity or PPTPreviewActivity. Finally it checks their
 * views, their intent extras, the toasts they raise or a downloaded file.
 */
package com.dalvilia.winppt.aiui.activity.ppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.VipMember;
import com.dalvilia.winppt.aiui.fragment.ppt.OfficeChartFragment;
import com.dalvilia.winppt.aiui.fragment.ppt.PptOfficeFragment;
import com.dalvilia.winppt.aiui.fragment.ppt.PptTabsFragment;
import com.dalvilia.winppt.aiui.fragment.ppt.PptTemplateFragment3;
import com.dalvilia.winppt.aiui.fragment.ppt.SearchMaterialFragment;
import com.dalvilia.winppt.utils.CommonConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.server.StandInServer;

/**
 * Materials and charts: category tabs (B:1118) with their grids (B:1166/1167), the search screen
 * (B:1166 by keyword, PPT 15047), a material's pages and its download (B:1120) within the daily
 * limit.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * One start per class is enough, because reset below clears the server's state before each
     * test.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    @Test
    public void foundMaterialDownloadsOncePerDailyLimit() {
        // A daily material download limit of 1 lets the first download succeed, so the second
        // click at the end must be refused.
        StandInServer.get().setSetting("materialDownLimit", "1");
        AppHost host = new AppHost();
        host.startApp();
        VipMember.login(host, "13800000401");
        PptTabsFragment center = host.host(new PptTabsFragment());
        // The tabs fill from the server asynchronously, so the test waits for the first material
        // title to appear in the top screen before it reads that screen.
        host.idleUntil(() -> host.describe(host.top()).contains("总结汇报1"), 5000);
        String shown = host.describe(host.top());
        assertTrue(shown, shown.contains("总结汇报") && shown.contains("总结汇报1"));

        // Opened from the material tabs, the search screen starts on pager index 1, the material
        // results; opened from the template centre in the next test, it starts on index 0.
        center.requireView().findViewById(R.id.m_search_fl).performClick();
        SearchActivity search = host.awaitTop(SearchActivity.class);
        assertEquals(1, ((ViewPager) search.findViewById(R.id.m_view_pager)).getCurrentItem());
        ((EditText) search.findViewById(R.id.m_search_et)).setText("培训");
        search.findViewById(R.id.m_submit_tv).performClick();
        // The wait is on laid-out children, not on the adapter, because the click on child 0 needs
        // a real view to receive it.
        host.idleUntil(() -> PptTemplates.grid(search, SearchMaterialFragment.class).getChildCount() == 3, 5000);
        RecyclerView materials = PptTemplates.grid(search, SearchMaterialFragment.class);
        assertEquals(3, materials.getAdapter().getItemCount());
        materials.getChildAt(0).performClick();

        // Child 0 is the first match, so the detail screen shows its title and 4 entries in its
        // page list.
        MaterialAndChartSubInfoActivity detail = host.awaitTop(MaterialAndChartSubInfoActivity.class);
        assertEquals("培训教学1", ((TextView) detail.findViewById(R.id.m_file_title_tv)).getText().toString());
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.m_info_rv)).getAdapter().getItemCount());
        // The storage permission is granted through the shadow application before the click, so
        // the download does not stop at a permission request.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.m_submit_tv).performClick();
        // The download is expected in the works path, named after the material title with ".pptx"
        // added.
        File file = new File(CommonConfig.getWorksPath(), "培训教学1.pptx");
        // The download has ended once its toast shows and its progress dialog has closed.
        host.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("文件下载成功")
                && AppHost.dialogs().isEmpty(), 5000);
        assertTrue(file.getPath(), file.length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("文件下载成功"));

        // This second download goes past the limit of 1 set above, so after a short idle the
        // latest toast must be the limit message.
        detail.findViewById(R.id.m_submit_tv).performClick();
        host.idle(300);
        assertEquals("今日下载次数已达上限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chartAndTemplateCentresShowTheirCategories() {
        AppHost host = new AppHost();
        host.startApp();
        // The wait needs both a category name and at least one chart laid out in
        // OfficeChartFragment's grid, because child 0 is clicked next.
        host.host(new PptOfficeFragment());
        host.idleUntil(() -> host.describe(host.top()).contains("营销推广")
                && PptTemplates.grid((FragmentActivity) host.top(), OfficeChartFragment.class).getChildCount() > 0, 5000);
        String charts = host.describe(host.top());
        assertTrue(charts, charts.contains("营销推广"));
        PptTemplates.grid((FragmentActivity) host.top(), OfficeChartFragment.class).getChildAt(0).performClick();
        MaterialAndChartSubInfoActivity detail = host.awaitTop(MaterialAndChartSubInfoActivity.class);
        // Charts open the same detail screen as materials; the "key2" extra set to "chart" is what
        // marks the difference here.
        assertEquals("chart", detail.getIntent().getStringExtra("key2"));

        // Hosting the template centre makes it host.top(), and the chart centre is no longer the
        // screen read.
        PptTemplateFragment3 templates = host.host(new PptTemplateFragment3());
        host.idleUntil(() -> host.describe(host.top()).contains("商务办公"), 5000);
        String shown = host.describe(host.top());
        assertTrue(shown, shown.contains("全部") && shown.contains("商务办公"));
        templates.requireView().findViewById(R.id.m_search_fl).performClick();
        SearchActivity search = host.awaitTop(SearchActivity.class);
        // From the template centre the pager starts on index 0, so the results are read through
        // PptTemplates.found and not through the material grid.
        assertEquals(0, ((ViewPager) search.findViewById(R.id.m_view_pager)).getCurrentItem());
        ((EditText) search.findViewById(R.id.m_search_et)).setText("营销");
        search.findViewById(R.id.m_submit_tv).performClick();
        host.idleUntil(() -> PptTemplates.found(search).getChildCount() == 3, 5000);
        RecyclerView found = PptTemplates.found(search);
        assertEquals(3, found.getAdapter().getItemCount());
        // The third result opens the preview, which receives that template's file name in its
        // "TemplateName" extra.
        found.getChildAt(2).performClick();
        PPTPreviewActivity preview = host.awaitTop(PPTPreviewActivity.class);
        assertEquals("营销推广3.pptx", preview.getIntent().getStringExtra("TemplateName"));
    }

    /** A chart page that failed while the network was gone is asked for again once it is back. */
    @Test
    public void chartPageFailedOfflineLoadsOnNextPull() {
        // 42 extra charts are added under category 26001 so the grid has several pages to load: it
        // holds 40 items after the first pull-up and 45 after the last.
        StandInServer.get().addTemplates("26001", 42);
        AppHost host = new AppHost();
        host.startApp();
        host.host(new PptOfficeFragment());
        host.idleUntil(() -> host.describe(host.top()).contains("营销推广")
                && PptTemplates.grid((FragmentActivity) host.top(), OfficeChartFragment.class).getChildCount() > 0, 5000);
        RecyclerView grid = PptTemplates.grid((FragmentActivity) host.top(), OfficeChartFragment.class);
        // The grid's parent is the refresh layout that PptUi.pullUp drags to ask for the next
        // page.
        View srl = (View) grid.getParent();
        PptUi.pullUp(host, grid, srl);
        host.idleUntil(() -> grid.getAdapter().getItemCount() == 40, 5000);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With the default network reported inactive, this pull-up's request fails, and the same
        // page must be asked for again by the pull made after the network returns.
        shadowOf(cm).setDefaultNetworkActive(false);
        PptUi.pullUp(host, grid, srl);
        shadowOf(cm).setDefaultNetworkActive(true);
        PptUi.pullUp(host, grid, srl);
        host.idleUntil(() -> grid.getAdapter().getItemCount() >= 45, 5000);
        // The extra idle after reaching 45 lets any surplus page arrive, so the exact count would
        // catch a page that was added twice.
        host.idle(300);
        assertEquals(45, grid.getAdapter().getItemCount());
    }
}
