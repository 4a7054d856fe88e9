/*
 * Buys a membership by WeChat Pay, marks the order paid on the server, then finds the bill,
 * applies for an enterprise invoice and opens the invoice details. The form is checked for
 * refusing an incomplete enterprise application before one is accepted, and the later details
 * request must carry the same bill_id the application sent. last() picks the newest dialog and
 * type() fills a field of a dialog.
 */
package com.dalvilia.winppt.aiui.activity.mine;

import android.app.Dialog;
import android.widget.EditText;

import com.dalvilia.winppt.AppHost;
import com.dalvilia.winppt.R;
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
import static org.junit.Assert.assertTrue;

/**
 * Orders and invoices: Mine → 我的订单 → BillsActivity, the bills (B:1030), the
 * invoice form of a paid bill and its application (B:1161), a bill's invoice details (B:1162).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillsActivityTest {

    private static final String PHONE = "13800000030";

    private final AppHost host = new AppHost();
    /**
     * Taken from StandInServer.get() before each test, after the class has started it.
     */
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
    public void aPaidBillIsListedAndItsInvoiceIsAppliedFor() {
        MineSteps.startLoggedIn(host, PHONE);
        // The user buys a membership by WeChat Pay; the test marks the order paid, as the payment would.
        ChargeActivity charge = MineSteps.openRow(host, "会员充值", ChargeActivity.class);
        // Waits for the plans to load; the extra 1500 ms idle lets the page settle before buying.
        assertTrue(host.idleUntil(() -> host.describe(charge).contains("终身会员"), 5000));
        host.idle(1500);
        Steps.click(host, "立即开通");
        // The agreement prompt is pressed only when it is shown.
        if (MineSteps.shown(host).contains("同意并支付")) {
            Steps.click(host, "同意并支付");
        }
        Steps.click(host, "微信支付");
        // Waits until the server holds an order and no dialog remains open.
        assertTrue(host.idleUntil(() -> !server.orders().isEmpty() && AppHost.dialogs().isEmpty(), 5000));
        String tradeNo = (String) server.orders().get(0).get("tradeNo");
        // completeOrder marks the order paid; true means the trade number was found.
        assertTrue(server.completeOrder(tradeNo));
        charge.findViewById(R.id.m_back_iv).performClick();
        host.idle(1000);

        BillsActivity bills = MineSteps.openRow(host, "我的订单", BillsActivity.class);
        // The bill is recognised by "流水号:" followed by this trade number.
        assertTrue(host.idleUntil(() -> host.describe(bills).contains("流水号:" + tradeNo), 5000));
        String shown = host.describe(bills);
        assertTrue(shown, shown.contains("\"终身会员\"") && shown.contains("\"398元\""));

        // The invoice form refuses an enterprise application without its title.
        Steps.click(host, "开发票");
        // The newest dialog is the invoice form just opened.
        Dialog form = last(AppHost.dialogs());
        type(form, R.id.enterprise_tax_et, "91110000000000000X");
        type(form, R.id.enterprise_mailbox_et, "bills@example.com");
        type(form, R.id.enterprise_num_et, "13800000030");
        Steps.click(host, "提交申请");
        // With the title missing, the form shows this toast and sends no 1161 request.
        assertEquals("请填写完整的信息!", Steps.toast());
        assertTrue(Steps.sent("B", "1161").isEmpty());

        type(form, R.id.enterprise_name_et, "示例科技有限公司");
        Steps.click(host, "提交申请");
        assertTrue(host.idleUntil(() -> "申请成功".equals(Steps.toast()), 5000));
        JsonObject applied = Steps.sent("B", "1161").get(0);
        // header_type 1 is the enterprise type this form sends; the fee of 398 matches the bill's
        // price.
        assertEquals("1", applied.get("header_type").getAsString());
        assertEquals("示例科技有限公司", applied.get("header_title").getAsString());
        assertEquals("91110000000000000X", applied.get("tax_id").getAsString());
        assertEquals(tradeNo, applied.get("out_trade_no").getAsString());
        assertEquals("398", applied.get("fee").getAsString());
        // A successful application finishes BillsActivity, so it is reopened below.
        assertTrue(bills.isFinishing());

        // The bill now shows its application under review; pressing it fetches the invoice details.
        host.idle(500);
        BillsActivity again = MineSteps.openRow(host, "我的订单", BillsActivity.class);
        assertTrue(host.idleUntil(() -> host.describe(again).contains("审核中"), 5000));
        Steps.click(host, "审核中");
        // Waits for a 1162 request and a new dialog, other than the form, that holds an apply_for
        // view.
        assertTrue(host.idleUntil(() -> !Steps.sent("B", "1162").isEmpty() && !AppHost.dialogs().isEmpty()
                && last(AppHost.dialogs()) != form && last(AppHost.dialogs()).findViewById(R.id.apply_for) != null, 5000));
        // The details request must name the same bill as the application.
        assertEquals(applied.get("bill_id").getAsString(), Steps.sent("B", "1162").get(0).get("bill_id").getAsString());
    }

    /**
     * Returns the newest dialog; an empty list throws IndexOutOfBoundsException.
     */
    private static Dialog last(List<Dialog> dialogs) {
        return dialogs.get(dialogs.size() - 1);
    }

    /**
     * The view with that id must be an EditText, or the cast fails.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }
}
