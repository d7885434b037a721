/*
 * Tests the service market: offer and demand lists by city, publishing a service, and a service's
 * detail page with calls, map, collecting and reviews. services() opens the service screen from
 * the home tab and picks a city. The other static helpers drive pickers, lay out lists, read text
 * columns, and hand back photos or a place the way system results arrive;
 * BusinessManagerActivityTest reuses several of them. Test data reaches the server through
 * business() and direct posts. It is then checked on screen and, for a user's own or collected
 * lists, through the server again.
 */
package com.pelverel.airconditioner.module.service;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.module.map.LocationActivity;
import com.pelverel.airconditioner.module.map.MapActivity;
import com.pelverel.airconditioner.widget.dialog.BottomDialogFragment;
import com.pelverel.airconditioner.module.web.WebActivity;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceActivityTest extends AppTest {

    /** 发布服务 tile of the home tab -> ServiceActivity, with the city picked in its address picker. */
    static ServiceActivity services(String phone, String province, String city) {
        // location allowed: the main screen keeps the fix that the near sort sends
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = signedIn(phone);
        click(main, R.id.home_publish);
        ServiceActivity services = open(main, ServiceActivity.class);
        click(services, R.id.location_tv);
        // Sets the linkage picker's default to the province and city with an empty third level, so
        // pressing 确定 confirms that city.
        ServiceActivityTest.<LinkagePicker>picker().setDefaultValue(province, city, "");
        ok();
        // the lists reload once the city's id has come from the server
        waitFor(() -> !SpUtils.getString("cityId", "").isEmpty());
        settle();
        return services;
    }

    public static String text(Activity activity, int id) {
        // The id must name a TextView in the activity, or the cast or the call fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view (of a fragment, a dialog, a row) and runs the main looper. */
    public static void press(View view) {
        view.performClick();
        // Runs every task due now on the main looper, so the click's effects are visible on
        // return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker shown last, once it is shown. */
    @SuppressWarnings("unchecked")
    public static <T extends ModalDialog> T picker() {
        // Waits until the latest dialog is a showing ModalDialog. The cast to T is unchecked, so
        // asking for the wrong picker type fails only where the result is used.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ModalDialog && ShadowDialog.getLatestDialog().isShowing());
        return (T) ShadowDialog.getLatestDialog();
    }

    /** Presses 确定 in the picker shown last. */
    public static void ok() {
        Dialog dialog = picker();
        // Finds the view reading 确定 anywhere in the dialog's window.
        press(find(dialog.getWindow().getDecorView(), "确定"));
    }

    /** The rows of a list, all laid out. */
    public static List<View> rows(RecyclerView list) {
        // A RecyclerView only creates the rows that fit, so the list is laid out 1080 by 40000
        // pixels, tall enough for the lists these tests build. Rows below that height would be
        // left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text of the view with the given id in each row. */
    public static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            // Every row must hold a TextView with this id.
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    static RecyclerView page(ServiceActivity services, int index) {
        // The tests use index 0 as the offers page and 1 as the demands page. The fragment's view
        // must already exist.
        return services.fragmentList.get(index).getView().findViewById(R.id.common_rv);
    }

    /** Taps the add cell of a photo grid and hands back small files as the picker would. */
    public static void pickPhotos(Activity activity, RecyclerView grid, int count) throws Exception {
        List<View> cells = rows(grid);
        // The add cell is the last cell of the grid.
        cells.get(cells.size() - 1).performClick();
        handPhotos(activity, count);
    }

    /** Hands back small files to the picker that the activity started last, as onActivityResult gets them. */
    public static void handPhotos(Activity activity, int count) throws Exception {
        // The intent of the activity started last; passing it back with the result ties the result
        // to that request.
        Intent request = started(activity);
        assertNotNull(request);
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each photo is a new temp file of five bytes. The last byte is the loop index, so no
            // two files in one call are identical.
            File file = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
            }
            items.add(new ImageItem(file.getPath()));
        }
        shadowOf(activity).receiveResult(request, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String business(String token, int type, String title, String cityId, String latitude) {
        // Posts a business as the token's user; type 1 lists as an offer and 2 as a demand. Only
        // city and latitude vary, with longitude fixed at 113.1, so latitude alone decides the
        // order of the near sort.
        return post("app/business/add", "{\"type\":" + type + ",\"title\":\"" + title + "\",\"content\":\"内容" + title
                + "\",\"serviceTypeId\":\"2\",\"cityId\":\"" + cityId + "\",\"position\":\"某地\",\"detailPosition\":\"1号 \","
                + "\"latitude\":\"" + latitude + "\",\"longitude\":\"113.1\",\"contactName\":\"李师傅\","
                + "\"contactInformation\":\"13909000099\",\"isVisit\":1,\"photoIdList\":[]}", token);
    }

    @Test
    public void offersAndDemandsOfTheChosenCitySortedPagedAndPublishedByType() throws Exception {
        String other = login("13909000001");
        // the oldest offer lies nearest to the kept location (Beijing), the others far south
        business(other, 1, "佛山服务0", "440600", "30.0");
        // Ten more offers at latitude 22.0 give 11 in all, one more than a first page of 10.
        for (int i = 1; i <= 10; i++) {
            business(other, 1, "佛山服务" + i, "440600", "22.0");
        }
        business(other, 2, "佛山需求", "440600", "22.0");
        // A Guangzhou offer, to show that the Foshan list leaves other cities out.
        business(other, 1, "广州服务", "440100", "22.0");

        ServiceActivity services = services("13909000002", "广东省", "佛山市");
        assertEquals("佛山市", text(services, R.id.location_tv));
        RecyclerView offers = page(services, 0);
        waitFor(() -> offers.getAdapter() != null && column(offers, R.id.service_title).contains("佛山服务10"));
        List<String> titles = column(offers, R.id.service_title);
        // The first page holds 10 rows, with the newest offer, 佛山服务10, on top.
        assertEquals(10, titles.size());
        assertEquals("佛山服务10", titles.get(0));

        SmartRefreshLayout refresh = services.fragmentList.get(0).getView().findViewById(R.id.refreshLayout);
        // a page that fails is asked again
        failing(refresh::autoLoadMore);
        // Moves the looper clock on a second so the failed load has finished before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        // The retry adds the 11th offer.
        waitFor(() -> rows(offers).size() == 11);
        assertFalse(column(offers, R.id.service_title).contains("广州服务"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // past the end of the list, another sort pages again
        refresh.autoLoadMore();
        settle();
        // Switching to the near sort reloads the list with 佛山服务0 first, since its latitude of 30.0
        // lies closest to the kept location.
        services.fragmentList.get(0).getView().findViewById(R.id.near_ly).performClick();
        waitFor(() -> column(offers, R.id.service_title).get(0).equals("佛山服务0"));
        refresh.autoLoadMore();
        // Loading more works again under the new sort, bringing the list back to 11.
        waitFor(() -> rows(offers).size() == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        // Refreshing drops back to the first page's 10.
        waitFor(() -> rows(offers).size() == 10);

        // a first page that failed: pulling up waits for it
        ServiceActivity again = failing(() -> Robolectric.buildActivity(ServiceActivity.class).setup().get());
        again.fragmentList.get(0).getView().<SmartRefreshLayout>findViewById(R.id.refreshLayout).autoLoadMore();
        settle();
        // Settling shows the load brought no rows.
        assertTrue(rows(page(again, 0)).isEmpty());

        // offers show their score, demands none; a demand's detail speaks of needing a visit
        RecyclerView demands = page(services, 1);
        waitFor(() -> demands.getAdapter() != null && rows(demands).size() == 1);
        assertEquals("佛山需求", column(demands, R.id.service_title).get(0));
        // The score view is shown on an offer row and gone on a demand row.
        assertEquals(View.VISIBLE, rows(offers).get(0).findViewById(R.id.score_tv).getVisibility());
        assertEquals(View.GONE, rows(demands).get(0).findViewById(R.id.score_tv).getVisibility());
        rows(demands).get(0).performClick();
        ServiceDetailActivity demand = open(services, ServiceDetailActivity.class);
        waitFor(() -> "需要上门".equals(text(demand, R.id.indoor)));

        // With the demands page current, add_new opens the form with type 2.
        services.viewPager.setCurrentItem(1);
        click(services, R.id.add_new);
        PublishServiceActivity publish = open(services, PublishServiceActivity.class);
        assertEquals(2, publish.getIntent().getIntExtra("type", 0));
        assertEquals("发布需求", text(publish, R.id.title_tv));
    }

    /** Hands back the place that the location screen offers first, as the system returns a result. */
    public static void pickPlace(Activity form) {
        click(form, R.id.choose_location);
        LocationActivity location = open(form, LocationActivity.class);
        RecyclerView places = location.findViewById(R.id.poi_list);
        // Waits until the location screen lists at least one place.
        waitFor(() -> rows(places).size() > 0);
        rows(places).get(0).performClick();
        assertTrue(location.isFinishing());
        // Forwards the location screen's result to the form as the system would, matched by the
        // intent the form started it with.
        shadowOf(form).receiveResult(location.getIntent(), shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishedServiceShowsInTheCityListItsDetailAndMyPosts() throws Exception {
        // a fix without a province, as for a municipality
        System.setProperty("airconditioner.location", "39.93,116.45,,北京市,朝阳区测试路9号");
        try {
            ServiceActivity services = services("13909000003", "北京市", "北京市");
            click(services, R.id.add_new);
            PublishServiceActivity publish = open(services, PublishServiceActivity.class);
            assertEquals("发布服务", text(publish, R.id.title_tv));
            click(publish, R.id.choose_sort);
            // Confirms the sort picker's default entry, which the next line expects to be 清洗加氟.
            ok();
            assertEquals("清洗加氟", text(publish, R.id.choose_sort));
            type(publish, R.id.title_edt, "朝阳清洗i9");
            type(publish, R.id.job_des, "上门清洗挂机");
            type(publish, R.id.address_edt, "3单元");
            type(publish, R.id.name_edt, "王师傅");
            type(publish, R.id.tel_edt, "13909000033");
            // The switch turns on the visit option, which the detail later shows as 提供上门服务.
            click(publish, R.id.indoor_switch);
            pickPlace(publish);
            // The chosen place's text is the last field of the fix set above.
            assertEquals("朝阳区测试路9号", text(publish, R.id.choose_location));
            // The city id arrives from the server after the place is chosen; the photos are picked
            // only once it is set.
            waitFor(() -> publish.cityId != null);
            RecyclerView grid = publish.findViewById(R.id.recyclerView);
            // an upload that fails lets go of the screen; the photo goes up with the next pick
            failing(() -> {
                pickPhotos(publish, grid, 1);
                return null;
            });
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            pickPhotos(publish, grid, 1);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // one taken out in the preview and one more picked: the two left are published
            rows(grid).get(0).performClick();
            Intent preview = started(publish);
            // Keeps only the photo at index 1. After one more pick the grid holds two photos, the
            // count the detail shows later.
            ArrayList<ImageItem> left = new ArrayList<>(((ArrayList<ImageItem>) preview.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS)).subList(1, 2));
            shadowOf(publish).receiveResult(preview, ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, left));
            pickPhotos(publish, grid, 1);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

            click(publish, R.id.publish_note);
            Intent rules = started(publish);
            assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
            // The rules link opens a WebActivity on that page.
            assertTrue(rules.getStringExtra("url").endsWith("ywxqfbxz.html"));
            click(publish, R.id.publish_btn);
            // Publishing without ticking note_box is refused with this toast.
            assertEquals("请阅读《发布须知》并勾选", toast());
            click(publish, R.id.note_box);
            click(publish, R.id.publish_btn);
            waitFor(publish::isFinishing);
            assertEquals("发布成功", toast());

            // the list of the chosen city reloads with it
            RecyclerView offers = page(services, 0);
            waitFor(() -> column(offers, R.id.service_title).contains("朝阳清洗i9"));
            rows(offers).get(column(offers, R.id.service_title).indexOf("朝阳清洗i9")).performClick();
            ServiceDetailActivity detail = open(services, ServiceDetailActivity.class);
            waitFor(() -> "朝阳清洗i9".equals(text(detail, R.id.service_title)));
            assertEquals("提供上门服务", text(detail, R.id.indoor));
            assertEquals("清洗加氟", text(detail, R.id.service_type));
            assertEquals("朝阳区测试路9号", text(detail, R.id.location_tv));
            // Two photos were published, matching the grid after the preview.
            assertEquals(2, rows(detail.findViewById(R.id.pic_rv)).size());

            // The post is checked in the user's own list through the server, with cityId 0.
            String mine = post("app/business/getMyBusinessList", "{\"type\":1,\"page\":1,\"limit\":20,\"sort\":0,\"cityId\":0}",
                    SpUtils.getString("token", ""));
            assertTrue(mine.contains("朝阳清洗i9"));
        } finally {
            // Cleared in finally, so the fix set above does not reach later tests even when an
            // assertion fails.
            System.clearProperty("airconditioner.location");
        }
    }

    @Test
    public void aPublishTheServerDoesNotAnswerLetsGoOfTheFormAndSaysSo() throws Exception {
        login("13909000007");
        // Built directly and left empty apart from the ticked note.
        PublishServiceActivity publish = Robolectric.buildActivity(PublishServiceActivity.class).setup().get();
        click(publish, R.id.note_box);
        offline(() -> {
            click(publish, R.id.publish_btn);
            // Both must hold: the loading dialog is gone and the failure toast is shown.
            waitFor(() -> !publish.loadingDialog.isShowing() && "发布失败".equals(toast()));
        });
        // The form stays open after the failed publish.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void detailShowsCallsMapsCollectsAndTakesAReview() throws Exception {
        String owner = login("13909000004");
        business(owner, 1, "上海维修i9", "310100", "31.2");
        String reviewer = login("13909000005");
        // Reads an id from the public city list (no token), taking the first entry of sort 1.
        String id = com.google.gson.JsonParser.parseString(post("app/business/list",
                "{\"type\":1,\"cityId\":\"310100\",\"page\":1,\"limit\":10,\"sort\":1}", null))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        // Ten reviews, 评价1 to 评价10, each scored 4, all by the reviewer.
        for (int i = 1; i <= 10; i++) {
            post("app/business/comment/add", "{\"businessId\":\"" + id + "\",\"score\":\"4\",\"comment\":\"评价" + i
                    + "\",\"photoIdList\":[]}", reviewer);
        }

        ServiceActivity services = services("13909000006", "上海市", "上海市");
        RecyclerView offers = page(services, 0);
        waitFor(() -> column(offers, R.id.service_title).contains("上海维修i9"));
        // The first row is expected to be the Shanghai offer.
        rows(offers).get(0).performClick();
        ServiceDetailActivity detail = open(services, ServiceDetailActivity.class);
        TextView evaluate = detail.findViewById(R.id.evaluate);
        waitFor(() -> "评价(10)".equals(evaluate.getText().toString()));
        assertEquals("上海维修i9", text(detail, R.id.service_title));
        assertEquals("李师傅", text(detail, R.id.name_tv));
        assertEquals("提供上门服务", text(detail, R.id.indoor));
        RecyclerView latest = detail.findViewById(R.id.evaluate_rv);
        // The detail shows the three latest reviews, newest first.
        assertEquals("[评价10, 评价9, 评价8]", column(latest, R.id.comment_tv).toString());

        // Waits for the phone number to load before tapping the call row.
        waitFor(() -> detail.phoneNum != null);
        click(detail, R.id.contact_ly);
        // The call intent dials the contactInformation that business() posted.
        assertEquals("tel:13909000099", started(detail).getDataString());
        click(detail, R.id.location_tv);
        MapActivity map = open(detail, MapActivity.class);
        // The map receives the latitude as the string posted, 31.2.
        assertEquals("31.2", map.getIntent().getStringExtra("latitude"));

        TextView collect = detail.findViewById(R.id.collect_tv);
        click(detail, R.id.collect_ly);
        // the page reloads after the answer
        waitFor(() -> "已收藏".equals(collect.getText().toString()) && !ShadowDialog.getLatestDialog().isShowing());
        // The collection is also checked on the server.
        assertTrue(post("app/collect/collectBusinessList", "{\"type\":\"0\"}", SpUtils.getString("token", "")).contains("上海维修i9"));
        // A second tap removes it from the collection again.
        click(detail, R.id.collect_ly);
        waitFor(() -> "收藏".equals(collect.getText().toString()));

        // a review with stars, text and a photo, shown at the top of the latest ones
        click(detail, R.id.comment);
        // The review sheet is the fragment added under the tag dialog.
        BottomDialogFragment sheet = (BottomDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog");
        View dialog = sheet.getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("很专业i9");
        // A single down event at x 5000 sets the stars by touch.
        dialog.findViewById(R.id.ratingbar).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5000, 5, 0));
        pickPhotos(detail, dialog.findViewById(R.id.recyclerView), 1);
        dialog.findViewById(R.id.save_btn).performClick();
        // The count rises to eleven with this review.
        waitFor(() -> "评价(11)".equals(evaluate.getText().toString()));
        assertEquals("评论成功", toast());
        assertEquals("很专业i9", column(latest, R.id.comment_tv).get(0));
        // The new review's row carries the one photo picked.
        assertEquals(1, rows(rows(latest).get(0).findViewById(R.id.pic_rv)).size());

        click(detail, R.id.more_comment);
        // its first page failed: pulling up waits for it, pulling down brings it
        MoreCommentsActivity more = failing(() -> open(detail, MoreCommentsActivity.class));
        RecyclerView all = more.findViewById(R.id.data_rv);
        SmartRefreshLayout refresh = more.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pulling down loads the first page: the ten newest of the eleven reviews.
        refresh.autoRefresh();
        waitFor(() -> all.getAdapter() != null && rows(all).size() == 10);
        // Lets two seconds pass on the looper clock so the refresh has settled before the next
        // load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a page that fails is asked again
        failing(refresh::autoLoadMore);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        // The retry brings the second page's single review.
        waitFor(() -> rows(all).size() == 11);
        // With newest first, page one holds 很专业i9 and 评价10 down to 评价2. Index 10, the only row of
        // page two, is therefore 评价1.
        assertEquals("评价1", column(all, R.id.comment_tv).get(10));
    }
}
