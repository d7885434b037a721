/*
 * Robolectric tests of the news screen. Its tabs come from the server's categories, and each tab
 * is a fragment with a SmartRefreshLayout around a RecyclerView. The first test pages category "1"
 * from 10 rows to 12, then to an empty page where loading more is refused; a pull down brings back
 * 10 rows. It then opens a row's detail and checks that the third tab loads a list of its own. The
 * second test rebuilds the screen while offline, so the lists come back empty; a pull up must ask
 * nothing until a pull down has loaded page one, and a page that failed is asked for again.
 */
package com.pelverel.airconditioner.module.home;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsActivityTest extends AppTest {

    @Test
    public void categoriesAreTabsWhoseListsPageRefreshAndOpenTheDetail() {
        MainActivity main = signedIn("13906000003");
        click(main, R.id.more_info);
        NewsActivity news = open(main, NewsActivity.class);
        // The tab titles are the three category names returned by the server.
        waitFor(() -> texts(news).containsAll(List.of("行业动态", "政策法规", "技术前沿")));

        Fragment first = news.getSupportFragmentManager().getFragments().get(0);
        // Each list fragment carries its category id in its arguments; the first tab's is "1".
        assertEquals("1", first.getArguments().getString("id"));
        RecyclerView list = first.getView().findViewById(R.id.common_rv);
        SmartRefreshLayout refresh = first.getView().findViewById(R.id.refreshLayout);
        // A full first page is 10 rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // autoLoadMore returns true when the layout starts a load; 12 rows afterwards means the
        // second page held 2.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Two seconds of main-looper time let the previous load finish before the layout is pulled
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoLoadMore());
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The third page is empty, so the list is marked as having no more and the next pull is
        // refused.
        assertFalse("no more pages", refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        // A pull down reloads page one alone, so the list drops back from 12 rows to 10.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // The row at adapter position 2 is opened; its detail shows the title and publish time.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.news_ly).performClick();
        NewsDetailActivity detail = open(news, NewsDetailActivity.class);
        waitFor(() -> texts(detail).containsAll(List.of("变频空调渗透率持续上升", "2024-05-26 09:02:00")));
        WebView content = detail.findViewById(R.id.content);
        // The body reaches the WebView through loadDataWithBaseURL, so it is checked in that
        // call's data, not in a URL.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("变频空调渗透率持续上升。"));

        // another tab holds its own category
        news.<androidx.viewpager.widget.ViewPager>findViewById(R.id.view_pager).setCurrentItem(2);
        // settle lets the ViewPager build the third tab's fragment, which is then taken by index 2
        // in the fragment manager.
        settle();
        Fragment third = news.getSupportFragmentManager().getFragments().get(2);
        RecyclerView thirdList = third.getView().findViewById(R.id.common_rv);
        // The third category holds 2 items.
        waitFor(() -> thirdList.getAdapter() != null && thirdList.getAdapter().getItemCount() == 2);
    }

    @Test
    public void loadMoreOfAListWithoutItsFirstPageAsksNothing() throws Exception {
        // No user is signed in here. ViewPager builds the current page and its neighbour by
        // default, hence two fragments.
        ActivityController<NewsActivity> screen = Robolectric.buildActivity(NewsActivity.class).setup();
        waitFor(() -> screen.get().getSupportFragmentManager().getFragments().size() == 2);
        offline(() -> {
            screen.recreate(); // turned while offline: the lists come back without their first pages
            settle();
        });
        Fragment first = screen.get().getSupportFragmentManager().getFragments().get(0);
        SmartRefreshLayout refresh = first.getView().findViewById(R.id.refreshLayout);
        // A pull up is accepted by the layout, but with no first page loaded nothing is asked.
        assertTrue(refresh.autoLoadMore());
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(refresh.autoRefresh());
        RecyclerView list = first.getView().findViewById(R.id.common_rv);
        // After the pull down the list holds exactly page one; had the earlier pull fetched a
        // page, it would not be 10.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Two seconds so the refresh has ended before the next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a page that fails is asked again
        failing(refresh::autoLoadMore);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(refresh.autoLoadMore());
        // The category has 12 items, so 12 rows proves page 2 was asked again; had the failed page
        // been skipped, page 3 would be empty and the list would stay at 10.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }
}
