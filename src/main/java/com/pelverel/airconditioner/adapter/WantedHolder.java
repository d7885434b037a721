/*
 * Holds the views of one item_job row for WantedAdapter; they are found once when the row is
 * inflated, so binding only sets content.
 */
package com.pelverel.airconditioner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.R;

/**
 * labelRv and picRv are nested RecyclerViews whose layout managers and adapters are set by the
 * adapter on every bind, not here.
 */
class WantedHolder extends RecyclerView.ViewHolder {
    ConstraintLayout itemJobLy;
    View line;
    TextView addressTv;
    TextView jobTitle;
    TextView salary;
    RecyclerView labelRv;
    TextView jobDes;
    TextView detailTv;
    RecyclerView picRv;
    ImageView header;
    TextView publisher;

    public WantedHolder(View view){
        super(view);
        itemJobLy =view.findViewById(R.id.item_job_ly);
        // line is a plain View used as a divider, toggled by position rather than filled with
        // content.
        line = view.findViewById(R.id.line);
        addressTv=view.findViewById(R.id.address_tv);
        jobTitle = view.findViewById(R.id.job_title);
        salary = view.findViewById(R.id.salary);
        labelRv = view.findViewById(R.id.label_rv);
        jobDes = view.findViewById(R.id.job_des);
        detailTv = view.findViewById(R.id.detail_tv);
        picRv = view.findViewById(R.id.pic_rv);
        header = view.findViewById(R.id.header);
        publisher = view.findViewById(R.id.publisher);
    }
}
