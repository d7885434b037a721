/*
 * Shows two fragments, JobFragment and TalentFragment, in a ViewPager under a two-tab indicator,
 * and lets the user pick a province and city. The pager listener tracks the current page in
 * selectItem, and that page decides what the add button does: page 0 opens AskForJobActivity,
 * while the other page first asks the server about company authorization. Picking an address
 * updates the label and the "city" preference. Two chained posts then resolve the province id and
 * the city id by name, store the city id under "cityId" and post an ADDRESS_CHANGE event. initView
 * uses views bound in initRootView, so initRootView must come first.
 */
package com.pelverel.airconditioner.module.job;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.IndicatorAdapter;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.CityBean;
import com.pelverel.airconditioner.bean.ProvinceBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.module.identify.CompanyIdentifyActivity;
import com.pelverel.airconditioner.module.setting.CompanyInfoActivity;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.utils.ToastUtil;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import com.pelverel.airconditioner.http.UrlConstant;

/**
 * Receives the picker's final choice through OnAddressPickedListener; onProvinceCity registers
 * this activity as the picker's listener.
 */
public class JobActivity extends BaseActivity implements OnAddressPickedListener {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.add_new)
    ImageView addNew;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.magic_indicator)
    MagicIndicator jobIndicator;

    /**
     * Tab titles. Their order matches fragmentList, so indicator tab i and pager page i are the
     * same screen.
     */
    private static final String[] CHANNELS = new String[]{"找工作", "找人才"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    List<Fragment> fragmentList = new ArrayList<>();
    IndicatorAdapter mAdapter;
    /**
     * Index of the page currently shown. It starts at 0 to match the pager's first page and
     * changes only in onPageSelected.
     */
    private int selectItem = 0;
    /**
     * Name of the last picked city, kept so the getCityId callback can find that city in the
     * server's list.
     */
    String cityName;
    /**
     * Id resolved for cityName; the same value is stored under "cityId".
     */
    String cityId;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_job);
        // Binding must follow setContentView, because it looks up ids in the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Order matters: position 0 is JobFragment and position 1 is TalentFragment, matching
        // CHANNELS and the selectItem check in onClick.
        fragmentList.add(new JobFragment());
        fragmentList.add(new TalentFragment());
        // Reads the "city" key that onAddressPicked writes, and falls back to a fixed default city
        // name when nothing is stored.
        locationTv.setText(SpUtils.getString("city", "北京市"));
        mAdapter = new IndicatorAdapter(getSupportFragmentManager());
        mAdapter.setFragments(fragmentList);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for tab taps alike, since tab clicks go through
                // setCurrentItem.
                selectItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the pager has its adapter, so the indicator is bound to a pager that
        // already has its pages.
        initMagicIndicator();
    }

    /**
     * 初始化magicIndicator
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two tabs, one per CHANNELS entry.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge view wraps the colored title; the inner title carries the colors, text
                // and click handler.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                // 设置tab正常样式
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mCurActivity, R.color.color_333333));
                // 设置tab选中状态样式
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mCurActivity, R.color.color_2295ff));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                // 选中后，viewPager切换到对应的页面
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured separately for each tab, so each title
                        // switches to its own page. The pager then fires onPageSelected, which
                        // updates selectItem.
                        viewPager.setCurrentItem(index);
                    }
                });
                // 赋值给badgePagerTitleView
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below instead of at the title
                // or tab width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 设置指示器的宽度
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                // 设置指示器的颜色
                indicator.setColors(ContextCompat.getColor(mCurActivity, R.color.color_2295ff));
                return indicator;
            }
        });
        jobIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, so with two tabs there is exactly one gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // A ColorDrawable made without a color draws nothing, so overriding only its intrinsic
        // width turns it into a 15dp spacer between the tabs.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mCurActivity, 15);
            }
        });
        // 绑定MagicIndicator
        ViewPagerHelper.bind(jobIndicator, viewPager);
    }

    @OnClick({R.id.location_tv, R.id.back_iv, R.id.add_new})
    public void onClick(View view) {
        // Only the three ids listed in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.location_tv:
                onProvinceCity();
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_new:
                // 0 is the first page; any other value means the second page, which needs the
                // authorization check before publishing.
                if (selectItem == 0) {
                    Intent intent = new Intent();
                    intent.setClass(JobActivity.this, AskForJobActivity.class);
                    startActivity(intent);
                } else {
                    isCompanyAuth();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断企业是否已认证
     */
    private void isCompanyAuth() {
        // The request carries no parameters.
        HashMap<String, Object> hashMap = new HashMap<>();
        HttpUtil.sendPost(this, UrlConstant.IS_COMPANY_AUTH, hashMap).execute(new DataCallBack<String>(this, String.class) {
            @Override
            public void onSuccess(String t) {
                Intent intent = new Intent();
                intent.setClass(mCurActivity, PublishRecruitActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorId, String msg) {
                // super runs first. The server message is then shown as a toast, and the same
                // message decides the next screen.
                super.onFailure(errorId, msg);
                ToastUtil.show(mCurActivity, msg);
                // A message containing this phrase opens CompanyInfoActivity, and any other
                // failure opens CompanyIdentifyActivity. Both branches finish this activity, so
                // going back does not return here.
                if (msg.contains("完善企业信息")) {
                    Intent intent = new Intent();
                    intent.setClass(mCurActivity, CompanyInfoActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mCurActivity, CompanyIdentifyActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 城市选择
     */
    public void onProvinceCity() {
        AddressPicker picker = new AddressPicker(this);

        // 省市两级
        picker.setAddressMode(1);
        //设置默认值
        picker.setDefaultValue("520000", "520100", "");

        picker.setOnAddressPickedListener(this);
        // Rewrites the picker title on every wheel change, joining the formatted items of the
        // three wheels into one string so the title tracks the current selection.
        picker.getWheelLayout().setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object options1, Object options2, Object options3) {
                picker.getTitleView().setText(String.format("%s%s%s",
                        picker.getFirstWheelView().formatItem(options1),
                        picker.getSecondWheelView().formatItem(options2),
                        picker.getThirdWheelView().formatItem(options3)));
            }
        });
        // The chosen address arrives later, in onAddressPicked.
        picker.show();
    }

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        // The label and the stored "city" change immediately, before either server lookup below
        // returns.
        locationTv.setText(city.getName());
        SpUtils.putString("city", city.getName());
        cityName = city.getName();
        HashMap<String, Object> param = new HashMap<>();
        // The province is matched against the server's list by name. Each entry whose name equals
        // the picked province triggers one getCityId call.
        HttpUtil.sendPost(this, UrlConstant.GET_PROVINCE, param).execute(new DataCallBack<List<ProvinceBean>>(this, new TypeToken<List<ProvinceBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<ProvinceBean> provinceBeans) {
                // With no match, no further request is sent, and cityId and "cityId" keep their
                // old values.
                for (int i = 0; i < provinceBeans.size(); i++) {
                    if (provinceBeans.get(i).name.equals(province.getName())) {
                        getCityId(provinceBeans.get(i).id);
                    }
                }
            }
        });
    }

    /**
     * Second step of the address chain: fetches the cities of one province and keeps the one whose
     * name equals cityName.
     */
    private void getCityId(String provinceId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("provinceId", provinceId);
        HttpUtil.sendPost(this, UrlConstant.GET_CITY_BY_PROVINCE, hashMap).execute(new DataCallBack<List<CityBean>>(this, new TypeToken<List<CityBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<CityBean> cityBeans) {
                for (int i = 0; i < cityBeans.size(); i++) {
                    if (cityBeans.get(i).name.equals(cityName)) {
                        // Each name match overwrites cityId and posts an event, so one match gives
                        // exactly one event.
                        cityId = cityBeans.get(i).id;
                        SpUtils.putString("cityId", cityId);
                        // Posted after the id is stored, so a subscriber that reads "cityId" sees
                        // the new value.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.ADDRESS_CHANGE));
                    }
                }
            }
        });
    }
}
