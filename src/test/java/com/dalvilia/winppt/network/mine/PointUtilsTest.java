/*
 * Starts the app as a guest through AppHost, sets that guest's points on StandInServer and calls
 * PointUtils.getRemainingPoints through ask, which turns each listener call into one line of text.
 * A single test covers both the summed total and, after a server reset, the refusal.
 */
package com.dalvilia.winppt.network.mine;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.aiui.activity.MainActivity;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/**
 * The points sum (PointUtils.getRemainingPoints over V9 10006): the free, bought and fuel-bag points
 * of sell group 3 add up, other groups (the trial uses) do not count, and a refused request reports
 * the server's message instead of a total.
 */
@RunWith(RobolectricTestRunner.class)
public class PointUtilsTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    /** What the listener heard: "total <points>" or "failed <message>". */
    private static List<String> ask(AppHost host, MainActivity main) {
        // Filled by the listener; the test checks its size to show that exactly one call arrives.
        List<String> heard = new ArrayList<>();
        PointUtils.getRemainingPoints(main, new OnRemainingPointListener() {
            @Override
            public void totalPoint(double totalPoint) {
                heard.add("total " + totalPoint);
            }

            @Override
            public void onFailed(String errMsg) {
                heard.add("failed " + errMsg);
            }
        });
        host.idleUntil(() -> !heard.isEmpty(), 5000);
        // Another 300 ms after the first call, so that a second call would show in the list.
        host.idle(300);
        return heard;
    }

    @Test
    public void theSumTakesTheThreeKindsOfPointsOfSellGroupThreeOnly() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        String guestId = (String) SPUtils.get(GuestLoginManager.GUEST_ID_KEY, "");
        StandInServer server = StandInServer.get();
        server.setPoints(guestId, 12);
        // Worked sum: 12 + 0.5 + 0.25 = 12.75; the 5 free uses set next are left out of it.
        server.setPointPots(guestId, 0.5, 0.25);
        server.setFreeUses(guestId, 5);
        List<String> heard = ask(host, main);
        assertEquals(1, heard.size());
        assertEquals("total 12.75", heard.get(0));

        // An account the server does not know: its message, no total.
        server.reset();
        assertEquals("[failed \u7528\u6237\u4e0d\u5b58\u5728]", ask(host, main).toString());
    }
}
