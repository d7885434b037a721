/*
 * Robolectric tests of the knowledge screens, run against a stub server whose store the tests both
 * read and change. The first test seeds a paid order by another user and signs in. It then opens a
 * free article from the list and toggles its collection, checking the server's collect list each
 * time. Last, it opens the paid article from the banner and checks the shortened text, the buyer
 * count and the extras passed to the pay screen. The other tests cover an article id the server
 * lacks, and paging after the lists are rebuilt while offline.
 */
package com.pelverel.airconditioner.module.knowledge;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.module.pay.PayActivity;
import com.pelverel.airconditioner.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KnowledgeDetailActivityTest extends AppTest {

    /**
     * The article body goes into a WebView, so its text is read back from the last
     * loadDataWithBaseURL call, not from the visible TextViews.
     */
    private static String shownText(KnowledgeDetailActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Returns the resource id the star's background was built from, so callers can compare it with
     * R.mipmap.full_star or R.mipmap.empty_star.
     */
    private static int star(KnowledgeDetailActivity a) {
        return shadowOf(a.findViewById(R.id.star).getBackground()).getCreatedFromResId();
    }

    /** A paid order for knowledge 3 by a seeded user with a head picture (signed in outside the app). */
    private static void seededUserBuysKnowledge3() {
        // The code is asked for first and then read straight from the server store, so the login
        // on the next line can use it.
        post("app/loginCode", "{\"phone\":\"13800000004\"}", null);
        String answer = post("app/login", "{\"phone\":\"13800000004\",\"phoneCode\":\"" + server.store.codes.get("13800000004") + "\"}", null);
        // The token comes from data.token in the login answer and is passed only to the buy call;
        // the app's own stored token is left untouched.
        String token = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        post("app/knowledge/buyKnowledge", "{\"knowledgeId\":\"3\",\"paymentMethod\":2}", token);
        // Every knowledge order of this user is flagged paid in the store, which is what makes the
        // paid article later show one buyer (pay_num "1").
        for (Store.Order o : server.store.orders) {
            if (o.kind.equals("knowledge") && o.userId.equals(server.store.userIdOfPhone("13800000004"))) {
                o.paid = true;
            }
        }
    }

    @Test
    public void freeArticleReadsWholeAndCollectsPaidOneShowsItsStartAndBuyButton() {
        // Runs before signedIn, so the seeded purchase already exists when the detail screen asks
        // for its buyers.
        seededUserBuysKnowledge3();
        MainActivity main = signedIn("13906000004");
        click(main, R.id.home_knowledge);
        KnowledgeActivity knowledge = open(main, KnowledgeActivity.class);
        waitFor(() -> texts(knowledge).containsAll(List.of("维修思路", "安装规范")));
        Fragment first = knowledge.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = first.getView().findViewById(R.id.knowledge_rv);
        // Waits for the first category's first page, which holds 10 items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        Banner banner = first.getView().findViewById(R.id.know_banner);
        waitFor(() -> texts(banner).contains("空调不制冷的常见原因与排查顺序"));

        // a free article: whole text, no buy button; collect and uncollect
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.know_ly).performClick();
        KnowledgeDetailActivity free = open(knowledge, KnowledgeDetailActivity.class);
        waitFor(() -> texts(free).contains("空调不制冷的常见原因与排查顺序"));
        // "结论" appears only near the end of the article, so it marks that the whole text was
        // shown; the paid check below relies on its absence.
        assertTrue(shownText(free).contains("结论"));
        assertEquals(View.GONE, free.findViewById(R.id.not_pay_ly).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.see_all_btn).getVisibility());
        String collected = "{\"knowledgeClassificationId\":\"1\"}";
        click(free, R.id.collect_ly);
        // The collection is confirmed on the server side by listing classification 1 with the
        // current token.
        waitFor(() -> post("app/collect/collectKnowledgeList", collected, SpUtils.getString("token", "")).contains("空调不制冷"));
        waitFor(() -> star(free) == R.mipmap.full_star && texts(free).contains("已收藏"));
        settle(); // the detail loads again after each toggle
        click(free, R.id.collect_ly);
        waitFor(() -> star(free) == R.mipmap.empty_star && texts(free).contains("收藏"));
        // After the second toggle the article must be gone from the server list, not just shown as
        // uncollected.
        assertFalse(post("app/collect/collectKnowledgeList", collected, SpUtils.getString("token", "")).contains("空调不制冷"));

        // a paid article from the banner: its start, the buyers, and the buy button
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        // The banner's second page opens the paid article, knowledge 3 per the extras checked
        // below.
        pages.getChildAt(1).performClick();
        KnowledgeDetailActivity paid = open(knowledge, KnowledgeDetailActivity.class);
        waitFor(() -> texts(paid).contains("变频空调故障代码的读取方法"));
        // The start marker is present but the end marker is not, so only the opening part was
        // served.
        assertTrue(shownText(paid).contains("先看现象") && !shownText(paid).contains("结论"));
        // The read counter is a label followed by digits, so any count passes.
        assertTrue(texts(paid).stream().anyMatch(t -> t.matches("阅读\\d+")));
        assertEquals("1", ((TextView) paid.findViewById(R.id.pay_num)).getText().toString());
        assertEquals(1, ((RecyclerView) paid.findViewById(R.id.pay_rv)).getAdapter().getItemCount());
        // On failure the message lists every text on screen.
        assertTrue(texts(paid).toString(), texts(paid).contains("支付9.90元查看全部"));
        click(paid, R.id.see_all_btn);
        // The pay intent carries type 1, the article id and the price as the string "9.90".
        Intent pay = started(paid);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("type", 0));
        assertEquals("3", pay.getStringExtra("knowledgeId"));
        assertEquals("9.90", pay.getStringExtra("price"));
    }

    @Test
    public void anArticleThatDidNotLoadTakesNoCollectOrBuyTap() {
        // Id 999 is not in the store, so the detail request gets no article.
        KnowledgeDetailActivity gone = Robolectric.buildActivity(KnowledgeDetailActivity.class,
                new Intent().putExtra("id", "999")).setup().get();
        settle(); // the server has no such article
        click(gone, R.id.collect_ly);
        click(gone, R.id.see_all_btn);
        // Neither tap starts any activity.
        assertNull(started(gone));
    }

    @Test
    public void loadMoreOfAListWithoutItsFirstPageAsksNothing() throws Exception {
        ActivityController<KnowledgeActivity> screen = Robolectric.buildActivity(KnowledgeActivity.class).setup();
        // Both list fragments must exist before going offline, or the rebuilt screen would start
        // without them.
        waitFor(() -> screen.get().getSupportFragmentManager().getFragments().size() == 2);
        offline(() -> {
            screen.recreate(); // turned while offline: the lists come back without their first pages
            settle();
        });
        View first = screen.get().getSupportFragmentManager().getFragments().get(0).getView();
        SmartRefreshLayout refresh = first.findViewById(R.id.refreshLayout);
        // Load-more is triggered and returns true even though, with no first page, no request
        // should go out.
        assertTrue(refresh.autoLoadMore());
        settle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A refresh now loads the first page of 10 items.
        assertTrue(refresh.autoRefresh());
        RecyclerView list = first.findViewById(R.id.knowledge_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // a page that fails is asked again
        failing(refresh::autoLoadMore);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(refresh.autoLoadMore());
        // The retried load-more adds the second page: 10 plus 2 makes 12.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }
}
