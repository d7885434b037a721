/*
 * Shows course categories as tabs over a ViewPager of course lists, with a buy bar for the
 * selected category. initData posts to the category endpoint. On success it stores the list, fills
 * the buy bar for the first category, and builds a MagicIndicator tab strip plus one
 * CourseListFragment per category, kept in step through ViewPagerHelper. Swiping to a page or
 * tapping a tab refreshes the buy bar for that index. A serial-purchase event clears the page list
 * and reloads everything.
 */
package com.pelverel.airconditioner.module.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.IndicatorAdapter;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.VideoSortBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.module.pay.PayActivity;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelverel.airconditioner.http.UrlConstant;

public class CourseFragment extends BaseFragment {

  @BindView(R.id.indicator)
  MagicIndicator courseIndicator;
  @BindView(R.id.view_pager)
  ViewPager mViewPager;
  @BindView(R.id.price_tv)
  TextView priceTv;
  @BindView(R.id.origin_price)
  TextView originPrice;
  @BindView(R.id.contain_tv)
  TextView containTv;
  @BindView(R.id.buy_btn)
  QMUIRoundButton buyBtn;
  @BindView(R.id.buy_ly)
  ConstraintLayout buyLy;

  /**
   * Categories from the server in tab order; a tab index, page index and list index all point at
   * the same entry.
   */
  private List<VideoSortBean> mDataList = new ArrayList<>();
  /**
   * One page per category, appended by initUI; it must be emptied before a reload or the old pages
   * would stay ahead of the new ones.
   */
  private List<Fragment> fragmentList = new ArrayList<>();
  IndicatorAdapter mAdapter;


  @Override
  protected View initView() {
    // Inflates without a parent, then binds the annotated fields through the generated
    // CourseFragment_ViewBinding.
    View view = View.inflate(getContext(), R.layout.fragment_course, null);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void initData() {
    super.initData();
    HashMap<String, Object> paramMap = new HashMap<>();
    // Sends an empty parameter map; the TypeToken gives DataCallBack the generic List type so the
    // response parses into VideoSortBean items.
    HttpUtil.sendPost(getContext(), UrlConstant.GET_VIDEO_SORT, paramMap)
        .execute(new DataCallBack<List<VideoSortBean>>(getContext(),
            new TypeToken<List<VideoSortBean>>() {
            }.getType()) {
          @Override
          public void onSuccess(List<VideoSortBean> list) {
            mDataList = list;
            // initBuyLy indexes into the list, so it runs only when there is a category; initUI
            // still runs on an empty list and builds zero tabs and pages.
            if (mDataList.size() > 0) initBuyLy(0);
            initUI();
          }
        });
  }

  //购买专题后刷新购买状态
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent event) {
    // Only the serial-purchase message triggers a reload. A fresh fragmentList lets initUI rebuild
    // the pages from the newly fetched data.
    if (event.getMessage().equals(MessageEvent.BUY_SERIAL_SUCCESS)) {
      fragmentList = new ArrayList<>();
      initData();
    }
  }

  private void initUI() {
    initMagicIndicator();
    for (int i = 0; i < mDataList.size(); i++) {
      fragmentList.add(CourseListFragment.newInstance(mDataList.get(i).id));
    }

    mAdapter = new IndicatorAdapter(getChildFragmentManager());
    mAdapter.setFragments(fragmentList);
    mViewPager.setAdapter(mAdapter);
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        initBuyLy(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void initBuyLy(int position) {
    // Only an isPurchased of 0 shows the bar with prices and a buy action; any other value hides
    // it.
    if (mDataList.get(position).isPurchased == 0) {
      buyLy.setVisibility(View.VISIBLE);
      String price = mDataList.get(position).price;
      // Drops the last three characters of the price string, e.g. "99.00" becomes "99"; a price
      // shorter than three characters throws here.
      priceTv.setText(price.substring(0, price.length() - 3));
      originPrice.setText("原价￥"+mDataList.get(position).originalPrice);
      originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
      containTv.setText(mDataList.get(position).name + "·全部");
      // The listener is replaced on each call, so it always uses the position last passed in.
      buyBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent();
          intent.setClass(getContext(), PayActivity.class);
          intent.putExtra("price", mDataList.get(position).price);
          // Passes the untrimmed price string, type 3 and the category id to PayActivity.
          intent.putExtra("type", 3);
          intent.putExtra("serialId", mDataList.get(position).id);
          Log.i("bobo ssid", mDataList.get(position).id);
          startActivity(intent);
        }
      });
    } else {
      buyLy.setVisibility(View.GONE);
    }
    // Runs after the purchase check, so a zero price hides the bar even when it is unpurchased;
    // e.g. "0.00" parses to 0. A price that is not a number throws NumberFormatException.
    if (Double.parseDouble(mDataList.get(position).price)==0) {
      buyLy.setVisibility(View.GONE);
    }

  }

  private void initMagicIndicator() {

    CommonNavigator commonNavigator = new CommonNavigator(getContext());
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {

      @Override
      public int getCount() {
        return mDataList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {

        BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.color_2295ff));
        simplePagerTitleView.setText(mDataList.get(index).name);
        simplePagerTitleView.setTextSize(16);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Tapping a tab switches the page and refreshes the buy bar at once; if the page
            // changes, onPageSelected refreshes it again for the same index.
            mViewPager.setCurrentItem(index);
            initBuyLy(index);
          }
        });

        badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);

        return badgeTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(ContextCompat.getColor(getContext(), R.color.color_2295ff));
        return indicator;
      }
    });

    courseIndicator.setNavigator(commonNavigator);

    LinearLayout titleContainer = commonNavigator.getTitleContainer();
    titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    // A ColorDrawable with no color is transparent, so this adds 15dp of empty space between tabs
    // and none at the ends.
    titleContainer.setDividerDrawable(new ColorDrawable() {
      @Override
      public int getIntrinsicWidth() {
        return UIUtil.dip2px(getContext(), 15);
      }
    });
    // Ties the indicator to the pager's scrolling and selection so the underline and title colors
    // follow swipes.
    ViewPagerHelper.bind(courseIndicator, mViewPager);
  }
}
