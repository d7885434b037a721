/*
 * Shows the signed-in merchant's own profile and lets the user switch between its photos and its
 * goods in one three-column grid. initData loads the profile, fills the header views and stores
 * merchantId and phone. The photo and goods tabs then query by that merchantId. selectPage is the
 * shared state: tab clicks set it, every network reply checks it before touching the grid, and
 * MerchantAdapter reads it live to pick its layout and list, while goods-change events reload the
 * goods while that tab is open.
 */
package com.pelverel.airconditioner.module.merchant;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.MerchantBean;
import com.pelverel.airconditioner.bean.TopGoodsBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.CallUtil;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelverel.airconditioner.http.UrlConstant;

public class BusinessManagerActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.contact_tv)
    TextView contactTv;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_kind)
    QMUIRoundButton companyKind;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.contact_ly)
    QMUIRoundLinearLayout contactLy;
    @BindView(R.id.open_time)
    TextView openTime;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.intro_tv)
    TextView introTv;
    @BindView(R.id.pic_column)
    TextView picColumn;
    @BindView(R.id.pic_line)
    QMUIRoundButton picLine;
    @BindView(R.id.pic_ly)
    ConstraintLayout picLy;
    @BindView(R.id.goods)
    TextView goods;
    @BindView(R.id.goods_line)
    QMUIRoundButton goodsLine;
    @BindView(R.id.goods_ly)
    ConstraintLayout goodsLy;
    @BindView(R.id.common_rv)
    RecyclerView commonRv;
    @BindView(R.id.edit_info)
    QMUIRoundButton editInfo;
    @BindView(R.id.manage_goods)
    QMUIRoundButton manageGoods;
    /**
     * Filled only by initData's reply. Until then it is null, and so is the merchantId sent by
     * getPicData, getGoodsData and the goods management screen.
     */
    String merchantId;
    /**
     * 0 means the photo tab and 1 the goods tab. It starts at 0 because initData fills the grid
     * with photos first.
     */
    int selectPage = 0;
    /**
     * Number dialed when the contact row is tapped. It is set from the profile reply, so it is
     * null before that reply arrives.
     */
    String phone;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_supply_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("详情");
        // Three columns are used for both photos and goods, since the two tabs share this one
        // RecyclerView.
        commonRv.setLayoutManager(new GridLayoutManager(mCurActivity, 3));
    }

    /**
     * ButterKnife binds all six listed ids to this one handler, and the switch dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.back_iv, R.id.contact_ly, R.id.edit_info, R.id.pic_ly, R.id.goods_ly, R.id.manage_goods})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.contact_ly:
                CallUtil.callPhone(this, phone);
                break;
            case R.id.edit_info:
                Intent intent = new Intent();
                intent.setClass(this, EditInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.pic_ly:
                selectPage = 0;
                // The old adapter is removed in the same step that selectPage changes, because
                // MerchantAdapter picks its layout and list from selectPage at call time. An old
                // photo adapter laid out with selectPage 1 would read its unset goods list. The
                // grid stays empty until the new reply arrives.
                commonRv.setAdapter(null);
                // The active tab gets blue text and a blue underline, while the other tab gets
                // grey text and a white underline. The goods branch mirrors this.
                picColumn.setTextColor(ContextCompat.getColor(this, R.color.color_2295ff));
                picLine.setBackgroundColor(ContextCompat.getColor(this, R.color.color_2295ff));
                goods.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                goodsLine.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                // Photos are fetched again on every tap of this tab rather than reused from
                // initData's reply.
                getPicData();
                break;
            case R.id.goods_ly:
                selectPage = 1;
                commonRv.setAdapter(null);
                goods.setTextColor(ContextCompat.getColor(this, R.color.color_2295ff));
                goodsLine.setBackgroundColor(ContextCompat.getColor(this, R.color.color_2295ff));
                picColumn.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                picLine.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                getGoodsData();
                break;
            case R.id.manage_goods:
                Intent intent2 = new Intent();
                intent2.setClass(this, GoodsManageActivity.class);
                intent2.putExtra("merchantId", merchantId);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> params = new HashMap<>();
        // The profile request carries no parameters. Its reply is the only place where merchantId
        // and phone are set.
        HttpUtil.sendPost(this, UrlConstant.GET_SELF_MERCHANT_INFO, params)
                .execute(new DataCallBack<MerchantBean>(this, MerchantBean.class) {

                    @Override
                    public void onSuccess(MerchantBean bean) {
                        merchantId = bean.merchantId;
                        ImageLoaderManager.displayRoundImage(bean.logoPhotoPath, companyLogo,
                                R.mipmap.default_company, 4);
                        contactTv.setText("联系人：" + bean.contactName);
                        companyName.setText(bean.name);
                        companyKind.setText(bean.classificationName);
                        phoneTv.setText("联系电话：" + bean.contactInformation);
                        phone = bean.contactInformation;
                        openTime.setText("营业时间：" + bean.businessHours);
                        startTime.setText("成立日期：" + bean.registrationTime);
                        // Location and detailLocation are joined with no separator between them.
                        address.setText("地址：" + bean.location + bean.detailLocation);
                        introTv.setText(bean.introduction);
                        // The kind badge is hidden when no classification is given rather than
                        // shown empty.
                        if (TextUtils.isEmpty(bean.classificationName)) {
                            companyKind.setVisibility(View.GONE);
                        } else {
                            companyKind.setText(bean.classificationName);
                        }
                        // the photos, unless the goods tab was chosen meanwhile
                        if (selectPage != 0) {
                            return;
                        }
                        // Reached only when the photo tab is still active, so the grid shows
                        // bean.photoList at once with no second request.
                        MerchantAdapter adapter = new MerchantAdapter(mCurActivity, bean.photoList);
                        commonRv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void getPicData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        // The reply is parsed as a MerchantBean, and only its photoList is read.
        HttpUtil.sendPost(this, UrlConstant.GET_SUPPLY_INFO, params)
                .execute(new DataCallBack<MerchantBean>(this, MerchantBean.class) {
                    @Override
                    public void onSuccess(MerchantBean bean) {
                        // an answer for a tab left meanwhile is dropped
                        if (selectPage != 0) {
                            return;
                        }
                        MerchantAdapter adapter = new MerchantAdapter(mCurActivity, bean.photoList);
                        commonRv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void getGoodsData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        // The Gson TypeToken carries the full generic type List<TopGoodsBean>, which a plain Class
        // object cannot express, so DataCallBack can build the list.
        HttpUtil.sendPost(this, UrlConstant.GET_MERCHANT_GOODS_LIST, params)
                .execute(new DataCallBack<List<TopGoodsBean>>(this
                        , new TypeToken<List<TopGoodsBean>>() {
                }.getType()) {
                    // Example: the user taps goods (selectPage 1), then photos (selectPage 0)
                    // before this reply comes. When the reply arrives, selectPage is 0, so the
                    // check returns and the photo grid is left alone.
                    @Override
                    public void onSuccess(List<TopGoodsBean> bean) {
                        // an answer for a tab left meanwhile is dropped
                        if (selectPage != 1) {
                            return;
                        }
                        MerchantAdapter adapter = new MerchantAdapter(bean);
                        commonRv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * One adapter type serves both tabs. Each instance holds only one of the two lists, chosen by
     * the constructor used, while every method picks by the current selectPage. An instance is
     * therefore valid only while selectPage matches the list it was given.
     */
    class MerchantAdapter extends RecyclerView.Adapter {
        List<MerchantBean.PhotoBean> dataList;
        List<TopGoodsBean> entities;

        /**
         * Photo-tab constructor. entities stays null, so this instance must only be used while
         * selectPage is 0.
         */
        public MerchantAdapter(Context context, List<MerchantBean.PhotoBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Goods-tab constructor. dataList stays null, so this instance works only while selectPage
         * is 1.
         */
        public MerchantAdapter(List<TopGoodsBean> entities) {
            this.entities = entities;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The viewType argument plays no part. The layout comes from selectPage:
            // item_image_only for photos and item_supply_goods for goods.
            if (selectPage == 0) {
                View view = LayoutInflater.from(mCurActivity)
                        .inflate(R.layout.item_image_only, parent, false);
                return new PicHolder(view);
            } else {
                View view = LayoutInflater.from(mCurActivity)
                        .inflate(R.layout.item_supply_goods, parent, false);
                return new GoodsHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This cast matches what onCreateViewHolder built only if selectPage did not change
            // between creating and binding the holder. The tab handler keeps that true by removing
            // the adapter whenever it changes selectPage.
            if (selectPage == 0) {
                PicHolder picHolder = (PicHolder) holder;
                ImageLoaderManager.displayRoundImage(dataList.get(position).photoPath,
                        picHolder.pic, R.mipmap.default_company, 4);
            } else {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                TopGoodsBean bean = entities.get(position);
                goodsHolder.goodsName.setText(bean.name);
                // The price is shown as the ￥ sign followed by the raw price value, with no
                // formatting.
                goodsHolder.priceTv.setText("￥" + bean.price);
                ImageLoaderManager.displayRoundImage(bean.photoPath
                        , goodsHolder.goodsImg, R.mipmap.default_company, 4);
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from whichever list selectPage points at. For example, a goods reply
            // of 5 items gives 5 cells in two grid rows (3 + 2).
            if (selectPage == 0) {
                return dataList.size();
            } else {
                return entities.size();
            }
        }
    }

    /**
     * Holder for a single photo cell inflated from item_image_only.
     */
    class PicHolder extends RecyclerView.ViewHolder {
        ImageView pic;

        public PicHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.pic);
        }
    }

    /**
     * Holder for a goods cell, holding the picture, name and price views from item_supply_goods.
     */
    class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsName;
        TextView priceTv;

        public GoodsHolder(View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.goods_img);
            goodsName = itemView.findViewById(R.id.goods_name);
            priceTv = itemView.findViewById(R.id.price_tv);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so this handler may update the grid
     * directly.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The goods list is reloaded only while the goods tab is shown, and only for a goods
        // change or a deletion. With the photo tab open the event is ignored, since the next tap
        // on the goods tab fetches fresh data anyway.
        if (selectPage == 1 && (event.getMessage().equals(MessageEvent.GOODS_LIST_CHANGE) ||
                event.getMessage().equals(MessageEvent.DEL_GOODS))) {
            Log.i("appdev", "更新商品列表");
            getGoodsData();
        }
    }
}
