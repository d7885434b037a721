/*
 * Shows one job-seeker posting and lets the user favourite it, phone its contact or open its
 * company page. initData asks the server for the posting whose id came in the launching Intent,
 * keeps the reply in bean and fills every bound view and both lists from it. onClick reads that
 * same bean, so until the first reply arrives every tap except back is ignored. A favourite toggle
 * sends the matching request and then calls initData again, and the fresh bean decides what the
 * next toggle sends.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.pelverel.airconditioner.http.UrlConstant;

public class WantedDetailActivity extends BaseActivity {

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
    @BindView(R.id.type_tv)
    QMUIRoundButton typeTv;
    @BindView(R.id.des_tv)
    TextView desTv;

    /**
     * Latest posting from the server; it is null until the first successful fetch and is replaced
     * wholesale by each later one, including the refetch after a favourite toggle.
     */
    JobDetailBean bean;
    CommonAdapter labelAdapter;
    CommonAdapter photoAdapter;

    @Override
    protected void initRootView() {
        // ButterKnife.bind must come after setContentView, because it looks every @BindView id up
        // in the layout just inflated; a missing id makes the bind throw.
        setContentView(R.layout.activity_job_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Fixed labels turn the shared job-detail layout into the job-seeker variant; desTv heads
        // the jobContent text, which initData fills with the personal introduction.
        titleTv.setText("求职详情");
        typeTv.setText("求职");
        desTv.setText("个人介绍");

        // Labels scroll sideways in one row, while photos stack vertically in picRv.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        labelRv.setLayoutManager(manager);
        picRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick({R.id.back_iv, R.id.company_detail, R.id.contact_ly, R.id.star})
    public void onClick(View view) {
        // bean is dereferenced in every branch but back, so without this guard a tap before the
        // fetch returns would throw a NullPointerException.
        if (bean == null && view.getId() != R.id.back_iv) {
            return;
        }
        switch (view.getId()) {
            case R.id.star:
                final HashMap<String, Object> map = new HashMap<>();
                map.put("wantedId", bean.id);
                // isCollect 1 means the posting is already a favourite, so the tap cancels it; any
                // other value, such as 0, sends the collect request.
                if (bean.isCollect == 1) {
                    HttpUtil.sendGet(WantedDetailActivity.this, UrlConstant.CANCEL_COLLECT_WANTED, map)
                            .execute(new DataCallBack<String>(WantedDetailActivity.this, String.class) {
                                @Override
                                public void onSuccess(String string) {
                                    // The icon and text flip at once, but bean.isCollect is not
                                    // changed here; initData reloads it, and without that reload a
                                    // second tap would send the same request again.
                                    star.setBackground(getDrawable(R.mipmap.empty_star));
                                    collectTv.setText("收藏");
                                    initData();
                                }
                            });
                } else {
                    HttpUtil.sendGet(WantedDetailActivity.this, UrlConstant.COLLECT_WANTED, map)
                            .execute(new DataCallBack<String>(WantedDetailActivity.this, String.class) {
                                @Override
                                public void onSuccess(String string) {
                                    star.setBackground(getDrawable(R.mipmap.full_star));
                                    collectTv.setText("已收藏");
                                    initData();
                                }
                            });
                }
                break;
            case R.id.contact_ly:
                // The number comes straight from the posting; what happens with an empty one is
                // decided inside CallUtil.
                CallUtil.callPhone(WantedDetailActivity.this, bean.contactInformation);
                break;
            case R.id.company_detail:
                // A posting with no company id has no page to open, so the tap does nothing.
                if (TextUtils.isEmpty(bean.companyId)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, CompanyDetailActivity.class);
                // CompanyDetailActivity receives the id under the extra key companyId.
                intent.putExtra("companyId", bean.companyId);
                startActivity(intent);
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        final HashMap<String, Object> map = new HashMap<>();
        // The posting id is read from the launching Intent's string extra id on every call, so the
        // refetch after a toggle loads the same posting.
        map.put("wantedId", getIntent().getStringExtra("id"));
        HttpUtil.sendGet(WantedDetailActivity.this, UrlConstant.GET_WANTED_INFO, map)
                .execute(new DataCallBack<JobDetailBean>(WantedDetailActivity.this, JobDetailBean.class) {
                    @Override
                    public void onSuccess(JobDetailBean jobDetailBean) {
                        bean = jobDetailBean;
                        jobName.setText(bean.title);
                        salaryTv.setText(bean.salary);

                        // A new adapter is built on each reply rather than the old one being
                        // updated; the final argument is 0 here and 2 for the photo list.
                        labelAdapter = new CommonAdapter(mCurActivity, bean.labelList, 0);
                        labelRv.setAdapter(labelAdapter);
                        labelAdapter.notifyDataSetChanged();
                        ImageLoaderManager.displayCircle(bean.userHeadImgPath, contactsImg, R.mipmap.default_company);
                        contactsName.setText(bean.contactName);
                        companyName.setText(bean.company);
                        jobQuality.setText(bean.workNatureText);
                        sex.setText(bean.sexText);
                        experience.setText(bean.experience);
                        degree.setText(bean.education);
                        jobContent.setText(bean.personalIntroduction);
                        // Same rule as onClick: exactly 1 shows the full star and the collected
                        // text, anything else the empty star.
                        star.setBackground(getDrawable(bean.isCollect == 1 ? R.mipmap.full_star : R.mipmap.empty_star));
                        collectTv.setText(bean.isCollect == 1 ? "已收藏" : "收藏");

                        // The adapter takes just the path strings, so each PhotoListBean is
                        // reduced to its photoPath in order; an empty photoList yields an empty
                        // list.
                        List<String> photoList = new ArrayList<>();
                        for (PhotoListBean photoBean : bean.photoList) {
                            photoList.add(photoBean.photoPath);
                        }
                        photoAdapter = new CommonAdapter(mCurActivity, photoList, 2);
                        picRv.setAdapter(photoAdapter);
                        photoAdapter.notifyDataSetChanged();
                    }
                });
    }
}
