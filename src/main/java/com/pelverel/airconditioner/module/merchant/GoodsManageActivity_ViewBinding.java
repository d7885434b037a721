/*
 * Binds GoodsManageActivity's four view fields to views under a root view and sends clicks on the
 * back and add buttons to its onClick through debouncing listeners. unbind clears those fields and
 * both listeners, and may run only once.
 */
package com.pelverel.airconditioner.module.merchant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelverel.airconditioner.R;

public class GoodsManageActivity_ViewBinding implements Unbinder {
  private GoodsManageActivity target;

  private View backIvView;

  private View addNewGoodsView;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsManageActivity_ViewBinding(final GoodsManageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_iv is missing; the castView call then throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Debouncing drops a repeated click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_new_goods, "field 'addNewGoods' and method 'onClick'");
    target.addNewGoods = Utils.castView(view, R.id.add_new_goods, "field 'addNewGoods'", ImageView.class);
    addNewGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsManageActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.goodsRv = null;
    target.addNewGoods = null;

    // Removing the listeners drops their reference back to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    addNewGoodsView.setOnClickListener(null);
    addNewGoodsView = null;
  }
}
