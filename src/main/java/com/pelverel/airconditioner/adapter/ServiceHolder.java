/*
 * Caches the views of one item_service row so that ServiceAdapter can fill them on each bind
 * without searching the view tree again.
 */
package com.pelverel.airconditioner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Fields are package-private so that ServiceAdapter, in the same package, writes to them directly.
 */
class ServiceHolder extends RecyclerView.ViewHolder {
    ConstraintLayout serviceLy;
    ImageView serviceImg;
    TextView serviceTitle;
    TextView serviceType;
    MaterialRatingBar star;
    TextView scoreTv;
    TextView content;
    ImageView headImg;
    TextView nameTv;
    TextView distance;

    /**
     * Each lookup needs its id to exist in item_service; a missing id leaves the field null, and
     * the later bind call on it fails.
     */
    public ServiceHolder(View itemView) {
        super(itemView);
        serviceLy = itemView.findViewById(R.id.service_ly);
        serviceImg = itemView.findViewById(R.id.service_img);
        serviceTitle = itemView.findViewById(R.id.service_title);
        serviceType = itemView.findViewById(R.id.service_type);
        star = itemView.findViewById(R.id.star);
        scoreTv = itemView.findViewById(R.id.score_tv);
        content = itemView.findViewById(R.id.content);
        headImg = itemView.findViewById(R.id.head_img);
        nameTv = itemView.findViewById(R.id.name_tv);
        distance = itemView.findViewById(R.id.distance);
    }
}
