/*
 * Drives merchant enrolment from the me tab: a failed license upload, the form's pickers and
 * fields, the agreement link and the submit checks. It then confirms through the server that the
 * enrolment was stored. businessRow reopens the me tab by way of the home tab and waits until the
 * phone and the expected label are shown, so the same row can be fetched before and after the
 * merchant is approved in server.store. After approval the row is expected to open the management
 * screen with the enrolled name and kind.
 */
package com.pelverel.airconditioner.module.merchant;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.module.me.MeFragment;
import com.pelverel.airconditioner.module.service.ServiceActivityTest;
import com.pelverel.airconditioner.module.web.WebActivity;
import com.pelverel.airconditioner.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.pelverel.airconditioner.module.service.ServiceActivityTest.handPhotos;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.ok;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.pickPlace;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.text;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BusinessEnterActivityTest extends AppTest {

    /** The row of the me tab that opens enrolment or management, once the user's state has arrived. */
    static View businessRow(MainActivity main, String label) {
        // Passing through the home tab makes the me tab show again, so its label can reflect a
        // change made in the store since the last visit.
        click(main, R.id.home_tab);
        click(main, R.id.me_tab);
        View me = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                me = f.getView();
            }
        }
        TextView business = me.findViewById(R.id.business_tv);
        TextView phone = me.findViewById(R.id.phone_tv);
        // the layout shows "商家入驻" before the user's state arrives with the phone
        waitFor(() -> phone.length() > 0 && label.equals(business.getText().toString()));
        return me.findViewById(R.id.business_ly);
    }

    @Test
    public void enrolmentGoesForReviewAndOnlyAnApprovedMerchantIsManaged() throws Exception {
        MainActivity main = signedIn("13909000020");
        businessRow(main, "商家入驻").performClick();
        BusinessEnterActivity enter = open(main, BusinessEnterActivity.class);

        // a license upload that fails lets go of the screen
        click(enter, R.id.camera_ly);
        // handPhotos runs inside failing so the upload fails; the lambda returns null only to fit
        // the callable that failing takes.
        failing(() -> {
            handPhotos(enter, 1);
            return null;
        });
        // After the failed upload the loading dialog must be closed, so the form can still be
        // filled in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(enter, R.id.name_edt, "i9冷媒行");
        click(enter, R.id.classification);
        // Position 3 of the kind picker gives the label checked just below.
        ServiceActivityTest.<OptionPicker>picker().setDefaultPosition(3);
        ok();
        assertEquals("制冷剂", text(enter, R.id.classification));
        click(enter, R.id.start_time);
        // The start_time picker is confirmed without choosing a value, keeping its default.
        ok();
        type(enter, R.id.contacts_name, "赵经理");
        type(enter, R.id.phone_edt, "13909000020");
        pickPlace(enter);
        type(enter, R.id.address, "8号铺");
        click(enter, R.id.open_time);
        // Hour "08" and minute "30" are joined into the text 08:30.
        ServiceActivityTest.<LinkagePicker>picker().setDefaultValue("08", "30", "");
        ok();
        assertEquals("08:30", text(enter, R.id.open_time));
        type(enter, R.id.intro_edt, "冷媒批发");

        click(enter, R.id.note);
        Intent agreement = started(enter);
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").endsWith("sjrzxy.html"));
        click(enter, R.id.submit_btn);
        // Submitting before the agreement box is ticked is refused with a toast, before any other
        // field is checked.
        assertEquals("请先阅读并勾选《商家入驻须知》", toast());
        click(enter, R.id.read_box);
        // the license and the closing time are asked for before anything is sent
        click(enter, R.id.submit_btn);
        assertEquals("请上传营业执照", toast());
        click(enter, R.id.camera_ly);
        handPhotos(enter, 1);
        // The next submit waits until the upload's dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(enter, R.id.submit_btn);
        assertEquals("请选择营业时间", toast());
        click(enter, R.id.close_time);
        ServiceActivityTest.<LinkagePicker>picker().setDefaultValue("18", "00", "");
        ok();
        click(enter, R.id.submit_btn);
        String token = SpUtils.getString("token", "");
        // Enrolment is checked on the server with the user's token, polling until the name
        // appears, then the stored kind and the joined hours 08:30-18:00.
        waitFor(() -> post("app/merchant/getSelfMerchantInfo", "{}", token).contains("i9冷媒行"));
        String mine = post("app/merchant/getSelfMerchantInfo", "{}", token);
        assertTrue(mine, mine.contains("\"classificationName\":\"制冷剂\"") && mine.contains("08:30-18:00"));

        // once approved, the me tab opens the merchant's own page instead
        server.store.review("merchant", server.store.userIdOfPhone("13909000020"), true);
        businessRow(main, "商家管理").performClick();
        BusinessManagerActivity manager = open(main, BusinessManagerActivity.class);
        waitFor(() -> "i9冷媒行".equals(text(manager, R.id.company_name)));
        assertEquals("制冷剂", text(manager, R.id.company_kind));
    }
}
