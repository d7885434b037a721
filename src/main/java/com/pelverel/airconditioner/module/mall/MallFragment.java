/*
 * Shows a paged list of suppliers, filtered by a city id and a classification id, under a header
 * where the user picks a city and a classification. initData restores the saved city, wires
 * pull-to-refresh and load-more, and calls getData for page one; loadmore appends later pages
 * through the shared page counter. Picking a classification sets classificationId and reloads.
 * Picking an address turns the city name into an id through two chained requests (province list,
 * then that province's cities) before saving the id and reloading. Tapping a row opens a detail
 * screen with the supplier's merchantId.
 */
package com.pelverel.airconditioner.module.mall;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.GoodsAdapter;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.bean.CityBean;
import com.pelverel.airconditioner.bean.MerchantKindBean;
import com.pelverel.airconditioner.bean.ProvinceBean;
import com.pelverel.airconditioner.bean.SupplyListBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.pelverel.airconditioner.widget.view.RefreshHeader;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import com.pelverel.airconditioner.http.UrlConstant;

/**
 * The fragment itself receives both picker results: the classification picker calls onOptionPicked
 * and the address picker calls onAddressPicked, since both register this instance as their
 * listener.
 */
public class MallFragment extends BaseFragment implements OnOptionPickedListener, OnAddressPickedListener {

    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.classification)
    TextView classification;
    @BindView(R.id.common_rv)
    RecyclerView commonRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private RefreshHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    /**
     * Starting value sent as classificationId until the user confirms a classification.
     */
    String classificationId = "0";
    /**
     * Sent with every list request; restored from SpUtils in initData and replaced only when
     * getCityId finds a city whose name equals cityName.
     */
    String cityId = "0";
    SupplyAdapter supplyAdapter;
    /**
     * Name of the last picked city; getCityId compares server city names against it, so
     * onAddressPicked sets it before the lookup starts.
     */
    String cityName;



    @Override
    protected View initView() {
        // Inflated without a parent; ButterKnife then fills the bound fields and click handlers
        // from this view, so those fields can be used only after this returns.
        View inflate = View.inflate(getContext(), R.layout.fragment_mall, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }


    /**
     * Minimum gap, in milliseconds, between two accepted classification clicks.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @OnClick({R.id.location_tv, R.id.classification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_tv:
                onProvinceCity();
                break;
            case R.id.classification:
                // A click less than a second after the last accepted one is dropped and does not
                // move the timestamp: accepted at 5000, clicked at 5600, 600 < 1000, so it is
                // ignored. Only the classification button is throttled; the location button opens
                // its picker every time.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                onMerchantKindBean();
                break;
        }
    }

    private void onMerchantKindBean() {
        // The classification list request sends no parameters.
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpUtil.sendPost(getContext(),
                UrlConstant.GET_MERCHANT_SORT_LIST,
                hashMap).execute(new DataCallBack<List<MerchantKindBean>>(getContext(),
                new TypeToken<List<MerchantKindBean>>() {
                }.getType()) {
            @Override
            public void onSuccess(List<MerchantKindBean> merchantKindBeans) {
                // The picker is built only once the list arrives, so a failed request shows no
                // picker.
                OptionPicker picker = new OptionPicker(getActivity());
                picker.setBodyWidth(140);
                picker.getWheelView().setIndicatorColor(Color.RED);
                picker.getWheelView().setTextColor(Color.MAGENTA);
                picker.getWheelView().setSelectedTextColor(Color.RED);
                // Confirming a choice calls onOptionPicked on this fragment with the chosen
                // MerchantKindBean.
                picker.setOnOptionPickedListener(MallFragment.this);
                picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int position, Object item) {
                        // While the wheel scrolls, the title shows the formatted text of the item
                        // under the indicator.
                        picker.getTitleView().setText(picker.getWheelView().formatItem(position));
                    }
                });
                picker.setData(merchantKindBeans);
                picker.setDefaultPosition(2);
                picker.show();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The name is saved in onAddressPicked and the id only later in getCityId; without saved
        // values the default name is shown and "0" is sent as cityId.
        cityName = SpUtils.getString("city", "北京");
        cityId = SpUtils.getString("cityId", "0");
        locationTv.setText(cityName);
        commonRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast needs the layout's refresh header to be a RefreshHeader.
        mClassicsHeader = (RefreshHeader) mRefreshLayout.getRefreshHeader();
        ImageView imageView = mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
        mDrawableProgress = imageView.getDrawable();
        // When the progress image is layered, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadmore();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
                // The refresh animation ends after one second, whether or not the request has
                // answered.
                mRefreshLayout.finishRefresh(1000);
            }
        });
        // The first page is requested as soon as the view is set up.
        getData();
    }

    private void getData() {
        // the list restarts from the first page, so later load-more calls continue from here and
        // may page again after an earlier list ended
        page = 1;
        // Clears the no-more-data state that loadmore sets on an empty page, so load-more works
        // again after a refresh or a filter change.
        mRefreshLayout.resetNoMoreData();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cityId", cityId);
        hashMap.put("classificationId", classificationId);
        hashMap.put("page", 1);
        // Ten items per page, the same as in loadmore.
        hashMap.put("limit", 10);
        HttpUtil.sendPost(getContext(),
                UrlConstant.GET_SUPPLY_LIST,
                hashMap).execute(new DataCallBack<SupplyListBean>(getContext(), SupplyListBean.class) {
            @Override
            public void onSuccess(SupplyListBean supplyListBean) {
                // Each first-page load replaces the adapter. supplyAdapter stays null until this
                // first succeeds, and loadmore waits for it.
                supplyAdapter = new SupplyAdapter(supplyListBean.page.list);
                commonRv.setAdapter(supplyAdapter);
                supplyAdapter.notifyDataSetChanged();
            }
        });
    }


/**
 * Number of the last page requested; getData sets it back to 1 and loadmore moves it.
 */
int page = 1;
    private void loadmore() {
        // nothing to add to before the first page has come; pulling down asks for it again
        if (supplyAdapter == null) {
            mRefreshLayout.finishLoadMore(1000);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cityId", cityId);
        hashMap.put("classificationId", classificationId);
        // Pre-increment, so the first load-more asks for page 2. The counter advances when the
        // request is sent and goes back when it fails.
        hashMap.put("page", ++page);
        hashMap.put("limit", 10);
        HttpUtil.sendPost(getContext(),
                UrlConstant.GET_SUPPLY_LIST,
                hashMap).execute(new DataCallBack<SupplyListBean>(getContext(), SupplyListBean.class) {
            @Override
            public void onSuccess(SupplyListBean supplyListBean) {
                // An empty page ends paging: with pages 1 and 2 loaded and page 3 empty, page
                // stays 3 and load-more stays off until getData resets it.
                if (supplyListBean.page.list.size() ==0){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    // addMore appends to the adapter's list and redraws the whole list.
                    supplyAdapter.addMore(supplyListBean.page.list);
                    mRefreshLayout.finishLoadMore(1000);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // the page did not come: the next load-more asks for it again
                page--;
                mRefreshLayout.finishLoadMore(1000);
            }
        });
    }

    public void onProvinceCity() {
        AddressPicker picker = new AddressPicker(getActivity());
        picker.setAddressMode(1);
        picker.setDefaultValue("520000", "520100", "");
        picker.setOnAddressPickedListener(this);
        picker.getWheelLayout().setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                // The title joins the three wheel items with no separator between them.
                picker.getTitleView().setText(String.format(
                        "%s%s%s",
                        picker.getFirstWheelView().formatItem(first),
                        picker.getSecondWheelView().formatItem(second),
                        picker.getThirdWheelView().formatItem(third)
                ));
            }
        });
        picker.show();
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        // The cast holds because the classification picker is filled only with MerchantKindBean
        // items in onMerchantKindBean.
        MerchantKindBean merchantKindBean = (MerchantKindBean) item;
        classificationId = merchantKindBean.id;
        classification.setText(merchantKindBean.provideText());
        // Reloads from page one with the new classification and the current cityId.
        getData();
    }

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        // The label and the saved name change at once, but cityId changes only when getCityId's
        // lookup answers; until then list requests still send the old id.
        locationTv.setText(city.getName());
        cityName = city.getName();
        SpUtils.putString("city", city.getName());
        //根据省市获取cityId
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpUtil.sendPost(getContext(),
                UrlConstant.GET_PROVINCE,
                hashMap).execute(new DataCallBack<List<ProvinceBean>>(getContext(),
                new TypeToken<List<ProvinceBean>>() {
                }.getType()) {
            @Override
            public void onSuccess(List<ProvinceBean> provinceBeans) {
                // Every province whose name matches starts its own getCityId request, so the same
                // name twice means two lookups.
                for (int i = 0; i < provinceBeans.size(); i++) {
                    // With an empty province name, the city's name is matched against the province
                    // list instead.
                    if (TextUtils.isEmpty(province.getName())) {    //行政直辖市和特别行政区
                        if (provinceBeans.get(i).name.equals(city.getName())) {
                            getCityId(provinceBeans.get(i).id);
                        }
                    } else {
                        if (provinceBeans.get(i).name.equals(province.getName())) {
                            getCityId(provinceBeans.get(i).id);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for the cities of one province and keeps the one named cityName.
     */
    private void getCityId(String provinceBeanId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("provinceId", provinceBeanId);
        HttpUtil.sendPost(getContext(),
                UrlConstant.GET_CITY_BY_PROVINCE,
                hashMap).execute(new DataCallBack<List<CityBean>>(getContext(),
                new TypeToken<List<CityBean>>() {
                }.getType()) {
            @Override
            public void onSuccess(List<CityBean> cityBeans) {
                for (int i = 0; i < cityBeans.size(); i++) {
                    // Each match saves the id and reloads the list; with no match, cityId and the
                    // list stay as they were.
                    if (cityBeans.get(i).name.equals(cityName)) {
                        cityId = cityBeans.get(i).id;
                        SpUtils.putString("cityId",cityId);
                        getData();
                    }
                }
            }
        });
    }


    /**
     * Holds the list object from the first-page response; addMore appends later pages to that same
     * list.
     */
    class SupplyAdapter extends RecyclerView.Adapter {
        List<SupplyListBean.PageDTO.SupplyBean> dataList;

        public SupplyAdapter(List<SupplyListBean.PageDTO.SupplyBean> dataList) {
            this.dataList = dataList;
        }

        public void addMore(List<SupplyListBean.PageDTO.SupplyBean> supplyBeans){
            dataList.addAll(supplyBeans);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_merchant_list, parent, false);
            return new SupplyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final SupplyListBean.PageDTO.SupplyBean bean = dataList.get(position);
            SupplyHolder viewHolder = (SupplyHolder) holder;
            viewHolder.companyName.setText(bean.name);
            viewHolder.companyKind.setText(bean.classificationName);
            // The fixed label is followed by the supplier's business hours.
            viewHolder.openTime.setText("营业时间：" + bean.businessHours);
            ImageLoaderManager.displayRoundImage(bean.logoPhotoPath, viewHolder.companyLogo, R.mipmap.full_star, 6);
            // Each bind builds a new horizontal GoodsAdapter and layout manager from this row's
            // goodsList, so a recycled row never shows the previous supplier's goods.
            GoodsAdapter goodsAdapter = new GoodsAdapter(getContext(), bean.goodsList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.goodsRv.setLayoutManager(linearLayoutManager);

            viewHolder.goodsRv.setAdapter(goodsAdapter);
            goodsAdapter.notifyDataSetChanged();
            // The listener is set again on every bind, so a tap always carries the merchantId of
            // the supplier bound last.
            viewHolder.supplyLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(),SupplyDetailActivity.class);
                    intent.putExtra("merchantId",bean.merchantId);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    /**
     * Row views are looked up by id in item_merchant_list; onBindViewHolder's cast holds because
     * onCreateViewHolder creates only this holder type.
     */
    class SupplyHolder extends RecyclerView.ViewHolder {
        public ImageView companyLogo;//商家logo
        public TextView companyName;//商家名称
        public QMUIRoundButton companyKind;//商家种类
        public TextView openTime;
        public RecyclerView goodsRv;
        public ConstraintLayout supplyLy;

        public SupplyHolder(View view) {
            super(view);
            companyLogo = view.findViewById(R.id.company_logo);
            companyName = view.findViewById(R.id.company_name);
            companyKind = view.findViewById(R.id.company_kind);
            openTime = view.findViewById(R.id.open_time);
            goodsRv = view.findViewById(R.id.goods_rv);
            supplyLy = view.findViewById(R.id.supply_ly);
        }
    }

}
