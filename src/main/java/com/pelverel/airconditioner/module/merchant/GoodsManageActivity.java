/*
 * Shows a merchant's goods as a list fetched from the server, with a back button and an add button
 * in the title bar. The merchant id comes from the launching intent in initView and is posted by
 * initData, and the list is fetched again whenever a goods-changed or goods-deleted event arrives
 * on the main thread. Each row shows name, price and a rounded image, plus an edit button that
 * opens AddNewGoodsActivity prefilled with the row's values and a delete button that opens a
 * DeleteDialog for the row's id.
 */
package com.pelverel.airconditioner.module.merchant;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.TopGoodsBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.widget.dialog.DeleteDialog;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelverel.airconditioner.http.UrlConstant;

public class GoodsManageActivity extends BaseActivity {

  @BindView(R.id.back_iv)
  ImageView backIv;
  @BindView(R.id.title_tv)
  TextView titleTv;
  /**
   * Read from the launching intent's merchantId extra; getStringExtra leaves it null if the extra
   * is absent, and it is sent as is in the list request.
   */
  String merchantId;
  @BindView(R.id.goods_rv)
  RecyclerView goodsRv;
  @BindView(R.id.add_new_goods)
  ImageView addNewGoods;

  @Override
  protected void initRootView() {
    setContentView(R.layout.activity_goods_manage);
    // Binding must follow setContentView, since the lookups search the views it has just inflated.
    ButterKnife.bind(this);
  }

  @Override
  protected void initView() {
    titleTv.setText("商品管理");
    merchantId = getIntent().getStringExtra("merchantId");
    goodsRv.setLayoutManager(new LinearLayoutManager(this));
  }

  @OnClick({R.id.back_iv, R.id.add_new_goods})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back_iv:
        finish();
        break;
      // Opened with no extras, so AddNewGoodsActivity gets no goodsId here, unlike the edit path
      // in the adapter.
      case R.id.add_new_goods:
        Intent intent = new Intent();
        intent.setClass(this, AddNewGoodsActivity.class);
        startActivity(intent);
        break;
    }
  }

  /**
   * Any other message is ignored; both matching ones reload the whole list instead of patching the
   * current adapter.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  @Override
  public void onMessageEvent(MessageEvent event) {
    if (event.getMessage().equals(MessageEvent.GOODS_LIST_CHANGE) ||
        event.getMessage().equals(MessageEvent.DEL_GOODS)) {
      initData();
    }
  }

  @Override
  protected void initData() {
    super.initData();
    Map<String, Object> params = new HashMap<>();
    params.put("merchantId", merchantId);
    // The TypeToken carries the generic type List<TopGoodsBean>, which erasure would otherwise
    // lose, so the callback receives the response parsed as that list.
    HttpUtil.sendPost(this, UrlConstant.GET_MERCHANT_GOODS_LIST, params).execute(new DataCallBack<List<TopGoodsBean>>(this, new TypeToken<List<TopGoodsBean>>(){}.getType()) {
      @Override
      public void onSuccess(List<TopGoodsBean> data) {
        // Each successful load builds a fresh adapter over the returned list and swaps it in,
        // replacing whatever rows were shown before.
        GoodsAdapter adapter = new GoodsAdapter(data);
        goodsRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
      }
    });
  }

  class GoodsAdapter extends RecyclerView.Adapter {

    List<TopGoodsBean> entities;
    public GoodsAdapter(List<TopGoodsBean> entities) {
      this.entities = entities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row to the list itself.
      View view = LayoutInflater.from(mCurActivity).inflate(R.layout.item_goods_list, parent, false);
      return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      TopGoodsBean bean = entities.get(position);
      GoodsHolder goodsHolder = ((GoodsHolder) holder);
      goodsHolder.goodsName.setText(bean.name);
      // The price gets a yuan sign prefix; for example, a price of 25 shows as ￥25.
      goodsHolder.priceTv.setText("￥" + bean.price);
      ImageLoaderManager.displayRoundImage(bean.photoPath, goodsHolder.goodsImg, R.mipmap.icon_company, 6);
      // Listeners are reset on every bind, so a recycled row's buttons always act on the bean now
      // at this position.
      goodsHolder.modify.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent();
          // These extras let AddNewGoodsActivity open on an existing item rather than a blank new
          // one.
          intent.putExtra("goodsId", bean.id);
          intent.putExtra("img", bean.photoPath);
          intent.putExtra("name", bean.name);
          intent.putExtra("price", bean.price);
          intent.putExtra("photoId", bean.photoId);
          intent.setClass(mCurActivity, AddNewGoodsActivity.class);
          startActivity(intent);
        }
      });
      goodsHolder.delete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          DeleteDialog dialog = new DeleteDialog(mCurActivity, bean.id);
          dialog.show();
        }
      });
    }

    @Override
    public int getItemCount() {
      return entities.size();
    }
  }

  /**
   * Looks up the row's child views once per holder, so binding a recycled row doesn't repeat
   * findViewById.
   */
  class GoodsHolder extends RecyclerView.ViewHolder {

    ImageView goodsImg;
    TextView goodsName, priceTv;
    QMUIRoundButton modify, delete;
    public GoodsHolder(View itemView) {
      super(itemView);
      goodsImg = itemView.findViewById(R.id.goods_img);
      goodsName = itemView.findViewById(R.id.goods_name);
      priceTv = itemView.findViewById(R.id.price_tv);
      modify = itemView.findViewById(R.id.modify);
      delete = itemView.findViewById(R.id.delete);
    }
  }

}
