/*
 * Follows a plain user from the me tab to the membership centre, buys the second plan with Alipay
 * selected, and checks that both the centre and the me tab then show membership. The me tab's view
 * is found among the main screen's fragments and copied into a final variable for the wait
 * lambdas. The purchase goes through PayActivityTest.pay, which returns the server's order.
 */
package com.pelverel.airconditioner.module.me;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.module.pay.PayActivity;

import org.junit.Test;

import java.util.Arrays;

import static com.pelverel.airconditioner.module.pay.PayActivityTest.PAID;
import static com.pelverel.airconditioner.module.pay.PayActivityTest.pay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VipCenterActivityTest extends AppTest {

    @Test
    public void plansFromTheMeTabAndABoughtPlanMakesAMember() {
        MainActivity main = signedIn("13907000013");
        click(main, R.id.me_tab);
        View me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) me = f.getView();
        View tab = me;
        waitFor(() -> texts(tab).contains("普通用户"));
        me.findViewById(R.id.vip_ly).performClick();
        VipCenterActivity vip = open(main, VipCenterActivity.class);
        // the plans and the user's state come in two answers
        waitFor(() -> texts(vip).containsAll(Arrays.asList("会员中心", "您还不是会员", "月度会员", "季度会员", "￥78.00", "原价￥135.00", "年度会员")));

        RecyclerView plans = vip.findViewById(R.id.price_rv);
        plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buy_btn).performClick();
        PayActivity pay = open(vip, PayActivity.class);
        // The pay screen is expected to receive type 4 and vipId "2" for the plan at position 1;
        // both are checked in one joined string.
        assertEquals("4 2", pay.getIntent().getIntExtra("type", 0) + " " + pay.getIntent().getStringExtra("vipId"));
        assertTrue(texts(pay).contains("78.00"));
        stubserver.Store.Order order = pay(pay, R.id.ll_alipay, PAID);
        // The paid order must name the same plan, as kind vip and target 2.
        assertEquals("vip/2", order.kind + "/" + order.targetId);
        // After payment, the centre shows the member text with an expiry, and the me tab's label
        // changes from the plain-user text.
        waitFor(() -> texts(vip).toString().contains("您已是会员，到期时间："));
        waitFor(() -> texts(tab).contains("VIP会员"));
    }
}
