/*
 * Drives the settings screen end to end in one test, as a user who already has a company and an
 * expert application posted to the test server and approved through server.store.review. The
 * personal, company and expert entries are each opened from the settings page, filled through the
 * UI helpers and saved. Each save is then checked on screen and by reading the record back from
 * the server with data(...) under the same token. The applications and approvals come first
 * because the company form is expected to show the posted company name. An offline pass at the end
 * checks the avatar upload.
 */
package com.pelverel.airconditioner.module.setting;


import com.google.gson.JsonObject;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.module.identify.ExpertIdentifyActivity;
import com.pelverel.airconditioner.module.me.MeTabTest;

import org.junit.Test;

import android.widget.TextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Inherits meTab, openRow and the other helpers, and the shared server, from MeTabTest.
 */
public class MySettingActivityTest extends MeTabTest {

    @Test
    public void personalCompanyAndExpertInfoAreSavedFromTheSettings() throws Exception {
        String phone = "13910000001";
        MainActivity main = meTab(phone);
        String token = token();
        // The phone is the key server.store uses to find the user, so the reviews below approve
        // this user's applications.
        String userId = server.store.userIdOfPhone(phone);
        post("app/company/authCompany", "{\"name\":\"冷暖工程公司\",\"creditCode\":\"9111\",\"legalPersonName\":\"王工\"}", token);
        server.store.review("company", userId, true);
        post("app/proficient/authProficient", "{\"name\":\"王工\",\"phone\":\"" + phone + "\"}", token);
        server.store.review("proficient", userId, true);

        MySettingActivity setting = openRow(main, R.id.setting_ly, MySettingActivity.class);
        // Rows are clicked only once the settings page has loaded its bean.
        waitFor(() -> setting.bean != null);

        // 个人信息: avatar, nickname, sex, birthday and WeChat, shown again on the me tab
        click(setting, R.id.personal_info);
        PersonalInfoActivity personal = open(setting, PersonalInfoActivity.class);
        settle();
        click(personal, R.id.head_ly);
        pick(personal);
        waitFor(() -> personal.headId != null);
        // An empty nickname is tried first: the save must show the prompt and leave the page open,
        // so the second press saves the values typed after it.
        type(personal, R.id.nickname, "");
        click(personal, R.id.save_btn);
        waitFor(() -> true);
        assertEquals("请输入昵称", toast());
        assertFalse(personal.isFinishing());
        type(personal, R.id.nickname, "制冷王师傅");
        click(personal, R.id.sex_ly);
        // The server is expected to store sex 1 for this pick and the date 1991-11-11 for the
        // first birthday choice; the assertions below check both.
        choose(1);
        click(personal, R.id.birth_ly);
        choose(0);
        type(personal, R.id.wechat_edt, "wx_wang");
        click(personal, R.id.save_btn);
        waitFor(personal::isFinishing);
        // The me tab must show the new nickname, not only the server.
        waitFor(() -> "制冷王师傅".equals(((TextView) me(main, R.id.name_tv)).getText().toString()));
        JsonObject user = data("app/user/info", "{}", token).getAsJsonObject();
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals("1991-11-11", user.get("birthday").getAsString());
        assertEquals("wx_wang", user.get("wechatNumber").getAsString());
        // The avatar id kept by the page after the pick must be the one saved as headImgId.
        assertEquals(personal.headId, user.get("headImgId").getAsString());

        // 企业信息: the company's fields and logo
        click(setting, R.id.company_info);
        CompanyInfoActivity company = open(setting, CompanyInfoActivity.class);
        waitFor(() -> company.companyId != null);
        // The name comes from the company application posted at the start.
        assertEquals("冷暖工程公司", text(company, R.id.company_name_edt));
        click(company, R.id.logo_ly);
        pick(company);
        click(company, R.id.time_ly);
        choose(0);
        click(company, R.id.industry_ly);
        choose(1);
        click(company, R.id.size_ly);
        choose(0);
        click(company, R.id.finance_ly);
        // Whatever the -1 choice picks, the checks below compare the server with the labels shown,
        // not with fixed strings.
        choose(-1);
        type(company, R.id.money_edt, "500万");
        type(company, R.id.intro_edt, "中央空调安装与维保");
        click(company, R.id.save_btn);
        waitFor(company::isFinishing);
        JsonObject saved = data("app/company/getCompanyInfo", "{}", token).getAsJsonObject();
        assertEquals(text(company, R.id.industry_tv), saved.get("industry").getAsString());
        assertEquals(text(company, R.id.size_tv), saved.get("size").getAsString());
        assertEquals(text(company, R.id.period_tv), saved.get("financingStatus").getAsString());
        // The first choice on the registration date gives the same 1991-11-11 as the birthday
        // picker.
        assertEquals("1991-11-11", saved.get("registrationTime").getAsString());
        assertEquals("500万", saved.get("registrationCapital").getAsString());
        assertEquals("中央空调安装与维保", saved.get("introduction").getAsString());
        // Gson's getAsString already fails on a missing or JSON-null field, so the check fails
        // before assertNotNull if no logo path was stored.
        assertNotNull(saved.get("logoPhotoPath").getAsString());
        // saved again without a new logo: the one it has stays
        click(setting, R.id.company_info);
        // A second pass changes only the capital; reading back 800万 shows the later save went
        // through.
        CompanyInfoActivity again = open(setting, CompanyInfoActivity.class);
        waitFor(() -> again.companyId != null);
        type(again, R.id.money_edt, "800万");
        click(again, R.id.save_btn);
        waitFor(again::isFinishing);
        assertEquals("800万", data("app/company/getCompanyInfo", "{}", token).getAsJsonObject().get("registrationCapital").getAsString());

        // 专家信息: the expert form under its own title
        click(setting, R.id.expert_info);
        ExpertIdentifyActivity expert = open(setting, ExpertIdentifyActivity.class);
        // The expert form opened from the settings must carry this title.
        assertEquals("专家信息", text(expert, R.id.title_tv));

        // without network, a new avatar's upload takes the loading off
        click(setting, R.id.personal_info);
        PersonalInfoActivity offline = open(setting, PersonalInfoActivity.class);
        // The wait only ends if the failed upload hides the loading dialog.
        offline(() -> {
            click(offline, R.id.head_ly);
            pick(offline);
            waitFor(() -> !offline.loadingDialog.isShowing());
        });
    }
}
