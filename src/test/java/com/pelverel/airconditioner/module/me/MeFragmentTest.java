/*
 * Checks the screens opened from the me tab: the messages screen and its unread counts, the
 * collections, feedback, the about screen with account deletion, and the service dial. Each test
 * signs a phone in. Many first call the server directly with post and data, sometimes under
 * another user's token, to create services, reviews or collections. They then walk the UI with the
 * MeTabTest helpers. The private helpers find a collection page's fragment view, wait for its list
 * to hold exactly one entry, and click a view inside the first row.
 */
package com.pelverel.airconditioner.module.me;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.http.UrlConstant;
import com.pelverel.airconditioner.module.collection.CourseCollectionFragment;
import com.pelverel.airconditioner.module.collection.JobCollectionFragment;
import com.pelverel.airconditioner.module.collection.KnowledgeCollectionFragment;
import com.pelverel.airconditioner.module.collection.ServiceCollectionFragment;
import com.pelverel.airconditioner.module.course.CourseActivity;
import com.pelverel.airconditioner.module.job.WantedDetailActivity;
import com.pelverel.airconditioner.module.knowledge.KnowledgeDetailActivity;
import com.pelverel.airconditioner.module.login.LoginActivity;
import com.pelverel.airconditioner.module.service.ServiceDetailActivity;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends MeTabTest {

    @Test
    public void messagesShowUnreadNoticesAndTheReviewOneTellsOf() {
        // The reviewer only logs in and keeps its token. After signedIn, token() belongs to the
        // owner, who publishes the service that the reviewer then comments on.
        String reviewer = login("13910000005");
        MainActivity main = signedIn("13910000004");
        post("app/business/add", "{\"type\":1,\"title\":\"空调深度清洗\",\"content\":\"上门清洗\"}", token());
        // The service id is read from the first entry of data.list; the owner has published just
        // one service of type 1.
        String serviceId = data("app/business/getMyBusinessList", "{\"type\":1}", token()).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        post("app/business/comment/add", "{\"businessId\":\"" + serviceId + "\",\"comment\":\"师傅很专业\",\"score\":4}", reviewer);
        click(main, R.id.me_tab);
        // Three unread items are expected: two system notices plus the one interaction created by
        // the review, matching the split of 1 and 2 on the messages screen.
        waitFor(() -> "3".equals(((TextView) me(main, R.id.unread_num)).getText().toString()));

        MyMessageActivity messages = openRow(main, R.id.msg_ly, MyMessageActivity.class);
        waitFor(() -> "1".equals(text(messages, R.id.unread_interaction)) && "2".equals(text(messages, R.id.unread_sys)));
        assertEquals("发布须知更新", text(messages, R.id.sys_msg));

        // a system notice tapped is marked read
        click(messages, R.id.sys_ly);
        MsgListActivity system = open(messages, MsgListActivity.class);
        View notice = firstRow(system);
        assertEquals("发布须知更新", ((TextView) notice.findViewById(R.id.msg_title)).getText().toString());
        notice.findViewById(R.id.sys_ly).performClick();
        // The row's unread dot hides first; the messages screen's system count then drops from 2
        // to 1.
        waitFor(() -> notice.findViewById(R.id.unread).getVisibility() == View.GONE);
        waitFor(() -> "1".equals(text(messages, R.id.unread_sys)));

        // an interaction notice opens the review it tells of
        click(messages, R.id.interaction_ly);
        MsgListActivity interactions = open(messages, MsgListActivity.class);
        firstRow(interactions).findViewById(R.id.item_ly).performClick();
        InteractionDetailActivity detail = open(interactions, InteractionDetailActivity.class);
        waitFor(() -> "师傅很专业".equals(text(detail, R.id.comment_tv)));
        assertEquals("4", text(detail, R.id.score_tv));
        assertEquals("空调深度清洗", text(detail, R.id.service_title));
        // Opening the interaction marks it read. The interaction summary shows its empty text, and
        // the badge falls from 3 to 1, leaving one unread system notice.
        waitFor(() -> "暂无未读互动消息".equals(text(messages, R.id.interaction_msg)));
        waitFor(() -> "1".equals(((TextView) me(main, R.id.unread_num)).getText().toString()));
    }

    @Test
    public void readNoticesShowNoBadge() {
        MainActivity main = signedIn("13910000013");
        // Both system notices are marked read on the server beforehand, so nothing is unread and
        // the badge should be hidden.
        post("app/notice/setNoticeRead", "{\"noticeId\":\"1\"}", token());
        post("app/notice/setNoticeRead", "{\"noticeId\":\"2\"}", token());
        click(main, R.id.me_tab);
        settle();
        assertEquals(View.GONE, me(main, R.id.unread_num).getVisibility());
        MyMessageActivity messages = openRow(main, R.id.msg_ly, MyMessageActivity.class);
        // the system and the interaction notices come in two answers
        waitFor(() -> "暂无未读系统消息".equals(text(messages, R.id.sys_msg)) && "暂无未读互动消息".equals(text(messages, R.id.interaction_msg)));
        assertEquals(View.GONE, messages.findViewById(R.id.unread_sys).getVisibility());
        click(messages, R.id.sys_ly);
        View notice = firstRow(open(messages, MsgListActivity.class));
        assertEquals(View.GONE, notice.findViewById(R.id.unread).getVisibility());
    }

    @Test
    public void collectionTabsShowWhatWasCollectedAndOpenIt() {
        // Another user publishes a service and a wanted post, so the collecting user has items by
        // someone else to collect. Their ids are read back from that user's own lists.
        String other = login("13910000007");
        post("app/business/add", "{\"type\":1,\"title\":\"中央空调维保\"}", other);
        String serviceId = data("app/business/getMyBusinessList", "{\"type\":1}", other).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        post("app/wanted/publish", "{\"title\":\"求空调维修工作\",\"cityId\":\"110100\"}", other);
        String wantedId = data("app/wanted/getMyWantedList", "{}", other).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        MainActivity main = meTab("13910000006");
        // All four items are collected through the server before the collection screen is opened,
        // so its first load includes them.
        post("app/video/collectVideo", "{\"videoId\":\"1\"}", token());
        post("app/knowledge/collect", "{\"knowledgeId\":\"1\"}", token());
        post("app/business/collect", "{\"businessId\":\"" + serviceId + "\"}", token());
        post("app/wanted/collect", "{\"wantedId\":\"" + wantedId + "\"}", token());

        MyCollectionActivity collection = openRow(main, R.id.collect_ly, MyCollectionActivity.class);
        // later(100) gives the pager's pages time to be created and laid out before their lists
        // are looked up.
        later(100);
        clickRow(list(collection, CourseCollectionFragment.class), R.id.course_ly);
        assertEquals("1", opened(collection, CourseActivity.class).getStringExtra("id"));
        clickRow(list(collection, KnowledgeCollectionFragment.class), R.id.know_ly);
        assertEquals("1", opened(collection, KnowledgeDetailActivity.class).getStringExtra("id"));

        // The service and job pages are reached by tapping their tab titles; each gets time to be
        // created before its fragment is searched for.
        clickText(collection.getWindow().getDecorView(), "业务发布");
        later(100);
        clickRow(list(collection, ServiceCollectionFragment.class), R.id.service_ly);
        Intent service = opened(collection, ServiceDetailActivity.class);
        assertEquals(serviceId, service.getStringExtra("id"));
        assertEquals(1, service.getIntExtra("type", 0));

        clickText(collection.getWindow().getDecorView(), "招聘求职");
        later(100);
        View jobs = fragment(collection, JobCollectionFragment.class);
        // The job page has its own tab list; its second label is tapped, and the wanted list is
        // then checked for one entry with the expected title before the row is clicked.
        row((RecyclerView) jobs.findViewById(R.id.tab_rv), 1).findViewById(R.id.label_tv).performClick();
        RecyclerView wanted = jobs.findViewById(R.id.data_rv);
        waitFor(() -> wanted.getAdapter() != null && wanted.getAdapter().getItemCount() == 1
                && "求空调维修工作".equals(((TextView) row(wanted, 0).findViewById(R.id.job_title)).getText().toString()));
        clickRow(wanted, R.id.item_job_ly);
        assertEquals(wantedId, opened(collection, WantedDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void feedbackWithTextPhotoAndPhoneIsSent() throws Exception {
        MainActivity main = meTab("13910000008");
        FeedbackActivity feedback = openRow(main, R.id.feedback_ly, FeedbackActivity.class);
        type(feedback, R.id.tel_edt, "13910000008");
        // Tapping the grid's first row starts the picker for a result, which pick then answers
        // with one image.
        row((RecyclerView) feedback.findViewById(R.id.recyclerView), 0).performClick();
        pick(feedback);
        // After one photo the add_pic view is hidden.
        assertEquals(View.GONE, feedback.findViewById(R.id.add_pic).getVisibility());
        // the album's permission that the picker asks for is one the app declares
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        assertTrue(Arrays.asList(feedback.getPackageManager().getPackageInfo(feedback.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).containsAll(Arrays.asList(shadowOf(grid).getLastRequestedPermission().requestedPermissions)));
        // sent without its text, the server asks for it; sent again, the photo goes once
        click(feedback, R.id.save_btn);
        // later(1000) moves the clock past the delayed steps of sending, so the toast has been
        // shown before it is read.
        later(1000);
        waitFor(() -> "请输入反馈内容".equals(toast()));
        type(feedback, R.id.feedback_edt, "希望增加维修报价功能");
        click(feedback, R.id.save_btn);
        later(1000);
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", toast());
        // One path after two sends shows the photo was not added to pathList a second time.
        assertEquals(1, FeedbackActivity.pathList.size());
    }

    @Test
    public void aboutOpensThePoliciesAndDeletesTheAccount() {
        String phone = "13910000009";
        MainActivity main = meTab(phone);
        AboutusActivity about = openRow(main, R.id.about_ly, AboutusActivity.class);
        click(about, R.id.privacy_ly);
        // Each policy row opens a screen whose url extra is FILE_URL joined with the page's file
        // name.
        assertEquals(UrlConstant.FILE_URL + "yszc.html", started(about).getStringExtra("url"));
        click(about, R.id.protocol_ly);
        assertEquals(UrlConstant.FILE_URL + "yhxy.html", started(about).getStringExtra("url"));

        // A confirm without ticking the agreement image is refused with a toast. Tapping the image
        // ticks it, and the second confirm deletes the account.
        click(about, R.id.logoff_ly);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.delete_account_sure).performClick();
        assertEquals("请阅读并同意", toast());
        dialog.findViewById(R.id.delete_account_img).performClick();
        dialog.findViewById(R.id.delete_account_sure).performClick();
        // Deletion finishes the screen, starts the login screen, clears the stored token and
        // removes the phone's user from the server store.
        waitFor(about::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(about).getComponent().getClassName());
        assertEquals("", SpUtils.getString("token", ""));
        assertNull(server.store.userIdOfPhone(phone));
    }

    @Test
    public void contactServiceDialsItsNumber() {
        MainActivity main = meTab("13910000010");
        me(main, R.id.service_ly).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.call_btn).performClick();
        Intent dial = started(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the service number as a tel: URI, and dialling needs no call
        // permission.
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    /** The first row of a message list, once loaded. */
    private static View firstRow(MsgListActivity list) {
        RecyclerView rv = list.findViewById(R.id.data_rv);
        // The adapter and at least one item must exist before settle and layout, or row would find
        // no holder at position 0.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        settle();
        return row(rv, 0);
    }

    /**
     * Returns the view of the first attached fragment of the given class. If none is attached it
     * fails the test with an AssertionError naming the class, where MallFragmentTest.tab returns
     * null instead.
     */
    private static View fragment(MyCollectionActivity collection, Class<? extends Fragment> page) {
        for (Fragment f : collection.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** A collection page's list, once it shows one entry. */
    private static RecyclerView list(MyCollectionActivity collection, Class<? extends Fragment> page) {
        RecyclerView rv = fragment(collection, page).findViewById(R.id.data_rv);
        // Exactly one entry is awaited because each test collects a single item per page; any
        // other count keeps the wait going.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        return rv;
    }

    private static void clickRow(RecyclerView rv, int id) {
        // row measures and lays the list out first, so the holder at position 0 exists before its
        // view is clicked.
        row(rv, 0).findViewById(id).performClick();
    }
}
