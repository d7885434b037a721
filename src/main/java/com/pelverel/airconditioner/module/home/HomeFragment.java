/*
 * Runs the app's home screen: it inflates the layout, binds views with ButterKnife, and then sends
 * four independent POST requests whose callbacks fill the banner carousel, the expert list, a
 * three-column goods grid and up to three pinned news entries. Taps on tiles open activities, or
 * post an EventBus event for the mall. The VIP tile first asks the server for the user's
 * membership and then picks a screen. Picking an address saves the city name, then chains a
 * province request and a city request to store a matching city id. The three news taps rely on ids
 * that only the news callback fills in.
 */
package com.pelverel.airconditioner.module.home;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.ExpertAdapter;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.CityBean;
import com.pelverel.airconditioner.bean.ExpertBean;
import com.pelverel.airconditioner.bean.HomeBannerBean;
import com.pelverel.airconditioner.bean.InfoBean;
import com.pelverel.airconditioner.bean.ProvinceBean;
import com.pelverel.airconditioner.bean.TopGoodsBean;
import com.pelverel.airconditioner.bean.UserBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.module.calculation.CalculateActivity;
import com.pelverel.airconditioner.module.expert.ExpertListActivity;
import com.pelverel.airconditioner.module.job.JobActivity;
import com.pelverel.airconditioner.module.knowledge.KnowledgeActivity;
import com.pelverel.airconditioner.module.me.VipCenterActivity;
import com.pelverel.airconditioner.module.service.ServiceActivity;
import com.pelverel.airconditioner.module.vip.VipEnjoyActivity;
import com.pelverel.airconditioner.module.web.WebActivity;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.pelverel.airconditioner.http.UrlConstant;

//首页
public class HomeFragment extends BaseFragment implements OnBannerListener, OnAddressPickedListener {

