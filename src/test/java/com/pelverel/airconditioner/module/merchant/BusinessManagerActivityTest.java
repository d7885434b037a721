/*
 * Drives the merchant screens end to end against the server. One helper enrols and approves a
 * merchant through the same endpoints the app calls, and another opens that merchant's own page
 * from the me tab. The two tests then edit the shop and its goods through the UI. Results are
 * checked on the screen that started each edit and in the mall list, and for deletion also in the
 * server's supply list. Each test therefore covers the round trip from form to server to every
 * list that shows the data. List and text helpers come from ServiceActivityTest and
 * BusinessEnterActivityTest.
 */
package com.pelverel.airconditioner.module.merchant;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.module.mall.MallFragmentTest;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static com.pelverel.airconditioner.module.merchant.BusinessEnterActivityTest.businessRow;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.column;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.handPhotos;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.ok;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.pickPhotos;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.rows;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.text;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test uses its own phone number and shop name, so the rows it looks up by name are its own.
 */
public class BusinessManagerActivityTest extends AppTest {

    /** Signed in as an approved merchant (kind 制冷剂, Guangzhou), set up at the server as enrolment and review leave it. */
    static MainActivity merchant(String phone, String name, String... goods) {
        // Signing in first gives the token that every following post carries, so enrolment and
        // goods are made as this user.
        MainActivity main = signedIn(phone);
        String token = SpUtils.getString("token", "");
        // Enrols with classification 4 and city 440100. The tests later expect the kind 制冷剂 and
        // the hours 09:00-18:00 from these fields, and the deletion test queries the supply list
        // with the same two ids.
        post("app/merchant/authMerchant", "{\"name\":\"" + name + "\",\"classificationId\":\"4\",\"registrationTime\":\"2015-5-5\","
                + "\"contactName\":\"周经理\",\"contactInformation\":\"" + phone + "\",\"cityId\":\"440100\",\"location\":\"广州市天河区\","
                + "\"detailLocation\":\"5号\",\"openingTime\":\"09:00\",\"closingTime\":\"18:00\",\"introduction\":\"冷媒\"}", token);
        // Approves the enrolment directly in the server's store, without any review screen, so the
        // merchant page opens as for an approved shop.
        server.store.review("merchant", server.store.userIdOfPhone(phone), true);
        for (String good : goods) {
            // Each name in goods becomes one uploaded good priced 9. With no names the merchant
            // starts with no goods.
            post("app/merchant/uploadGoods", "{\"name\":\"" + good + "\",\"price\":\"9\"}", token);
        }
        return main;
    }

    /** The merchant's own page from the me tab, loaded. */
    static BusinessManagerActivity manager(MainActivity main, String name) {
        businessRow(main, "商家管理").performClick();
        BusinessManagerActivity manager = open(main, BusinessManagerActivity.class);
        // The page counts as loaded only once company_name shows the enrolled name, which shows
        // the details were fetched.
        waitFor(() -> name.equals(text(manager, R.id.company_name)));
        return manager;
    }

