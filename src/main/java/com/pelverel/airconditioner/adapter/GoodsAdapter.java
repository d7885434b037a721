/*
 * Shows the goods entries of a supply listing in a RecyclerView, one item_goods row per entry with
 * a rounded photo, a name and a price. The caller's list is kept by reference and read on every
 * bind, so later changes to it appear only after the caller notifies the adapter.
 */
package com.pelverel.airconditioner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.bean.SupplyListBean;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter {
    private List<SupplyListBean.PageDTO.SupplyBean.GoodsListDTO> dataList;
    private Context mContext;

    public GoodsAdapter(Context context, List<SupplyListBean.PageDTO.SupplyBean.GoodsListDTO> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods, parent, false);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsHolder goodsHolder = (GoodsHolder) holder;
        SupplyListBean.PageDTO.SupplyBean.GoodsListDTO bean = dataList.get(position);
        ImageLoaderManager.displayRoundImage(bean.photoPath, goodsHolder.goodsImg, R.mipmap.full_star, 4);
        goodsHolder.goodsName.setText(bean.name);
        // The price is joined to a full-width currency sign by string concatenation, so a price of
        // 25 shows as ￥25 and a null price as ￥null.
        goodsHolder.priceTv.setText("￥" + bean.price);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the three item_goods views once per inflated row, so a rebind only sets their
     * content.
     */
    class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        TextView goodsName, priceTv;

        public GoodsHolder(View itemView) {
            super(itemView);
            goodsImg = itemView.findViewById(R.id.goods_img);
            goodsName = itemView.findViewById(R.id.goods_name);
            priceTv = itemView.findViewById(R.id.price_tv);
        }
    }
}
