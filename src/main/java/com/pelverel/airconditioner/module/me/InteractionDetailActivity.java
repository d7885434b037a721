/*
 * Shows the detail of one interaction notice, choosing a service or expert panel from the "type"
 * extra. initView reads the type and toggles the two panels, and initData uses the same type to
 * pick a fetch. Both fetches post the "id" extra as noticeId to the same endpoint and parse the
 * reply into different beans. Each fills the shared header and comment views, fills its own panel,
 * and then posts a FLUSH_MY_MSG event on the default EventBus.
 */
package com.pelverel.airconditioner.module.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.CommonAdapter;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.ExpertInteractionBean;
import com.pelverel.airconditioner.bean.ServiceInteractionBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import com.pelverel.airconditioner.http.UrlConstant;

public class InteractionDetailActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.ratingbar)
    MaterialRatingBar ratingbar;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.expert_header)
    ImageView expertHeader;
    @BindView(R.id.expert_name)
    TextView expertName;
    @BindView(R.id.vip_img)
    ImageView vipImg;
    @BindView(R.id.realname_img)
    ImageView realnameImg;
    @BindView(R.id.expert_img)
    ImageView expertImg;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.expert_score)
    TextView expertScore;
    @BindView(R.id.expert_ly)
    ConstraintLayout expertLy;
    @BindView(R.id.service_img)
    ImageView serviceImg;
    @BindView(R.id.service_title)
    TextView serviceTitle;
    @BindView(R.id.service_star)
    MaterialRatingBar serviceStar;
    @BindView(R.id.service_score)
    TextView serviceScore;
    @BindView(R.id.service_ly)
    ConstraintLayout serviceLy;

    /**
     * Holds 1 when the intent carries no "type" extra.
     */
    int type=1;//1，表示服务；3，表示专家

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_interaction_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("互动消息详情");
        type=getIntent().getIntExtra("type",1);
        // Type 2 leaves both panels as the layout defines them, and initData fetches nothing for
        // it. Any other value, e.g. 5, changes no visibility here, yet initData's default branch
        // still loads the expert detail.
        switch (type){
            case 1:
                serviceLy.setVisibility(View.VISIBLE);
                expertLy.setVisibility(View.GONE);
                break;
            case 2:
                break;
            case  3:
                serviceLy.setVisibility(View.GONE);
                expertLy.setVisibility(View.VISIBLE);
                break;
             default:
                break;
        }
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Comment photos are laid out in one horizontal row.
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRv.setLayoutManager(manager);

        switch (type){
            case 1:
                getServiceInteraction();
                break;
            case 2:
                break;
            default:
                getExpertInteraction();
                break;
        }
    }

    /**
     * Sends the intent's "id" extra as noticeId and fills the header, comment and service panel
     * from the parsed ServiceInteractionBean.
     */
    private void getServiceInteraction() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeId", getIntent().getStringExtra("id"));
        HttpUtil.sendPost(this,UrlConstant.GET_INTERACTION_DETAIL,params).execute(new DataCallBack<ServiceInteractionBean>(this,ServiceInteractionBean.class) {
            @Override
            public void onSuccess(ServiceInteractionBean serviceInteractionBean) {
                ImageLoaderManager.displayCircle(serviceInteractionBean.headImgPath,headImg, R.mipmap.default_header);
                nameTv.setText(serviceInteractionBean.publishName);
                timeTv.setText(serviceInteractionBean.publishTime);
                commentTv.setText(serviceInteractionBean.commentContent);
                // String concatenation turns the numeric score into display text, while the same
                // value drives the rating bar.
                scoreTv.setText(""+serviceInteractionBean.score);
                ratingbar.setRating(serviceInteractionBean.score);

                List<String> imgList=new ArrayList<>();
                // At most three photos are shown: 5 paths give the first 3, 2 paths give both.
                if (serviceInteractionBean.commentPhotoPathList.size()>3){
                    for (int i = 0; i <3 ; i++) {
                        imgList.add(serviceInteractionBean.commentPhotoPathList.get(i));
                    }
                }else {
                    imgList.addAll(serviceInteractionBean.commentPhotoPathList);
                }
                // A fresh adapter is built for each response and attached to picRv.
                CommonAdapter commonAdapter=new CommonAdapter(mCurActivity,imgList, 1);
                picRv.setAdapter(commonAdapter);
                commonAdapter.notifyDataSetChanged();

                serviceTitle.setText(serviceInteractionBean.objectTitle);
                serviceStar.setRating(serviceInteractionBean.objectScore);
                ImageLoaderManager.displayRoundImage(serviceInteractionBean.objectPhotoPath,serviceImg,R.mipmap.default_company,5);
                serviceScore.setText(""+serviceInteractionBean.objectScore);

                // Fired only after the views are filled, so subscribers hear of it once this
                // detail has loaded.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.FLUSH_MY_MSG));
            }
        });
    }

    /**
     * Same request as the service case, but parsed as ExpertInteractionBean; no photo list is
     * shown and the expert panel takes objectTitle, objectScore and objectPhotoPath.
     */
    private void getExpertInteraction() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("noticeId", getIntent().getStringExtra("id"));
        HttpUtil.sendPost(this,UrlConstant.GET_INTERACTION_DETAIL,params).execute(new DataCallBack<ExpertInteractionBean>(this,ExpertInteractionBean.class) {
            @Override
            public void onSuccess(ExpertInteractionBean interactionBean) {
                ImageLoaderManager.displayCircle(interactionBean.headImgPath,headImg, R.mipmap.default_header);
                nameTv.setText(interactionBean.publishName);
                timeTv.setText(interactionBean.publishTime);
                commentTv.setText(interactionBean.commentContent);
                scoreTv.setText(""+interactionBean.score);
                ratingbar.setRating(interactionBean.score);

                // The expert picture uses the default header image as placeholder and a rounding
                // value of 4, against 5 for the service image.
                ImageLoaderManager.displayRoundImage(interactionBean.objectPhotoPath,expertHeader,R.mipmap.default_header,4);
                expertName.setText(interactionBean.objectTitle);
                expertScore.setText(""+interactionBean.objectScore);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.FLUSH_MY_MSG));
            }
        });
    }
}
