/*
 * Shows category labels as single-select text items: the selected label is drawn in one color and
 * the rest in another. Tapping a label moves the selection to it and reports its id through
 * FlushListener. The selection lives in each InfoCategoryBean's clickState flag, so the caller's
 * list carries the state and can preset a selection before binding.
 */
package com.pelverel.airconditioner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.bean.InfoCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter {
    List<InfoCategoryBean> dataList = new ArrayList<>();
    Context context;
    FlushListener listener;

    public LabelAdapter(Context context, List<InfoCategoryBean> dataList, FlushListener listener) {
        this.dataList = dataList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv, parent, false);
        return new LabelHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoCategoryBean bean = dataList.get(position);
        LabelHolder labelHolder = (LabelHolder) holder;
        labelHolder.labelTv.setText(bean.name);
        // Both colors are set explicitly because a recycled holder keeps the color of the label it
        // last showed.
        if (bean.clickState) {
            labelHolder.labelTv.setTextColor(ContextCompat.getColor(context, R.color.color_2295ff));
        } else {
            labelHolder.labelTv.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        }
        labelHolder.labelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every other flag so that exactly one label is selected after a tap. All
                // rows are then redrawn, since the previously selected row can be anywhere. The
                // captured position stays current because every click rebinds all rows.
                for (int i = 0; i < dataList.size(); i++) {
                    if (i != position) {
                        dataList.get(i).clickState = false;
                    }
                }
                bean.clickState = true;
                notifyDataSetChanged();
                listener.flushData(bean.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface FlushListener {
        void flushData(String id);
    }

    class LabelHolder extends RecyclerView.ViewHolder {
        TextView labelTv;

        public LabelHolder(View itemView) {
            super(itemView);
            labelTv = itemView.findViewById(R.id.label_tv);
        }
    }
}
