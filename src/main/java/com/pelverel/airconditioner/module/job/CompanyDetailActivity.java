/*
 * Shows a company's profile and its job list. It has two modes, picked by the "me" intent extra.
 * With no "me" extra, it asks the server for the company named by the "companyId" extra and lists
 * the recruit entries returned with it. With "me" set, it shows the settings and publish icons,
 * loads the user's own company, and then fetches the user's own recruit list in a second request.
 * In both modes the results fill the card and the job RecyclerView through WantedAdapter.
 */
package com.pelverel.airconditioner.module.job;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.WantedAdapter;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.bean.CompanyDetailBean;
import com.pelverel.airconditioner.bean.RecruitBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.module.setting.MySettingActivity;
import com.pelverel.airconditioner.mypublish.MyPublishActivity;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;

import java.util.HashMap;
import com.pelverel.airconditioner.http.UrlConstant;

public class CompanyDetailActivity extends BaseActivity {
    /**
     * The back control is bound as a LinearLayout, so the layout's back_iv must be that type or
     * the bind fails.
     */
    @BindView(R.id.back_iv)
    LinearLayout backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.setting_img)
    ImageView settingImg;
    @BindView(R.id.publish_img)
    ImageView publishImg;
    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_kind)
    TextView companyKind;
    @BindView(R.id.card)
    ConstraintLayout card;
    @BindView(R.id.intro_tv)
    TextView introTv;
    @BindView(R.id.job_rv)
    RecyclerView jobRv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.legal_person)
    TextView legalPerson;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.ly0)
    LinearLayout ly0;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.ly3)
    LinearLayout ly3;
    @BindView(R.id.ly4)
    LinearLayout ly4;
    @BindView(R.id.recruit_num)
    TextView recruitNum;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_company_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // A layout manager is set here, before any adapter arrives from the network callbacks.
        // Without it the RecyclerView would not lay out its rows.
        jobRv.setLayoutManager(new LinearLayoutManager(this));
        // Any non-empty "me" extra turns on own-company mode. Null and "" both count as absent,
        // because TextUtils.isEmpty treats them alike.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("me"))) {
            settingImg.setVisibility(View.VISIBLE);
            publishImg.setVisibility(View.VISIBLE);
            titleTv.setText("招聘管理");
        } else {
            settingImg.setVisibility(View.GONE);
            publishImg.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back_iv, R.id.publish_img, R.id.setting_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Both icons just open another screen and leave this one in the back stack. They are
            // visible only in own-company mode.
            case R.id.publish_img:
                Intent intent = new Intent();
                intent.setClass(this, MyPublishActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_img:
                Intent intent1 = new Intent();
                intent1.setClass(this, MySettingActivity.class);
                startActivity(intent1);
                break;

        }
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> map = new HashMap<>();
        // Only another company's lookup sends companyId. In own-company mode the map stays empty
        // and the request sends no parameters.
        if (TextUtils.isEmpty(getIntent().getStringExtra("me"))) {
            map.put("companyId", getIntent().getStringExtra("companyId"));
        }
        // Example: with "me" equal to "1", isEmpty is false, so GET_COMPANY_INFO is used; with
        // "me" absent and "companyId" set, GET_COMPANY_INFO_BYID is used with that id.
        HttpUtil
                .sendPost(this, TextUtils.isEmpty(getIntent().getStringExtra("me"))
                        ? UrlConstant.GET_COMPANY_INFO_BYID
                        : UrlConstant.GET_COMPANY_INFO, map)
                .execute(new DataCallBack<CompanyDetailBean>(this, CompanyDetailBean.class) {
                    @Override
                    public void onSuccess(CompanyDetailBean bean) {
                        companyName.setText(bean.name);
                        // The URL is shown as a rounded image. default_company is the placeholder
                        // resource, and 5 is passed as the corner argument.
                        ImageLoaderManager.displayRoundImage(bean.logoPhotoPath, companyLogo, R.mipmap.default_company, 5);
                        introTv.setText(bean.introduction);
                        nameTv.setText(bean.name);
                        legalPerson.setText(bean.legalPersonName);
                        timeTv.setText(bean.registrationTime);
                        moneyTv.setText(bean.registrationCapital);

                        // The "me" extra is read again inside the callback, so the mode chosen
                        // here always matches the endpoint chosen above.
                        if (TextUtils.isEmpty(getIntent().getStringExtra("me"))) {
                            // The count shown is the size of the recruitList embedded in the
                            // company response, formatted through the recruit_num string resource.
                            recruitNum.setText(getString(R.string.recruit_num, bean.recruitList.size()));
                            WantedAdapter wantedAdapter1 = new WantedAdapter(mCurActivity, bean.recruitList, 0);
                            jobRv.setAdapter(wantedAdapter1);
                            wantedAdapter1.notifyDataSetChanged();
                        } else {
                            // Own-company mode ignores any embedded list and starts a second
                            // request. The job list stays empty until that request succeeds.
                            getRecruitList();
                        }

                    }
                });
    }

    /**
     * Fetches the current user's recruit postings and fills the same count label and list as the
     * other mode.
     */
    private void getRecruitList() {
        HashMap<String, Object> map = new HashMap<>();

        // cityId 0, page 1 and limit 1000 request one large first page, so only the first 1000
        // postings can ever be shown. sort is passed as 1.
        map.put("cityId", 0);

        map.put("limit", 1000);

        map.put("page", 1);

        map.put("sort", 1);

        HttpUtil
                .sendPost(this, UrlConstant.GET_MY_RECRUIT_LIST, map)
                .execute(new DataCallBack<RecruitBean>(this, RecruitBean.class) {
                    @Override
                    public void onSuccess(RecruitBean bean) {

                        // The count is the size of the returned page, not a server total. With
                        // 1000 or more postings it stops at 1000.
                        recruitNum.setText(getString(R.string.recruit_num, bean.list.size()));
                        WantedAdapter wantedAdapter1 = new WantedAdapter(mCurActivity, bean.list, 0);
                        jobRv.setAdapter(wantedAdapter1);
                        wantedAdapter1.notifyDataSetChanged();
                    }
                });
    }
}