    @BindView(R.id.home_banner)
    Banner homeBanner;
    @BindView(R.id.home_toolbar)
    Toolbar homeToolbar;
    @BindView(R.id.home_address_ly)
    LinearLayout homeAddressLy;
    @BindView(R.id.home_expert)
    LinearLayout homeExpert;
    @BindView(R.id.home_knowledge)
    LinearLayout homeKnowledge;
    @BindView(R.id.home_publish)
    LinearLayout homePublish;
    @BindView(R.id.home_vip)
    LinearLayout homeVip;
    @BindView(R.id.home_job)
    LinearLayout homeJob;
    @BindView(R.id.home_calculate)
    LinearLayout homeCalculate;
    @BindView(R.id.expert_rv)
    RecyclerView expertRv;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.home_address_tv)
    TextView homeAddressTv;
    @BindView(R.id.product_r)
    RelativeLayout productR;
    @BindView(R.id.industry_r)
    RelativeLayout industryR;
    @BindView(R.id.information_one)
    ConstraintLayout informationOne;
    @BindView(R.id.information_two)
    LinearLayout informationTwo;
    @BindView(R.id.information_time_two)
    TextView informationTimeTwo;
    @BindView(R.id.information_title_two)
    TextView informationTitleTwo;
    @BindView(R.id.information_three)
    LinearLayout informationThree;
    @BindView(R.id.information_title_three)
    TextView informationTitleThree;
    @BindView(R.id.information_time_three)
    TextView informationTimeThree;
    @BindView(R.id.more_info)
    TextView moreInfo;
    @BindView(R.id.expert_r)
    RelativeLayout expertR;
    @BindView(R.id.more_expert)
    TextView moreExpert;
    @BindView(R.id.more_goods)
    TextView moreGoods;
    @BindView(R.id.information_img_one)
    ImageView informationImgOne;
    @BindView(R.id.information_title_one)
    TextView informationTitleOne;
    @BindView(R.id.information_body_one)
    TextView informationBodyOne;

    /**
     * Holds the banner entries from the last banner response. OnBannerClick looks entries up by
     * carousel position, so this list must stay in the same order as the image path list given to
     * playBanner.
     */
    List<HomeBannerBean> bannerBeans = new ArrayList<>();

    @Override
    protected View initView() {
        // Inflates with no parent; the caller attaches the returned view.
        View view = View.inflate(getContext(), R.layout.fragment_home, null);
        // Binding must come before initData, because initData reads the bound views right away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Lets BaseFragment run its own setup before this screen's views are touched.
        super.initData();

        // Shows the city name saved by onAddressPicked under the key "city", or the built-in
        // default name when none has been saved yet.
        homeAddressTv.setText(SpUtils.getString("city","北京"));

        expertRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Three columns, so for example seven goods fill rows of three, three and one.
        goodsRv.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The four requests do not depend on each other. Each callback writes only its own
        // section, so they may finish in any order.
        getTopExpert();
        getTopGoods();
        getTopInfo();
        getHomeBanner();
    }

    @OnClick({R.id.home_address_ly, R.id.home_expert, R.id.home_knowledge, R.id.home_publish, R.id.home_vip, R.id.home_job, R.id.home_calculate
            , R.id.more_info, R.id.more_expert, R.id.information_one, R.id.information_two, R.id.information_three, R.id.more_goods})
    public void onClick(View view) {
        // One Intent serves every branch, but only the branches that call setClass and
        // startActivity use it.
        Intent intent = new Intent();

        switch (view.getId()) {
            //选择地址
            case R.id.home_address_ly:
                onProvinceCity();
                break;

            //寻找高手
            case R.id.home_expert:
            // Falls through, so the expert tile and the "more experts" link open the same list
            // screen.
            case R.id.more_expert:
                intent.setClass(getContext(), ExpertListActivity.class);
                startActivity(intent);
                break;

            //知识中心
            case R.id.home_knowledge:
                intent.setClass(getContext(), KnowledgeActivity.class);
                startActivity(intent);
                break;

            //发布服务
            case R.id.home_publish:
                intent.setClass(getContext(), ServiceActivity.class);
                startActivity(intent);
                break;

            //会员功能，非会员跳转到会员中心
            case R.id.home_vip:
                // Does not navigate here; the target screen is chosen only once the user info
                // response arrives.
                getVipInfo();
                break;

            //招聘
            case R.id.home_job:
                intent.setClass(getContext(), JobActivity.class);
                startActivity(intent);
                break;

            //快速计算器
            case R.id.home_calculate:
                intent.setClass(getContext(), CalculateActivity.class);
                startActivity(intent);
                break;

            //查看更多资讯
            case R.id.more_info:
                intent.setClass(getContext(), NewsActivity.class);
                startActivity(intent);
                break;

            //查看更多商品
            case R.id.more_goods:
                // Starts no activity. It leaves the switch to the mall to whatever EventBus
                // subscriber handles GO_TO_MALL.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.GO_TO_MALL));
                break;

            case R.id.information_one:
                intent.setClass(getContext(), NewsDetailActivity.class);
                // oneId is set only in the getTopInfo callback, so a tap before that response
                // arrives sends a null extra.
                intent.putExtra("id", oneId);
                startActivity(intent);
                break;
            case R.id.information_two:
                intent.setClass(getContext(), NewsDetailActivity.class);
                // twoId is set only when the news response has at least two entries.
                intent.putExtra("id", twoId);
                startActivity(intent);
                break;
            case R.id.information_three:
                intent.setClass(getContext(), NewsDetailActivity.class);
                // threeId is set only when the news response has more than two entries.
                intent.putExtra("id", threeId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds and shows a wheel address picker; the chosen result comes back through
     * onAddressPicked, because this fragment is the listener.
     */
    public void onProvinceCity() {
        AddressPicker picker = new AddressPicker(getActivity());
        picker.setAddressMode(1);
        picker.setDefaultValue("520000", "520100", "");
        picker.setOnAddressPickedListener(this);
        // Each time the wheels change, the title is rewritten as the three formatted wheel items
        // joined with no separator.
        picker.getWheelLayout().setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                picker.getTitleView().setText(String.format("%s%s%s",
                        picker.getFirstWheelView().formatItem(first),
                        picker.getSecondWheelView().formatItem(second),
                        picker.getThirdWheelView().formatItem(third)
                ));
            }
        });
        // Returns at once; the result arrives later through the listener callback.
        picker.show();
    }

    /**
     * Ids of the three news entries on screen. getTopInfo fills them, and onClick passes them on
     * to the detail screen.
     */
    String oneId;
    String twoId;
    String threeId;

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        // Logs the picked province code and city code joined by a bar.
        Log.i("bobo", province.getCode() + "|" + city.getCode());
        // The shown name and the saved preference change before any request runs. If the requests
        // below fail, the new city name stays but "cityId" keeps its old value.
        homeAddressTv.setText(city.getName());
        SpUtils.putString("city", city.getName());

        // Fetches the full province list with no parameters, so the picked names can be mapped to
        // server ids.
        String url = UrlConstant.GET_PROVINCE;
        HashMap<String, Object> params = new HashMap<>();

        HttpUtil.sendPost(getContext(), url, params).execute(new DataCallBack<List<ProvinceBean>>(getContext(), new TypeToken<List<ProvinceBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<ProvinceBean> proincebeans) {
                for (int i = 0; i < proincebeans.size(); i++) {
                    // When the picked province has no name, the city name is matched against
                    // province names instead. Every matching entry calls getCityId, so duplicate
                    // names start more than one city request.
                    if (TextUtils.isEmpty(province.getName())) {
                        if (proincebeans.get(i).name.equals(city.getName())) {
                            getCityId(proincebeans.get(i).id);
                        }
                    } else {
                        if (proincebeans.get(i).name.equals(province.getName())) {
                            getCityId(proincebeans.get(i).id);
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the cities of one province. Each one whose name equals the saved "city" preference
     * has its id stored under "cityId". If none match, "cityId" keeps its previous value.
     */
    private void getCityId(String id) {
        String cityUrl = UrlConstant.GET_CITY_BY_PROVINCE;
        HashMap<String, Object> params = new HashMap<>();
        params.put("provinceId", id);
        HttpUtil.sendPost(getContext(), cityUrl, params).execute(new DataCallBack<List<CityBean>>(getContext(), new TypeToken<List<CityBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<CityBean> cityBeans) {
                for (int i = 0; i < cityBeans.size(); i++) {
                    // Reads the preference rather than a captured name, so it depends on
                    // onAddressPicked having saved the city before this response arrives.
                    if (cityBeans.get(i).name.equals(SpUtils.getString("city","北京"))) {
                        SpUtils.putString("cityId", cityBeans.get(i).id);
                    }
                }
            }
        });
    }

    /**
     * Loads the current user's info. Members go to VipEnjoyActivity; everyone else sees a toast
     * and goes to VipCenterActivity.
     */
    private void getVipInfo() {
        String url = UrlConstant.USER_INFO;
        HashMap<String, Object> params = new HashMap<>();

        HttpUtil.sendPost(getContext(), url, params).execute(new DataCallBack<UserBean>(getContext(), UserBean.class) {
            @Override
            public void onSuccess(UserBean bean) {
                // Only the value 1 counts as a member; any other value takes the non-member
                // branch.
                if (bean.isVip == 1) {
                    Intent intent = new Intent();
                    intent.setClass(HomeFragment.this.getContext(), VipEnjoyActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.show(HomeFragment.this.getContext(), "需要开通会员才能使用该功能");
                    Intent intent = new Intent();
                    intent.setClass(HomeFragment.this.getContext(), VipCenterActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    //获取轮播图
    private void getHomeBanner() {
        // Loads the banner entries, saves them for click lookups, and hands their image paths to
        // playBanner.
        String url = UrlConstant.HOME_BANNER;
        HashMap<String, Object> params = new HashMap<>();
        HttpUtil.sendPost(getContext(), url, params).execute(new DataCallBack<List<HomeBannerBean>>(getContext(), new TypeToken<List<HomeBannerBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<HomeBannerBean> banner) {
                // Replaces the whole list, so click positions always refer to the latest response.
                bannerBeans = banner;
                // Copies the paths in list order. For example, with three entries the paths are at
                // indexes 0 to 2, and a click at position 2 reads bannerBeans.get(2).
                ArrayList<String> mlist = new ArrayList<>();
                for (int i = 0; i < banner.size(); i++) {
                    mlist.add(banner.get(i).photoPath);
                }
                playBanner(homeBanner, mlist);
            }
        });
    }

    //展示轮播图
    private void playBanner(Banner banner, ArrayList<String> mlist) {
        //设置banner样式
        banner.setBannerStyle(1);

        //设置图片加载器
        banner.setImageLoader(new MyLoader());

        //设置图片集合
        banner.setImages(mlist);

        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);

        //设置自动轮播
        banner.isAutoPlay(true);

        //设置轮播时间
        banner.setDelayTime(3000);

        //设置指示器位置
        banner.setIndicatorGravity(6);

        // Clicks on carousel pages come back to OnBannerClick on this fragment.
        banner.setOnBannerListener(this);

        //开始轮播
        banner.start();
    }

    /**
     * Opens the clicked entry's urlLink in WebActivity. An entry with an empty or null link does
     * nothing when tapped.
     */
    @Override
    public void OnBannerClick(int position) {
        if (!TextUtils.isEmpty(bannerBeans.get(position).urlLink)) {
            Intent intent = new Intent();
            intent.setClass(getContext(), WebActivity.class);
            intent.putExtra("url", bannerBeans.get(position).urlLink);
            startActivity(intent);
        }
    }

    //自定义图片加载控件
    private class MyLoader extends ImageLoader {

        /**
         * The cast works because playBanner only passes String paths to setImages. Each image is
         * drawn rounded, with radius 6 and a fallback placeholder.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImageLoaderManager.displayRoundImage((String) path, imageView, R.mipmap.default_company, 6);
        }
    }

    //获取置顶的资讯，最多展示三条
    private void getTopInfo() {
        // Fetches pinned news and shows at most three entries: the first always fills the large
        // card, and entries two and three go to the smaller rows.
        String url = UrlConstant.Top_INFO;
        HashMap<String, Object> params = new HashMap<>();

        HttpUtil.sendPost(getContext(), url, params).execute(new DataCallBack<List<InfoBean>>(getContext(), new TypeToken<List<InfoBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<InfoBean> infobean) {
                // An empty response leaves the layout and the three ids as they were.
                if (infobean.isEmpty()) {
                    return;
                }
                // With one entry, both smaller rows are hidden, so only the card shows.
                if (infobean.size() == 1) {
                    informationTwo.setVisibility(View.GONE);
                    informationThree.setVisibility(View.GONE);
                } else if (infobean.size() == 2) {
                    // With two entries, only the third row is hidden. The second time is shown as
                    // the full gmtCreate string.
                    informationThree.setVisibility(View.GONE);
                    informationTitleTwo.setText(infobean.get(1).title);
                    informationTimeTwo.setText(infobean.get(1).gmtCreate);
                    twoId = infobean.get(1).id;
                } else if (infobean.size() > 2) {
                    // With more than two entries, only the first three are used, and each time is
                    // cut to the first ten characters of gmtCreate.
                    informationTitleTwo.setText(infobean.get(1).title);
                    informationTimeTwo.setText(infobean.get(1).gmtCreate.substring(0, 10));
                    informationTitleThree.setText(infobean.get(2).title);
                    informationTimeThree.setText(infobean.get(2).gmtCreate.substring(0, 10));
                    twoId = infobean.get(1).id;
                    threeId = infobean.get(2).id;
                }
                // Runs for every non-empty response: the first entry always fills the large card,
                // whatever the list size.
                ImageLoaderManager.display(infobean.get(0).coverPhotoPath, informationImgOne, R.mipmap.identity_center);
                informationTitleOne.setText(infobean.get(0).title);
                // Parses the content as HTML in legacy mode, so markup shows as styled text and
                // not as raw tags.
                informationBodyOne.setText(Html.fromHtml(infobean.get(0).content, Html.FROM_HTML_MODE_LEGACY));
                oneId = infobean.get(0).id;
            }
        });
    }

    /**
     * Replaced with a new instance on every expert response.
     */
    ExpertAdapter expertAdapter;

    //获取置顶的高手
    private void getTopExpert() {
        String url = UrlConstant.TOP_EXPERT;
        HashMap<String, Object> params = new HashMap<>();

        HttpUtil.sendPost(getContext(), url, params).execute(new DataCallBack<List<ExpertBean>>(getContext(), new TypeToken<List<ExpertBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<ExpertBean> expertBeans) {
                // A new adapter is built over the response list each time instead of updating an
                // older one.
                expertAdapter = new ExpertAdapter(HomeFragment.this.getContext(), expertBeans, 0);
                expertRv.setAdapter(expertAdapter);
                expertAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaced with a new instance on every goods response.
     */
    GoodsAdapter goodsAdapter;

    //获取置顶的商品
    private void getTopGoods() {
        String url = UrlConstant.TOP_GOODS;
        HashMap<String, Object> params = new HashMap<>();

        HttpUtil.sendPost(getContext(), url, params).execute(new DataCallBack<List<TopGoodsBean>>(getContext(), new TypeToken<List<TopGoodsBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<TopGoodsBean> goodsBeans) {
                // Wraps the response list directly; the adapter reads from that same list.
                goodsAdapter = new GoodsAdapter(goodsBeans);
                goodsRv.setAdapter(goodsAdapter);
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Uses the raw adapter type, so onBindViewHolder has to cast its holder.
     */
    class GoodsAdapter extends RecyclerView.Adapter {

        /**
         * Backs both getItemCount and binding; each position indexes this list directly.
         */
        List<TopGoodsBean> entities;

        public GoodsAdapter(List<TopGoodsBean> entities) {
            this.entities = entities;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and false keeps the parent's layout params but leaves
            // attaching to RecyclerView.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_top_goods, parent, false);
            return new GoodsHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TopGoodsBean bean = entities.get(position);

            // The cast holds because onCreateViewHolder only ever creates GoodsHolder instances.
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            goodsHolder.goodsName.setText(bean.name);
            // Prefixes the price with the yuan sign, so for example a price of 12.5 shows as
            // "￥12.5"; sales volume gets a fixed label prefix.
            goodsHolder.priceTv.setText("￥"+bean.price);
            goodsHolder.salesVolume.setText("月销量" + bean.salesVolume);

            // Draws the goods photo rounded with radius 6, falling back to the company icon.
            ImageLoaderManager.displayRoundImage(bean.photoPath, goodsHolder.goodsImg, R.mipmap.icon_company, 6);
        }

        @Override
        public int getItemCount() {
            // Follows the response list size, so an empty response shows an empty grid.
            return entities.size();
        }
    }

    /**
     * Finds the four item views once per holder, so binding can reuse them without looking them up
     * again.
     */
    class GoodsHolder extends RecyclerView.ViewHolder {

        ImageView goodsImg;
        TextView goodsName;
        TextView salesVolume;
        TextView priceTv;

        public GoodsHolder(View itemView) {
            super(itemView);

            goodsImg = itemView.findViewById(R.id.goods_img);
            goodsName = itemView.findViewById(R.id.goods_name);
            salesVolume = itemView.findViewById(R.id.sales_volume);
            priceTv = itemView.findViewById(R.id.price_tv);
        }
    }
}
