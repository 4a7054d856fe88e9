/*
 * Drives the charge screen under Robolectric against StandInServer and checks both the requests
 * the app sends and the orders the server records for each way of paying. Each test logs in by SMS
 * and opens the screen through openCharge. It then starts a purchase through payWith or direct
 * clicks, and reads requests with Steps.sent and orders with server.orders(). The server is
 * started once per class and reset before each test. plainBuild runs after each test and puts back
 * the channel and the Xiaomi SDK's test answers, which the Xiaomi parts of two tests change.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import com.dalvilia.winppt.AppConfig;
import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.aiui.activity.tools.ToolSteps;
import com.dalvilia.winppt.manager.mine.ChargeManager;
import com.dalvilia.winppt.manager.pay.VipManager;
import com.dalvilia.winppt.utils.CommonSetting;
import com.dalvilia.winppt.utils.SPUtils;
import com.dalvilia.winppt.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Buying VIP or points: Mine → 会员充值 → ChargeActivity. Billing answers unpaid;
 * only the test's own calls to the server stand-in (setVip, completeOrder) make the user a member.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargeActivityTest {

    /**
     * Phone number every test logs in with through MineSteps.startLoggedIn.
     */
    private static final String PHONE = "13800000028";

    /**
     * JUnit makes a new test instance for each test, so each test gets its own AppHost through
     * this field.
     */
    private final AppHost host = new AppHost();
    /**
     * Set in resetServer before each test; the tests read orders from it and change membership,
     * coupons and settings on it.
     */
    private StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class; resetServer only fetches and resets it.
        StandInServer.start();
    }

    @Before
    public void resetServer() {
        server = StandInServer.get();
        // Clears what the previous test left, so counts such as onlyOrder's single order hold.
        server.reset();
    }

    @After
    public void plainBuild() {
        // Runs after every test, pass or fail: the empty channel and these two SDK test answers
        // undo what the Xiaomi steps set, so the next test runs as the plain build.
        AppConfig.cachedChannel = "";
        MiCommplatform.setPayResultForTest(-4000);
        MiCommplatform.setLoginInfoForTest(null);
    }

    private ChargeActivity openCharge() {
        ChargeActivity charge = MineSteps.openRow(host, "会员充值", ChargeActivity.class);
        // The page counts as loaded once 终身会员 shows; the extra idle lets its remaining answers
        // land before the caller reads or clicks.
        assertTrue(host.idleUntil(() -> host.describe(charge).contains("终身会员"), 5000));
        host.idle(1500);
        return charge;
    }

    /** 立即开通 → the membership agreement (agreed) → the pay ways sheet → way. */
    private void payWith(String way) {
        Steps.click(host, "立即开通");
        // The agreement step is clicked only when the top screen shows it, so the helper works
        // whether or not it comes up.
        if (host.describe(host.top()).contains("同意并支付")) {
            Steps.click(host, "同意并支付");
        }
        Steps.click(host, way);
    }

    private boolean payReqReachedWeChatSdk() {
        // Looks through Robolectric's captured log for a sendReq line under the WeChat SDK's API
        // tag, which shows the PayReq was handed over even though no WeChat app answers.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("MicroMsg.SDK.WXApiImplV10".equals(item.tag) && item.msg.startsWith("sendReq")) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> onlyOrder() {
        List<Map<String, Object>> orders = server.orders();
        // Fails with the whole order list in the message unless the server holds exactly one
        // order.
        assertEquals(orders.toString(), 1, orders.size());
        return orders.get(0);
    }

    @Test
    public void weChatPayLeavesTheUserUnpaidUntilTheServerGrantsMembership() {
        String userId = MineSteps.startLoggedIn(host, PHONE);
        ChargeActivity charge = openCharge();
        String shown = host.describe(charge);
        assertTrue(shown, shown.contains("你还不是会员哦~"));
        // Both membership products show, with 198 and ￥398 as exact texts in the page description.
        assertTrue(shown, shown.contains("年度会员") && shown.contains("月度会员") && shown.contains("\"198\""));
        assertTrue(shown, shown.contains("\"￥398\""));

        payWith("微信支付");
        // An order on the server and no dialog left means the pay flow has sent its requests and
        // closed the sheet.
        assertTrue(host.idleUntil(() -> !server.orders().isEmpty() && AppHost.dialogs().isEmpty(), 5000));
        // The first order request: paid by WeChat, for product 1.
        JsonObject sent = Steps.sent("V9", "10401").get(0);
        assertEquals("WX_APP", sent.get("paycode").getAsString());
        assertEquals("1", sent.get("productid").getAsString());
        // Billing answers unpaid, so the order stays waiting for the buyer.
        assertEquals("WAIT_BUYER_PAY", onlyOrder().get("status"));
        assertTrue("the PayReq went to the WeChat SDK", payReqReachedWeChatSdk());
        // Sending the PayReq alone does not make the user a member.
        assertFalse(ChargeManager.getInstance().isVip());

        // Back on the screen the app asks B:1117 again: still no member.
        charge.findViewById(R.id.m_back_iv).performClick();
        host.idle(1500);
        charge = openCharge();
        assertFalse(ChargeManager.getInstance().isVip());
        assertTrue(host.describe(charge).contains("你还不是会员哦~"));

        // Only now does the server make the user a member; nothing on the device changes until the
        // app asks again.
        server.setVip(userId, 30);
        charge.findViewById(R.id.m_back_iv).performClick();
        host.idle(1500);
        // The screen's B:1117 tells the app of the membership. The member's second page is laid
        // out with the products' answer, which may come first, so it shows from the next visit.
        openCharge().findViewById(R.id.m_back_iv).performClick();
        // Waits for that visit's B:1117 answer to mark the user as a member.
        assertTrue(host.idleUntil(() -> ChargeManager.getInstance().isVip(), 5000));
        host.idle(1500);
        ChargeActivity member = openCharge();
        // 3000积分 shows only on the member's points page, so this waits for the member layout.
        assertTrue(host.idleUntil(() -> host.describe(member).contains("3000积分"), 5000));
        shown = host.describe(member);
        // The expiry line shows the first ten characters of the end time the app stored from the
        // server.
        assertTrue(shown, shown.contains("会员到期时间" + CommonSetting.instance().getVipEndTime().substring(0, 10)));
        // Members also get the fuel-bag page with the points products.
        assertTrue(shown, shown.contains("3000积分") && shown.contains("1000积分"));
    }

    /** WeChat's answer to the PayReq: a pay response with that errCode, to WXPayEntryActivity. */
    private static void weChatAnswersThePayment(int errCode) {
        // Only errCode is set; ToolSteps.weChatAnswers delivers the response to WXPayEntryActivity
        // as the WeChat SDK would.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        ToolSteps.weChatAnswers(resp, WXPayEntryActivity.class.getName());
    }

    @Test
    public void weChatsPaidAnswerTakesTheMembershipUpAndAFailedOneDoesNot() throws IOException {
        // Makes WeChat count as installed, so the pay flow goes on to WeChat and its answer can be
        // delivered.
        ToolSteps.installWeChat();
        String userId = MineSteps.startLoggedIn(host, PHONE);
        openCharge();

        // 年度会员, the first product, cancelled in WeChat: the entry screen closes and the app
        // does not ask for the membership.
        payWith("微信支付");
        assertTrue(host.idleUntil(() -> !server.orders().isEmpty() && AppHost.dialogs().isEmpty(), 5000));
        // Counted before the cancel so the check after it shows the cancel sent no B:1117.
        int asked = Steps.sent("B", "1117").size();
        weChatAnswersThePayment(BaseResp.ErrCode.ERR_USER_CANCEL);
        host.idle(3000);
        // The entry screen has closed and the charge screen is on top again; on failure the
        // message names whatever is on top.
        assertTrue(String.valueOf(host.top()), host.top() instanceof ChargeActivity);
        assertEquals(asked, Steps.sent("B", "1117").size());
        assertFalse("1".equals(CommonSetting.instance().getVipStatus()));

        // Paid: the server has the order done; WeChat's answer starts the app's poll.
        host.idle(1000);
        payWith("微信支付");
        // The cancelled order stays on the server, so the new one is the second, at index 1.
        assertTrue(host.idleUntil(() -> server.orders().size() == 2 && AppHost.dialogs().isEmpty(), 5000));
        Map<String, Object> order = server.orders().get(1);
        assertEquals("1", String.valueOf(order.get("productId")));
        assertEquals(userId, order.get("userId"));
        // Completed before WeChat answers, so the poll that the paid answer starts finds the
        // membership already there.
        assertTrue(server.completeOrder((String) order.get("tradeNo")));
        weChatAnswersThePayment(BaseResp.ErrCode.ERR_OK);
        // Vip status "1" in CommonSetting is the app's record of membership; the poll gets up to
        // 8000 to set it.
        assertTrue(host.idleUntil(() -> "1".equals(CommonSetting.instance().getVipStatus()), 8000));
        assertTrue(ChargeManager.getInstance().isVip());
    }

    @Test
    public void alipayAndXiaomiPayAskFirstAndStayUnpaid() {
        // Set before login and before the screen opens, so the app has the setting when Alipay is
        // chosen.
        server.setSetting("isShowPayTip", "1");
        MineSteps.startLoggedIn(host, PHONE);
        openCharge();

        payWith("支付宝支付");
        assertTrue(MineSteps.shown(host).contains("支付宝需要收集和使用您的下列个人信息"));
        // Refusing the tip makes no order: no V9 10402 goes out.
        Steps.click(host, "不同意");
        host.idle(1000);
        assertTrue(Steps.sent("V9", "10402").isEmpty());

        Steps.click(host, "立即开通");
        Steps.click(host, "支付宝支付");
        Steps.click(host, "同意");
        // The order is made with ALI_APP and stays waiting, while the app tells the user only that
        // Alipay is not supported.
        assertTrue(host.idleUntil(() -> "暂不支持支付宝支付".equals(Steps.toast()), 5000));
        assertEquals("ALI_APP", Steps.sent("V9", "10402").get(0).get("paycode").getAsString());
        assertEquals("WAIT_BUYER_PAY", onlyOrder().get("status"));

        // The Xiaomi build pays through the Xiaomi SDK: no WeChat there, and without a Xiaomi
        // account on the device no order is made.
        AppConfig.cachedChannel = "xiaomi2";
        Steps.click(host, "立即开通");
        // In the Xiaomi channel the pay sheet has no WeChat option.
        assertFalse(MineSteps.shown(host).contains("微信支付"));
        Steps.click(host, "支付宝支付");
        // Without Xiaomi login info the app asks for a new login and sends no B:1127.
        assertEquals("长时间未登录，请重新登录", Steps.toast());
        assertTrue(Steps.sent("B", "1127").isEmpty());

        // Any MiAccountInfo given to the SDK's test hook counts as a logged-in Xiaomi account.
        MiCommplatform.setLoginInfoForTest(new MiAccountInfo());
        Steps.click(host, "立即开通");
        Steps.click(host, "支付宝支付");
        // The Xiaomi SDK answers the payment as failed; the B:1127 request names the product
        // vip.life.
        assertTrue(host.idleUntil(() -> "支付失败".equals(Steps.toast()), 5000));
        assertEquals("vip.life", Steps.sent("B", "1127").get(0).get("productName").getAsString());
        // The Alipay order and this Xiaomi order; the second also stays unpaid.
        assertEquals(2, server.orders().size());
        assertEquals("WAIT_BUYER_PAY", server.orders().get(1).get("status"));
        assertFalse(ChargeManager.getInstance().isVip());
    }

    @Test
    public void theCouponIsOfferedOnLeavingAndTakesOnlyTheFirstProduct() {
        String userId = MineSteps.startLoggedIn(host, PHONE);
        // A coupon of 100 for the user, added before the screen opens so the page loads it.
        server.addCoupon(userId, "100", 1);
        ChargeActivity charge = openCharge();

        charge.findViewById(R.id.m_back_iv).performClick();
        // Leaving the page while the coupon is unused opens UseCouponDialog2 instead of closing
        // the screen.
        assertTrue(host.idleUntil(() -> MineSteps.shown(host).contains("com.dalvilia.winppt.aiui.dialog.mine.UseCouponDialog2"), 5000));
        String shown = MineSteps.shown(host);
        // Worked price: the dialog shows 原价 598 and 498 after the 100 coupon, and the page's first
        // product drops from ￥398 to ￥298.
        assertTrue(shown, shown.contains("原价 598") && shown.contains("\"498\""));
        // The coupon now shows on the page too, deducted from the first product's price.
        assertTrue(shown, shown.contains("优惠券抵扣(元)") && shown.contains("\"￥298\""));
        // The coupon's id is read from the vip_coupon JSON the app saved in SPUtils, to compare
        // with the order request.
        String couponId = JsonParser.parseString((String) SPUtils.get("vip_coupon", "")).getAsJsonObject().get("id").getAsString();

        Steps.click(host, "立即支付");
        Steps.click(host, "同意并支付");
        assertTrue(host.idleUntil(() -> !Steps.sent("V9", "10401").isEmpty(), 5000));
        JsonObject first = Steps.sent("V9", "10401").get(0);
        assertEquals("1", first.get("productid").getAsString());
        // The coupon goes with the first product's order as coupoid.
        assertEquals(couponId, first.get("coupoid").getAsString());

        host.idle(1000);
        // Choosing the month product changes the price shown to ￥30.
        Steps.click(host, "月度会员");
        assertTrue(host.describe(charge).contains("\"￥30\""));
        payWith("微信支付");
        assertTrue(host.idleUntil(() -> Steps.sent("V9", "10401").size() == 2, 5000));
        JsonObject month = Steps.sent("V9", "10401").get(1);
        assertEquals("3", month.get("productid").getAsString());
        // The coupon does not go with any other product: its coupoid is 0.
        assertEquals("0", month.get("coupoid").getAsString());

        // The offer shows once: the second exit closes the screen.
        host.idle(1000);
        charge.findViewById(R.id.m_back_iv).performClick();
        host.idle(1500);
        // isFinishing shows the back press closed the screen this time.
        assertTrue(charge.isFinishing());
    }

    @Test
    public void thePollAfterPayingEndsWithTheGrantedMembershipOrStopsAtItsLimit() {
        MineSteps.startLoggedIn(host, PHONE);
        ChargeActivity charge = openCharge();

        // Without membership on the server the poll gives up after 21 unchanged answers and
        // sets its count back to 0.
        CommonSetting.instance().setConsumeNums(0);
        int before = Steps.sent("B", "1117").size();
        // A one-element array, so the anonymous listener, which can only capture effectively final
        // locals, can record a call.
        boolean[] granted = {false};
        VipManager.getInstance(charge).checkVipStatus("payVip", new VipManager.VipStatusListener() {
            @Override
            public void onSuccess() {
                granted[0] = true;
            }
        });
        // Exactly 21 more B:1117 requests mark the poll's end; the wait gets up to 30000.
        assertTrue(host.idleUntil(() -> Steps.sent("B", "1117").size() == before + 21, 30000));
        host.idle(2000);
        // After a further idle the count has not grown, so the poll has stopped and not just
        // slowed.
        assertEquals(before + 21, Steps.sent("B", "1117").size());
        assertEquals(0, CommonSetting.instance().getConsumeNums());
        assertFalse(granted[0]);
        assertFalse(ChargeManager.getInstance().isVip());

        // A Xiaomi payment still in progress (-4006) is looked up on the server (B:1128); the
        // test marks the order paid there, and the poll then finds the membership.
        AppConfig.cachedChannel = "xiaomi2";
        MiCommplatform.setLoginInfoForTest(new MiAccountInfo());
        // The Xiaomi SDK's test hook answers the payment with -4006.
        MiCommplatform.setPayResultForTest(-4006);
        Steps.click(host, "立即开通");
        Steps.click(host, "同意并支付");
        // pressNow lets no app time pass, so the loop below can see the order appear before the
        // app's next timed step.
        MineSteps.pressNow(host, "支付宝支付");
        // Idles in steps of 20, at most 250 times, and stops as soon as the server holds an order.
        for (int i = 0; i < 250 && server.orders().isEmpty(); i++) {
            host.idle(20);
        }
        // When the order appears, no B:1128 lookup has gone out yet.
        assertTrue(Steps.sent("B", "1128").isEmpty());
        // Marking the order paid before the lookup lets the lookup and the poll find the
        // membership.
        assertTrue(server.completeOrder((String) onlyOrder().get("tradeNo")));
        assertTrue(host.idleUntil(() -> ChargeManager.getInstance().isVip(), 8000));
        assertEquals("支付成功", Steps.toast());
    }
}
