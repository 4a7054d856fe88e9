/*
 * Logs in and seeds StandInServer with points, two pots, one gained record and one used record. It
 * then opens the points screen and checks the sum, both history tabs and the requests behind them.
 * After that it makes the user a member on the server and has the Mine tab's refresh tell the app.
 * Finally it follows 充值积分 into the charge screen. The two text overloads read a TextView's text
 * from an activity or from a fragment's view.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.adapter.PagerAdapter;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Points and usage history: Mine → 我的积分 → RightsActivity, the points as the app
 * sums them from V9 10006, and the gained and used points by tab (UseHistoryFragment, V9 10093).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RightsActivityTest {

    private static final String PHONE = "13800000029";

    private final AppHost host = new AppHost();
    private StandInServer server;

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void resetServer() {
        server = StandInServer.get();
        server.reset();
    }

    @Test
    public void myPointsShowTheSumAndTheGainedAndUsedPointsByTab() {
        String userId = MineSteps.startLoggedIn(host, PHONE);
        // Seeded after login but before the screen opens, so its first requests see these values.
        server.setPoints(userId, 1000);
        server.setPointPots(userId, 20, 8.9);
        server.addRecord(userId, "1000积分", 1000, false);
        server.addRecord(userId, "生成PPT", 10, true);

        RightsActivity rights = MineSteps.openRow(host, "我的积分", RightsActivity.class);
        // Waits until both records and the sum show; the sum 1000 + 20 + 8.9 = 1028.9 appears as
        // 1028, so the fraction is dropped, not rounded.
        assertTrue(host.idleUntil(() -> host.describe(rights).contains("\"生成PPT\"") && host.describe(rights).contains("\"+1000\"")
                && "1028".equals(text(rights, R.id.m_rights_tv)), 5000));
        // 1000 + 20 + 8.9 points, shown whole.
        assertEquals("1028", text(rights, R.id.m_rights_tv));
        // Only members are offered more points.
        assertFalse(rights.findViewById(R.id.m_fuelBag_tv).isShown());
        String shown = host.describe(rights);
        assertTrue(shown, shown.contains("\"1000积分\"") && shown.contains("\"+1000\""));
        List<JsonObject> asked = Steps.sent("V9", "10093");
        // One V9 10093 request per tab, for this user: one with flag add, one with flag expend.
        assertEquals(2, asked.size());
        assertEquals(userId, asked.get(0).get("userid").getAsString());
        assertTrue(asked.toString(), asked.toString().contains("\"flag\":\"add\"") && asked.toString().contains("\"flag\":\"expend\""));

        Steps.click(host, "消耗记录");
        ViewPager pager = rights.findViewById(R.id.m_view_pager);
        // The used points are the second tab, at index 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(rights.findViewById(R.id.m_expend_underline).isShown());
        assertFalse(rights.findViewById(R.id.m_add_underline).isShown());
        // getItem(1) is the used-points fragment; its view holds the record's row.
        View used = ((PagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertEquals("生成PPT", text(used, R.id.m_title_tv));
        // Used points show with a minus sign; gained points show with a plus.
        assertEquals("-10", text(used, R.id.m_right_tv));

        // A member (the server grants it; the Mine tab's refresh tells the app) can buy points there.
        rights.findViewById(R.id.m_back_iv).performClick();
        host.idle(500);
        // Granted while the app is away from the Mine tab; the refresh click below makes the app
        // ask.
        server.setVip(userId, 30);
        Steps.openMine(host);
        host.top().findViewById(R.id.m_refresh_tv).performClick();
        assertTrue(host.idleUntil(() -> ChargeManager.getInstance().isVip(), 5000));
        MineSteps.openRow(host, "我的积分", RightsActivity.class);
        host.idle(1000);
        Steps.click(host, "充值积分");
        ChargeActivity charge = host.awaitTop(ChargeActivity.class);
        // The charge screen opens with key 1 and shows the points products.
        assertEquals(1, charge.getIntent().getIntExtra("key", 0));
        assertTrue(host.idleUntil(() -> host.describe(charge).contains("1000积分"), 5000));
    }

    /**
     * Casts to TextView, so it fails if the id names another kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
