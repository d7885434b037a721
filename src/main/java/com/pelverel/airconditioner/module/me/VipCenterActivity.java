/*
 * Shows the membership center. On load it posts two requests. One fetches the user's profile and
 * shows either the membership expiry or a not-a-member line. The other fetches the membership
 * plans and lists them in a vertical RecyclerView. Each plan row shows its name, its price and a
 * struck-through original price, and its buy button passes the plan id and price to PayActivity. A
 * BUY_VIP_SUCCESS message reruns both requests, so the status line reflects the purchase.
 */
package com.pelverel.airconditioner.module.me;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.UserBean;
import com.pelverel.airconditioner.bean.VipPriceBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.http.UrlConstant;
import com.pelverel.airconditioner.module.pay.PayActivity;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员中心：会员状态与会员套餐，开通走 PayActivity（type 4）
 */
public class VipCenterActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.vip_status)
    TextView vipStatus;
    @BindView(R.id.price_rv)
    RecyclerView priceRv;

    @Override
    protected void initRootView() {
        // The content view has to be set before binding, because binding looks views up in it.
        // initView below relies on the bound fields.
        setContentView(R.layout.activity_vip_center);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("会员中心");
        // The layout manager is set once here. The adapter is attached only when the plan reply
        // arrives, so the list stays empty until then.
        priceRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests send empty parameter maps, run independently and may finish in either
        // order. Only success is handled, so a failed request leaves its part of the screen
        // unchanged.
        HttpUtil.sendPost(this, UrlConstant.USER_INFO, new HashMap<>())
                .execute(new DataCallBack<UserBean>(this, UserBean.class) {
                    @Override
                    public void onSuccess(UserBean bean) {
                        // Only isVip 1 counts as a member. Every other value shows the
                        // not-a-member text.
                        if (bean.isVip == 1) {
                            vipStatus.setText("您已是会员，到期时间：" + bean.vipEndTime);
                        } else {
                            vipStatus.setText("您还不是会员");
                        }
                    }
                });

        // The anonymous TypeToken subclass carries the full List<VipPriceBean> type, which a class
        // literal cannot express, so the callback can parse a JSON array into typed plans.
        HttpUtil.sendPost(this, UrlConstant.GET_VIP_PRICE, new HashMap<>())
                .execute(new DataCallBack<List<VipPriceBean>>(this, new TypeToken<List<VipPriceBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<VipPriceBean> list) {
                        // Each reply builds a new adapter, so a reload after a purchase replaces
                        // the whole list instead of merging into it.
                        PriceAdapter adapter = new PriceAdapter(list);
                        priceRv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only a finished VIP purchase triggers a reload; other messages are ignored.
        if (event.getMessage().equals(MessageEvent.BUY_VIP_SUCCESS)) {
            initData();
        }
    }

    @OnClick({R.id.back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder back to
     * PriceHolder. The cast holds because onCreateViewHolder only ever creates PriceHolder.
     */
    class PriceAdapter extends RecyclerView.Adapter {
        List<VipPriceBean> dataList;

        public PriceAdapter(List<VipPriceBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mCurActivity).inflate(R.layout.item_vip_price, parent, false);
            return new PriceHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PriceHolder priceHolder = (PriceHolder) holder;
            VipPriceBean bean = dataList.get(position);
            priceHolder.nameTv.setText(bean.name);
            // Prices are shown exactly as received, prefixed with the yuan sign. For example,
            // price 99 shows ￥99, and originalPrice 199 shows 原价￥199 with a line through it.
            priceHolder.priceTv.setText("￥" + bean.price);
            priceHolder.originPrice.setText("原价￥" + bean.originalPrice);
            priceHolder.originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            // A new listener is set on every bind and captures this position's bean, so a recycled
            // row always buys the plan it currently shows.
            priceHolder.buyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mCurActivity, PayActivity.class);
                    // Three extras go to PayActivity: the fixed type 4, the plan's id read from
                    // the bound bean, and that plan's price.
                    intent.putExtra("type", 4);
                    intent.putExtra("vipId", bean.id);
                    intent.putExtra("price", bean.price);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    class PriceHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView priceTv;
        TextView originPrice;
        QMUIRoundButton buyBtn;

        /**
         * Child views are looked up once per holder, so each bind only sets text and a listener.
         */
        public PriceHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            originPrice = itemView.findViewById(R.id.origin_price);
            buyBtn = itemView.findViewById(R.id.buy_btn);
        }
    }
}
