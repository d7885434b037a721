/*
 * Shows one recruitment posting. initData fetches it by the "recruitId" intent extra, fills the
 * bound views and keeps the result in bean, and onClick runs the actions that need that result.
 * initRootView must run before the other steps because the binding looks views up in the content
 * it has just set. initView only prepares the layout managers that the adapters, created later in
 * the success callback, rely on. Favouriting calls one of two endpoints depending on
 * bean.isCollect and then calls initData again, so bean and every view are replaced with fresh
 * server state after each toggle.
 */
package com.pelverel.airconditioner.module.job;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.CommonAdapter;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.bean.JobDetailBean;
import com.pelverel.airconditioner.bean.PhotoListBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.CallUtil;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.pelverel.airconditioner.http.UrlConstant;

public class JobDetailActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.job_name)
    TextView jobName;
    @BindView(R.id.label_rv)
    RecyclerView labelRv;
    @BindView(R.id.salary_tv)
    TextView salaryTv;
    @BindView(R.id.contacts_img)
    ImageView contactsImg;
    @BindView(R.id.contacts_name)
    TextView contactsName;
    @BindView(R.id.vip_img)
    ImageView vipImg;
    @BindView(R.id.realname_img)
    ImageView realnameImg;
    @BindView(R.id.company_img)
    ImageView companyImg;
    @BindView(R.id.ly)
    LinearLayout ly;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.job_quality)
    TextView jobQuality;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.degree)
    TextView degree;
    @BindView(R.id.job_content)
    TextView jobContent;
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.company_detail)
    TextView companyDetail;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.contact_ly)
    QMUIRoundLinearLayout contactLy;
    @BindView(R.id.buy_ly)
    LinearLayout buyLy;
    CommonAdapter labelAdapter;
    CommonAdapter photoAdapter;
    /**
     * Holds the last loaded posting; it stays null until the first successful fetch, and onClick
     * ignores every click except back while it is null.
     */
    JobDetailBean bean;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_job_detail);
        // ButterKnife resolves views from the layout set on the previous line, so swapping the two
        // calls would make the required-view lookups fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("招聘详情");
        // Labels scroll horizontally in a single row, while photos use a vertical list, the
        // default orientation.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRv.setLayoutManager(manager);
        picRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        Map<String, Object> params = new HashMap<>();
        params.put("recruitId", getIntent().getStringExtra("recruitId"));
        HttpUtil.sendGet(this, UrlConstant.GET_RECRUIT_INFO, params)
                .execute(new DataCallBack<JobDetailBean>(this, JobDetailBean.class) {
                    @Override
                    public void onSuccess(JobDetailBean data) {
                        // Stored before the views are filled so the click handlers read the id,
                        // companyId, contact number and collect flag from this same response.
                        bean = data;
                        jobName.setText(data.title);
                        // A new adapter is built on every successful load, including the reload
                        // after favouriting, so the lists are replaced rather than appended to.
                        labelAdapter = new CommonAdapter(mCurActivity, data.labelList, 0);
                        labelRv.setAdapter(labelAdapter);
                        labelAdapter.notifyDataSetChanged();
                        salaryTv.setText(data.salary);
                        ImageLoaderManager.displayCircle(data.userHeadImgPath, contactsImg, R.mipmap.default_company);
                        contactsName.setText(data.contactName);
                        companyName.setText(data.company);
                        jobQuality.setText(data.workNatureText);
                        sex.setText(data.sexText);
                        experience.setText(data.experience);
                        degree.setText(data.education);
                        jobContent.setText(data.jobContent);
                        // Only the value 1 counts as favourited; any other value shows the empty
                        // star and the unfavourited label.
                        star.setBackground(getDrawable(data.isCollect == 1 ? R.mipmap.full_star : R.mipmap.empty_star));
                        collectTv.setText(data.isCollect == 1 ? "已收藏" : "收藏");
                        // The adapter takes plain image paths, so each PhotoListBean is reduced to
                        // its photoPath, in the order the server sent them.
                        List<String> photoList = new ArrayList<>();
                        for (PhotoListBean photoBean : data.photoList) {
                            photoList.add(photoBean.photoPath);
                        }
                        photoAdapter = new CommonAdapter(mCurActivity, photoList, 2);
                        picRv.setAdapter(photoAdapter);
                        photoAdapter.notifyDataSetChanged();
                    }
                });
    }


    @OnClick({R.id.back_iv, R.id.collect_ly, R.id.company_detail, R.id.contact_ly})
    public void onClick(View view) {
        // Back always works; the other actions read bean fields and are dropped until the first
        // load has succeeded.
        if (bean == null && view.getId() != R.id.back_iv) return;
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.collect_ly:
                Map<String, Object> params = new HashMap<>();
                params.put("recruitId", bean.id);
                // The request follows the flag from the last load: 1 cancels the favourite, and
                // any other value adds it.
                if (bean.isCollect == 1) {
                    HttpUtil.sendGet(this, UrlConstant.CANCEL_COLLOECT_RECRUIT, params)
                            .execute(new DataCallBack<String>(this, String.class) {
                                @Override
                                public void onSuccess(String data) {
                                    // The star and label switch at once, then initData reloads the
                                    // posting so bean.isCollect matches the server and the next
                                    // click sends the opposite request.
                                    star.setBackground(getDrawable(R.mipmap.empty_star));
                                    collectTv.setText("收藏");
                                    initData();
                                }
                            });
                } else {
                    HttpUtil.sendGet(this, UrlConstant.COLLECT_RECRUIT, params)
                            .execute(new DataCallBack<String>(this, String.class) {
                                @Override
                                public void onSuccess(String data) {
                                    star.setBackground(getDrawable(R.mipmap.full_star));
                                    collectTv.setText("已收藏");
                                    initData();
                                }
                            });
                }


                break;
            case R.id.company_detail:
                // Without a company id nothing opens; otherwise the id is passed to
                // CompanyDetailActivity under the "companyId" extra.
                if (TextUtils.isEmpty(bean.companyId)) return;
                Intent intent = new Intent();
                intent.setClass(this,CompanyDetailActivity.class);
                intent.putExtra("companyId",bean.companyId);
                startActivity(intent);
                break;
            case R.id.contact_ly:
                // The number comes straight from the loaded posting's contactInformation.
                CallUtil.callPhone(this,bean.contactInformation);
                break;
        }
    }
}
