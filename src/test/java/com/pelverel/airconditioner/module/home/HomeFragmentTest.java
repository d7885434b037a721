/*
 * Robolectric tests of the home tab of the main screen, each signed in under its own phone number
 * so that each works on its own user at the server. The first test reads the texts the tab loaded
 * and follows the banner, a news row, an expert row, the three "more" links and the city chooser,
 * checking which screen each starts or which stored value it sets. The second taps each feature
 * tile, then the VIP tile twice: once for a plain user and once after the user's vip orders are
 * marked paid in the server's store. clickText is a reusable depth-first search that clicks a view
 * by its exact text.
 */
package com.pelverel.airconditioner.module.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.module.calculation.CalculateActivity;
import com.pelverel.airconditioner.module.expert.ExpertDetailActivity;
import com.pelverel.airconditioner.module.expert.ExpertListActivity;
import com.pelverel.airconditioner.module.job.JobActivity;
import com.pelverel.airconditioner.module.knowledge.KnowledgeActivity;
import com.pelverel.airconditioner.module.me.VipCenterActivity;
import com.pelverel.airconditioner.module.service.ServiceActivity;
import com.pelverel.airconditioner.module.vip.VipEnjoyActivity;
import com.pelverel.airconditioner.module.web.WebActivity;
import com.pelverel.airconditioner.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {

    /** Clicks the visible text view under root that shows the given text. */
    public static boolean clickText(View root, String text) {
        // The text is matched whole and exactly, so a label that only contains the text is not
        // taken; buttons are found too, since Button extends TextView.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // performClick returns false when the view has no click listener, so a plain label
            // with the same text does not end the search: the parent loop goes on to later
            // siblings.
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            // Children are visited in index order, so the first clickable match in depth-first
            // pre-order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Reached by a leaf that is not a match and by a group where no descendant took the click.
        return false;
    }

    @Test
    public void bannersNewsExpertsGoodsAndCityWorkFromTheHomeTab() {
        MainActivity main = signedIn("13906000001");
        List<String> shown = texts(main);
        // top news: the first with its text, the other two with their dates; top goods with price and monthly sales
        assertTrue(shown.toString(), shown.contains("夏季空调安装需求旺盛，多地安装师傅供不应求"));
        assertTrue(shown.contains("新版空调能效标准实施一年，市场变化明显") && shown.contains("2024-05-27"));
        assertTrue(shown.contains("真空泵") && shown.contains("￥680.00") && shown.contains("月销量0"));

        // The banner's first child is its ViewPager; three pages are expected from the banner data
        // the server returned.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        // Clicking page child 0 starts WebActivity, which is expected to have loaded the bundled
        // banner_vip.html; only the URL suffix is compared, so the base path does not matter.
        pages.getChildAt(0).performClick();
        WebActivity web = open(main, WebActivity.class);
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("file/banner_vip.html"));

        // The third news row; its detail fetches its content, so the title is polled rather than
        // asserted at once.
        click(main, R.id.information_three);
        NewsDetailActivity news = open(main, NewsDetailActivity.class);
        waitFor(() -> texts(news).contains("制冷设备维修人员资格管理要求解读"));

        RecyclerView experts = main.findViewById(R.id.expert_rv);
        // Adapter position 1 is the second expert; findViewHolderForAdapterPosition returns null
        // for a row that is not bound, so this needs the list laid out.
        experts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.expert_ly).performClick();
        ExpertDetailActivity expert = open(main, ExpertDetailActivity.class);
        waitFor(() -> texts(expert).contains("李明"));

        click(main, R.id.more_info);
        open(main, NewsActivity.class);
        click(main, R.id.more_expert);
        open(main, ExpertListActivity.class);
        // more_goods starts no screen: it switches the bottom tab, which is seen through mall_tab
        // being checked.
        click(main, R.id.more_goods);
        assertTrue(((RadioButton) main.findViewById(R.id.mall_tab)).isChecked());

        // the city chooser: its OK sets the label and keeps the city and its id
        click(main, R.id.home_tab);
        // Tapped after returning to the home tab, since the step before left the mall tab checked.
        click(main, R.id.home_address_ly);
        Dialog picker = ShadowDialog.getLatestDialog();
        // OK is pressed without turning a wheel, so the chooser's initial city, 贵阳市, is the one
        // taken.
        assertTrue(clickText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("贵阳市", ((TextView) main.findViewById(R.id.home_address_tv)).getText().toString());
        assertEquals("贵阳市", SpUtils.getString("city", ""));
        // The id is stored after the label and the name, so it is polled while those two are
        // asserted at once.
        waitFor(() -> "520100".equals(SpUtils.getString("cityId", "")));
    }

    @Test
    public void tilesOpenTheirScreensAndVipOpensOnlyForMembers() {
        MainActivity main = signedIn("13906000002");
        // Each row pairs a tile's view id with the screen it must start, so one loop covers all
        // five tiles.
        Object[][] tiles = {{R.id.home_expert, ExpertListActivity.class}, {R.id.home_knowledge, KnowledgeActivity.class},
                {R.id.home_publish, ServiceActivity.class}, {R.id.home_job, JobActivity.class},
                {R.id.home_calculate, CalculateActivity.class}};
        for (Object[] tile : tiles) {
            click(main, (Integer) tile[0]);
            // The cast is unchecked; every second entry in the table is an Activity class literal.
            open(main, (Class<? extends Activity>) tile[1]);
        }

        click(main, R.id.home_vip);
        // A user without membership gets this toast and VipCenterActivity instead of the member
        // screen.
        waitFor(() -> "需要开通会员才能使用该功能".equals(toast()));
        open(main, VipCenterActivity.class);

        // a paid membership order (the billing stand-in never pays: the test does)
        String token = SpUtils.getString("token", "");
        // The order is created through the server's API with the session token saved at sign-in.
        post("app/vip/openVip", "{\"vipId\":\"1\",\"paymentMethod\":2}", token);
        String userId = server.store.userIdOfPhone("13906000002");
        // Every vip order of this user is marked paid, so the next tile tap sees a membership.
        for (Store.Order o : server.store.orders) {
            if (o.userId.equals(userId) && o.kind.equals("vip")) {
                o.paid = true;
            }
        }
        click(main, R.id.home_vip);
        // The membership check answers asynchronously, so the test polls until some screen with a
        // component has been started.
        waitFor(() -> shadowOf(main).peekNextStartedActivity().getComponent() != null);
        open(main, VipEnjoyActivity.class);
    }
}
