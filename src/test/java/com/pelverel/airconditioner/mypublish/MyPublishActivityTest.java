/*
 * Tests the "my posts" page, opened from the me tab, for each kind of post a user can publish.
 * Posts are created straight on the test server, and the select_tv wheel switches which kind the
 * list shows. In this test each tap(1) moves on to the next kind, in the order recruitment,
 * wanted, business type 1, business type 2. onlyRow() waits until the list holds exactly one row
 * with the expected title. The detail and edit buttons must start the matching activity with the
 * id that id() reads from the server, and delete() goes through the row's popup menu and waits for
 * the 已删除 toast.
 */
package com.pelverel.airconditioner.mypublish;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.module.job.AskForJobActivity;
import com.pelverel.airconditioner.module.job.JobDetailActivity;
import com.pelverel.airconditioner.module.job.PublishRecruitActivity;
import com.pelverel.airconditioner.module.job.WantedDetailActivity;
import com.pelverel.airconditioner.module.me.MeTabTest;
import com.pelverel.airconditioner.module.service.ServiceDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uses meTab, token() and the shared server from MeTabTest.
 */
public class MyPublishActivityTest extends MeTabTest {

    @Test
    public void myPostsOfEachKindOpenAndEdit() {
        String phone = "13910000011";
        MainActivity main = meTab(phone);
        // Only this test posts a recruitment, and it has its company applied for and approved
        // before that post.
        post("app/company/authCompany", "{\"name\":\"李氏暖通\"}", token());
        server.store.review("company", server.store.userIdOfPhone(phone), true);
        post("app/recruit/publishRecruitment", "{\"title\":\"招空调安装工\",\"cityId\":\"110100\"}", token());
        post("app/wanted/publish", "{\"title\":\"求暖通设计岗位\",\"cityId\":\"110100\"}", token());
        post("app/business/add", "{\"type\":1,\"title\":\"空调加氟\"}", token());
        post("app/business/add", "{\"type\":2,\"title\":\"求修中央空调\"}", token());

        MyPublishActivity publish = openRow(main, R.id.publish_ly, MyPublishActivity.class);
        View recruit = onlyRow(publish, "招空调安装工", R.id.job_title);
        recruit.findViewById(R.id.detail_tv).performClick();
        // opened() gives the intent that was started; its recruitId extra must match the server's
        // id for the post.
        assertEquals(id("recruit"), opened(publish, JobDetailActivity.class).getStringExtra("recruitId"));
        recruit.findViewById(R.id.edit_btn).performClick();
        assertEquals(id("recruit"), opened(publish, PublishRecruitActivity.class).getStringExtra("id"));

        // the list follows the kind picked on the wheel
        click(publish, R.id.select_tv);
        // From recruitment, one step on the wheel shows the wanted posts.
        tap(1);
        View wanted = onlyRow(publish, "求暖通设计岗位", R.id.job_title);
        wanted.findViewById(R.id.detail_tv).performClick();
        assertEquals(id("wanted"), opened(publish, WantedDetailActivity.class).getStringExtra("id"));
        wanted.findViewById(R.id.edit_btn).performClick();
        assertEquals(id("wanted"), opened(publish, AskForJobActivity.class).getStringExtra("id"));

        tap(1);
        onlyRow(publish, "空调加氟", R.id.service_title).findViewById(R.id.service_ly).performClick();
        // getIntExtra defaults to 0, so a missing type extra fails both this check and the one for
        // type 2.
        assertEquals(1, opened(publish, ServiceDetailActivity.class).getIntExtra("type", 0));
        tap(1);
        onlyRow(publish, "求修中央空调", R.id.service_title).findViewById(R.id.service_ly).performClick();
        assertEquals(2, opened(publish, ServiceDetailActivity.class).getIntExtra("type", 0));
        // After choose(0), the label is expected to read 服务需求.
        choose(0);
        assertEquals("服务需求", text(publish, R.id.select_tv));
    }

    @Test
    public void aDeletedPostLeavesMyPosts() {
        MainActivity main = meTab("13910000012");
        post("app/wanted/publish", "{\"title\":\"求制冷维修岗位\",\"cityId\":\"110100\"}", token());
        post("app/business/add", "{\"type\":1,\"title\":\"空调移机\"}", token());
        MyPublishActivity publish = openRow(main, R.id.publish_ly, MyPublishActivity.class);
        RecyclerView list = publish.findViewById(R.id.data_rv);
        click(publish, R.id.select_tv);
        // No recruitment here, so one step leads straight to the wanted list.
        tap(1);
        delete(onlyRow(publish, "求制冷维修岗位", R.id.job_title));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        tap(1);
        delete(onlyRow(publish, "空调移机", R.id.service_title));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Empty lists at the server show that the deletes reached it, not only the adapter.
        assertEquals(0, data("app/wanted/getMyWantedList", "{}", token()).getAsJsonObject().getAsJsonArray("list").size());
        assertEquals(0, data("app/business/getMyBusinessList", "{}", token()).getAsJsonObject().getAsJsonArray("list").size());
    }

    private static void delete(View row) {
        row.findViewById(R.id.more_btn).performClick();
        // The row's more button shows a popup window, which Robolectric records on the
        // application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_delete).performClick();
        waitFor(() -> "已删除".equals(toast()));
    }

    /** The list's only row, once it shows the title. */
    private static View onlyRow(MyPublishActivity publish, String title, int titleId) {
        RecyclerView list = publish.findViewById(R.id.data_rv);
        // The wait ends only when the adapter is set, holds one row, and that row shows the title.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && title.equals(((TextView) row(list, 0).findViewById(titleId)).getText().toString()));
        return row(list, 0);
    }

    /** The id of my only post of a kind, at the server. */
    private static String id(String kind) {
        // Any kind other than "recruit" reads the wanted list; the first entry is taken, so each
        // kind must have one post.
        String path = "recruit".equals(kind) ? "app/recruit/getMyRecruitList" : "app/wanted/getMyWantedList";
        return data(path, "{}", token()).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
    }
}
