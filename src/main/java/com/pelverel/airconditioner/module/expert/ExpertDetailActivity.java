/*
 * Shows one expert's profile and reviews for the id passed as the proficientId extra. initView
 * reads the id and sets up a horizontal certificate strip and a vertical review list; initData
 * then makes two independent requests, for the profile and for the first three reviews, which may
 * complete in either order. The loaded profile is kept in bean for the contact button, and the
 * review total in totalCount for the more button. A FLUSH_EXPERT_COMMENT event reloads both
 * requests.
 */
package com.pelverel.airconditioner.module.expert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.CommentAdapter;
import com.pelverel.airconditioner.adapter.CommonAdapter;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.CommentBean;
import com.pelverel.airconditioner.bean.ExpertBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.http.UrlConstant;
import com.pelverel.airconditioner.utils.CallUtil;
import com.pelverel.airconditioner.widget.dialog.BottomDialogFragment;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专家详情：资料、证书、评价；可评价、拨打电话
 */
public class ExpertDetailActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.work_time)
    TextView workTime;
    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.commercial)
    TextView commercial;
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.more_comment)
    TextView moreComment;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.vip_img)
    ImageView vipImg;
    @BindView(R.id.realname_img)
    ImageView realnameImg;
    @BindView(R.id.expert_img)
    ImageView expertImg;
    @BindView(R.id.good_at)
    TextView goodAt;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.goal)
    TextView goal;
    @BindView(R.id.comment_btn)
    TextView commentBtn;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.contact_ly)
    QMUIRoundLinearLayout contactLy;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.domain)
    QMUIRoundButton domain;
    @BindView(R.id.domain2)
    QMUIRoundButton domain2;

    /**
     * Must be set before initData, which sends it with both requests.
     */
    String proficientId;
    /**
     * Null until the profile request succeeds; the contact button does nothing until then.
     */
    ExpertBean bean;
    /**
     * Review total from the last review response; the more button asks for this many reviews to
     * get them all on one page.
     */
    int totalCount;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_expert_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("专家详情");
        proficientId = getIntent().getStringExtra("proficientId");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Certificates scroll sideways in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRv.setLayoutManager(manager);
        commentRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> map = new HashMap<>();
        map.put("proficientId", proficientId);
        HttpUtil.sendPost(this, UrlConstant.EXPERT_DETAIL, map)
                .execute(new DataCallBack<ExpertBean>(this, ExpertBean.class) {
                    @Override
                    public void onSuccess(ExpertBean data) {
                        // Kept so the contact button can read the phone number later.
                        bean = data;
                        ImageLoaderManager.displayCircle(data.headImgPath, head, R.mipmap.default_header);
                        nameTv.setText(data.name);
                        // Each badge shows only when its flag is exactly 1; any other value,
                        // including 0, hides it.
                        vipImg.setVisibility(data.isVipAuth == 1 ? View.VISIBLE : View.GONE);
                        realnameImg.setVisibility(data.isIdentityAuth == 1 ? View.VISIBLE : View.GONE);
                        expertImg.setVisibility(data.isCertificateAuth == 1 ? View.VISIBLE : View.GONE);
                        // Joining with an empty string gives setText text rather than a number,
                        // which for an int would be read as a resource id.
                        scoreTv.setText("" + data.score);
                        workTime.setText("从业" + data.workAge + "年");
                        // Both skill buttons are hidden first so a reload with fewer skills leaves
                        // no old one showing; e.g. one skill shows only domain, and three or more
                        // show the first two.
                        domain.setVisibility(View.GONE);
                        domain2.setVisibility(View.GONE);
                        if (data.skillList != null && data.skillList.size() >= 1) {
                            domain.setVisibility(View.VISIBLE);
                            domain.setText(data.skillList.get(0));
                        }
                        if (data.skillList != null && data.skillList.size() >= 2) {
                            domain2.setVisibility(View.VISIBLE);
                            domain2.setText(data.skillList.get(1));
                        }
                        goodAt.setText(data.expertiseArea);
                        experience.setText(data.workExperience);
                        goal.setText(data.achievementExperience);
                        // Without certificates the strip keeps whatever adapter it had, or stays
                        // empty.
                        if (data.certificatePath != null) {
                            CommonAdapter adapter = new CommonAdapter(mCurActivity, data.certificatePath, 1);
                            picRv.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

        // Starts the review request alongside the profile request, without waiting for it.
        getCommentList(3);
    }

    /**
     * 评价列表，默认取前3条，“查看更多”时取全部
     */
    private void getCommentList(int limit) {
        HashMap<String, Object> map = new HashMap<>();
        // Always page 1; the more button widens the page by raising limit instead of fetching
        // later pages.
        map.put("page", 1);
        map.put("limit", limit);
        map.put("proficientId", proficientId);
        HttpUtil.sendPost(this, UrlConstant.GET_EXPERT_COMMENT, map)
                .execute(new DataCallBack<CommentBean>(this, CommentBean.class) {
                    @Override
                    public void onSuccess(CommentBean data) {
                        totalCount = data.totalCount;
                        // A new adapter replaces the list each time, so loading all reviews
                        // redraws it from the start.
                        CommentAdapter adapter = new CommentAdapter(mCurActivity, data.list);
                        commentRv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // The total fills the placeholder of the evaluate string resource.
                        commentTv.setText(getString(R.string.evaluate, data.totalCount));
                        // e.g. with 10 reviews and 3 shown the more button appears; once all 10
                        // are loaded the list size equals the total and it hides.
                        moreComment.setVisibility(data.list.size() < data.totalCount ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage().equals(MessageEvent.FLUSH_EXPERT_COMMENT)) {
            // Reloads the profile and the reviews, which also cuts the list back to three reviews.
            initData();
        }
    }

    @OnClick({R.id.more_comment, R.id.back_iv, R.id.comment_btn, R.id.contact_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.more_comment:
                // Asks for a page as large as the known total so one response returns every
                // review; before any review response totalCount is still 0, and 0 is sent as the
                // limit.
                getCommentList(totalCount);
                break;
            case R.id.comment_btn:
                // Opens the bottom dialog for this expert's id.
                BottomDialogFragment dialogFragment = new BottomDialogFragment(proficientId, 0);
                dialogFragment.show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.contact_ly:
                // A tap before the profile has loaded is ignored.
                if (bean != null) {
                    CallUtil.callPhone(this, bean.phone);
                }
                break;
        }
    }
}
