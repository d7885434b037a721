/*
 * Robolectric tests of the identify screen opened from the Me tab, with its three checks: real
 * name, company and expert. Each form is filled by typing into its fields and answering the image
 * picker, whose uploads set the form's photo ids; a submit that the server accepts finishes the
 * form, opens a status screen and turns the identify row to "认证中". The row texts follow the states
 * the server keeps. The tests set these states by posting directly and by approving or refusing
 * through server.store.review. Other tests cover a certificate deleted in the preview, a submit
 * sent twice after a refusal, and uploads and a submit made offline, which must still close the
 * loading dialog.
 */
package com.pelverel.airconditioner.module.identify;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pelverel.airconditioner.module.me.MeTabTest;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class IdentifyActivityTest extends MeTabTest {

    @Test
    public void eachCheckIsSubmittedAndItsStatePageShowsItUnderReview() throws Exception {
        MainActivity main = meTab("13910000002");
        IdentifyActivity identify = openRow(main, R.id.identify_ly, IdentifyActivity.class);
        // bean is set once the check states have arrived; the row texts before that are not the
        // server's.
        waitFor(() -> identify.bean != null);
        // A user who never submitted a check reads 未认证.
        assertEquals("未认证", text(identify, R.id.realname_status));

        // 实名认证: name, number, phone and both sides of the ID card
        click(identify, R.id.realname_ly);
        RealNameIdentifyActivity realName = open(identify, RealNameIdentifyActivity.class);
        type(realName, R.id.name_edt, "王五");
        type(realName, R.id.id_edt, "110101199001011234");
        type(realName, R.id.tel_edt, "13910000002");
        click(realName, R.id.zheng_ly);
        // The picker's answer is uploaded; zhengId holds the returned id, and the form needs both
        // it and fanId.
        pick(realName);
        waitFor(() -> realName.zhengId != null);
        click(realName, R.id.fan_ly);
        pick(realName);
        waitFor(() -> realName.fanId != null);
        click(realName, R.id.submit_btn);
        // An accepted submit finishes the form and starts the status screen, which reads 审核中 while
        // the check waits for review.
        waitFor(realName::isFinishing);
        assertEquals("审核中", text(open(realName, AuthStatusActivity.class), R.id.status_tv));
        waitFor(() -> "认证中".equals(text(identify, R.id.realname_status)));

        // 企业认证: its fields and three photos
        click(identify, R.id.company_ly);
        CompanyIdentifyActivity company = open(identify, CompanyIdentifyActivity.class);
        fillCompany(company);
        click(company, R.id.submit_btn);
        waitFor(company::isFinishing);
        assertEquals("审核中", text(open(company, AuthStatusActivity.class), R.id.status_tv));
        waitFor(() -> "认证中".equals(text(identify, R.id.company_status)));

        // 专家认证: air-conditioner types, skills, experience, certificates and ID photo
        ExpertIdentifyActivity expert = expertForm(identify);
        assertEquals("专家认证", text(expert, R.id.title_tv));
        // With no certificate yet, row 0 of the grid is the add cell.
        row((RecyclerView) expert.findViewById(R.id.recyclerView), 0).performClick();
        pick(expert);
        waitFor(() -> expert.files.size() == 1);
        click(expert, R.id.submit_btn);
        // A second is let pass before waiting for the form to close.
        later(1000);
        waitFor(expert::isFinishing);
        assertEquals("提交成功", toast());
        waitFor(() -> "认证中".equals(text(identify, R.id.expert_status)));
    }

    @Test
    public void eachRowFollowsItsCheckState() throws Exception {
        String phone = "13910000003";
        MainActivity main = meTab(phone);
        // The states below are set at the server: real name pending, company refused, expert
        // approved.
        String userId = server.store.userIdOfPhone(phone);
        post("app/auth/realNameAuth", "{\"realName\":\"赵六\"}", token());
        post("app/company/authCompany", "{\"name\":\"赵氏制冷\"}", token());
        server.store.review("company", userId, false);
        post("app/proficient/authProficient", "{\"name\":\"赵六\"}", token());
        server.store.review("proficient", userId, true);

        IdentifyActivity identify;
        synchronized (server.store) { // the states are on their way: a row tapped meanwhile does nothing
            identify = openRow(main, R.id.identify_ly, IdentifyActivity.class);
            click(identify, R.id.company_ly);
        }
        waitFor(() -> identify.bean != null);
        // The mapping checked here: pending reads 认证中, refused 认证失败 and approved 已认证.
        assertEquals("认证中", text(identify, R.id.realname_status));
        assertEquals("认证失败", text(identify, R.id.company_status));
        assertEquals("已认证", text(identify, R.id.expert_status));
        click(identify, R.id.realname_ly);
        // A pending check opens the status screen with 审核中; an approved one, below, opens it with
        // 认证成功.
        assertEquals("审核中", text(open(identify, AuthStatusActivity.class), R.id.status_tv));
        click(identify, R.id.expert_ly);
        assertEquals("认证成功", text(open(identify, AuthStatusActivity.class), R.id.status_tv));

        // a refused check opens its form again; a submit the server refuses keeps the form open
        click(identify, R.id.company_ly);
        CompanyIdentifyActivity company = open(identify, CompanyIdentifyActivity.class);
        fillCompany(company);
        // The company is sent again at the server first, so it is under review when the form
        // submits; the server refuses the second and the form must stay open with the server's
        // message.
        post("app/company/authCompany", "{\"name\":\"赵氏制冷\"}", token());
        click(company, R.id.submit_btn);
        waitFor(() -> "企业认证审核中，请耐心等待".equals(toast()));
        assertFalse(company.isFinishing());
    }

    @Test
    public void aCertificateRemovedInThePreviewIsNotSentAndASubmitSentAgainSendsEachOnce() throws Exception {
        String phone = "13910000004";
        MainActivity main = meTab(phone);
        IdentifyActivity identify = openRow(main, R.id.identify_ly, IdentifyActivity.class);
        waitFor(() -> identify.bean != null);
        ExpertIdentifyActivity expert = expertForm(identify);
        RecyclerView grid = expert.findViewById(R.id.recyclerView);
        // Each round taps the last grid cell, which is the add cell after n-1 pictures, and waits
        // until n certificate ids are held; uploaded copies n because the lambda needs an
        // effectively final value.
        for (int n = 1; n <= 2; n++) {
            row(grid, n - 1).performClick();
            pick(expert);
            int uploaded = n;
            waitFor(() -> expert.files.size() == uploaded);
        }
        // the first is deleted in the preview, then one more is added
        String removed = expert.files.get(0);
        row(grid, 0).performClick();
        Intent preview = shadowOf(expert).getNextStartedActivityForResult().intent;
        // The preview hands back only the second image, as if the first was deleted there;
        // selImageList is static on the activity.
        ArrayList<ImageItem> left = new ArrayList<>(ExpertIdentifyActivity.selImageList.subList(1, 2));
        shadowOf(expert).receiveResult(preview, ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, left));
        // With one image left, cell 1 is the add cell again.
        row(grid, 1).performClick();
        pick(expert);
        // Two ids again means the deleted certificate's id was dropped from files.
        waitFor(() -> expert.files.size() == 2);

        // sent meanwhile from another phone: refused while under review, sent again after the review refused it
        post("app/proficient/authProficient", "{\"name\":\"王五\"}", token());
        click(expert, R.id.submit_btn);
        later(1000);
        waitFor(() -> "专家认证审核中，请耐心等待".equals(toast()));
        String userId = server.store.userIdOfPhone(phone);
        // Refusing the pending check lets the same form submit once more.
        server.store.review("proficient", userId, false);
        click(expert, R.id.submit_btn);
        later(1000);
        waitFor(expert::isFinishing);
        // Approved so that the expert shows in the public expert list.
        server.store.review("proficient", userId, true);
        for (JsonElement listed : data("app/proficient/getProficientList", "{}", token()).getAsJsonObject()
                .getAsJsonObject("page").getAsJsonArray("list")) {
            if (userId.equals(listed.getAsJsonObject().get("userId").getAsString())) {
                JsonArray certificates = listed.getAsJsonObject().getAsJsonArray("certificatePath");
                // Two certificates after two submits means each was sent once, and the removed one
                // is not among them.
                assertEquals(2, certificates.size());
                assertFalse(certificates.toString().contains("/upload/" + removed + "/"));
                // The user's entry has been found and checked; reaching the loop's end means it
                // was not listed.
                return;
            }
        }
        fail("not listed");
    }

    @Test
    public void withoutNetworkPhotoUploadsAndTheSubmitTakeTheLoadingOff() throws Exception {
        MainActivity main = meTab("13910000005");
        IdentifyActivity identify = openRow(main, R.id.identify_ly, IdentifyActivity.class);
        waitFor(() -> identify.bean != null);
        click(identify, R.id.realname_ly);
        RealNameIdentifyActivity realName = open(identify, RealNameIdentifyActivity.class);
        ExpertIdentifyActivity expert = expertForm(identify);
        // Every upload and the submit fail here; each must still take its loading dialog off.
        offline(() -> {
            click(realName, R.id.zheng_ly);
            pick(realName);
            waitFor(() -> !realName.loadingDialog.isShowing());
            row((RecyclerView) expert.findViewById(R.id.recyclerView), 0).performClick();
            pick(expert);
            waitFor(() -> !expert.loadingDialog.isShowing());
            click(expert, R.id.submit_btn);
            later(1000);
            waitFor(() -> !expert.loadingDialog.isShowing());
        });
        // A failed submit leaves the form open.
        assertFalse(expert.isFinishing());
    }

    /** The expert form opened from the identify screen, filled but for the certificates. */
    private static ExpertIdentifyActivity expertForm(IdentifyActivity identify) throws Exception {
        // Fills the expert form up to the certificates: two tags from the server, the text fields,
        // and the ID photo whose upload sets fanId.
        click(identify, R.id.expert_ly);
        ExpertIdentifyActivity expert = open(identify, ExpertIdentifyActivity.class);
        ViewGroup tags = expert.findViewById(R.id.flowLayout);
        // The tags come from the server, so they are waited for before tags 0 and 2 are tapped.
        waitFor(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        type(expert, R.id.name_edt, "王五");
        type(expert, R.id.tel_edt, "13910000002");
        type(expert, R.id.year_edt, "8");
        type(expert, R.id.domain_edt, "变频多联机");
        type(expert, R.id.experience_edt, "八年售后维修");
        type(expert, R.id.goal_edt, "主持商场空调改造");
        click(expert, R.id.fan_ly);
        pick(expert);
        waitFor(() -> expert.fanId != null);
        return expert;
    }

    private static void fillCompany(CompanyIdentifyActivity company) throws Exception {
        type(company, R.id.company_name_edt, "赵氏制冷");
        type(company, R.id.code_edt, "91110000MA01");
        type(company, R.id.name_edt, "赵六");
        type(company, R.id.id_edt, "110101199001015678");
        // The business licence and both sides of the ID card, each picked and uploaded in turn.
        for (int id : new int[]{R.id.business_ly, R.id.zheng_ly, R.id.fan_ly}) {
            click(company, id);
            pick(company);
        }
    }
}
