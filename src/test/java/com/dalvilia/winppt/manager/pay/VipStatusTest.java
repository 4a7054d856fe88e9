/*
 * Starts the app as a guest through AppHost and gives that guest 30 days of VIP and 250 points on
 * StandInServer. It then calls VipManager.checkVipStatus and waits for the RxBus "refresh"
 * announcements. The asserts check that CommonSetting, ChargeManager and CoinManager all reflect
 * the server's answer, and that both a "vip" and a "userinfo" announcement went out.
 */
package com.dalvilia.winppt.manager.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.aiui.activity.MainActivity;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.mine.CoinManager;
import com.dalvilia.winppt.manager.mine.GuestLoginManager;
import com.dalvilia.winppt.rxbus.RxBusState;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** VIP status sync: VipManager.checkVipStatus reads command 1117 into CommonSetting and announces it. */
@RunWith(RobolectricTestRunner.class)
public class VipStatusTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void reset() {
        StandInServer.get().reset();
    }

    /** Hears the "refresh" announcements, as the app's screens do. */
    public static class Listener {
        /**
         * Only touched on the main thread, as the subscription requests.
         */
        final List<String> heard = new ArrayList<>();

        @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
        public void onRefresh(RxBusState state) {
            heard.add(state.eventType);
        }
    }

    @Test
    public void checkVipStatusReadsTheServersStatus() {
        AppHost host = new AppHost();
        MainActivity main = host.startApp();
        // unpaid by default
        assertEquals("0", CommonSetting.instance().getVipStatus());
        assertFalse(ChargeManager.getInstance().isVip());

        // The guest id that startApp stored is the account the server settings below apply to.
        String guestId = (String) SPUtils.get(GuestLoginManager.GUEST_ID_KEY, "");
        StandInServer.get().setVip(guestId, 30);
        StandInServer.get().setPoints(guestId, 250);
        Listener listener = new Listener();
        // Registered before the call, so no announcement can be missed.
        RxBus.get().register(listener);
        VipManager.getInstance(main).checkVipStatus("", null);
        // Waits up to 5000 ms for both the announcement and the stored status.
        host.idleUntil(() -> listener.heard.contains("vip") && "1".equals(CommonSetting.instance().getVipStatus()), 5000);
        // Unregistered so the listener does not stay on the shared bus.
        RxBus.get().unregister(listener);

        assertEquals("1", CommonSetting.instance().getVipStatus());
        assertTrue(ChargeManager.getInstance().isVip());
        // The end time must begin with today plus 30 days in yyyy-MM-dd form; any time part after
        // that is not checked.
        assertTrue(CommonSetting.instance().getVipEndTime(), CommonSetting.instance().getVipEndTime().startsWith(java.time.LocalDate.now().plusDays(30).toString()));
        assertEquals(250, CoinManager.getInstance().getCoinCount());
        assertTrue(listener.heard.toString(), listener.heard.contains("vip") && listener.heard.contains("userinfo"));
    }
}
