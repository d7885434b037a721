/*
 * Fills PayActivity's eight view fields from the layout by id. It routes taps on back_iv and
 * sure_btn to target.onClick through ButterKnife's DebouncingOnClickListener. unbind clears the
 * fields and detaches both listeners. Each required lookup throws with the quoted field
 * description if the id is not in the layout or the view has the wrong type.
 */
package com.pelverel.airconditioner.module.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * The two clickable views are held here so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View backIvView;

  private View sureBtnView;

  /**
   * Searches from the window's decor view, so views anywhere in the activity's content are found.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.wxpayll = Utils.findRequiredViewAsType(source, R.id.ll_wxpay, "field 'wxpayll'", LinearLayout.class);
    target.alipayll = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'alipayll'", LinearLayout.class);
    target.wechatBox = Utils.findRequiredViewAsType(source, R.id.wechat_box, "field 'wechatBox'", CheckBox.class);
    target.aliBox = Utils.findRequiredViewAsType(source, R.id.ali_box, "field 'aliBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", QMUIRoundButton.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.priceTv = null;
    target.wxpayll = null;
    target.alipayll = null;
    target.wechatBox = null;
    target.aliBox = null;
    target.sureBtn = null;

    backIvView.setOnClickListener(null);
    backIvView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
