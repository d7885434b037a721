/*
 * Shows one supplier's detail page. The merchant ID from the launching intent drives a
 * merchant-info request, and its answer fills the header and contact fields. Two tabs switch one
 * three-column grid between the merchant's photo list and its goods list. selectPage is the shared
 * state: tab clicks set it, each request callback checks it before installing an adapter, and
 * MerchantAdapter reads it to pick its list and layout. Goods-related event-bus messages trigger a
 * goods reload, and tapping the contact area dials the merchant's stored number once the info has
 * arrived.
 */
package com.pelverel.airconditioner.module.mall;

import android.content.Context;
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

public class SupplyDetailActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.company_kind)
    QMUIRoundButton companyKind;
    @BindView(R.id.contact_tv)
    TextView contactTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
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
    @BindView(R.id.goods)
    TextView goods;
    @BindView(R.id.goods_line)
    QMUIRoundButton goodsLine;
    @BindView(R.id.common_rv)
    RecyclerView commonRv;
    @BindView(R.id.pic_ly)
    ConstraintLayout picLy;
    @BindView(R.id.goods_ly)
    ConstraintLayout goodsLy;
    @BindView(R.id.edit_info)
    QMUIRoundButton editInfo;
    @BindView(R.id.manage_goods)
    QMUIRoundButton manageGoods;
    @BindView(R.id.contact_ly)
    QMUIRoundLinearLayout contactLy;

    /**
     * Read by each network callback and by all three MerchantAdapter callbacks; an installed
     * adapter holds only the list that matched this value when it was set.
     */
    int selectPage = 0;//0-图片 1-商品
    /**
     * Null until the first merchant-info answer arrives; the contact tap checks it, so a tap
     * before then does nothing.
     */
    MerchantBean bean;

    @Override
    protected void initRootView() {
        // ButterKnife.bind looks views up in the window's decor view, so it has to follow
        // setContentView, or the required-view lookups would find nothing and throw.
        setContentView(R.layout.activity_supply_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("详情");
        // The photo tab and the goods tab share this three-column grid; only the adapter changes
        // between them.
        commonRv.setLayoutManager(new GridLayoutManager(mCurActivity, 3));
        // This screen offers no edit or goods-management actions, so both buttons are hidden.
        editInfo.setVisibility(View.GONE);
        manageGoods.setVisibility(View.GONE);
    }

    /**
     * One handler for the four views the binding wires up; the two tab cases mirror each other,
     * giving the chosen tab the accent colour and resetting the other to the neutral text colour
     * and a white underline before reloading its data.
     */
    @OnClick({R.id.back_iv, R.id.pic_ly, R.id.goods_ly, R.id.contact_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.pic_ly:
                selectPage = 0;
                // the old adapter would read the other list until the answer arrives
                commonRv.setAdapter(null);
                picColumn.setTextColor(ContextCompat.getColor(this, R.color.color_2295ff));
                picLine.setBackgroundColor(ContextCompat.getColor(this, R.color.color_2295ff));
                goods.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                goodsLine.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                getPicData();
                break;
            case R.id.goods_ly:
                selectPage = 1;
                // the old adapter would read the other list until the answer arrives
                commonRv.setAdapter(null);
                goods.setTextColor(ContextCompat.getColor(this, R.color.color_2295ff));
                goodsLine.setBackgroundColor(ContextCompat.getColor(this, R.color.color_2295ff));
                picColumn.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                picLine.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                getGoodsData();
                break;
            case R.id.contact_ly:
                if (bean != null) {
                    // Dials the contactInformation stored from the info answer, the same value
                    // shown in phoneTv.
                    CallUtil.callPhone(this, bean.contactInformation);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();
        HashMap<String, Object> map = new HashMap<>();
        // getPicData and getGoodsData read the same merchantId extra, so all three requests target
        // one merchant.
        map.put("merchantId", getIntent().getStringExtra("merchantId"));
        HttpUtil.sendPost(this, UrlConstant.GET_SUPPLY_INFO, map)
                .execute(new DataCallBack<MerchantBean>(this, MerchantBean.class) {
                    @Override
                    public void onSuccess(MerchantBean merchantBean) {
                        // Kept for the contact tap; the header below is filled from this same
                        // answer.
                        bean = merchantBean;
                        //显示图片
                        ImageLoaderManager.displayRoundImage(merchantBean.logoPhotoPath, companyLogo, R.mipmap.default_company, 4);
                        contactTv.setText("联系人：" + merchantBean.contactName);
                        companyName.setText(merchantBean.name);
                        companyKind.setText(merchantBean.classificationName);
                        phoneTv.setText("联系电话：" + merchantBean.contactInformation);
                        openTime.setText("营业时间：" + merchantBean.businessHours);
                        startTime.setText("成立日期：" + merchantBean.registrationTime);
                        address.setText("地址：" + merchantBean.detailLocation);
                        introTv.setText(merchantBean.introduction);
                        // With no classification the kind badge is hidden rather than shown empty.
                        if (TextUtils.isEmpty(merchantBean.classificationName)) {
                            companyKind.setVisibility(View.GONE);
                        } else {
                            companyKind.setText(merchantBean.classificationName);
                        }
                        // selectPage starts at 0, so the first list shown is the photo list,
                        // unless the goods tab was chosen meanwhile.
                        if (selectPage != 0) {
                            return;
                        }
                        MerchantAdapter merchantAdapter = new MerchantAdapter(mCurActivity, merchantBean.photoList);
                        commonRv.setAdapter(merchantAdapter);
                        merchantAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Requests the whole merchant info from the same endpoint as initData but uses only its photo
     * list; the header fields are left as they were.
     */
    private void getPicData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("merchantId", getIntent().getStringExtra("merchantId"));
        HttpUtil.sendPost(this, UrlConstant.GET_SUPPLY_INFO, map)
                .execute(new DataCallBack<MerchantBean>(this, MerchantBean.class) {
                    @Override
                    public void onSuccess(MerchantBean merchantBean) {
                        // an answer for a tab left meanwhile is dropped
                        if (selectPage != 0) {
                            return;
                        }
                        MerchantAdapter merchantAdapter = new MerchantAdapter(mCurActivity, merchantBean.photoList);
                        commonRv.setAdapter(merchantAdapter);
                        merchantAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * ThreadMode.MAIN has EventBus deliver on the main thread, so getGoodsData and the view work
     * in its callback start from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        // A changed or a deleted goods entry both trigger a full reload of the list; any other
        // message is ignored.
        if (event.getMessage().equals(MessageEvent.GOODS_LIST_CHANGE) || event.getMessage().equals(MessageEvent.DEL_GOODS)) {
            Log.i("dev", "更新商品列表");
            getGoodsData();
        }
    }

    private void getGoodsData() {
        Log.i("dev", "更新商品列表");
        HashMap<String, Object> map = new HashMap<>();
        map.put("merchantId", getIntent().getStringExtra("merchantId"));
        HttpUtil.sendPost(this, UrlConstant.GET_GOODS_LIST, map)
                .execute(new DataCallBack<List<TopGoodsBean>>(this, new TypeToken<List<TopGoodsBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<TopGoodsBean> goodsBeanList) {
                        // an answer for a tab left meanwhile, or a goods event on the photo tab,
                        // is dropped
                        if (selectPage != 1) {
                            return;
                        }
                        MerchantAdapter merchantAdapter = new MerchantAdapter(goodsBeanList);
                        commonRv.setAdapter(merchantAdapter);
                        merchantAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Each constructor fills one list and leaves the other null. The adapter only works while
     * selectPage points at the filled one, so a tab switch takes it off the list until the answer,
     * and an answer for another tab than the one selected is dropped.
     */
    class MerchantAdapter extends RecyclerView.Adapter {
        List<MerchantBean.PhotoBean> dataList;
        List<TopGoodsBean> entities;

        /**
         * The context argument is not stored; onCreateViewHolder inflates from mCurActivity
         * instead.
         */
        public MerchantAdapter(Context context, List<MerchantBean.PhotoBean> photoBeans) {
            dataList = photoBeans;
        }


        public MerchantAdapter(List<TopGoodsBean> goodsBeans) {
            this.entities = goodsBeans;
        }

        /**
         * The view type is ignored and the layout is chosen from selectPage at creation time,
         * which is why the adapter is removed whenever selectPage changes.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (selectPage == 0) {
                // The cast holds because this holder was created under the same selectPage value,
                // and the adapter is replaced on every tab change.
                PicHolder picHolder = (PicHolder) viewHolder;
                ImageLoaderManager.displayRoundImage(dataList.get(position).photoPath, picHolder.pic, R.mipmap.default_company, 4);
            } else {
                GoodsHolder goodsHolder = (GoodsHolder) viewHolder;
                TopGoodsBean goodsBean = entities.get(position);
                goodsHolder.goodsName.setText(goodsBean.name);
                // The price is prefixed with the currency sign, so a price of 12.5 shows as ￥12.5.
                goodsHolder.priceTv.setText("￥" + goodsBean.price);
                ImageLoaderManager.displayRoundImage(goodsBean.photoPath, goodsHolder.goodsImg, R.mipmap.default_company, 4);
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from whichever list matches selectPage, the same choice
            // onBindViewHolder makes for the item at each position.
            if (selectPage == 0) {
                return dataList.size();
            } else {
                return entities.size();
            }
        }
    }

    /**
     * Holds the single image view of item_image_only for one photo cell.
     */
    class PicHolder extends RecyclerView.ViewHolder {
        ImageView pic;

        public PicHolder(View view) {
            super(view);
            pic = view.findViewById(R.id.pic);
        }
    }


    /**
     * Holds the image, name and price views of item_supply_goods for one goods cell.
     */
    class GoodsHolder extends RecyclerView.ViewHolder {
        TextView goodsName;

        ImageView goodsImg;
        TextView priceTv;

        public GoodsHolder(View view) {
            super(view);
            goodsImg = view.findViewById(R.id.goods_img);
            goodsName = view.findViewById(R.id.goods_name);
            priceTv = view.findViewById(R.id.price_tv);
        }
    }


}
