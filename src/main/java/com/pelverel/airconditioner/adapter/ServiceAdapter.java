/*
 * Shows service listings in a RecyclerView and opens ServiceDetailActivity for a tapped one. The
 * type fixed at construction decides whether the score and star rating are shown, and it is also
 * passed on to the detail screen. addMore appends further results to the same list.
 */
package com.pelverel.airconditioner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.bean.ServiceBean;
import com.pelverel.airconditioner.module.service.ServiceDetailActivity;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter {

    List<ServiceBean.ListBean> bean;
    Context context;
    int type = 0;

    public ServiceAdapter(Context context, List<ServiceBean.ListBean> bean, int type) {
        this.bean = bean;
        this.context = context;
        this.type = type;
    }

    /**
     * Appends to the list given to the constructor, which must therefore be mutable, and then
     * redraws every row rather than just the new range.
     */
    public void addMore(List<ServiceBean.ListBean> list) {
        bean.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_service, parent, false);
        return new ServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ServiceBean.ListBean data = bean.get(position);
        ServiceHolder serviceHolder = (ServiceHolder) holder;
        serviceHolder.serviceTitle.setText(data.title);
        serviceHolder.content.setText(data.content);
        // Only type 1 shows the score, both as text and as the star rating. Because type never
        // changes for an adapter instance, the hidden views never need to be made visible again.
        if (type == 1) {
            serviceHolder.scoreTv.setText(data.score + "");
            serviceHolder.star.setRating(data.score);
        } else {
            serviceHolder.scoreTv.setVisibility(View.GONE);
            serviceHolder.star.setVisibility(View.GONE);
        }
        serviceHolder.serviceType.setText(data.serviceType);
        ImageLoaderManager.displayCircle(data.headImgPath, serviceHolder.headImg, R.mipmap.default_company);
        ImageLoaderManager.display(data.coverPhotoPath, serviceHolder.serviceImg, R.mipmap.default_company);
        serviceHolder.nameTv.setText(data.userName);
        serviceHolder.distance.setText(data.distance);
        serviceHolder.serviceLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ServiceDetailActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("type", type);
                // The detail screen receives the entry id under "id" and this adapter's type under
                // "type". Android rejects startActivity from a non-Activity context without
                // FLAG_ACTIVITY_NEW_TASK, so the context is expected to be an Activity.
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return bean.size();
    }


}
