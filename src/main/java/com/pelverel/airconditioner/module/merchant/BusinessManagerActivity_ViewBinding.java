/*
 * Binds a BusinessManagerActivity to the views of its layout and forwards clicks on six of those
 * views to the activity's onClick, then reverses all of it in unbind. The constructor looks up
 * every id under a root view, stores each view in the matching activity field, and keeps its own
 * reference to each clickable view so its listener can be removed later. A missing id or wrong
 * view type fails during construction rather than later at use. unbind may run only once per
 * instance; it nulls the activity fields and detaches every listener it attached.
 */
package com.pelverel.airconditioner.module.merchant;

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

public class BusinessManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private BusinessManagerActivity target;

  /**
   * Raw references to the clickable views, kept so unbind can remove listeners even after the
   * activity's own fields have been nulled.
   */
  private View backView;

  private View picLyView;

  private View goodsLyView;

  private View editInfoView;

  private View manageGoodsView;

  private View contactLyView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public BusinessManagerActivity_ViewBinding(BusinessManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an arbitrary root view; target is final so the anonymous listeners below can
   * capture it.
   */
  public BusinessManagerActivity_ViewBinding(final BusinessManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when back_iv is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backView = view;
    // All six listeners call the same target.onClick, so the activity tells the sources apart by
    // the clicked view; the debouncing wrapper drops a click arriving while a previous one is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain fields need lookup and cast only, so they use the combined call and get no listener or
    // saved reference.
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
    // Same pattern as back_iv: find, cast into the field, remember the view, then attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.pic_ly, "field 'picLy' and method 'onClick'");
    target.picLy = Utils.castView(view, R.id.pic_ly, "field 'picLy'", ConstraintLayout.class);
    picLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_ly, "field 'goodsLy' and method 'onClick'");
    target.goodsLy = Utils.castView(view, R.id.goods_ly, "field 'goodsLy'", ConstraintLayout.class);
    goodsLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_info, "field 'editInfo' and method 'onClick'");
    target.editInfo = Utils.castView(view, R.id.edit_info, "field 'editInfo'", QMUIRoundButton.class);
    editInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_goods, "field 'manageGoods' and method 'onClick'");
    target.manageGoods = Utils.castView(view, R.id.manage_goods, "field 'manageGoods'", QMUIRoundButton.class);
    manageGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_ly, "field 'contactLy' and method 'onClick'");
    target.contactLy = Utils.castView(view, R.id.contact_ly, "field 'contactLy'", QMUIRoundLinearLayout.class);
    contactLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call when the views are no longer needed so the activity stops holding them and the views stop
   * holding the activity through their listeners.
   */
  @Override
  public void unbind() {
    BusinessManagerActivity target = this.target;
    // Throwing here makes a double unbind visible instead of silently hitting the already-nulled
    // view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance counts as unbound even if a later step throws.
    this.target = null;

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

    // Each listener captures the activity, so detaching it breaks the reference from the view back
    // to the activity.
    backView.setOnClickListener(null);
    backView = null;
    picLyView.setOnClickListener(null);
    picLyView = null;
    goodsLyView.setOnClickListener(null);
    goodsLyView = null;
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    manageGoodsView.setOnClickListener(null);
    manageGoodsView = null;
    contactLyView.setOnClickListener(null);
    contactLyView = null;
  }
}
