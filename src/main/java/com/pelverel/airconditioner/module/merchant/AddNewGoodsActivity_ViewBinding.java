/*
 * Generated binding that looks up the add-goods screen's views by id, stores them in the
 * activity's fields, and routes clicks on the back icon, image and save button to the activity's
 * onClick. unbind clears those fields and listeners, and a second unbind throws.
 */
package com.pelverel.airconditioner.module.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class AddNewGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private AddNewGoodsActivity target;

  /**
   * The clickable views are held here so unbind can remove their listeners later.
   */
  private View backIvView;

  private View saveBtnView;

  private View goodsImgView;

  public AddNewGoodsActivity_ViewBinding(AddNewGoodsActivity target) {
    // Uses the window's decor view as the root to search for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewGoodsActivity_ViewBinding(final AddNewGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an error naming this field and method when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores further clicks that arrive while one is still being handled,
    // and then forwards the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are only found and cast to their field type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", QMUIRoundButton.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_img, "field 'goodsImg' and method 'onClick'");
    target.goodsImg = Utils.castView(view, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    goodsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleEdt = Utils.findRequiredViewAsType(source, R.id.title_edt, "field 'titleEdt'", EditText.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.priceEdt = Utils.findRequiredViewAsType(source, R.id.price_edt, "field 'priceEdt'", EditText.class);
  }

  @Override
  public void unbind() {
    AddNewGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later unbind call fails the null check above.
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.saveBtn = null;
    target.goodsImg = null;
    target.titleEdt = null;
    target.textNum = null;
    target.priceEdt = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    goodsImgView.setOnClickListener(null);
    goodsImgView = null;
  }
}
