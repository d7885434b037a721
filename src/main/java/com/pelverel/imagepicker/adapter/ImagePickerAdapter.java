/*
 * Keeps its own copy of the picked images and a flag for the add cell, and setImages resets both
 * together. The item count is the image count plus one while the flag is set. Each holder records
 * at bind time which position a tap reports. Images are drawn through the shared ImagePicker
 * loader.
 */
package com.pelverel.imagepicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.R;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the images picked so far, followed by an add cell while fewer than maxImgCount are
 * picked. A tap on an image reports its position, a tap on the add cell reports -1.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * Reported for the add cell in place of a position.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private Context mContext;
    private LayoutInflater mInflater;
    private int maxImgCount;
    private ArrayList<ImageItem> mData = new ArrayList<>();
    private boolean isAdded;   //是否显示添加按钮
    private OnRecyclerViewItemClickListener listener;

    /**
     * @param type kept as given; every caller passes 0
     */
    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount, int type) {
        this.mContext = context;
        // maxImgCount is set before setImages, which needs it to decide on the add cell.
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(context);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // Copies the list, so later changes by the caller do not reach the adapter; data must not
        // be null. With maxImgCount 3, two images show three cells with the add cell last, and
        // three images show exactly three with no add cell; with 0, the add cell never shows.
        mData = new ArrayList<>(data);
        isAdded = mData.size() < maxImgCount;
        notifyDataSetChanged();
    }

    /**
     * 已选图片，不含添加按钮
     */
    public List<ImageItem> getImages() {
        // A copy, so callers cannot change the adapter's list.
        return new ArrayList<>(mData);
    }

    @NonNull
    @Override
    public SelectedPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return isAdded ? mData.size() + 1 : mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivImg;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
        }

        void bind(int position) {
            // Set on every bind; the holder itself is the listener and reads clickPosition when
            // tapped.
            itemView.setOnClickListener(this);
            // When shown, the add cell is always the one after the last image.
            if (isAdded && position == mData.size()) {
                ivImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ivImg.setImageResource(R.mipmap.ic_add);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // mContext must be an Activity, since it is cast here.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext,
                        mData.get(position).path, ivImg, 200, 200);
                // Rewritten on each bind, so a recycled holder reports its new position.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Taps before a listener is set do nothing.
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
