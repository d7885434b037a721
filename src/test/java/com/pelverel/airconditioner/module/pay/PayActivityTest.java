/*
 * Tests the pay screen by paying as a user would and answering as each payment service would.
 * pay() selects Alipay or WeChat, sets the answer the Alipay PayTask will give, and presses pay.
 * It then waits for the server to record the new order, marks it paid or not, and for WeChat
 * delivers a PayResp through WXPayEntryActivity. The tests check the toast each result shows, that
 * only a paid answer closes the screen, and what the order records for kind, target and method.
 * shown() reads toasts drawn in a custom view, and tap() clicks by visible text.
 */
package com.pelverel.airconditioner.module.pay;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.module.course.CourseFragmentTest;
import com.pelverel.airconditioner.module.knowledge.KnowledgeDetailActivity;
import com.pelverel.airconditioner.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class PayActivityTest extends AppTest {
    /**
     * Indexes into the answer arrays in pay(). PAID picks "9000" and errCode 0, FAILED picks
     * "4000" and -1, and CANCELLED picks "6001" and -2.
     */
    public static final int PAID = 0, FAILED = 1, CANCELLED = 2;

    /**
     * Pays on the pay screen as a user does, by Alipay (R.id.ll_alipay) or WeChat (R.id.ll_wxpay), and plays the
     * billing service: PAID marks the server's new order paid; the answer comes back the way the SDK gives it
     * (Alipay's resultStatus, or WeChat calling WXPayEntryActivity).
     */
    public static Store.Order pay(PayActivity pay, int way, int result) {
        // Orders already in the store; the one this payment makes is expected at this index next.
        int before = server.store.orders.size();
        // A second click on a chosen way deselects it, as the first test shows for WeChat, so the
        // way is clicked only while its box is unchecked.
        if (!((CheckBox) pay.findViewById(way == R.id.ll_alipay ? R.id.ali_box : R.id.wechat_box)).isChecked()) {
            click(pay, way);
        }
        // Set before the click so the Alipay call the app makes reads this answer.
        PayTask.resultStatus = new String[]{"9000", "4000", "6001"}[result];
        // Clears Robolectric's recorded toasts so the latest toast read at the end belongs to this
        // payment.
        ShadowToast.reset();
        try {
            click(pay, R.id.sure_btn);
            // the order is made before its answer is handed on (the main looper is not run meanwhile)
            long end = System.currentTimeMillis() + 15000;
            // Polls every 20 ms for up to 15 s on the wall clock. The order arrives while the main
            // looper is not run, so the looper cannot be used to wait for it.
            while (server.store.orders.size() == before) {
                if (System.currentTimeMillis() > end) fail("no order");
                Thread.sleep(20);
            }
            Store.Order order = server.store.orders.get(before);
            // Marked before the answer is delivered, so anything the app asks the server after a
            // success sees the order paid.
            order.paid = result == PAID;
            if (way == R.id.ll_wxpay) {
                // Lets the pay screen finish handling the click before the WeChat response is
                // delivered.
                settle();
                PayResp resp = new PayResp();
                resp.errCode = new int[]{0, -1, -2}[result];
                // The error text is set for every result; the failing case shows it after 购买失败.
                resp.errStr = "签名错误";
                // A freshly built WXPayEntryActivity receives the response, as the WeChat SDK
                // would start it.
                Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
            }
            // Returns once some toast text can be read.
            waitFor(() -> shown() != null);
            return order;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } finally {
            // Resets to "6001", the CANCELLED answer, so Alipay payments made outside pay() come
            // back cancelled. The first test relies on this for its 购买取消.
            PayTask.resultStatus = "6001";
        }
    }

    @Test
    public void confirmOrdersFromTheServerAndTheUnpaidStandInsLeaveTheSerialLocked() {
        MainActivity main = signedIn("13907000003");
        View tab = CourseFragmentTest.courseTab(main);
        tap(tab, "中央空调");
        tab.findViewById(R.id.buy_btn).performClick();
        PayActivity pay = open(main, PayActivity.class);
        assertTrue(texts(pay).containsAll(java.util.Arrays.asList("支付", "149.00")));
        CheckBox ali = pay.findViewById(R.id.ali_box), wechat = pay.findViewById(R.id.wechat_box);
        click(pay, R.id.ll_alipay);
        click(pay, R.id.ll_wxpay);
        // The two boxes exclude each other: choosing WeChat unchecks Alipay.
        assertTrue(wechat.isChecked() && !ali.isChecked());
        // A second click on WeChat unchecks it, leaving no way chosen.
        click(pay, R.id.ll_wxpay);
        int before = server.store.orders.size();
        click(pay, R.id.sure_btn);
        assertEquals("请选择支付方式", toast());
        // With no way chosen, no order reaches the server.
        assertEquals(before, server.store.orders.size());

        // Alipay's stand-in answers "not paid"
        click(pay, R.id.ll_alipay);
        click(pay, R.id.sure_btn);
        waitFor(() -> "购买取消".equals(shown()));
        Store.Order order = server.store.orders.get(before);
        // The Alipay order records payment method 0; the WeChat one below records 1.
        assertEquals("serial/3 0 " + server.store.userIdOfPhone("13907000003"), order.kind + "/" + order.targetId + " " + order.paymentMethod + " " + order.userId);
        // WeChat is not on this host: the order is made and the payment fails
        click(pay, R.id.ll_wxpay);
        click(pay, R.id.sure_btn);
        waitFor(() -> "购买失败未能调起微信支付".equals(shown()));
        assertEquals(1, server.store.orders.get(before + 1).paymentMethod);
        assertFalse(pay.isFinishing());
        // Neither unpaid order unlocks the serial. The regex below needs id 3 and isPurchased 0
        // inside one object, since [^}]* allows no closing brace between them.
        assertFalse(server.store.orders.get(before).paid || server.store.orders.get(before + 1).paid);
        assertTrue(post("app/video/getSerialList", "{}", com.pelverel.airconditioner.utils.SpUtils.getString("token", ""))
                .matches(".*\"id\":\"3\"[^}]*\"isPurchased\":0.*"));
    }

    @Test
    public void alipayResultsReachTheHandler() {
        login("13907000005");
        // Opened straight from an intent for article 3 rather than through a list.
        KnowledgeDetailActivity article = Robolectric.buildActivity(KnowledgeDetailActivity.class,
                new Intent().putExtra("id", "3")).setup().get();
        waitFor(() -> texts(article).contains("变频空调故障代码的读取方法"));
        click(article, R.id.see_all_btn);
        PayActivity pay = open(article, PayActivity.class);
        pay(pay, R.id.ll_alipay, CANCELLED);
        assertEquals("购买取消", shown());
        pay(pay, R.id.ll_alipay, FAILED);
        assertEquals("购买失败此版本无法使用支付宝支付", shown());
        // Cancel and failure keep the pay screen open for another try; the paid case below
        // finishes it.
        assertFalse(pay.isFinishing());
        Store.Order order = pay(pay, R.id.ll_alipay, PAID);
        assertEquals("knowledge/3", order.kind + "/" + order.targetId);
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        // The article screen beneath updates after the purchase: its button reads 已购买 and pay_num
        // becomes 1.
        waitFor(() -> "已购买".equals(((TextView) article.findViewById(R.id.see_all_btn)).getText().toString()));
        assertEquals("1", ((TextView) article.findViewById(R.id.pay_num)).getText().toString());
    }

    @Test
    public void wechatResultsReachThePayScreen() {
        login("13907000006");
        // Built from extras alone. Type 4 with vipId 2 yields an order of kind vip, target 2.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent()
                .putExtra("type", 4).putExtra("vipId", "2").putExtra("price", "78.00")).setup().get();
        pay(pay, R.id.ll_wxpay, CANCELLED);
        assertEquals("购买取消", shown());
        pay(pay, R.id.ll_wxpay, FAILED);
        assertEquals("购买失败签名错误", shown());
        assertFalse(pay.isFinishing());
        Store.Order order = pay(pay, R.id.ll_wxpay, PAID);
        assertEquals("vip/2 1", order.kind + "/" + order.targetId + " " + order.paymentMethod);
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
    }

    /** The latest toast's text (blankj's ToastUtils, used for 购买取消 and 购买失败, puts it in a view of its own). */
    public static String shown() {
        Toast t = ShadowToast.getLatestToast();
        // With no toast, or a toast without a custom view, this falls back to toast(). Otherwise
        // every text in the toast's view is joined with no separator.
        return t == null || t.getView() == null ? toast() : String.join("", texts(t.getView()));
    }

    /** Clicks what shows the text (a tab title, a list row): the nearest view that listens for clicks. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        settle();
    }
}
