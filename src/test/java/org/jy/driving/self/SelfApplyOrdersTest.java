/*
 * Drives SelfApplyActivity's sign-up order list against the freshly restarted test server. Each
 * test logs in a fixed user and may add orders through SelfPart2Api. It waits for the expected row
 * count, then acts on rows found by their class name. Cancel and refund both go through a
 * confirmation dialog, which confirm() answers with 确定. Continue-paying starts WXPayEntryActivity
 * with the order's params, and the test then marks that prepay id paid on the server directly. row
 * and confirm are package-visible statics so other tests in the package can reuse them.
 */
package org.jy.driving.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.jy.driving.self.SelfPart2JobsTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jy.driving.R;
import org.jy.driving.Screens;
import org.jy.driving.TestServer;
import org.jy.driving.module.db_module.ApplyOrderModule;
import org.jy.driving.server.DrivingServer;
import org.jy.driving.server.SelfPart2Api;
import org.jy.driving.ui.self.SelfApplyActivity;
import org.jy.driving.wxapi.WXPayEntryActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The "my" tab's sign-up orders: the list with its states, cancel, continue paying, refund.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SelfApplyOrdersTest {

    /**
     * The test's own server instance; its SelfPart2Api area adds orders and inspects their stored
     * state.
     */
    private DrivingServer server;

    @Before
    public void setUp() {
        server = TestServer.restart();
    }

    @Test
    public void signUpOrders() {
        TestServer.logIn("13800000001");
        SelfPart2Api api = server.area(SelfPart2Api.class);
        // Adds a C1快速班 order on top of the server's three starting orders, hence the wait for 4
        // rows.
        api.addApplyOrder("13800000001", "C1快速班", "顺安驾校第一训练场", "5200", "5200", 2);
        SelfApplyActivity orders = Robolectric.buildActivity(SelfApplyActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.self_apply_rv);
        // Only laid-out rows count as children, and the 1000dp-high window set by @Config gives
        // room for all of them.
        assertTrue(Screens.settleUntil(() -> list.getChildCount() == 4, 5000));
        assertEquals("待支付", text(row(list, "C1快速班"), R.id.apply_item_type));

        // cancel the unpaid C1普通班: it leaves the list
        row(list, "C1普通班").findViewById(R.id.apply_item_cancel).performClick();
        // Confirming the cancel removes the row, and the toast reports the order cancelled.
        confirm();
        assertTrue(Screens.settleUntil(() -> list.getChildCount() == 3, 5000));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertNull(row(list, "C1普通班"));

        // refund the paid C1周末班: the list shows it refunded
        View paid = row(list, "C1周末班");
        assertEquals("支付成功", text(paid, R.id.apply_item_type));
        // After the refund, the row's state reads 退款成功 and its apply_item_down area is hidden.
        paid.findViewById(R.id.apply_item_refund).performClick();
        confirm();
        assertTrue(Screens.settleUntil(() -> "退款成功".equals(text(row(list, "C1周末班"), R.id.apply_item_type)), 5000));
        assertEquals(View.GONE, row(list, "C1周末班").findViewById(R.id.apply_item_down).getVisibility());

        // continue paying the new order: WeChat's pay screen gets the server's prepay
        row(list, "C1快速班").findViewById(R.id.apply_item_continue).performClick();
        assertTrue(Screens.settleUntil(() -> shadowOf(orders).peekNextStartedActivity() != null, 5000));
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        ApplyOrderModule params = (ApplyOrderModule) pay.getSerializableExtra("apply_params_tag");
        // With no WeChat client installed, the pay screen shows the install toast and finishes
        // itself.
        WXPayEntryActivity wechat = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
        assertEquals("请您先安装微信客户端再支付", ShadowToast.getTextOfLatestToast());
        assertTrue(wechat.isFinishing());
        // WeChat's notice of the payment (no app here to make it) marks the order paid
        assertTrue(api.markPaid(params.getPrepayid()));
        JsonObject paidNow = api.orders("13800000001").get(0);
        assertEquals(2, paidNow.get("payStatus").getAsInt());
    }

    @Test
    public void listShowsEachOrderState() {
        TestServer.logIn("13800000001");
        SelfPart2Api api = server.area(SelfPart2Api.class);
        // A 500 deposit on a 5200 order, marked paid, adds a fourth state alongside the three
        // starting orders.
        JsonObject deposit = api.addApplyOrder("13800000001", "C1快速班", "顺安驾校第一训练场", "5200", "500", 1);
        api.markPaid(deposit.get("prepayid").getAsString());
        SelfApplyActivity orders = Robolectric.buildActivity(SelfApplyActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.self_apply_rv);
        assertTrue(Screens.settleUntil(() -> list.getChildCount() == 4, 5000));

        // Each call checks a row's state text, its fee label, and which of apply_item_up and
        // apply_item_down is visible.
        assertState(row(list, "C1普通班"), "待支付", "待支付预付定金：", View.VISIBLE, View.GONE);
        // The order field shows the order number and the price on separate lines.
        assertEquals("201803010930000001\n￥3800", text(row(list, "C1普通班"), R.id.apply_item_order));
        assertState(row(list, "C1周末班"), "支付成功", "支付订单总价：", View.GONE, View.VISIBLE);
        assertEquals(View.GONE, row(list, "C1周末班").findViewById(R.id.apply_item_hint).getVisibility());
        // a paid deposit: the rest is paid at the school
        assertState(row(list, "C1快速班"), "支付成功", "支付预定金：", View.GONE, View.VISIBLE);
        assertEquals("去驾校报名时补交尾款！", text(row(list, "C1快速班"), R.id.apply_item_hint));
        assertState(row(list, "C2自动挡班"), "报名成功", "支付预定金：", View.GONE, View.GONE);
    }

    @Test
    public void aStaleOrderIsRefused() {
        TestServer.logIn("13800000001");
        SelfApplyActivity orders = Robolectric.buildActivity(SelfApplyActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.self_apply_rv);
        assertTrue(Screens.settleUntil(() -> list.getChildCount() == 3, 5000));
        // paid elsewhere after the list was loaded: it can no longer be cancelled
        row(list, "C1普通班").findViewById(R.id.apply_item_continue).performClick();
        assertTrue(Screens.settleUntil(() -> shadowOf(orders).peekNextStartedActivity() != null, 5000));
        ApplyOrderModule params = (ApplyOrderModule) shadowOf(orders).getNextStartedActivity().getSerializableExtra("apply_params_tag");
        server.area(SelfPart2Api.class).markPaid(params.getPrepayid());
        // Cancelling the now-paid order brings the server's refusal toast, and the server still
        // holds all 3 orders.
        row(list, "C1普通班").findViewById(R.id.apply_item_cancel).performClick();
        confirm();
        assertTrue(Screens.settleUntil(() -> "该订单不能取消".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(3, server.area(SelfPart2Api.class).orders("13800000001").size());
    }

    private static void assertState(View row, String state, String feeLabel, int pending, int paid) {
        // pending and paid are the expected visibilities of apply_item_up and apply_item_down.
        assertEquals(state, text(row, R.id.apply_item_type));
        assertEquals(feeLabel, text(row, R.id.apply_item_total_fee));
        assertEquals(pending, row.findViewById(R.id.apply_item_up).getVisibility());
        assertEquals(paid, row.findViewById(R.id.apply_item_down).getVisibility());
    }

    /** The shown row whose apply_item_name is the class name, or null. */
    static View row(ViewGroup list, String className) {
        // Only attached children are searched, so a row scrolled out of the list also yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.apply_item_name).equals(className)) return list.getChildAt(i);
        }
        return null;
    }

    /** Presses the positive button of the confirmation dialog. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first check fails if the dialog is not showing; after the click it must have closed.
        assertTrue(dialog.isShowing());
        clickButton(dialog.getWindow().getDecorView(), "确定");
        assertFalse(dialog.isShowing());
    }

    private static boolean clickButton(View view, String label) {
        // Depth-first search from the dialog's decor view. It returns performClick's result for
        // the first Button whose text equals label, or false when none matches.
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((ViewGroup) view).getChildAt(i), label)) return true;
            }
        }
        return false;
    }
}
