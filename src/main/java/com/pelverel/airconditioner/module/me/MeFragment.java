/*
 * Shows the user's own profile page. It fills the header, the VIP badge, the merchant label and
 * the recruiting row from a USER_INFO reply, and the unread badge from a GET_ALL_UNREAD reply.
 * Both requests run again through initData when the fragment is shown after being hidden, or when
 * an event bus message asks for a refresh, so the page updates without being recreated. The
 * userBean field keeps the latest profile. The click handler reads it to choose between the
 * merchant management screen and the merchant signup screen. Every other row opens its own screen
 * or dialog.
 */
package com.pelverel.airconditioner.module.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.UnreadBean;
import com.pelverel.airconditioner.bean.UserBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.http.UrlConstant;
import com.pelverel.airconditioner.module.identify.IdentifyActivity;
import com.pelverel.airconditioner.module.job.CompanyDetailActivity;
import com.pelverel.airconditioner.module.merchant.BusinessEnterActivity;
import com.pelverel.airconditioner.module.merchant.BusinessManagerActivity;
import com.pelverel.airconditioner.module.setting.MySettingActivity;
import com.pelverel.airconditioner.mypublish.MyPublishActivity;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的
public class MeFragment extends BaseFragment {

    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.vip_tv)
    TextView vipTv;
    @BindView(R.id.vip_time)
    TextView vipTime;
    @BindView(R.id.unread_num)
    QMUIRoundButton unreadNum;
    @BindView(R.id.business_tv)
    TextView businessTv;
    @BindView(R.id.recruit_ly)
    LinearLayout recruitLy;

    /**
     * Latest profile from the USER_INFO reply. It is null until the first reply succeeds, which is
     * why the business row ignores taps before then.
     */
    UserBean userBean;

    @Override
    protected View initView() {
        // The view is inflated without a parent and bound right away. Binding has to happen before
        // any callback below sets text, or every view field would still be null.
        View view = View.inflate(getContext(), R.layout.fragment_me, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // super runs first so any base data setup still happens. The two requests then run on
        // their own and can finish in either order.
        super.initData();
        getUserInfo();
        getUnreadNum();
    }

    /**
     * 底部tab切换时只是隐藏/显示，重新显示时刷新
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible needs work; hiding does nothing. For example, switching back to
        // this tab from another bottom tab passes hidden=false and runs both requests again.
        if (!hidden) {
            initData();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String message = event.getMessage();
        // Three messages trigger a refresh: a general profile refresh, a finished VIP purchase (so
        // the badge and expiry update) and a message-list refresh (so the unread badge updates).
        // Any other message is ignored. Both requests run for each of the three, even when only
        // one part of the page changed.
        if (message.equals(MessageEvent.FLUSH_ME) || message.equals(MessageEvent.BUY_VIP_SUCCESS)
                || message.equals(MessageEvent.FLUSH_MY_MSG)) {
            initData();
        }
    }

    //用户信息
    private void getUserInfo() {
        // Posts an empty parameter map and handles only success, so after a failed request the
        // views keep whatever they last showed.
        HttpUtil.sendPost(getContext(), UrlConstant.USER_INFO, new HashMap<>())
                .execute(new DataCallBack<UserBean>(getContext(), UserBean.class) {
                    @Override
                    public void onSuccess(UserBean bean) {
                        userBean = bean;
                        ImageLoaderManager.displayCircle(bean.headImgPath, headImg, R.mipmap.default_header);
                        nameTv.setText(bean.name);
                        phoneTv.setText(bean.phone);
                        // Only isVip 1 counts as VIP. For example, isVip 1 with vipEndTime X shows
                        // the VIP label and a visible line reading the expiry prefix followed by
                        // X. Any other value, including 0, shows the ordinary-user label and hides
                        // the expiry line.
                        if (bean.isVip == 1) {
                            vipTv.setText("VIP会员");
                            vipTime.setVisibility(View.VISIBLE);
                            vipTime.setText("到期时间：" + bean.vipEndTime);
                        } else {
                            vipTv.setText("普通用户");
                            vipTime.setVisibility(View.GONE);
                        }
                        // The label depends on isMerchantSettled, the same flag the business_ly
                        // click uses to choose its screen, so the text and the destination match.
                        // The recruiting row appears only when isCompanySettled is 1.
                        businessTv.setText(bean.isMerchantSettled == 1 ? "商家管理" : "商家入驻");
                        recruitLy.setVisibility(bean.isCompanySettled == 1 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    //未读消息数
    private void getUnreadNum() {
        HttpUtil.sendPost(getContext(), UrlConstant.GET_ALL_UNREAD, new HashMap<>())
                .execute(new DataCallBack<UnreadBean>(getContext(), UnreadBean.class) {
                    @Override
                    public void onSuccess(UnreadBean bean) {
                        // A count of 0 hides the badge completely instead of showing 0. Any other
                        // count is shown as text, so 5 becomes "5".
                        if (bean.unReadNoticeNum == 0) {
                            unreadNum.setVisibility(View.GONE);
                        } else {
                            unreadNum.setVisibility(View.VISIBLE);
                            unreadNum.setText(bean.unReadNoticeNum + "");
                        }
                    }
                });
    }

    /**
     * A single handler serves eleven rows, and the clicked view's id picks the destination. A new
     * Intent is built on each click, and each case sets its own target class.
     */
    @OnClick({R.id.setting_ly, R.id.msg_ly, R.id.publish_ly, R.id.collect_ly, R.id.vip_ly, R.id.identify_ly,
            R.id.business_ly, R.id.recruit_ly, R.id.feedback_ly, R.id.service_ly, R.id.about_ly})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.setting_ly:
                intent.setClass(getContext(), MySettingActivity.class);
                startActivity(intent);
                break;
            case R.id.msg_ly:
                intent.setClass(getContext(), MyMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.publish_ly:
                intent.setClass(getContext(), MyPublishActivity.class);
                startActivity(intent);
                break;
            case R.id.collect_ly:
                intent.setClass(getContext(), MyCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.vip_ly:
                intent.setClass(getContext(), VipCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.identify_ly:
                intent.setClass(getContext(), IdentifyActivity.class);
                startActivity(intent);
                break;
            //商家入驻 / 商家管理
            case R.id.business_ly:
                // Before getUserInfo has succeeded there is no settled flag to decide with, so the
                // tap is dropped.
                if (userBean == null) {
                    break;
                }
                intent.setClass(getContext(), userBean.isMerchantSettled == 1 ? BusinessManagerActivity.class : BusinessEnterActivity.class);
                startActivity(intent);
                break;
            //招聘管理
            case R.id.recruit_ly:
                intent.setClass(getContext(), CompanyDetailActivity.class);
                // Unlike the other rows, this one adds a string extra keyed "me" before starting
                // the screen.
                intent.putExtra("me", "me");
                startActivity(intent);
                break;
            case R.id.feedback_ly:
                intent.setClass(getContext(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.service_ly:
                // Contact support opens a dialog on this page instead of starting an activity. The
                // dialog receives both the context and the hosting activity.
                new ContactServiceDialog(getContext(), getActivity()).show();
                break;
            case R.id.about_ly:
                intent.setClass(getContext(), AboutusActivity.class);
                startActivity(intent);
                break;
        }
    }
}