    @Test
    public void editedInfoAndAnAddedGoodShowInTheMall() throws Exception {
        MainActivity main = merchant("13909000030", "i9冷配");
        BusinessManagerActivity manager = manager(main, "i9冷配");
        assertEquals("制冷剂", text(manager, R.id.company_kind));
        assertEquals("营业时间：09:00-18:00", text(manager, R.id.open_time));

        click(manager, R.id.edit_info);
        EditInfoActivity edit = open(manager, EditInfoActivity.class);
        waitFor(() -> "i9冷配".equals(text(edit, R.id.name_edt)));
        // a logo upload that fails lets go of the screen
        click(edit, R.id.camera_ly);
        failing(() -> {
            handPhotos(edit, 1);
            return null;
        });
        // The latest dialog is the one the upload opened; after the failure it must be dismissed
        // rather than left over the form.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(edit, R.id.name_edt, "i9冷配城");
        RecyclerView grid = edit.findViewById(R.id.recyclerView);
        // Two photos plus the trailing add cell give the 3 rows asserted next.
        pickPhotos(edit, grid, 2);
        assertEquals(3, rows(grid).size());
        // the preview gives back the photos left after one was deleted
        rows(grid).get(0).performClick();
        Intent preview = started(edit);
        // Keeps only item 1 of the previewed list, as if item 0 were deleted, so the grid falls to
        // one photo plus the add cell: 2 rows.
        ArrayList<ImageItem> left = new ArrayList<>(Collections.singletonList((ImageItem) ((ArrayList<?>) preview
                .getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS)).get(1)));
        shadowOf(edit).receiveResult(preview, ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, left));
        assertEquals(2, rows(grid).size());
        click(edit, R.id.read_box);
        // a submit refused (the sign-in ran out meanwhile) goes again with the same photos
        String token = SpUtils.getString("token", "");
        // An invalid token makes the server refuse the submit. The photos already picked must be
        // kept so the second submit can send them.
        SpUtils.putString("token", "expired");
        click(edit, R.id.submit_btn);
        // Moves the main looper's clock on a second so the tasks the submit posted, delayed ones
        // included, run before the toast is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        // The real token is restored so the retry is accepted.
        SpUtils.putString("token", token);
        click(edit, R.id.submit_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(edit::isFinishing);
        assertEquals("提交成功", toast());
        RecyclerView tab = manager.findViewById(R.id.common_rv);
        // The current adapter is kept so the wait below can tell a reload from the old list.
        Object shown = tab.getAdapter();
        click(manager, R.id.pic_ly);
        // Waits for a new adapter holding one row, the single photo kept after the preview.
        waitFor(() -> tab.getAdapter() != shown && rows(tab).size() == 1);

        click(manager, R.id.manage_goods);
        GoodsManageActivity goods = open(manager, GoodsManageActivity.class);
        click(goods, R.id.add_new_goods);
        AddNewGoodsActivity add = open(goods, AddNewGoodsActivity.class);
        // a photo upload that fails lets go of the screen
        click(add, R.id.goods_img);
        failing(() -> {
            handPhotos(add, 1);
            return null;
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(add, R.id.goods_img);
        handPhotos(add, 1);
        // This time the upload succeeds, and the wait lasts until its dialog closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(add, R.id.title_edt, "铜管");
        type(add, R.id.price_edt, "25");
        click(add, R.id.save_btn);
        waitFor(add::isFinishing);
        assertEquals("上传成功", toast());
        RecyclerView list = goods.findViewById(R.id.goods_rv);
        waitFor(() -> list.getAdapter() != null && column(list, R.id.goods_name).contains("铜管"));
        // The price typed as 25 is shown with two decimals. Index 0 is safe because this merchant
        // was enrolled with no goods, so 铜管 is the only row.
        assertEquals("￥25.00", column(list, R.id.price_tv).get(0));

        // the mall: the new name, the kind kept, the good
        View mall = MallFragmentTest.mall(main, "广东省", "广州市", 3);
        RecyclerView suppliers = mall.findViewById(R.id.common_rv);
        waitFor(() -> suppliers.getAdapter() != null && column(suppliers, R.id.company_name).contains("i9冷配城"));
        // Looks the row up by name, since the list can hold other suppliers as well.
        View row = rows(suppliers).get(column(suppliers, R.id.company_name).indexOf("i9冷配城"));
        assertEquals("制冷剂", ((android.widget.TextView) row.findViewById(R.id.company_kind)).getText().toString());
        // Only 铜管 is expected among the row's goods, as this merchant had none before.
        assertEquals("[铜管]", column(row.findViewById(R.id.goods_rv), R.id.goods_name).toString());
    }

    @Test
    public void aDeletedGoodLeavesTheListsAndACancelledOneStays() {
        // Starts with two goods, so both the page's goods tab and the manage list are expected to
        // hold 2 rows.
        MainActivity main = merchant("13909000031", "i9铜管店", "紫铜管A", "紫铜管B");
        BusinessManagerActivity manager = manager(main, "i9铜管店");
        RecyclerView tab = manager.findViewById(R.id.common_rv);
        waitFor(() -> tab.getAdapter() != null);
        // The photos tab's adapter is noted so the switch to goods shows up as a new adapter.
        Object photos = tab.getAdapter();
        click(manager, R.id.goods_ly);
        rows(tab); // a layout before the answer
        waitFor(() -> tab.getAdapter() != photos && rows(tab).size() == 2);

        click(manager, R.id.manage_goods);
        GoodsManageActivity goods = open(manager, GoodsManageActivity.class);
        RecyclerView list = goods.findViewById(R.id.goods_rv);
        waitFor(() -> list.getAdapter() != null && rows(list).size() == 2);
        // The row index is found by name, so list order does not matter. It is reused for the
        // second delete because the cancelled one left the list unchanged.
        int a = column(list, R.id.goods_name).indexOf("紫铜管A");
        rows(list).get(a).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        // Cancel must close the confirm dialog and delete nothing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, rows(list).size());
        rows(list).get(a).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        waitFor(() -> rows(list).size() == 1);
        assertEquals("删除成功", toast());
        assertEquals("[紫铜管B]", column(list, R.id.goods_name).toString());
        // The manager page behind must also drop the deleted good, without the user reopening its
        // tab.
        waitFor(() -> column(tab, R.id.goods_name).equals(Collections.singletonList("紫铜管B")));
        // Queries the server directly with a null token, using the city and classification the
        // merchant enrolled with, so the public supply list is checked too.
        String mall = post("app/merchant/getSupplyList", "{\"cityId\":\"440100\",\"classificationId\":\"4\",\"page\":1,\"limit\":10}", null);
        assertTrue(mall.contains("紫铜管B") && !mall.contains("紫铜管A"));
    }
}
