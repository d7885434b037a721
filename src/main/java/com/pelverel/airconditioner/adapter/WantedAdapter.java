/*
 * Shows recruitment entries as item_job rows: a title, city, salary and personal introduction, a
 * horizontal row of labels, a horizontal row of photos, and the publisher's avatar and name. The
 * type given at construction only picks the detail screen that a tapped row opens. Each bind
 * builds fresh CommonAdapter instances and layout managers for the two nested lists, from the
 * entry's labelList and photoPathList.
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
import com.pelverel.airconditioner.module.job.WantedDetailActivity;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;

import java.util.List;

/**
 * 求职列表（招聘列表）
 */
public class WantedAdapter extends RecyclerView.Adapter {

    List<RecruitListBean> dataList;
    Context mContext;
    int type;

    public WantedAdapter(Context mContext, List<RecruitListBean> dataList, int type) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_job, parent, false);
        return new WantedHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WantedHolder wantedHolder = (WantedHolder) holder;
        RecruitListBean bean = dataList.get(position);
        // The divider is hidden above the first row and shown on all others. Both branches are
        // needed because a holder last used at position 0 may be rebound further down.
        if (position == 0) {
            wantedHolder.line.setVisibility(View.GONE);
        } else {
            wantedHolder.line.setVisibility(View.VISIBLE);
        }
        Log.i("luyy city", bean.city + "");
        wantedHolder.addressTv.setText(bean.city);
        wantedHolder.jobTitle.setText(bean.title);
        wantedHolder.salary.setText(bean.salary);
        //岗位标签适配器
        CommonAdapter adapter = new CommonAdapter(mContext, bean.labelList, 0);
        // Each nested RecyclerView gets its own LinearLayoutManager, since a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager labelManager = new LinearLayoutManager(mContext);
        labelManager.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager picManager = new LinearLayoutManager(mContext);
        picManager.setOrientation(RecyclerView.HORIZONTAL);
        picManager.setOrientation(RecyclerView.HORIZONTAL);
        wantedHolder.labelRv.setLayoutManager(labelManager);
        wantedHolder.labelRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        wantedHolder.jobDes.setText(bean.personalIntroduction);
        // The click handler captures this bind's bean, so a recycled holder opens the entry it
        // currently shows.
        wantedHolder.itemJobLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // JobDetailActivity reads the entry id under the key "recruitId", WantedDetailActivity under "id".
                intent.setClass(mContext, type == 0 ? JobDetailActivity.class : WantedDetailActivity.class);
                intent.putExtra(type == 0 ? "recruitId" : "id", bean.id);
                mContext.startActivity(intent);
            }
        });

        //图片适配器
        CommonAdapter picAdapter = new CommonAdapter(mContext, bean.photoPathList, 1);
        wantedHolder.picRv.setLayoutManager(picManager);
        wantedHolder.picRv.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();

        // The avatar uses the two-argument displayCircle, which passes no default image resource,
        // unlike the three-argument call in ServiceAdapter.
        ImageLoaderManager.displayCircle(bean.userHeadImgPath, wantedHolder.header);
        wantedHolder.publisher.setText(bean.userName);

    }

    @Override
    public int getItemCount() {
        Log.i("bobo", dataList.size() + "");
        return dataList.size();
    }
}
