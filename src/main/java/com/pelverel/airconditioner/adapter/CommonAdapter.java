/*
 * Serves four kinds of string lists, chosen by the type given to the constructor. Labels are shown
 * as text. Thumbnails and photos load with rounded corners and open ViewPicActivity on tap, while
 * tall images are stretched to the screen width. The type is fixed for the whole adapter, so every
 * row uses one holder class, and create and bind must agree on it: 0 pairs with LabelHolder, 1 and
 * 3 with PicHolder on different layouts, and 2 with ImgHolder.
 */
package com.pelverel.airconditioner.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.ViewPicActivity;
import com.pelverel.airconditioner.utils.ViewUtils;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this list with the caller's, which may be null; getItemCount then
     * reports zero.
     */
    List<String> dataList = new ArrayList<>();
    Context mContext;
    int type;//0标签 1图片 2竖向大图 3照片
    /**
     * Set from each bitmap loaded for a type 2 row and read back in the same callback to size that
     * row.
     */
    int width, height;

    public CommonAdapter(Context context, List<String> list, int type) {
        this.mContext = context;
        this.dataList = list;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // viewType is not used; the adapter-wide type decides the layout and the holder.
        if (type == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_label, parent, false);
            holder = new LabelHolder(view);
        } else if (type == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_pic, parent, false);
            holder = new PicHolder(view);
        } else if (type == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_vertical_img, parent, false);
            holder = new ImgHolder(view);
        } else if (type == 3) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
            holder = new PicHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String path = dataList.get(position);
        if (type == 0) {
            LabelHolder labelHolder = (LabelHolder) holder;
            labelHolder.labelTv.setText(path);
        } else if (type == 1 || type == 3) {
            PicHolder picHolder = (PicHolder) holder;
            ImageLoaderManager.displayRoundImage(path, picHolder.image, R.mipmap.default_company, 7);
            // The listener is set again on each bind so a tap opens the current row's path, passed
            // as the "url" extra.
            picHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ViewPicActivity.class);
                    intent.putExtra("url", path);
                    mContext.startActivity(intent);
                }
            });
        } else if (type == 2) {
            ImgHolder picHolder = (ImgHolder) holder;
            // Target width is the screen width less 30 dp, computed before loading so the callback
            // can use it.
            int mWidth = ViewUtils.getScreenWidth(mContext) - ViewUtils.dip2px(mContext, 30);
            Glide.with(mContext).asBitmap().load(path).into(new BitmapImageViewTarget(picHolder.image) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // super runs first so the bitmap is on the view before its size changes.
                    super.onResourceReady(resource, transition);
                    width = resource.getWidth();
                    height = resource.getHeight();
                    Log.i("bobo width+height", width + "," + height);
                    //将图片放大到父控件大小
                    ViewGroup.LayoutParams params = picHolder.image.getLayoutParams();
                    // Height keeps the bitmap's aspect ratio at the target width: for a 1050 px
                    // target and an 800 by 600 bitmap, 1050*600/800 = 787 px after integer
                    // division.
                    params.height = mWidth * height / width;
                    params.width = mWidth;
                    picHolder.image.setLayoutParams(params);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    class LabelHolder extends RecyclerView.ViewHolder {

        TextView labelTv;

        public LabelHolder(View itemView) {
            super(itemView);
            labelTv = itemView.findViewById(R.id.label_tv);
        }
    }

    class PicHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public PicHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    class ImgHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImgHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

}
