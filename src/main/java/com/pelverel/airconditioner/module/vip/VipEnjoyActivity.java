/*
 * Member-only screen with two tabs, newest and hottest, each a VipBlogFragment given its category
 * id as the sort type. initView fills mDataList, then initUI builds the tab indicator and the
 * pager from that same list, so titles and pages match by index. initRootView must bind the views
 * before initView uses them. The back icon closes the screen and the add icon opens
 * PublishBlogActivity.
 */
package com.pelverel.airconditioner.module.vip;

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
import com.pelverel.airconditioner.bean.InfoCategoryBean;

import java.util.ArrayList;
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

public class VipEnjoyActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.know_indicator)
    MagicIndicator vipIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.add_new)
    ImageView addNew;
    IndicatorAdapter mAdapter;
    /**
     * Tab categories: entry i gives tab i its title and fragment i its sort type.
     */
    private List<InfoCategoryBean> mDataList = new ArrayList<>();
    /**
     * Pages for the ViewPager, filled once in initUI in mDataList order.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_vip_enjoy);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("会员专享");

        InfoCategoryBean bean1 = new InfoCategoryBean();
        bean1.name = "最新";
        // These ids become the sortType sent by each fragment's list requests.
        bean1.id = "1";

        InfoCategoryBean bean2 = new InfoCategoryBean();
        bean2.name = "最热";
        bean2.id = "2";

        mDataList.add(bean1);
        mDataList.add(bean2);
        // Must follow the two adds: initUI and the indicator's getCount both read mDataList.
        initUI();
    }
    @OnClick({R.id.back_iv,R.id.add_new})
    public void onClick(View view) {
        // Both clickable icons share this handler, which tells them apart by view id.
        switch (view.getId()){
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.add_new://添加新的帖子

                Intent intent=new Intent();
                intent.setClass(this, PublishBlogActivity.class);
                startActivity(intent);
                break;
        }
    }
    private void initUI() {
        // The indicator reads mDataList lazily through its adapter. The pager adapter is set
        // afterwards, and bind at the end links the two.
        initMagicIndicator();
        //fragments数据适配数据
        for (int i = 0; i < mDataList.size(); ++i) {
            fragmentList.add(VipBlogFragment.newInstance(mDataList.get(i).id));
        }
        mAdapter = new IndicatorAdapter(getSupportFragmentManager());
        mAdapter.setFragments(fragmentList);
        mViewPager.setAdapter(mAdapter);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a badge view, and its color shifts between normal and
                // selected as the pager scrolls.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mCurActivity, R.color.color_333333));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mCurActivity, R.color.color_2295ff));
                simplePagerTitleView.setText(mDataList.get(index).name);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping a title jumps the pager to that
                        // page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A line under the selected title, drawn in the same blue as the selected text.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(mCurActivity, R.color.color_2295ff));
                return indicator;
            }
        });
        vipIndicator.setNavigator(commonNavigator);
        // The title container exists only after setNavigator. Middle dividers are a colorless
        // drawable whose intrinsic width gives 15 dp gaps between titles.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mCurActivity, 15);
            }
        });
        // Forwards the pager's page changes to the indicator; title taps move the pager through
        // the listeners above.
        ViewPagerHelper.bind(vipIndicator, mViewPager);
    }


}
