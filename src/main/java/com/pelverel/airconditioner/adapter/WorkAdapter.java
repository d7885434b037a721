/*
 * Shows job postings as item_job rows, the same layout WantedAdapter uses, held in WorkHolder.
 * Each bind fills the title, salary, city and job content, and builds fresh horizontal
 * CommonAdapter lists for labels and photos. Taps on the row or on the photo list open
 * JobDetailActivity with the entry id under "recruitId". addMore appends further pages to the same
 * list.
 */
package com.pelverel.airconditioner.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.bean.RecruitListBean;
import com.pelverel.airconditioner.module.job.JobDetailActivity;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;

import java.util.List;

/**
 * 招聘列表
 */
public class WorkAdapter extends RecyclerView.Adapter {
    List<RecruitListBean> dataList;
    Context mContext;

    public WorkAdapter(Context mContext, List<RecruitListBean> dataList) {
        this.dataList = dataList;
        this.mContext = mContext;
    }

    /**
     * Mutates the list passed to the constructor, so that list must be mutable; the whole list is
     * then redrawn.
     */
    public void addMore(List<RecruitListBean> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_job, parent, false);
        return new WorkHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkHolder workHolder = (WorkHolder) holder;
        RecruitListBean bean = dataList.get(position);
        workHolder.jobTitle.setText(bean.title);
        workHolder.salary.setText(bean.salary);
        Log.i("luyy city", bean.city + "");
        workHolder.addressTv.setText(bean.city);
        //岗位标签适配器
        CommonAdapter adapter = new CommonAdapter(mContext, bean.labelList, 0);
        // The label and photo lists each need their own manager, because one LinearLayoutManager
        // can serve only one RecyclerView.
        LinearLayoutManager labelManager = new LinearLayoutManager(mContext);
        labelManager.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager picManager = new LinearLayoutManager(mContext);
        picManager.setOrientation(RecyclerView.HORIZONTAL);
        workHolder.labelRv.setLayoutManager(labelManager);
        workHolder.labelRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Unlike WantedAdapter, the description comes from jobContent rather than
        // personalIntroduction.
        workHolder.jobDes.setText(bean.jobContent);

        // One listener instance serves both the row layout and the photo list, so both open the
        // same detail screen. It captures this bind's bean, so a recycled holder opens the entry
        // it now shows.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, JobDetailActivity.class);
                intent.putExtra("recruitId", bean.id);
                mContext.startActivity(intent);
            }
        };
        workHolder.itemJobLy.setOnClickListener(listener);
        workHolder.picRv.setOnClickListener(listener);

        //图片适配器
        CommonAdapter picAdapter = new CommonAdapter(mContext, bean.photoPathList, 1);
        workHolder.picRv.setLayoutManager(picManager);
        workHolder.picRv.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();

        ImageLoaderManager.displayCircle(bean.userHeadImgPath, workHolder.header);
        workHolder.publisher.setText(bean.userName);


    }


    @Override
    public int getItemCount() {

        return dataList.size();
    }
}
