/*
 * Connects SupplyDetailActivity's view fields to the views with matching IDs and routes clicks on
 * the back icon, both tab areas and the contact area to the activity's onClick. The constructor
 * runs every lookup at once and fails if any required view is absent or has the wrong type. unbind
 * later clears each field and the four click listeners, and it may be called only once.
 */
package com.pelverel.airconditioner.module.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class SupplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private SupplyDetailActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View backIvView;

  private View picLyView;

  private View goodsLyView;

  private View contactLyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public SupplyDetailActivity_ViewBinding(SupplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplyDetailActivity_ViewBinding(final SupplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the exception thrown for a missing
    // view reports both.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops a further click that comes right after an accepted one, then
    // passes the view to the activity, whose switch on getId picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling need only a lookup checked against the expected class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyKind = Utils.findRequiredViewAsType(source, R.id.company_kind, "field 'companyKind'", QMUIRoundButton.class);
    target.contactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contactTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.openTime = Utils.findRequiredViewAsType(source, R.id.open_time, "field 'openTime'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.introTv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'introTv'", TextView.class);
    target.picColumn = Utils.findRequiredViewAsType(source, R.id.pic_column, "field 'picColumn'", TextView.class);
    target.picLine = Utils.findRequiredViewAsType(source, R.id.pic_line, "field 'picLine'", QMUIRoundButton.class);
    target.goods = Utils.findRequiredViewAsType(source, R.id.goods, "field 'goods'", TextView.class);
    target.goodsLine = Utils.findRequiredViewAsType(source, R.id.goods_line, "field 'goodsLine'", QMUIRoundButton.class);
    target.commonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'commonRv'", RecyclerView.class);
    // Both tab areas share the activity's onClick, which tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.pic_ly, "field 'picLy' and method 'onClick'");
    target.picLy = Utils.castView(view, R.id.pic_ly, "field 'picLy'", ConstraintLayout.class);
    picLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_ly, "field 'goodsLy' and method 'onClick'");
    target.goodsLy = Utils.castView(view, R.id.goods_ly, "field 'goodsLy'", ConstraintLayout.class);
    goodsLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'editInfo'", QMUIRoundButton.class);
    target.manageGoods = Utils.findRequiredViewAsType(source, R.id.manage_goods, "field 'manageGoods'", QMUIRoundButton.class);
    view = Utils.findRequiredView(source, R.id.contact_ly, "field 'contactLy' and method 'onClick'");
    target.contactLy = Utils.castView(view, R.id.contact_ly, "field 'contactLy'", QMUIRoundLinearLayout.class);
    contactLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupplyDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the check above catches any later call.
    this.target = null;

    // Each field is nulled so the activity no longer holds the views after unbinding.
    target.backIv = null;
    target.titleTv = null;
    target.companyLogo = null;
    target.companyName = null;
    target.companyKind = null;
    target.contactTv = null;
    target.phoneTv = null;
    target.openTime = null;
    target.startTime = null;
    target.address = null;
    target.introTv = null;
    target.picColumn = null;
    target.picLine = null;
    target.goods = null;
    target.goodsLine = null;
    target.commonRv = null;
    target.picLy = null;
    target.goodsLy = null;
    target.editInfo = null;
    target.manageGoods = null;
    target.contactLy = null;

    // Removing the listeners drops their references to the activity, which they hold through
    // target.
    backIvView.setOnClickListener(null);
    backIvView = null;
    picLyView.setOnClickListener(null);
    picLyView = null;
    goodsLyView.setOnClickListener(null);
    goodsLyView = null;
    contactLyView.setOnClickListener(null);
    contactLyView = null;
  }
}
