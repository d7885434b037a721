/*
 * Follows a course from the course tab into CourseActivity and checks the details shown, then
 * checks that a paid video is refused until bought. It also checks that collecting toggles the
 * state on the stub server, and that the buy buttons pass the type, serial and price on. Buying
 * the single course through PayActivity hides the buy bar and lets the player start. collected
 * asks the server directly, with the token stored at sign-in.
 */
package com.pelverel.airconditioner.module.course;

import android.content.Intent;

import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.module.pay.PayActivity;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.view.video.CacheVideoView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowView;

import java.util.Arrays;

import static com.pelverel.airconditioner.module.pay.PayActivityTest.PAID;
import static com.pelverel.airconditioner.module.pay.PayActivityTest.pay;
import static com.pelverel.airconditioner.module.pay.PayActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseActivityTest extends AppTest {

    /** The loading dialog's endless spin runs only while drawn (else the main looper never idles). */
    @Before
    public void drawnAnimations() {
        ShadowView.setUseRealViewAnimations(true);
    }

    private static boolean collected() {
        // A raw request for video 4's detail; it counts as collected when the answer contains
        // "isCollect":1.
        return post("app/video/getVideoDetail", "{\"videoId\":\"4\"}", SpUtils.getString("token", "")).contains("\"isCollect\":1");
    }

    @Test
    public void courseDetailPlaysOnceBoughtAndCollects() {
        MainActivity main = signedIn("13907000012");
        tap(CourseFragmentTest.courseTab(main), "变频板维修实操");
        CourseActivity course = open(main, CourseActivity.class);
        // The teacher's name appears only once the detail has loaded, so the assertions below wait
        // for it.
        waitFor(() -> texts(course).contains("赵师傅"));
        assertTrue(texts(course).toString(), texts(course).containsAll(Arrays.asList("课程详情", "变频板维修实操", "19.90", "99.00", "立省15.90元", "购买单集", "购买全套")));
        CacheVideoView player = course.findViewById(R.id.player);
        // The player has the lesson's video URI set before anything is bought.
        assertTrue(shadowOf(player).getVideoURIString().endsWith("lesson4.mp4"));

        // a paid course does not play before it is bought
        click(course, R.id.block_img);
        assertEquals("请先购买", toast());
        assertFalse(player.isPlaying());

        // Each tap toggles the collection; the label and the server state are checked after each
        // one.
        click(course, R.id.collect_ly);
        waitFor(() -> texts(course).contains("已收藏"));
        assertTrue(collected());
        click(course, R.id.collect_ly);
        waitFor(() -> texts(course).contains("收藏"));
        assertFalse(collected());

        // The serial button only starts an activity, read back with started: type 3, serial 2,
        // price 99.00.
        click(course, R.id.buy_serial);
        Intent serial = started(course);
        assertEquals("3 2 99.00", serial.getIntExtra("type", 0) + " " + serial.getStringExtra("serialId") + " " + serial.getStringExtra("price"));
        click(course, R.id.buy_single);
        PayActivity pay = open(course, PayActivity.class);
        assertEquals(2, pay.getIntent().getIntExtra("type", 0));
        // Paying through WeChat Pay records an order of kind video for course 4.
        stubserver.Store.Order order = pay(pay, R.id.ll_wxpay, PAID);
        assertEquals("video/4", order.kind + "/" + order.targetId);
        // The buy bar hides once the purchase is known; only then does a tap on the cover start
        // playback.
        waitFor(() -> course.findViewById(R.id.buy_ly).getVisibility() == android.view.View.GONE);
        click(course, R.id.block_img);
        assertTrue(player.isPlaying());
    }
}
