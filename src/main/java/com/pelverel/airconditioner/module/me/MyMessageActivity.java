/*
 * Shows a summary of the user's messages: one row for system notices and one for interactions.
 * Each row shows the latest title and time plus an unread count. initData fires two independent
 * overview requests, whose callbacks fill their own row's views, so either may finish first.
 * Tapping a row opens MsgListActivity with a title extra that picks which list it loads. A
 * FLUSH_MY_MSG event, posted when a system notice is marked read, reruns initData so the counts
 * refresh.
 */
package com.pelverel.airconditioner.module.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.MsgOverviewBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelverel.airconditioner.http.UrlConstant;

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.sys_msg)
    TextView sysMsg;
    @BindView(R.id.sys_time)
    TextView sysTime;
    @BindView(R.id.unread_sys)
    QMUIRoundButton unreadSys;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.interaction_msg)
    TextView interactionMsg;
    @BindView(R.id.interaction_time)
    TextView interactionTime;
    @BindView(R.id.unread_interaction)
    QMUIRoundButton unreadInteraction;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_my_msg);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("我的消息");
    }

    /**
     * One handler serves all three clickable ids, and the switch dispatches on the clicked view's
     * id.
     */
    @OnClick({R.id.back_iv, R.id.sys_ly, R.id.interaction_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.sys_ly:
                Intent intent = new Intent();
                // This title string must match the one MsgListActivity compares against, or the
                // system list will not be chosen.
                intent.putExtra("title", "系统消息");
                intent.setClass(this, MsgListActivity.class);
                startActivity(intent);
                break;
            case R.id.interaction_ly:
                intent = new Intent();
                // Any title other than the system one makes MsgListActivity load the interaction
                // list.
                intent.putExtra("title", "互动消息");
                intent.setClass(this, MsgListActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void initData() {
        super.initData();
        getSysOver();
        getInteractionOver();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage().equals(MessageEvent.FLUSH_MY_MSG)) {
            initData();
        }
    }

    /**
     * 系统消息概览
     */
    private void getSysOver() {
        HttpUtil.sendPost(this, UrlConstant.GET_SYSMSG_OVERVIEW, new HashMap<>())
                .execute(new DataCallBack<MsgOverviewBean>(this, MsgOverviewBean.class) {
                    @Override
                    public void onSuccess(MsgOverviewBean msgOverviewBean) {
                        sysMsg.setText(msgOverviewBean.lastNoticeTitle);
                        sysTime.setText(msgOverviewBean.lastNoticeTime);
                        // When nothing is unread, the badge is hidden and the placeholder text
                        // replaces the last notice title set just above.
                        if (msgOverviewBean.unReadNum == 0) {
                            unreadSys.setVisibility(View.GONE);
                            sysMsg.setText("暂无未读系统消息");
                        } else {
                            // Concatenation makes the count a String, so setText shows it as text.
                            // A count of 3 shows "3" on the badge.
                            unreadSys.setText(msgOverviewBean.unReadNum + "");
                        }

                    }
                });
    }

    /**
     * Interaction overview; it mirrors getSysOver but uses the interaction endpoint and fills the
     * interaction row's views.
     */
    private void getInteractionOver() {
        HttpUtil.sendPost(this, UrlConstant.GET_INTERACTION_OVERVIEW, new HashMap<>())
                .execute(new DataCallBack<MsgOverviewBean>(this, MsgOverviewBean.class) {
                    @Override
                    public void onSuccess(MsgOverviewBean msgOverviewBean) {
                        interactionMsg.setText(msgOverviewBean.lastNoticeTitle);
                        interactionTime.setText(msgOverviewBean.lastNoticeTime);
                        if (msgOverviewBean.unReadNum == 0) {
                            unreadInteraction.setVisibility(View.GONE);
                            // With zero unread, the placeholder overwrites lastNoticeTitle from
                            // the line above, and the badge is hidden.
                            interactionMsg.setText("暂无未读互动消息");
                        } else {
                            unreadInteraction.setText(msgOverviewBean.unReadNum + "");
                        }

                    }
                });
    }
}
