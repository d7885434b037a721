/*
 * Robolectric tests of the job section: a recruit list (WorkFragment) and a talent list
 * (TalentFragment) under JobActivity, with their city and sort reloads, paging, details with
 * collect, call and company, the two publish forms, the company check before publishing, editing
 * from the user's posts, and behaviour offline. Posts and companies are seeded directly at the
 * server through publish and company with tokens from login. The screens are reached as a user
 * would: jobHome or signedIn sets the main field, and jobs and myPosts tap through it, so they
 * need one of those first. City values put in SpUtils before the start act as an earlier choice,
 * and a system property supplies the place; the @After method clears that property after each
 * test.
 */
package com.pelverel.airconditioner.module.job;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelverel.airconditioner.base.ViewPicActivity;
import com.pelverel.airconditioner.module.identify.CompanyIdentifyActivity;
import com.pelverel.airconditioner.module.map.LocationActivity;
import com.pelverel.airconditioner.module.setting.CompanyInfoActivity;
import com.pelverel.airconditioner.mypublish.MyPublishActivity;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.utils.UploadFileUtils;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobActivityTest extends AppTest {

    /**
     * Holds the PNG files made by picture; JUnit deletes them after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void locationAllowed() {
        // granted on an earlier start: the main screen asks for it otherwise
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void forgetPlace() {
        // Cleared so that a place set by one test cannot leak into the next.
        System.clearProperty("airconditioner.location");
    }

    @Test
    public void jobHomeShowsBothTabsAndTheChosenCityReloadsBothLists() throws Exception {
        String company = company(login("13908000011"), "13908000011", "遵义暖通工程有限公司");
        // Two cities per kind, so that a city switch can be seen in both lists.
        publish("recruit", company, "遵义空调安装工", "520300", null);
        publish("recruit", company, "北京空调安装工", "110100", null);
        String person = login("13908000012");
        publish("wanted", person, "遵义求职空调维修", "520300", null);
        publish("wanted", person, "北京求职空调维修", "110100", null);
        JobActivity job = jobHome("13908000001");
        // With no city stored, the section starts on 北京市 and shows only that city's posts.
        assertEquals("北京市", text(job, R.id.location_tv));
        assertTrue(texts(job).containsAll(asList("找工作", "找人才")));
        waitFor(() -> rows(list(job, WorkFragment.class)).contains("北京空调安装工")
                && rows(list(job, TalentFragment.class)).contains("北京求职空调维修"));

        click(job, R.id.location_tv);
        AddressPicker picker = (AddressPicker) ShadowDialog.getLatestDialog();
        tap(picker.getSecondWheelView(), 1); // 贵阳市 -> 遵义市
        // Confirms the wheel choice; the label changes at once and the city id is stored later.
        clickText(decor(picker), "确定");
        assertEquals("遵义市", text(job, R.id.location_tv));
        waitFor(() -> "520300".equals(SpUtils.getString("cityId", "")));
        // Both lists reload for the new city: the Beijing posts go before the Zunyi ones are
        // checked.
        waitFor(() -> !rows(list(job, WorkFragment.class)).contains("北京空调安装工")
                && !rows(list(job, TalentFragment.class)).contains("北京求职空调维修"));
        assertTrue(rows(list(job, WorkFragment.class)).contains("遵义空调安装工"));
        assertTrue(rows(list(job, TalentFragment.class)).contains("遵义求职空调维修"));
    }

    @Test
    public void recruitListsOpenTheDetailItsPhotosCollectCallAndTheCompany() throws Exception {
        String company = company(login("13908000021"), "13908000021", "成都冷暖科技有限公司");
        publish("recruit", company, "成都中央空调安装工", "510100", upload("site.png"));
        JobActivity job = jobHome("13908000002", "成都市", "510100");
        RecyclerView recommended = list(job, WorkFragment.class);
        waitFor(() -> rows(recommended).contains("成都中央空调安装工"));
        // Published after the list loaded, so it appears only after a pull down.
        publish("recruit", company, "成都空调维修学徒", "510100", null);
        refresh(recommended);
        waitFor(() -> rows(recommended).contains("成都空调维修学徒"));
        // Two posts fit on page one, so the pull up ends the list with its no-more footer.
        assertTrue(more(recommended));
        waitFor(() -> texts((View) recommended.getParent()).contains("没有更多数据了"));

        MagicIndicator tabs = job.findViewById(R.id.employ_indicator);
        ((CommonNavigator) tabs.getChildAt(0)).getTitleContainer().getChildAt(2).performClick(); // 最新
        settle();
        // The sort tab has its own fragment, so a different RecyclerView is shown.
        RecyclerView latest = list(job, WorkFragment.class);
        assertTrue(latest != recommended);
        waitFor(() -> rows(latest).contains("成都中央空调安装工"));
        List<String> rows = rows(latest);
        // The newest-first sort puts the post published later above the earlier one.
        assertTrue(rows.indexOf("成都空调维修学徒") < rows.indexOf("成都中央空调安装工"));

        RecyclerView photos = row(latest, "成都中央空调安装工").findViewById(R.id.pic_rv);
        // Lays out the list so the photo strip inside the row has children.
        rows(photos);
        photos.getChildAt(0).findViewById(R.id.image).performClick();
        ViewPicActivity pic = open(job, ViewPicActivity.class);
        assertTrue(pic.getIntent().getStringExtra("url").contains("/upload/"));
        ImageView photo = pic.findViewById(R.id.see_photo_img);
        photo.setImageDrawable(new ColorDrawable(Color.GRAY)); // as when the picture has loaded (Glide cannot decode here)
        photo.layout(0, 0, 1080, 1920);
        // A down and an up 50 ms apart at the same point is a single tap, which closes the viewer
        // once half a second has passed.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 500, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 500, 500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(pic.isFinishing());

        row(latest, "成都中央空调安装工").performClick();
        JobDetailActivity detail = open(job, JobDetailActivity.class);
        waitFor(() -> texts(detail).contains("成都中央空调安装工"));
        assertTrue(texts(detail).containsAll(asList("5000-8000", "张工", "成都冷暖科技有限公司", "1-3年", "大专", "负责空调安装")));
        assertTrue(rows(detail.findViewById(R.id.label_rv)).contains("五险一金"));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.pic_rv)).getAdapter().getItemCount());

        String token = token();
        click(detail, R.id.collect_ly);
        waitFor(() -> "已收藏".equals(text(detail, R.id.collect_tv)));
        settle(); // the detail reloads
        assertTrue(post("app/collect/collectRecruitList", "{}", token).contains("成都中央空调安装工"));
        // A fresh detail built from the same intent reads the collected state from the server, not
        // from the first screen.
        JobDetailActivity again = Robolectric.buildActivity(JobDetailActivity.class, detail.getIntent()).setup().get();
        waitFor(() -> "已收藏".equals(text(again, R.id.collect_tv)));
        click(detail, R.id.collect_ly);
        waitFor(() -> "收藏".equals(text(detail, R.id.collect_tv)));
        assertFalse(post("app/collect/collectRecruitList", "{}", token).contains("成都中央空调安装工"));

        click(detail, R.id.contact_ly);
        // Calling dials the contact number given in publish.
        Intent call = started(detail);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13908009999", call.getDataString());

        click(detail, R.id.company_detail);
        CompanyDetailActivity page = open(detail, CompanyDetailActivity.class);
        waitFor(() -> texts(page).contains("专业暖通工程"));
        // The company page shows the info set in company and two open posts.
        assertTrue(texts(page).containsAll(asList("成都冷暖科技有限公司", "赵法人", "500万", "在招职位(2)")));
        assertTrue(rows(page.findViewById(R.id.job_rv)).contains("成都空调维修学徒"));
    }

    @Test
    public void talentListsOpenTheWantedDetailCollectAndCall() throws Exception {
        String person = login("13908000031");
        publish("wanted", person, "杭州求职空调维修", "330100", upload("me.png"));
        JobActivity job = jobHome("13908000003", "杭州市", "330100");
        clickText(job.getWindow().getDecorView(), "找人才");
        RecyclerView talents = list(job, TalentFragment.class);
        waitFor(() -> rows(talents).contains("杭州求职空调维修"));
        publish("wanted", person, "杭州求职暖通学徒", "330100", null);
        // The 最新 sort reloads the list, so the post published after the first load shows.
        click(job, R.id.last_ly); // 最新
        waitFor(() -> rows(talents).contains("杭州求职暖通学徒"));
        List<String> rows = rows(talents);
        assertTrue(rows.indexOf("杭州求职暖通学徒") < rows.indexOf("杭州求职空调维修"));
        // The talent rows show the personal introduction from publish.
        assertTrue(rows.contains("十年维修经验"));

        row(talents, "杭州求职空调维修").performClick();
        WantedDetailActivity detail = open(job, WantedDetailActivity.class);
        waitFor(() -> texts(detail).contains("杭州求职空调维修"));
        assertTrue(texts(detail).containsAll(asList("求职详情", "个人介绍", "十年维修经验", "张工", "1-3年", "5000-8000")));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.pic_rv)).getAdapter().getItemCount());

        String token = token();
        // On the wanted detail, star is the collect control.
        click(detail, R.id.star);
        waitFor(() -> "已收藏".equals(text(detail, R.id.collect_tv)));
        settle(); // the detail reloads
        assertTrue(post("app/collect/collectWantedList", "{}", token).contains("杭州求职空调维修"));
        WantedDetailActivity again = Robolectric.buildActivity(WantedDetailActivity.class, detail.getIntent()).setup().get();
        waitFor(() -> "已收藏".equals(text(again, R.id.collect_tv)));
        click(detail, R.id.star);
        waitFor(() -> "收藏".equals(text(detail, R.id.collect_tv)));
        assertFalse(post("app/collect/collectWantedList", "{}", token).contains("杭州求职空调维修"));

        click(detail, R.id.contact_ly);
        assertEquals("tel:13908009999", started(detail).getDataString());
    }

    @Test
    public void aCheckedCompanyPublishesARecruitPostThatShowsInTheListsItsDetailAndMyPosts() throws Exception {
        String phone = "13908000041";
        // Stored before sign-in, as a city chosen on an earlier start.
        SpUtils.putString("city", "南京市");
        SpUtils.putString("cityId", "320100");
        // Set directly here because company needs the token saved by this sign-in.
        main = signedIn(phone);
        company(token(), phone, "南京制冷设备有限公司");
        System.setProperty("airconditioner.location", "32.04,118.78,江苏省,南京市,南京市玄武区中山路1号");
        JobActivity job = jobs();
        // On the 找人才 tab, add_new leads to the recruit form; on the default tab it leads to the
        // wanted form.
        clickText(decor(job), "找人才");
        click(job, R.id.add_new);
        // add_new first asks the server about the company, so the test waits for a started screen.
        waitFor(() -> shadowOf(job).peekNextStartedActivity() != null);
        PublishRecruitActivity form = open(job, PublishRecruitActivity.class);
        type(form, R.id.title_edt, "南京多联机安装师傅");
        type(form, R.id.name_edt, "钱经理");
        type(form, R.id.tel_edt, "13908000041");
        type(form, R.id.address_edt, "玄武区");
        click(form, R.id.sex);
        pick(0); // 男, the item the wheel opens on
        click(form, R.id.experience);
        pick(3); // 3-5年
        click(form, R.id.degree);
        pick(4); // 本科及以上
        click(form, R.id.choose_salary);
        pick(5); // 12000以上
        TagFlowLayout tags = welfares(form);
        tags.getChildAt(0).performClick(); // 五险一金
        tags.getChildAt(3).performClick(); // 年终奖
        // The sheet's confirm button applies the two tags picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        place(form);
        photos(form, 2);
        click(form, R.id.publish_note);
        assertTrue(started(form).getStringExtra("url").endsWith("zpfbxz.html"));
        // The notice box is ticked before each publish tap.
        click(form, R.id.note_box);
        click(form, R.id.publish_btn);
        // The first empty field that the form reports is the job description.
        assertEquals("请输入职位描述", toast());
        type(form, R.id.job_des, "负责多联机安装调试");
        submit(form);

        RecyclerView recruits = list(job, WorkFragment.class);
        refresh(recruits);
        waitFor(() -> rows(recruits).contains("南京多联机安装师傅"));
        row(recruits, "南京多联机安装师傅").performClick();
        JobDetailActivity detail = open(job, JobDetailActivity.class);
        waitFor(() -> texts(detail).contains("南京多联机安装师傅"));
        assertTrue(texts(detail).containsAll(asList("男", "3-5年", "本科及以上", "12000以上", "钱经理", "南京制冷设备有限公司")));
        assertTrue(rows(detail.findViewById(R.id.label_rv)).containsAll(asList("五险一金", "年终奖")));
        // Both pictures from photos were uploaded and attached.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.pic_rv)).getAdapter().getItemCount());

        RecyclerView posts = myPosts().findViewById(R.id.data_rv);
        waitFor(() -> rows(posts).contains("南京多联机安装师傅"));

        // the next form starts with no welfare picked
        while (started(job) != null) {
            // the screens opened before (the photo picker) are done with
        }
        click(job, R.id.add_new);
        waitFor(() -> shadowOf(job).peekNextStartedActivity() != null);
        PublishRecruitActivity next = open(job, PublishRecruitActivity.class);
        // Title and the three picker labels get text, so welfare is the only missing field and
        // shows whether the earlier picks carried over.
        for (int id : new int[]{R.id.title_edt, R.id.experience, R.id.degree, R.id.choose_salary}) {
            type(next, id, "南京");
        }
        click(next, R.id.note_box);
        click(next, R.id.publish_btn);
        assertEquals("请选择福利", toast());
    }

    @Test
    public void aPersonPublishesAJobSeekingPostThatShowsInTheTalentListItsDetailAndMyPosts() throws Exception {
        System.setProperty("airconditioner.location", "31.30,120.58,江苏省,苏州市,苏州市姑苏区人民路8号");
        JobActivity job = jobHome("13908000051", "苏州市", "320500");
        click(job, R.id.add_new);
        AskForJobActivity form = open(job, AskForJobActivity.class);
        type(form, R.id.name_edt, "周师傅");
        type(form, R.id.tel_edt, "13908000051");
        type(form, R.id.intro_edt, "擅长多联机维修");
        click(form, R.id.work_time);
        // Each pick index is counted from the wheel's first item, with the label noted beside it.
        pick(1); // 兼职
        click(form, R.id.sex);
        pick(1); // 女
        click(form, R.id.experience_tv);
        pick(4); // 5年以上
        click(form, R.id.degree);
        pick(5); // 硕士及以上
        click(form, R.id.status);
        pick(1); // 已离职
        click(form, R.id.choose_salary);
        pick(0); // 面议
        place(form);
        photos(form, 1);
        click(form, R.id.publish_note);
        assertTrue(started(form).getStringExtra("url").endsWith("qzfbxz.html"));
        click(form, R.id.note_box);
        click(form, R.id.publish_btn);
        // The title is checked before the age, so the age message comes only after a title is
        // typed.
        assertEquals("请输入求职标题", toast());
        type(form, R.id.title_edt, "苏州求职多联机维修");
        click(form, R.id.publish_btn);
        assertEquals("请输入年龄", toast());
        type(form, R.id.age_edt, "35");
        submit(form);

        clickText(decor(job), "找人才");
        RecyclerView talents = list(job, TalentFragment.class);
        refresh(talents);
        waitFor(() -> rows(talents).contains("苏州求职多联机维修"));
    }

    @Test
    public void theCompanyCheckSendsAnUncheckedCompanyToIdentifyAndAnIncompleteOneToItsInfo() throws Exception {
        JobActivity job = jobHome("13908000061");
        clickText(decor(job), "找人才");
        click(job, R.id.add_new);
        // A user with no company check is sent to company identification and the job screen
        // finishes.
        waitFor(job::isFinishing);
        assertEquals("请先进行企业认证", toast());
        assertEquals(CompanyIdentifyActivity.class.getName(), started(job).getComponent().getClassName());

        String phone = "13908000062";
        main = signedIn(phone);
        post("app/company/authCompany", "{\"name\":\"苏州小店\",\"creditCode\":\"91320500\"}", token());
        // Approved but never given company info, so the user is sent to complete it.
        server.store.review("company", server.store.userIdOfPhone(phone), true);
        JobActivity approved = jobs();
        clickText(decor(approved), "找人才");
        click(approved, R.id.add_new);
        waitFor(approved::isFinishing);
        assertTrue(toast().contains("完善企业信息"));
        assertEquals(CompanyInfoActivity.class.getName(), started(approved).getComponent().getClassName());
    }

    @Test
    public void editingFromMyPostsChangesThePostsInsteadOfAddingNewOnes() throws Exception {
        String phone = "13908000071";
        main = signedIn(phone);
        String token = company(token(), phone, "广州冷链工程有限公司");
        String kept = upload("frost.png");
        // Three photos; the third, kept, is the only one left after the edit.
        publish("recruit", token, "广州冷库安装工", "440100", upload("cold.png") + "," + upload("ice.png") + "," + kept);
        publish("wanted", token, "广州求职冷库维修", "440100", null);
        MyPublishActivity mine = myPosts();
        RecyclerView posts = mine.findViewById(R.id.data_rv);
        waitFor(() -> rows(posts).contains("广州冷库安装工"));
        row(posts, "广州冷库安装工").findViewById(R.id.edit_btn).performClick();
        PublishRecruitActivity recruit = open(mine, PublishRecruitActivity.class);
        waitFor(() -> "广州冷库安装工".equals(text(recruit, R.id.title_edt)));
        RecyclerView old = recruit.findViewById(R.id.old_rv);
        rows(old);
        // The first two old photos are deleted from the form; the list checks below show that only
        // kept remains.
        old.getChildAt(0).findViewById(R.id.del_img).performClick();
        old.getChildAt(1).findViewById(R.id.del_img).performClick();
        type(recruit, R.id.title_edt, "广州冷库安装主管");
        click(recruit, R.id.note_box);
        submit(recruit);
        waitFor(() -> rows(posts).contains("广州冷库安装主管"));
        assertFalse(rows(posts).contains("广州冷库安装工"));
        JsonArray recruits = page(post("app/recruit/getMyRecruitList", "{}", token));
        // Still one post: the edit changed it and did not add a second.
        assertEquals(1, recruits.size());
        assertTrue(recruits.toString().contains("五险一金"));
        JsonArray photos = recruits.get(0).getAsJsonObject().getAsJsonArray("photoPathList");
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).getAsString().contains("/upload/" + kept + "/"));
        // The place was never touched in the form, so the one given in publish is kept.
        assertEquals("天河路1号", stored("recruit", recruits, token).get("detailLocation").getAsString().trim());

        click(mine, R.id.select_tv);
        pick(1); // 求职
        waitFor(() -> rows(posts).contains("广州求职冷库维修"));
        row(posts, "广州求职冷库维修").findViewById(R.id.edit_btn).performClick();
        AskForJobActivity wanted = open(mine, AskForJobActivity.class);
        waitFor(() -> "广州求职冷库维修".equals(text(wanted, R.id.title_edt)));
        type(wanted, R.id.title_edt, "广州求职冷库主管");
        click(wanted, R.id.note_box);
        submit(wanted);
        JsonArray mineWanted = page(post("app/wanted/getMyWantedList", "{}", token));
        assertEquals(1, mineWanted.size());
        JsonObject stored = stored("wanted", mineWanted, token);
        assertEquals("广州求职冷库主管", stored.get("title").getAsString());
        // Fields the test never touched keep the values from publish; currentState 1 reads back as
        // 已离职.
        assertEquals(30, stored.get("contactAge").getAsInt());
        assertEquals("十年维修经验", stored.get("personalIntroduction").getAsString());
        assertEquals("440100", stored.get("cityId").getAsString());
        assertEquals("天河路1号", stored.get("detailLocation").getAsString().trim());
        assertEquals("已离职", stored.get("currentStateText").getAsString());
    }

    @Test
    public void listsPageToAnEmptyPageAndPageAgainAfterASortOrCityReload() {
        String person = login("13908000081");
        for (int i = 1; i <= 12; i++) {
            // %02d gives titles 宁波求职01 to 宁波求职12, matched below.
            publish("wanted", person, String.format("宁波求职%02d", i), "330200", null);
        }
        JobActivity job = jobHome("13908000008", "宁波市", "330200");
        clickText(decor(job), "找人才");
        RecyclerView talents = list(job, TalentFragment.class);
        waitFor(() -> talents.getAdapter() != null && talents.getAdapter().getItemCount() == 10);
        assertTrue(more(talents));
        waitFor(() -> talents.getAdapter().getItemCount() == 12);
        assertTrue(rows(talents).containsAll(asList("宁波求职01", "宁波求职02", "宁波求职12")));
        assertTrue(more(talents));
        waitFor(() -> texts((View) talents.getParent()).contains("没有更多数据了"));
        // After the end the list refuses further pulls and keeps its 12 rows.
        assertFalse(more(talents));
        assertEquals(12, talents.getAdapter().getItemCount());
        // a new list pages again: another sort, or another city
        click(job, R.id.near_ly);
        waitFor(() -> talents.getAdapter().getItemCount() == 10);
        assertTrue(more(talents));
        waitFor(() -> talents.getAdapter().getItemCount() == 12);
        RecyclerView recruits = list(job, WorkFragment.class);
        // The city has no recruits, so the first pull up ends the list.
        assertTrue(more(recruits)); // the city has no recruits: the list ends at once
        waitFor(() -> texts((View) recruits.getParent()).contains("没有更多数据了"));
        click(job, R.id.location_tv);
        clickText(decor(ShadowDialog.getLatestDialog()), "确定"); // 贵阳市
        waitFor(() -> "520100".equals(SpUtils.getString("cityId", "")));
        // The city switch reloads the recruit list, so pulling up is accepted again.
        assertTrue(more(recruits));
    }

    @Test
    public void aDetailThatDidNotLoadIgnoresTapsOnCollectCompanyAndCall() {
        // Id "0" names no post, so each detail fails to load.
        Activity[] details = {
                Robolectric.buildActivity(JobDetailActivity.class, new Intent().putExtra("recruitId", "0")).setup().get(),
                Robolectric.buildActivity(WantedDetailActivity.class, new Intent().putExtra("id", "0")).setup().get()};
        settle(); // 信息不存在或已删除
        for (Activity detail : details) {
            for (int id : new int[]{R.id.collect_ly, R.id.star, R.id.company_detail, R.id.contact_ly}) {
                click(detail, id);
            }
            // None of the taps started a screen.
            assertNull(started(detail));
        }
    }

    @Test
    public void listsWithoutAFirstPageWaitForAPullDownAndAskAFailedPageAgain() throws Exception {
        JobActivity[] job = new JobActivity[1];
        SpUtils.putString("city", "温州市");
        SpUtils.putString("cityId", "330300");
        main = signedIn("13908000092");
        // Built offline, so both lists miss their first pages.
        offline(() -> job[0] = jobs());
        String token = company(login("13908000093"), "13908000093", "温州冷暖有限公司");
        for (int i = 1; i <= 11; i++) {
            publish("recruit", token, String.format("温州招聘%02d", i), "330300", null);
            publish("wanted", token, String.format("温州求职%02d", i), "330300", null);
        }
        for (Class<? extends Fragment> kind : asList(TalentFragment.class, WorkFragment.class)) {
            RecyclerView list = list(job[0], kind);
            // the first page failed: pulling up waits for it, pulling down brings it
            assertTrue(more(list));
            settle();
            // The pull up asked nothing: the list still has no adapter.
            assertNull(list.getAdapter());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            refresh(list);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            // a page that fails is asked again
            assertTrue(failing(() -> more(list)));
            assertTrue(more(list));
            // 11 posts, so 11 rows proves page 2 was asked again after it failed; a skipped page
            // would leave 10.
            waitFor(() -> list.getAdapter().getItemCount() == 11);
        }
    }

    @Test
    public void aPublishTheServerDoesNotAnswerClosesItsLoadingAndSaysSo() throws Exception {
        String token = company(login("13908000094"), "13908000094", "广州暖通有限公司");
        publish("recruit", token, "广州空调安装工", "440100", null);
        publish("wanted", token, "广州求职空调维修", "440100", null);
        PublishRecruitActivity recruit = Robolectric.buildActivity(PublishRecruitActivity.class,
                new Intent().putExtra("id", page(post("app/recruit/getMyRecruitList", "{}", token)).get(0).getAsJsonObject().get("id").getAsString())).setup().get();
        AskForJobActivity wanted = Robolectric.buildActivity(AskForJobActivity.class,
                new Intent().putExtra("id", page(post("app/wanted/getMyWantedList", "{}", token)).get(0).getAsJsonObject().get("id").getAsString())).setup().get();
        waitFor(() -> "广州空调安装工".equals(text(recruit, R.id.title_edt)) && "广州求职空调维修".equals(text(wanted, R.id.title_edt)));
        offline(() -> {
            for (Activity form : new Activity[]{recruit, wanted}) {
                click(form, R.id.note_box);
                click(form, R.id.publish_btn);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Dialog loading = form == recruit ? recruit.loadingDialog : wanted.loadingDialog;
                waitFor(() -> !loading.isShowing() && "发布失败".equals(toast()));
                // Cleared so the next form's failure toast is not matched against this one's.
                ShadowToast.reset();
                assertFalse(form.isFinishing());
            }
        });
    }

    @Test
    public void theWelfareSheetKeepsItsPicksOverAPauseAndOutlivesARecreatedForm() {
        ActivityController<PublishRecruitActivity> screen = Robolectric.buildActivity(PublishRecruitActivity.class).setup();
        TagFlowLayout tags = welfares(screen.get());
        tags.getChildAt(0).performClick(); // 五险一金
        screen.pause().stop(); // the user leaves the app and comes back
        screen.start().resume();
        settle();
        tags.getChildAt(3).performClick(); // 年终奖
        // Picks from tags 0 and 3 give ids "1" and "4", so the picks survived the pause.
        assertEquals(asList("1", "4"), screen.get().welfareIds);

        screen.recreate(); // the system rebuilds the form, the open sheet with it
        PublishRecruitActivity form = screen.get();
        // The sheet is a DialogFragment tagged "dialog" that the fragment manager rebuilds with
        // the form.
        TagFlowLayout restored = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.flowLayout);
        waitFor(() -> restored.getChildCount() == 6);
        restored.getChildAt(4).performClick();
        assertEquals("[带薪年假]", text(form, R.id.welfare));
        // Only the pick made after the rebuild is held: tag 4 gives id "5" and the label [带薪年假].
        assertEquals(asList("5"), form.welfareIds);
    }

    // ---- helpers ----

    /** Opens the welfare sheet of the form and waits for its tags. */
    private static TagFlowLayout welfares(PublishRecruitActivity form) {
        // The sheet's tags come from the server; six are expected.
        click(form, R.id.welfare);
        TagFlowLayout tags = ShadowDialog.getLatestDialog().findViewById(R.id.flowLayout);
        waitFor(() -> tags.getChildCount() == 6);
        return tags;
    }

    /**
     * Set by jobHome or signedIn; jobs and myPosts tap through it and need it set first.
     */
    private MainActivity main;

    /** The app's start for a signed-in phone, then the home tile 招聘. */
    private JobActivity jobHome(String phone) {
        main = signedIn(phone);
        return jobs();
    }

    private JobActivity jobs() {
        click(main, R.id.home_job);
        // settle lets the lists' first requests complete before the caller looks at them.
        JobActivity job = open(main, JobActivity.class);
        settle();
        return job;
    }

    /** The same, with a city chosen on an earlier start. */
    private JobActivity jobHome(String phone, String city, String cityId) {
        // Stored before the start so the section opens on this city.
        SpUtils.putString("city", city);
        SpUtils.putString("cityId", cityId);
        return jobHome(phone);
    }

    private MyPublishActivity myPosts() {
        // My posts is reached through the Me tab's publish row.
        click(main, R.id.me_tab);
        click(main, R.id.publish_ly);
        return open(main, MyPublishActivity.class);
    }

    /** Publishes the form as its button does: the photos are uploaded, the post follows a second later. */
    private static void submit(Activity form) {
        click(form, R.id.publish_btn);
        // The post is sent a second after the uploads, so a second of main-looper time passes
        // before the form is expected to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(form::isFinishing);
        assertEquals("发布成功", toast());
    }

    /** Chooses the place from the location screen's first answer, handed back as the system does. */
    private static void place(Activity form) {
        click(form, R.id.choose_location);
        // The request is kept so the map's result can be handed back to the form by hand.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        LocationActivity map = open(form, LocationActivity.class);
        RecyclerView places = map.findViewById(R.id.poi_list);
        waitFor(() -> places.getAdapter().getItemCount() > 0);
        rows(places);
        places.getChildAt(0).performClick();
        // Robolectric does not deliver results between activities, so the map's result code and
        // intent are passed to the form.
        shadowOf(form).receiveResult(request, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        settle();
        // the form looks the city up at the server
        waitFor(() -> (form instanceof AskForJobActivity ? ((AskForJobActivity) form).cityId : ((PublishRecruitActivity) form).cityId) != null);
    }

    /** Picks pictures as the image picker hands them back. */
    private void photos(Activity form, int count) throws Exception {
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        rows(grid);
        // The grid's last child is the add cell.
        grid.getChildAt(grid.getChildCount() - 1).performClick(); // the add cell
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new ImageItem(picture("photo" + i + ".png").getPath()));
        }
        // The result carries one ImageItem per file, as the picker would return them.
        shadowOf(form).receiveResult(request, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** Picks the item at this index in the wheel picker on show, by a tap on it, then OK. */
    private static void pick(int index) {
        // Waits until the option wheel dialog is showing, since some fields open it only after a
        // server answer.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OptionPicker && ShadowDialog.getLatestDialog().isShowing());
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        // The tap is relative to the current item: for index 3 with item 0 current, it lands three
        // items below the middle.
        tap(picker.getWheelView(), index - picker.getWheelView().getCurrentPosition());
        clickText(decor(picker), "确定");
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String token() {
        return SpUtils.getString("token", "");
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View decor(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The rows of a page answer: data.list. */
    private static JsonArray page(String answer) {
        // Reads the rows of a page answer at data.list; a missing key makes this throw.
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
    }

    /** What the server keeps of the only post in a list of mine. */
    private static JsonObject stored(String kind, JsonArray mine, String token) {
        // Reads the first entry's id only; callers first assert the list has one element.
        String id = mine.get(0).getAsJsonObject().get("id").getAsString();
        // Both kinds use the getRecruitInfo path and name the id field after the kind, as wantedId
        // for wanted.
        return JsonParser.parseString(post("app/" + kind + "/getRecruitInfo", "{\"" + kind + "Id\":\"" + id + "\"}", token))
                .getAsJsonObject().getAsJsonObject("data");
    }

    /** A user who owns an approved company with complete info (the operator approved it); returns the token. */
    private String company(String token, String phone, String name) throws Exception {
        post("app/company/authCompany", "{\"name\":\"" + name + "\",\"creditCode\":\"91520300MA6\",\"legalPersonName\":\"赵法人\"}", token);
        // The review is approved at once, so the company counts as checked.
        server.store.review("company", server.store.userIdOfPhone(phone), true);
        // Completing the info with a logo is what lets the user publish recruit posts.
        post("app/company/updateCompanyInfo", "{\"logoPhotoId\":\"" + upload("logo.png") + "\",\"industryId\":\"1\",\"sizeId\":\"1\","
                + "\"financingStatusId\":\"1\",\"introduction\":\"专业暖通工程\",\"registrationCapital\":\"500万\"}", token);
        return token;
    }

    /** A post published at the server outside the app (kind recruit or wanted; photo ids comma-separated). */
    private static void publish(String kind, String token, String title, String cityId, String photoIds) {
        String json = "{\"title\":\"" + title + "\",\"cityId\":\"" + cityId + "\",\"salaryId\":\"4\",\"experienceId\":\"3\","
                + "\"educationId\":\"4\",\"jobContent\":\"负责空调安装\",\"personalIntroduction\":\"十年维修经验\",\"contactAge\":30,"
                + "\"contactName\":\"张工\",\"contactInformation\":\"13908009999\",\"welfareIdList\":[\"1\"],"
                + "\"detailLocation\":\"天河路1号\",\"currentState\":1,"
                + "\"photoIdList\":[" + (photoIds == null ? "" : "\"" + photoIds.replace(",", "\",\"") + "\"") + "]}";
        // Only recruit goes to publishRecruitment; any other kind goes to the wanted endpoint.
        post("recruit".equals(kind) ? "app/recruit/publishRecruitment" : "app/wanted/publish", json, token);
    }

    /** A small picture file in the test's folder. */
    private File picture(String name) throws Exception {
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 4×4 ARGB bitmap written as PNG, so the file is a decodable image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private String upload(String name) throws Exception {
        // Returns the id that the server gave the upload.
        return UploadFileUtils.uploadFile(RuntimeEnvironment.getApplication(), picture(name));
    }

    /** The list of the shown fragment of this kind (WorkFragment, TalentFragment). */
    private static RecyclerView list(JobActivity job, Class<? extends Fragment> kind) {
        for (Fragment f : job.getSupportFragmentManager().getFragments()) {
            // Hidden fragments belong to the other tab, so only the shown list of this kind is
            // returned.
            if (kind.isInstance(f) && !f.isHidden()) {
                return f.getView().findViewById(R.id.common_rv);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** The texts of a list's rows, after a layout pass. */
    private static List<String> rows(RecyclerView rv) {
        // An exact 1080×20000 size gives the list room to lay out every row of these small lists,
        // so texts sees them all.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return texts(rv);
    }

    /** The row showing this title. */
    private static View row(RecyclerView rv, String title) {
        // Lays the list out first, so the children include the wanted row.
        rows(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(title)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void refresh(RecyclerView rv) {
        ((SmartRefreshLayout) rv.getParent()).autoRefresh();
    }

    /** Loads more once the list's earlier refresh or load has finished; false when the list says there is no more. */
    private static boolean more(RecyclerView rv) {
        // Two seconds let the list's earlier refresh or load end; otherwise the pull would be
        // refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ((SmartRefreshLayout) rv.getParent()).autoLoadMore();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a wheel the given number of items below its middle one. */
    private static void tap(WheelView wheel, int steps) {
        // Items are taken as 40 dp tall; for example, at density 1 on a 200 px wheel, 2 steps put
        // the tap at y = 180.
        float y = wheel.getHeight() / 2f + steps * 40 * wheel.getResources().getDisplayMetrics().density;
        // A down and an up at the same time and point make a tap, not a scroll.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Clicks the text view showing this text under root. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            // The texts present are listed to show what was there instead.
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        view.performClick();
        // Idled so the work posted by the click runs before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
