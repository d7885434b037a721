/*
 * Lists comments in a RecyclerView, each row showing the author's avatar, name, date, text, rating
 * and a horizontal strip of photos. The adapter keeps the caller's list itself, and addMore
 * appends to it and redraws. Where a row field has two possible sources, the row prefers one and
 * falls back to the other when the first is empty.
 */
package com.pelverel.airconditioner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.bean.CommentListBean;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CommentAdapter extends RecyclerView.Adapter {

    Context mContext;
    List<CommentListBean> dataList;

    public CommentAdapter(Context context, List<CommentListBean> list) {
        this.mContext = context;
        this.dataList = list;
    }

    /**
     * Appends to the list passed to the constructor, so that list must accept additions; every row
     * is refreshed, not only the new range.
     */
    public void addMore(List<CommentListBean> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentHolder holder = null;
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        holder = new CommentHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentHolder commenHolder = (CommentHolder) holder;
        CommentListBean bean = dataList.get(position);
        commenHolder.nameTv.setText(bean.userName);
        String time;
        // gmtCreate wins when not empty, otherwise publishTime is used. The chosen string must
        // have at least ten characters, and only its first ten are shown, so a sixteen-character
        // timestamp loses its last six.
        if (TextUtils.isEmpty(bean.gmtCreate)) {
            time = bean.publishTime;
        } else {
            time = bean.gmtCreate;
        }
        commenHolder.timeTv.setText(time.substring(0, 10));
        ImageLoaderManager.displayCircle(bean.headImgPath, commenHolder.headImg, R.mipmap.default_company);
        commenHolder.commentTv.setText(TextUtils.isEmpty(bean.comment) ? bean.evaluation : bean.comment);
        // A fresh horizontal layout manager is set on every bind because the row may be recycled
        // from another comment.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        commenHolder.picRv.setLayoutManager(manager);
        CommonAdapter adapter;
        // photoPathList wins over evaluationPhotoPathList; with neither, the adapter is removed so
        // a recycled row does not keep another comment's pictures.
        if (bean.photoPathList != null && bean.photoPathList.size() > 0) {
            adapter = new CommonAdapter(mContext, bean.photoPathList, 1);
            commenHolder.picRv.setAdapter(adapter);
        } else if (bean.evaluationPhotoPathList != null && bean.evaluationPhotoPathList.size() > 0) {
            adapter = new CommonAdapter(mContext, bean.evaluationPhotoPathList, 1);
            commenHolder.picRv.setAdapter(adapter);
        } else {
            commenHolder.picRv.setAdapter(null);
        }
        commenHolder.ratingBar.setRating(bean.score);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class CommentHolder extends RecyclerView.ViewHolder {

        ImageView headImg;
        TextView nameTv, timeTv, commentTv;
        MaterialRatingBar ratingBar;
        RecyclerView picRv;

        public CommentHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.head_img);
            nameTv = itemView.findViewById(R.id.name_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            commentTv = itemView.findViewById(R.id.comment_tv);
            picRv = itemView.findViewById(R.id.pic_rv);
            ratingBar = itemView.findViewById(R.id.ratingbar);
        }
    }

}
