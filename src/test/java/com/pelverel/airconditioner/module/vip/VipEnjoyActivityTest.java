/*
 * Tests the members-only post area and the pages around it on Robolectric: paging with refresh and
 * load more, likes, publishing with photos, the post detail, and behaviour without network.
 * member() makes the signed-in user a VIP by opening an order and marking it paid directly in
 * server.store, then publishes eleven posts. With ten rows on a first page, the eleventh post
 * gives the list a second page. list() finds the list fragment whose type argument is "1", rows()
 * reads its adapter count, and secondLater() moves the main looper's clock on for the steps that
 * run after a delay.
 */
package com.pelverel.airconditioner.module.vip;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signs in and talks to the shared test server through the AppTest helpers.
 */
public class VipEnjoyActivityTest extends AppTest {

    /** The loading dialog's endless spin runs only while drawn (else the main looper never idles). */
    @Before
    public void drawnAnimations() {
        ShadowView.setUseRealViewAnimations(true);
    }

    private static int rows(RecyclerView rv) {
        // -1 without an adapter keeps conditions such as rows == 10 false until the list is set
        // up, instead of throwing.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static void secondLater() {
        // Runs the main-looper messages due in the next second of fake time; the load-more end and
        // the post sent after the photos both wait on this.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Makes the signed-in user a member (a VIP plan bought and paid: the billing service's part, played by the test) with 11 posts. */
    private static void member() {
        // The token the sign-in left in SpUtils; empty if nobody signed in.
        String token = SpUtils.getString("token", "");
        // openVip is expected to add one order, which lands at the old size, so exactly that order
        // is marked paid.
        int order = server.store.orders.size();
        post("app/vip/openVip", "{\"vipId\":\"1\",\"paymentMethod\":0}", token);
        server.store.orders.get(order).paid = true;
        // Eleven posts: ten fill the first page, and the eleventh is what load more must bring.
        for (int i = 1; i <= 11; i++) post("app/viparticle/publish", "{\"content\":\"会员帖子" + i + "\"}", token);
    }

    private static RecyclerView list(VipEnjoyActivity enjoy) {
        View latest = null;
        // Every fragment is expected to carry arguments; the last one with type "1" wins, and its
        // view must already exist.
        for (Fragment f : enjoy.getSupportFragmentManager().getFragments()) if ("1".equals(f.getArguments().getString("type"))) latest = f.getView();
        return latest.findViewById(R.id.common_rv);
    }

    @Test
    public void membersPublishReadLikeAndCommentPosts() throws Exception {
        MainActivity main = signedIn("13907000014");
        member();

        // Clearing first means the peek below sees only an activity started by the home_vip click.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.home_vip);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        VipEnjoyActivity enjoy = open(main, VipEnjoyActivity.class);
        assertTrue(texts(enjoy).containsAll(Arrays.asList("会员专享", "最新", "最热")));
        RecyclerView list = list(enjoy);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // The first page holds 10 rows; load more must add the eleventh, and a refresh must bring
        // the list back to one page.
        waitFor(() -> rows(list) == 10);
        refresh.autoLoadMore();
        waitFor(() -> rows(list) > 10);
        secondLater(); // the load-more finishes after a second
        refresh.autoRefresh();
        waitFor(() -> rows(list) == 10);

        // a like in the list stays when the row is bound again (scrolled away and back)
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zan_img).performClick();
        waitFor(() -> "已点赞".equals(toast()));
        // Rebinding row 0 as a scroll would must keep the like count at 1.
        list.getAdapter().notifyItemChanged(0);
        secondLater();
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.zan_num_tv)).getText().toString());

        // 发布: text and two photos
        click(enjoy, R.id.add_new);
        PublishBlogActivity publish = open(enjoy, PublishBlogActivity.class);
        ((EditText) publish.findViewById(R.id.blog_edt)).setText("冷凝器清洗心得");
        RecyclerView photos = publish.findViewById(R.id.recyclerView);
        // Child 0 is the add cell, which starts the image picker for a result.
        photos.getChildAt(0).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File f = File.createTempFile("blog", ".png");
            // Each temp file gets the first four bytes of the PNG signature; two files are picked.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            picked.add(new ImageItem(f.getPath()));
        }
        // Returns the two files to the publish page as the picker's result.
        shadowOf(publish).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        assertEquals(3, rows(photos)); // two photos and the add cell
        click(publish, R.id.publish_btn);
        secondLater(); // the post goes a second after the photos
        waitFor(publish::isFinishing);
        assertEquals("发布成功", toast());
        // The new post must come back at the top of the list.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && texts(list.findViewHolderForAdapterPosition(0).itemView).contains("冷凝器清洗心得"));

        // the post's detail: photos, like and unlike, a comment
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        BlogDetailActivity detail = open(enjoy, BlogDetailActivity.class);
        waitFor(() -> texts(detail).contains("冷凝器清洗心得"));
        // Both picked photos must reach the post's detail.
        assertEquals(2, rows(detail.findViewById(R.id.pic_rv)));
        TextView likes = detail.findViewById(R.id.zan_num_tv);
        // Liking and then unliking must take the count from 0 to 1 and back.
        click(detail, R.id.zan_img);
        waitFor(() -> "1".equals(likes.getText().toString()));
        click(detail, R.id.zan_img);
        waitFor(() -> "0".equals(likes.getText().toString()));
        ((EditText) detail.findViewById(R.id.comment_edt)).setText("学到了");
        click(detail, R.id.submit_btn);
        waitFor(() -> texts(detail.findViewById(R.id.comment_rv)).contains("学到了"));
        assertEquals("评论成功", toast());
    }

    /**
     * The list and a detail page are built while every request fails; the user signs in only
     * afterwards, so the same list must recover by refresh and load more.
     */
    @Test
    public void withoutNetworkTheListAndPostsLetGoAndAFailedPageOrANewPostPagesAgain() throws Exception {
        // the first pages and the post fail
        VipEnjoyActivity enjoy = failing(() -> Robolectric.buildActivity(VipEnjoyActivity.class).setup().get());
        // Opens the detail of post id 1 while requests still fail.
        BlogDetailActivity detail = failing(() -> Robolectric.buildActivity(BlogDetailActivity.class, new Intent().putExtra("id", "1")).setup().get());
        click(detail, R.id.zan_img);
        login("13907000015");
        member(); // a second page to load
        RecyclerView list = list(enjoy);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // autoLoadMore returns true only when it starts a load, so each of these checks that the
        // layout was not left stuck.
        assertTrue(refresh.autoLoadMore());
        settle();
        secondLater();
        assertTrue(refresh.autoRefresh());
        waitFor(() -> rows(list) == 10);
        secondLater();
        // a page that fails is asked again
        failing(refresh::autoLoadMore);
        secondLater();
        assertTrue(refresh.autoLoadMore());
        // totalCount is read from the server with no token.
        int posts = com.google.gson.JsonParser.parseString(post("app/viparticle/list", "{}", null))
                .getAsJsonObject().getAsJsonObject("data").get("totalCount").getAsInt();
        // Two pages hold at most 20 rows: with the 11 posts from member(), min(11, 20) = 11.
        waitFor(() -> rows(list) == Math.min(posts, 20));
        secondLater();
        // Keeps loading while autoLoadMore still starts a page, up to the end of the list.
        while (refresh.autoLoadMore()) { // to the end of the list
            settle();
            secondLater();
        }

        // a new post reloads the list, which pages again; a post that cannot go lets go of its loading dialog
        PublishBlogActivity publish = Robolectric.buildActivity(PublishBlogActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.blog_edt)).setText("冷凝器清洗心得");
        click(publish, R.id.publish_btn);
        secondLater();
        // A post published elsewhere must reset the open list to its first page of 10, which can
        // then page again.
        waitFor(() -> rows(list) == 10);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> rows(list) > 10);
        PublishBlogActivity lost = Robolectric.buildActivity(PublishBlogActivity.class).setup().get();
        ((EditText) lost.findViewById(R.id.blog_edt)).setText("冷凝器清洗心得");
        offline(() -> {
            click(lost, R.id.publish_btn);
            secondLater();
            waitFor(() -> "发布失败".equals(toast()));
        });
        // The loading dialog must be gone once the offline post has failed.
        assertFalse(lost.loadingDialog.isShowing());
    }
}
