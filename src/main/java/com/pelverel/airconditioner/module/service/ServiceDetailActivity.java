/*
 * Shows one service record, chosen by the "id" intent extra, together with a preview of its
 * comments, and lets the user collect it, call its contact, open its map position or add and
 * browse comments. Views must be bound in initRootView before initView configures the lists and
 * reads "type". initData then starts two independent requests: the detail request fills the views,
 * stores the result in bean and chains getContactWay for the phone number, while getCommentList
 * fills the comment preview. Toggling collection calls the server and then reruns initData, so
 * bean, the icons and the comments are reloaded together.
 */
package com.pelverel.airconditioner.module.service;

import android.content.Intent;
import android.util.Log;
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
import com.pelverel.airconditioner.adapter.CommentAdapter;
import com.pelverel.airconditioner.adapter.CommonAdapter;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.CommentBean;
import com.pelverel.airconditioner.bean.PhotoListBean;
import com.pelverel.airconditioner.bean.ServiceDetailBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.module.map.MapActivity;
import com.pelverel.airconditioner.utils.CallUtil;
import com.pelverel.airconditioner.widget.dialog.BottomDialogFragment;
import com.pelverel.airconditioner.widget.dialog.LoadingDialog;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelverel.airconditioner.http.UrlConstant;

public class ServiceDetailActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.vip_img)
    ImageView vipImg;
    @BindView(R.id.realname_img)
    ImageView realnameImg;
    @BindView(R.id.expert_img)
    ImageView expertImg;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.ly)
    LinearLayout ly;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.service_title)
    TextView serviceTitle;
    @BindView(R.id.service_type)
    QMUIRoundButton serviceType;
    @BindView(R.id.indoor)
    TextView indoor;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.service_content)
    TextView serviceContent;
    @BindView(R.id.pic_rv)
    RecyclerView picRv;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.evaluate)
    TextView evaluate;
    @BindView(R.id.evaluate_rv)
    RecyclerView evaluateRv;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.contact_ly)
    QMUIRoundLinearLayout contactLy;
    @BindView(R.id.more_comment)
    LinearLayout moreComment;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.comment)
    TextView comment;


    /**
     * Last detail response, null until the first detail request succeeds; getContactWay and the
     * click handlers read its id, isCollect and coordinates from here.
     */
    ServiceDetailBean bean;

    LoadingDialog loadingDialog;

    /**
     * Read from the "type" extra with a default of 1; value 1 selects one pair of on-site labels
     * in the detail callback, and any other value selects the other pair.
     */
    int type = 1;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_service_detail);
        // Binding has to follow setContentView because the lookups search the layout that call
        // inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("服务详情");
        evaluateRv.setLayoutManager(new LinearLayoutManager(this));
        loadingDialog = new LoadingDialog(this);
        // Read here so the value is already set when the detail callback compares it.
        type = getIntent().getIntExtra("type", 1);
        picRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // Dismissed only at the end of the detail success callback.
        loadingDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        // The same "id" extra is reused as businessId for the comment list, the comment dialog and
        // the more-comments screen.
        map.put("id", getIntent().getStringExtra("id"));


        HttpUtil.sendGet(this, UrlConstant.GET_SERVICE_DETAIL, map).
                execute(new DataCallBack<ServiceDetailBean>(this, ServiceDetailBean.class) {

                    @Override
                    public void onSuccess(ServiceDetailBean data) {
                        // Stored before getContactWay runs, because that method reads bean.id.
                        bean = data;
                        nameTv.setText(data.contactName);
                        Log.i("dev 详情里的经纬度", data.latitude + "--" + data.longitude);
                        serviceTitle.setText(data.title);
                        ImageLoaderManager.displayCircle(data.headImgPath, head, R.mipmap.default_company);
                        // Keeps the first ten characters; for a timestamp written as
                        // year-month-day followed by a time, that is the date part alone.
                        timeTv.setText(data.gmtCreate.substring(0, 10));

                        if (type == 1) {
                            // Only 0 selects the negative label; any other value, not just 1,
                            // takes the positive one.
                            if (data.isVisit == 0) {
                                indoor.setText("不提供上门服务");
                            } else {
                                indoor.setText("提供上门服务");
                            }
                        } else {
                            if (data.isVisit == 0) {
                                indoor.setText("无需上门");
                            } else {
                                indoor.setText("需要上门");
                            }
                        }

                        // Same rule as isVisit: 0 shows the empty star and its label, any other
                        // value the full star and the collected label.
                        if (data.isCollect == 0) {
                            star.setBackground(getDrawable(R.mipmap.empty_star));
                            collectTv.setText("收藏");
                        } else {
                            star.setBackground(getDrawable(R.mipmap.full_star));
                            collectTv.setText("已收藏");
                        }
                        serviceContent.setText(data.content);

                        // With a null or empty photo list no adapter is set, so after a reload
                        // picRv keeps whatever adapter an earlier load gave it.
                        if (data.photoList != null && data.photoList.size() > 0) {
                            ArrayList<String> list = new ArrayList<>();
                            for (PhotoListBean bean : data.photoList) {
                                list.add(bean.photoPath);
                            }
                            CommonAdapter adapter = new CommonAdapter(mCurActivity, list, 2);
                            picRv.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                        locationTv.setText(data.position);
                        serviceType.setText(data.serviceType);
                        // Chained inside the callback rather than started beside the detail
                        // request, since it needs the id of the loaded record.
                        getContactWay();
                        loadingDialog.dismiss();
                    }
                });

        // Started at once, without waiting for the detail response; the two callbacks can finish
        // in either order.
        getCommentList();

    }

    /**
     * Phone number from the contact request; null until that request succeeds.
     */
    String phoneNum;

    private void getContactWay() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", bean.id);


        HttpUtil.sendGet(this, UrlConstant.GET_SERVICE_CONTACT, map).
                execute(new DataCallBack<String>(this, String.class) {
                    @Override
                    public void onSuccess(String data) {
                        phoneNum = data;
                    }
                });

    }


    /**
     * Requests page 1 with a limit of 3, so the screen shows a short preview, while the heading
     * uses totalCount so it reports the full count and not the preview size.
     */
    private void getCommentList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 3);
        map.put("businessId", getIntent().getStringExtra("id"));

        HttpUtil.sendPost(this, UrlConstant.SERVICE_COMMENT_LIST, map).
                execute(new DataCallBack<CommentBean>(this, CommentBean.class) {
                    @Override
                    public void onSuccess(CommentBean data) {
                        // A new adapter is built on each load, replacing the previous list instead
                        // of appending to it.
                        CommentAdapter adapter = new CommentAdapter(mCurActivity, data.list);
                        evaluateRv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        evaluate.setText(getString(R.string.evaluate, data.totalCount));

                    }
                });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (message.equals(MessageEvent.FLUSH_SERVICE_COMMENT)) {
            getCommentList();
        }
    }

    /**
     * The view ids here match the listeners that the binding class attaches, and each one is
     * routed into the switch below.
     */
    @OnClick({R.id.back_iv, R.id.collect_ly, R.id.location_tv, R.id.more_comment, R.id.comment, R.id.contact_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.collect_ly:
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("businessId", bean.id);

                // Exactly 1 sends the cancel request; any other value sends the collect request.
                if (bean.isCollect == 1) {
                    HttpUtil.sendGet(this,
                            UrlConstant.CANCEL_COLLECT_SERVICE, map1).
                            execute(new DataCallBack<String>(this, String.class) {
                                @Override
                                public void onSuccess(String data) {
                                    // The icon changes at once, and initData then refetches the
                                    // record so bean.isCollect matches the server and the next tap
                                    // sends the opposite request.
                                    star.setBackground(getDrawable(R.mipmap.empty_star));
                                    collectTv.setText("收藏");
                                    initData();
                                }
                            });
                } else {
                    HttpUtil.sendGet(this,
                            UrlConstant.COLLECT_SERVICE, map1).
                            execute(new DataCallBack<String>(this, String.class) {
                                @Override
                                public void onSuccess(String data) {
                                    star.setBackground(getDrawable(R.mipmap.full_star));
                                    collectTv.setText("已收藏");
                                    initData();
                                }
                            });
                }
                break;
            case R.id.comment:
                // The dialog gets the record id and the constant 1.
                BottomDialogFragment dialogFragment = new BottomDialogFragment(getIntent().getStringExtra("id"), 1);
                dialogFragment.show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.contact_ly:
                // Passes whatever phoneNum holds at the moment of the tap, which is null if the
                // contact request has not yet returned.
                CallUtil.callPhone(this, phoneNum);
                break;
            case R.id.location_tv:
                Intent intent = new Intent();
                // Coordinates come from the last detail response and are passed under the
                // "longitude" and "latitude" keys.
                intent.putExtra("longitude", bean.longitude);
                intent.putExtra("latitude", bean.latitude);
                intent.setClass(ServiceDetailActivity.this, MapActivity.class);
                startActivity(intent);
                break;

            case R.id.more_comment:
                Intent intent1 = new Intent();
                intent1.putExtra("id", getIntent().getStringExtra("id"));
                intent1.setClass(ServiceDetailActivity.this, MoreCommentsActivity.class);
                startActivity(intent1);
                break;
            default:
        }
    }
}
