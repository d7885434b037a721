/*
 * Holds the child views of one job list row so that an adapter can fill them without a lookup on
 * every bind. The constructor runs each findViewById once, and the result is kept in a
 * package-visible field. That field covers the row container, the title, salary, description,
 * detail, publisher and address texts, two nested RecyclerViews and a header image.
 */
package com.pelverel.airconditioner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.R;

class WorkHolder extends RecyclerView.ViewHolder {
    ConstraintLayout itemJobLy;
    TextView jobTitle,salary,jobDes,detailTv,publisher,addressTv;
    RecyclerView labelRv,picRv;
    ImageView header;
    public WorkHolder(View itemView) {
        super(itemView);
        // Every ID must exist in the inflated row layout, otherwise the matching field stays null
        // and the first access during binding throws.
        itemJobLy = itemView.findViewById(R.id.item_job_ly);
        jobTitle = itemView.findViewById(R.id.job_title);
        salary = itemView.findViewById(R.id.salary);
        labelRv = itemView.findViewById(R.id.label_rv);
        jobDes = itemView.findViewById(R.id.job_des);
        detailTv = itemView.findViewById(R.id.detail_tv);
        picRv = itemView.findViewById(R.id.pic_rv);
        header = itemView.findViewById(R.id.header);
        publisher = itemView.findViewById(R.id.publisher);
        addressTv = itemView.findViewById(R.id.address_tv);
    }
}
