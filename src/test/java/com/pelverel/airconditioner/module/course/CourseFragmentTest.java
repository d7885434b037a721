/*
 * Checks the course tab of the main screen. Serials show as tabs with their courses, and a paid,
 * unbought serial shows a buy bar that opens PayActivity with type 3. The bar goes once the serial
 * is bought, and it stays hidden when the server has no serials at all. courseTab is shared with
 * CourseActivityTest, and it waits until the course list has loaded.
 */
package com.pelverel.airconditioner.module.course;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.module.pay.PayActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

import stubserver.Store;

import static com.pelverel.airconditioner.module.pay.PayActivityTest.PAID;
import static com.pelverel.airconditioner.module.pay.PayActivityTest.pay;
import static com.pelverel.airconditioner.module.pay.PayActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CourseFragmentTest extends AppTest {

    /** The course tab of the main screen, with its serials loaded. */
    public static View courseTab(MainActivity main) {
        click(main, R.id.course_tab);
        View tab = null;
        // Keeps the view of the last CourseFragment found; it stays null if the tab has not
        // created one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CourseFragment) tab = f.getView();
        // A final copy, so that the lambda below can use it.
        View view = tab;
        waitFor(() -> texts(view).contains("变频板维修实操"));
        return tab;
    }

    @Test
    public void serialsAreTabsOfTheirCoursesWithABuyBarUntilBought() {
        MainActivity main = signedIn("13907000011");
        View tab = courseTab(main);
        waitFor(() -> texts(tab).containsAll(Arrays.asList("入门课程", "维修进阶", "中央空调", "认识空调的制冷循环", "免费")));
        View bar = tab.findViewById(R.id.buy_ly);
        assertEquals(View.GONE, bar.getVisibility()); // the first serial is free

        tap(tab, "维修进阶");
        // The bar shows the price, the original price, the serial's name and the buy button, in
        // this order.
        assertEquals(Arrays.asList("￥", "99", "原价￥199.00", "维修进阶·全部", "立即购买"), texts(bar));
        tab.findViewById(R.id.buy_btn).performClick();
        PayActivity pay = open(main, PayActivity.class);
        // Type 3 marks a serial purchase, as with the serial button in CourseActivity.
        assertEquals(3, pay.getIntent().getIntExtra("type", 0));
        assertTrue(texts(pay).contains("99.00"));
        Store.Order order = pay(pay, R.id.ll_alipay, PAID);
        // Paying with Alipay records an order of kind serial for serial 2.
        assertEquals("serial/2", order.kind + "/" + order.targetId);

        // bought: no buy bar for the serial, its courses show as bought
        waitFor(() -> texts(tab).contains("已购买"));
        // Selecting the serial again shows the bar state for it after the purchase.
        tap(tab, "维修进阶");
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void withoutSerialsTheTabShowsNoBuyBar() throws Exception {
        // the operator has entered no serials yet
        Field data = Store.class.getDeclaredField("data");
        data.setAccessible(true);
        JsonObject all = (JsonObject) data.get(server.store);
        JsonElement serials = all.remove("videoSerials");
        try {
            MainActivity main = signedIn("13907000012");
            click(main, R.id.course_tab);
            // There is no text to wait for, so it just lets pending work finish.
            settle();
            View tab = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CourseFragment) tab = f.getView();
            assertEquals(View.GONE, tab.findViewById(R.id.buy_ly).getVisibility());
        } finally {
            // Restored in finally, so the shared store has its serials back even when an assertion
            // fails.
            all.add("videoSerials", serials);
        }
    }
}
