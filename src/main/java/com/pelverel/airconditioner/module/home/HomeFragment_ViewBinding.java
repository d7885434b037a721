/*
 * Wires a HomeFragment to the views of its layout. The constructor finds each view under the given
 * root by resource ID, stores it in the fragment's field, and attaches a click listener to
 * thirteen of them. Every one of those listeners forwards to the fragment's single onClick(View).
 * The clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after it has cleared the fragment's fields. Construction comes first, then unbind at
 * most once, because a second unbind throws. Lookups fail loudly, so the layout must contain every
 * ID listed here, each with a matching view class.
 */
package com.pelverel.airconditioner.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, and that null is how a later unbind
   * call detects that the bindings are already cleared.
   */
  private HomeFragment target;

  /**
   * One such field is kept for each clickable view, this one and the twelve below. unbind uses
   * them to remove the listeners it set, because the fragment's own references are nulled first.
   */
  private View clickedHomeAddressLyView;

  private View clickedHomeCalculateView;

  private View clickedHomeKnowledgeView;

  private View clickedHomeExpertView;

  private View clickedHomeVipView;

  private View clickedHomePublishView;

  private View clickedHomeJobView;

  private View clickedMoreInfoView;

  private View clickedInformationOneView;

  private View clickedInformationTwoView;

  private View clickedInformationThreeView;

  private View clickedMoreExpertView;

  private View clickedMoreGoodsView;

  /**
   * Expects source to be the root of the fragment's inflated layout. findRequiredView throws
   * IllegalStateException when an ID is absent, and castView and findRequiredViewAsType throw when
   * the view has another class. The quoted strings name the field, and the method where there is
   * one, in those error messages. Every listener captures target, so clicks reach the fragment for
   * as long as the listeners stay attached.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found once, then cast into the fragment's field
    // and given a listener, so no second lookup is needed.
    View view;
    target.homeAddressTv = Utils.findRequiredViewAsType(source, R.id.home_address_tv, "field 'homeAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_address_ly, "field 'homeAddressLy' and method 'onClick'");
    target.homeAddressLy = Utils.castView(view, R.id.home_address_ly, "field 'homeAddressLy'", LinearLayout.class);
    clickedHomeAddressLyView = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until a runnable it
    // posts to the view's queue has run, so a quick double tap calls onClick once. onClick gets
    // the clicked view itself, so the fragment must tell the thirteen sources apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that take no listener use findRequiredViewAsType, which finds and casts in one step.
    target.homeToolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'homeToolbar'", Toolbar.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.home_calculate, "field 'homeCalculate' and method 'onClick'");
    target.homeCalculate = Utils.castView(view, R.id.home_calculate, "field 'homeCalculate'", LinearLayout.class);
    clickedHomeCalculateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_knowledge, "field 'homeKnowledge' and method 'onClick'");
    target.homeKnowledge = Utils.castView(view, R.id.home_knowledge, "field 'homeKnowledge'", LinearLayout.class);
    clickedHomeKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_expert, "field 'homeExpert' and method 'onClick'");
    target.homeExpert = Utils.castView(view, R.id.home_expert, "field 'homeExpert'", LinearLayout.class);
    clickedHomeExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_vip, "field 'homeVip' and method 'onClick'");
    target.homeVip = Utils.castView(view, R.id.home_vip, "field 'homeVip'", LinearLayout.class);
    clickedHomeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_publish, "field 'homePublish' and method 'onClick'");
    target.homePublish = Utils.castView(view, R.id.home_publish, "field 'homePublish'", LinearLayout.class);
    clickedHomePublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_job, "field 'homeJob' and method 'onClick'");
    target.homeJob = Utils.castView(view, R.id.home_job, "field 'homeJob'", LinearLayout.class);
    clickedHomeJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_info, "field 'moreInfo' and method 'onClick'");
    target.moreInfo = Utils.castView(view, R.id.more_info, "field 'moreInfo'", TextView.class);
    clickedMoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.industryR = Utils.findRequiredViewAsType(source, R.id.industry_r, "field 'industryR'", RelativeLayout.class);
    // Information rows: the first has an image, a title and a body, while the second and third
    // have a title and a time. Only each row's container gets a click listener.
    target.informationImgOne = Utils.findRequiredViewAsType(source, R.id.information_img_one, "field 'informationImgOne'", ImageView.class);
    target.informationTitleOne = Utils.findRequiredViewAsType(source, R.id.information_title_one, "field 'informationTitleOne'", TextView.class);
    target.informationBodyOne = Utils.findRequiredViewAsType(source, R.id.information_body_one, "field 'informationBodyOne'", TextView.class);
    // The whole first row is clickable. It is a ConstraintLayout, while rows two and three are
    // LinearLayouts, so the cast classes differ and must match the layout.
    view = Utils.findRequiredView(source, R.id.information_one, "field 'informationOne' and method 'onClick'");
    target.informationOne = Utils.castView(view, R.id.information_one, "field 'informationOne'", ConstraintLayout.class);
    clickedInformationOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.informationTitleTwo = Utils.findRequiredViewAsType(source, R.id.information_title_two, "field 'informationTitleTwo'", TextView.class);
    target.informationTimeTwo = Utils.findRequiredViewAsType(source, R.id.information_time_two, "field 'informationTimeTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.information_two, "field 'informationTwo' and method 'onClick'");
    target.informationTwo = Utils.castView(view, R.id.information_two, "field 'informationTwo'", LinearLayout.class);
    clickedInformationTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.informationTitleThree = Utils.findRequiredViewAsType(source, R.id.information_title_three, "field 'informationTitleThree'", TextView.class);
    target.informationTimeThree = Utils.findRequiredViewAsType(source, R.id.information_time_three, "field 'informationTimeThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.information_three, "field 'informationThree' and method 'onClick'");
    target.informationThree = Utils.castView(view, R.id.information_three, "field 'informationThree'", LinearLayout.class);
    clickedInformationThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_expert, "field 'moreExpert' and method 'onClick'");
    target.moreExpert = Utils.castView(view, R.id.more_expert, "field 'moreExpert'", TextView.class);
    clickedMoreExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The expert and goods sections bind their containers and RecyclerViews without listeners.
    // Only the "more" text views next to them are clickable.
    target.expertR = Utils.findRequiredViewAsType(source, R.id.expert_r, "field 'expertR'", RelativeLayout.class);
    target.expertRv = Utils.findRequiredViewAsType(source, R.id.expert_rv, "field 'expertRv'", RecyclerView.class);
    target.productR = Utils.findRequiredViewAsType(source, R.id.product_r, "field 'productR'", RelativeLayout.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_goods, "field 'moreGoods' and method 'onClick'");
    target.moreGoods = Utils.castView(view, R.id.more_goods, "field 'moreGoods'", TextView.class);
    clickedMoreGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Copies target into a local and sets the field to null at once. Any later unbind then throws
   * "Bindings already cleared." instead of clearing twice.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the view tree be collected while the fragment
    // object itself lives on. Any fragment code that reads these fields after unbind gets null.
    target.homeAddressTv = null;
    target.homeAddressLy = null;
    target.homeToolbar = null;
    target.homeBanner = null;
    target.homeCalculate = null;
    target.homeKnowledge = null;
    target.homeExpert = null;
    target.homeVip = null;
    target.homePublish = null;
    target.homeJob = null;
    target.moreInfo = null;
    target.industryR = null;
    target.informationImgOne = null;
    target.informationTitleOne = null;
    target.informationBodyOne = null;
    target.informationOne = null;
    target.informationTitleTwo = null;
    target.informationTimeTwo = null;
    target.informationTwo = null;
    target.informationTitleThree = null;
    target.informationTimeThree = null;
    target.informationThree = null;
    target.moreExpert = null;
    target.expertR = null;
    target.expertRv = null;
    target.productR = null;
    target.goodsRv = null;
    target.moreGoods = null;

    // Each listener holds the fragment through its captured target, so detaching it breaks the
    // path from view to fragment. These calls assume the constructor completed, since it sets
    // every clicked*View field.
    clickedHomeAddressLyView.setOnClickListener(null);
    clickedHomeAddressLyView = null;
    clickedHomeCalculateView.setOnClickListener(null);
    clickedHomeCalculateView = null;
    clickedHomeKnowledgeView.setOnClickListener(null);
    clickedHomeKnowledgeView = null;
    clickedHomeExpertView.setOnClickListener(null);
    clickedHomeExpertView = null;
    clickedHomeVipView.setOnClickListener(null);
    clickedHomeVipView = null;
    clickedHomePublishView.setOnClickListener(null);
    clickedHomePublishView = null;
    clickedHomeJobView.setOnClickListener(null);
    clickedHomeJobView = null;
    clickedMoreInfoView.setOnClickListener(null);
    clickedMoreInfoView = null;
    clickedInformationOneView.setOnClickListener(null);
    clickedInformationOneView = null;
    clickedInformationTwoView.setOnClickListener(null);
    clickedInformationTwoView = null;
    clickedInformationThreeView.setOnClickListener(null);
    clickedInformationThreeView = null;
    clickedMoreExpertView.setOnClickListener(null);
    clickedMoreExpertView = null;
    clickedMoreGoodsView.setOnClickListener(null);
    clickedMoreGoodsView = null;
  }
}
