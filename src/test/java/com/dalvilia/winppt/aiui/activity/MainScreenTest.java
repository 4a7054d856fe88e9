/*
 * Starts the app once per test through AppHost.startApp and works on the MainActivity it returns.
 * One test walks the four bottom tabs against the ViewPager's PagerAdapter, then checks each
 * page's content from the server. The other checks the back-press exit. StandInServer is started
 * once for the class and reset before each test.
 */
package com.dalvilia.winppt.aiui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.aiui.fragment.main.HomeFragment;
import com.dalvilia.winppt.aiui.fragment.main.TemplateListFragment;
import com.dalvilia.winppt.aiui.fragment.main.ToolsFragment;
import com.dalvilia.winppt.aiui.fragment.main.UserCenterFragment;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** The main screen: its four tabs, each page with what the stand-in gives, and the double-back exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    /** The texts of the list's rows, as they show. */
    private static List<String> rows(RecyclerView list, int textId) {
        // Only rows currently laid out as children are read, not every adapter item. Each row must
        // contain a TextView with textId, or getText throws a NullPointerException.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void theFourTabsShowTheirPages() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        ViewPager pager = main.findViewById(R.id.m_view_pager);
        PagerAdapter adapter = (PagerAdapter) pager.getAdapter();
        int[] tabs = {R.id.m_home_ll, R.id.m_tools_ll, R.id.m_template_ll, R.id.m_mine_ll};
        Class<?>[] pages = {HomeFragment.class, ToolsFragment.class, TemplateListFragment.class, UserCenterFragment.class};
        assertEquals(4, adapter.getCount());
        // Clicking from last to first leaves the home page current when the loop ends. Each step
        // checks the pager index, the fragment class from the adapter, and that the fragment is
        // resumed and shown.
        for (int i = 3; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            host.idle(500);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = adapter.getItem(i);
            assertTrue(pages[i].isInstance(page));
            assertTrue(pages[i].getSimpleName(), page.isResumed() && page.getView().isShown());
        }
        // home: the topic input and the writing tools
        Fragment home = adapter.getItem(0);
        assertTrue(((RecyclerView) home.getView().findViewById(R.id.m_tools_rv)).getChildCount() > 0);
        // templates: the stand-in's categories and the first one's templates
        Fragment templates = adapter.getItem(2);
        main.findViewById(R.id.m_template_ll).performClick();
        RecyclerView right = templates.getView().findViewById(R.id.m_right_rv);
        // Both lists fill from server answers, so the wait runs until at least five categories are
        // laid out and the right adapter has items, for up to 5000 ms.
        host.idleUntil(() -> ((RecyclerView) templates.getView().findViewById(R.id.m_left_rv)).getChildCount() >= 5
                && right.getAdapter() != null && right.getAdapter().getItemCount() > 0, 5000);
        List<String> categories = rows(templates.getView().findViewById(R.id.m_left_rv), R.id.m_title_tv);
        // containsAll ignores order and extra categories; the message prints the rows that did
        // show.
        assertTrue(categories.toString(), categories.containsAll(List.of("总结汇报", "培训教学", "商务办公", "营销推广")));
        assertTrue(right.getAdapter().getItemCount() > 0);
        // user center: the guest the stand-in made
        main.findViewById(R.id.m_mine_ll).performClick();
        host.idle(300);
        TextView name = adapter.getItem(3).getView().findViewById(R.id.m_name_tv);
        assertEquals("用户" + SPUtils.get(GuestLoginManager.GUEST_ID_KEY, ""), name.getText().toString());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        // The first back press only shows the toast and keeps the activity. The second, sent after
        // just a 100 ms idle, finishes it.
        main.onBackPressed();
        host.idle(100);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
