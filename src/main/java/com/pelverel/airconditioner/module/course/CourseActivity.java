/*
 * Shows a video course's details, using the id passed in the "id" intent extra. The details are
 * loaded by a POST request. The response is kept in bean and then drives what is visible: the
 * purchase and discount panels, the collect and like states, the first few buyer avatars, the
 * teacher info and the video URL. Buy buttons open PayActivity with the price and a type code.
 * Collect and like send requests and flip the matching flag in bean only when the server succeeds.
 * A purchase-success event on the event bus reloads everything through initData, so the screen
 * reflects the new purchase state.
 */
package com.pelverel.airconditioner.module.course;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.VideoBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.module.pay.PayActivity;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.utils.ViewUtils;
import com.pelverel.airconditioner.view.video.CacheVideoView;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelverel.airconditioner.http.UrlConstant;

public class CourseActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.save_money_tv)
    TextView saveMoneyTv;
    @BindView(R.id.buy_ly)
    LinearLayout buyLy;
    @BindView(R.id.save_ly)
    LinearLayout saveLy;
    @BindView(R.id.head_rv)
    RecyclerView headRv;
    @BindView(R.id.teacher_img)
    ImageView teacherImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.teacher_intro)
    TextView teacherIntro;
    @BindView(R.id.course_name)
    TextView courseName;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.course_intro)
    TextView courseIntro;
    @BindView(R.id.player)
    CacheVideoView videoView;
    @BindView(R.id.block_img)
    ImageView blockImg;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.bonus_ly)
    LinearLayout bonusLy;
    @BindView(R.id.serial_price)
    TextView serialPrice;
    @BindView(R.id.single_price)
    TextView singlePrice;
    @BindView(R.id.zan_img)
    ImageView zanImg;
    @BindView(R.id.like_ly)
    LinearLayout likeLy;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.collect_ly)
    LinearLayout collectLy;
    @BindView(R.id.learn_num)
    TextView learnNum;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.buy_single)
    QMUIRoundLinearLayout buySingle;
    @BindView(R.id.buy_serial)
    QMUIRoundLinearLayout buySerial;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    /**
     * Created in initView and shown at the start of each initData call. The success handler
     * dismisses it after filling the views.
     */
    LoadingDialog loadingDialog;
    /**
     * Holds the last loaded details. The click handlers and likeVideo read it and change its
     * isCollect and isLike flags, so a click only works after the first response has arrived.
     */
    VideoBean bean;
    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The screen title is fixed text.
        titleTv.setText("课程详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(CourseActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The buyer avatars are shown side by side in one row.
        headRv.setLayoutManager(layoutManager);
        loadingDialog = new LoadingDialog(CourseActivity.this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadingDialog.show();
        HashMap<String, Object> param = new HashMap<>();
        // The server is asked for the video named by the intent's "id" extra.
        param.put("videoId", getIntent().getStringExtra("id"));
        HttpUtil.sendPost(this, UrlConstant.GET_VIDEO_DETAIL, param).execute(new DataCallBack<VideoBean>(this, VideoBean.class) {
            @Override
            public void onSuccess(VideoBean mBean) {
                bean = mBean;
                courseName.setText(mBean.title);
                priceTv.setText(mBean.unitPrice);
                // A value of 0 means not yet bought, which shows the buy and savings panels. Any
                // other value hides both.
                if (mBean.isPurchased == 0) {
                    buyLy.setVisibility(View.VISIBLE);
                    saveLy.setVisibility(View.VISIBLE);
                } else {
                    buyLy.setVisibility(View.GONE);
                    saveLy.setVisibility(View.GONE);
                }
                if (mBean.isCollect == 0) {
                    star.setBackground(getDrawable(R.mipmap.empty_star));
                    collectTv.setText("收藏");
                } else {
                    star.setBackground(getDrawable(R.mipmap.full_star));
                    collectTv.setText("已收藏");
                }
                if (mBean.isLike == 0) {
                    zanImg.setBackgroundResource(R.mipmap.not_good);
                } else {
                    zanImg.setBackgroundResource(R.mipmap.like_img);
                }
                // Type 1 courses are sold both one at a time and as a series, so both prices are
                // shown. The savings line appears only when a discount text is present. Any other
                // type hides the bonus, both buy buttons and the savings line.
                if (mBean.type == 1) {
                    singlePrice.setText(mBean.unitPrice);
                    serialPrice.setText(mBean.serialPrice);
                    if (!TextUtils.isEmpty(mBean.favorablePrice)) {
                        saveMoneyTv.setText(getString(R.string.save_money, mBean.favorablePrice));
                    } else {
                        saveLy.setVisibility(View.GONE);
                    }
                } else {
                    bonusLy.setVisibility(View.GONE);
                    buySerial.setVisibility(View.GONE);
                    buySingle.setVisibility(View.GONE);
                    saveLy.setVisibility(View.GONE);
                }

                List<String> list = new ArrayList<>();
                // Caps the avatars at five. With 8 buyers only the first 5 paths are copied. With
                // 3 buyers the server's own list is used directly.
                if (mBean.buyerUserHeadImgPath.size() > 5) {
                    for (int i = 0; i < 5;i++) {
                        list.add(mBean.buyerUserHeadImgPath.get(i));
                    }
                } else {
                    list = mBean.buyerUserHeadImgPath;
                }
                HeaderAdapter adapter = new HeaderAdapter(list);
                headRv.setAdapter(adapter);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headRv.getLayoutParams();
                adapter.notifyDataSetChanged();
                // The strip is made just wide enough for its avatars, at 27dp each: 5 avatars give
                // 135dp and 3 give 81dp, converted to pixels. The height is fixed at one avatar.
                lp.width = ViewUtils.dip2px(mCurActivity, list.size()*27);
                lp.height = ViewUtils.dip2px(mCurActivity, 27);
                headRv.setLayoutParams(lp);

                ImageLoaderManager.displayCircle(mBean.teacherHeadImgPath, teacherImg, R.mipmap.default_company);
                courseIntro.setText(mBean.introduction);
                nameTv.setText(mBean.teacherName);
                teacherIntro.setText(mBean.teacherIntroduction);
                videoView.setUrl(mBean.videoPath);
                learnNum.setText(getString(R.string.learn_number, mBean.buyersNum));
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * The back key closes this screen directly, and the event counts as handled. Other keys go to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage().equals(MessageEvent.BUY_VIDEO_SUCCESS) || event.getMessage().equals(MessageEvent.BUY_SERIAL_SUCCESS)) {
            initData();
        }
    }

    @OnClick({R.id.back_iv, R.id.buy_serial,R.id.buy_single,R.id.collect_ly, R.id.like_ly, R.id.block_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.buy_serial:
                Intent intent = new Intent();
                intent.setClass(this, PayActivity.class);
                // Series purchase passes the series id, the series price and type code 3 to the
                // payment screen.
                intent.putExtra("serialId", bean.serialId);
                intent.putExtra("price", bean.serialPrice);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.buy_single:
                Intent intent2 = new Intent();
                intent2.setClass(this, PayActivity.class);
                // Single purchase passes this video's id, the unit price and type code 2.
                intent2.putExtra("videoId", bean.id);
                intent2.putExtra("price", bean.unitPrice);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
            case R.id.collect_ly:
                HashMap<String, Object> param = new HashMap<>();
                param.put("videoId",  bean.id);
                // The current isCollect value picks the request: 1 sends a cancel, and any other
                // value sends a collect. The icon, label and flag change only in the success
                // callback, so a failed request leaves the state unchanged.
                if (bean.isCollect == 1) {
                    HttpUtil.sendPost(this, UrlConstant.CANCEL_COLLECT_VISEO, param).execute(new DataCallBack<String>(this, String.class) {
                        @Override
                        public void onSuccess(String str) {
                            star.setBackground(getDrawable(R.mipmap.empty_star));
                            collectTv.setText("收藏");
                            bean.isCollect = 0;
                        }
                    });
                } else {
                    HttpUtil.sendPost(this, UrlConstant.COLLECT_VIDEO, param).execute(new DataCallBack<String>(this, String.class) {
                        @Override
                        public void onSuccess(String str) {
                            star.setBackground(getDrawable(R.mipmap.full_star));
                            collectTv.setText("已收藏");
                            bean.isCollect = 1;
                        }
                    });
                }
                break;
            case R.id.like_ly:
                String likePath = UrlConstant.LIKE_VIDEO;
                String dislikePath = UrlConstant.DISLIKE_VIDEO;
                // A like is sent when isLike is 0, and any other value sends the undo request. The
                // toggle itself happens in likeVideo once the server replies.
                String path = bean.isLike == 0 ? likePath : dislikePath;
                likeVideo(path,bean.id);
                break;
            case R.id.block_img:
                // The cover blocks playback only for type 1 videos that are not bought: the cover
                // stays and a prompt toast is shown. In every other case the cover is hidden and
                // playback starts.
                if (bean.type == 1) {
                    if (bean.isPurchased == 0) {
                        ToastUtil.show(mCurActivity, "请先购买");
                        blockImg.setVisibility(View.VISIBLE);
                    } else {
                        blockImg.setVisibility(View.GONE);
                        videoView.start();
                    }
                } else {
                    blockImg.setVisibility(View.GONE);
                    videoView.start();
                }
                break;
        }
    }

    /**
     * Posts the video id to the given path. On success it flips isLike between 0 and 1 and swaps
     * the icon to match. The flag is read when the reply arrives, not when the request was sent.
     */
    private void likeVideo(String path, String id) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("videoId", id);
        HttpUtil.sendPost(this, path, param).execute(new DataCallBack<String>(this, String.class) {
            @Override
            public void onSuccess(String str) {
                if (bean.isLike == 0) {
                    zanImg.setBackgroundResource(R.mipmap.like_img);
                    bean.isLike = 1;
                } else {
                    zanImg.setBackgroundResource(R.mipmap.not_good);
                    bean.isLike = 0;
                }
            }
        });
    }

    /**
     * Shows one round avatar per image path in the list it is given. The caller caps that list at
     * five entries.
     */
    class HeaderAdapter extends RecyclerView.Adapter {
        List<String> dataList;

        public HeaderAdapter(List<String> list) {
            this.dataList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mCurActivity).inflate(R.layout.item_round_head, parent, false);
            return new HeaderHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // Only positions 0 to 4 load an image. Any higher position would keep the view's
            // current content.
            if (position != 5) {
                if (position < 5) {
                    ImageLoaderManager.displayCircle(dataList.get(position), headerHolder.header);
                }
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        ImageView header;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header);
        }
    }
}
