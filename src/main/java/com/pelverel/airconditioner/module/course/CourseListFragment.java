/*
 * Shows the courses of one series in a two-column grid: newInstance stores the series id in the
 * arguments, initView binds the layout and grid, and initData posts the id and fills the grid from
 * the returned list. Each card shows exactly one of free, bought or price, and opens
 * CourseActivity with the course id when tapped. A purchase event reloads the whole list through
 * initData, which builds a fresh adapter each time.
 */
package com.pelverel.airconditioner.module.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.VideoListBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.http.UrlConstant;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 某一专题下的课程
 */
public class CourseListFragment extends BaseFragment {

    @BindView(R.id.course_rv)
    RecyclerView courseRv;

    /**
     * The id travels in the arguments bundle so it is still there when the system recreates the
     * fragment; initData reads it back from getArguments.
     */
    public static CourseListFragment newInstance(String serialId) {
        Bundle bundle = new Bundle();
        bundle.putString("serialId", serialId);
        CourseListFragment fragment = new CourseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_course_list, null);
        ButterKnife.bind(this, view);
        // Two columns, one item_course card per cell.
        courseRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        HashMap<String, Object> map = new HashMap<>();
        // Relies on the fragment having been made by newInstance; without arguments getArguments
        // returns null.
        map.put("serialId", getArguments().getString("serialId"));
        // The TypeToken carries the generic List<VideoListBean> type, which a plain Class cannot
        // express, so DataCallBack can convert the data array into the list.
        HttpUtil.sendPost(getContext(), UrlConstant.GET_VIDEO_LIST, map).execute(new DataCallBack<List<VideoListBean>>(getContext(), new TypeToken<List<VideoListBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<VideoListBean> courseList) {
                // A new adapter replaces the old one on each load, so a reload after a purchase
                // redraws every card with its new state.
                CourseAdapter adapter = new CourseAdapter(courseList);
                courseRv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    //购买后刷新购买状态
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A single video purchase and a whole series purchase can both change isPurchased on the
        // cards, so either one triggers a full reload.
        if (event.getMessage().equals(MessageEvent.BUY_VIDEO_SUCCESS) || event.getMessage().equals(MessageEvent.BUY_SERIAL_SUCCESS)) {
            initData();
        }
    }

    /**
     * A non-static inner class so it can use the fragment's getContext and startActivity.
     */
    class CourseAdapter extends RecyclerView.Adapter {
        List<VideoListBean> dataList;

        public CourseAdapter(List<VideoListBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course, parent, false);
            return new CourseHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CourseHolder courseHolder = (CourseHolder) holder;
            final VideoListBean bean = dataList.get(position);
            // 免费 / 已购买 / 价格 三选一
            courseHolder.free.setVisibility(bean.type == 0 ? View.VISIBLE : View.GONE);
            // The three conditions exclude each other: type 0 shows only free; otherwise a
            // non-zero isPurchased shows bought and zero shows the price, e.g. type 1 with
            // isPurchased 0 shows only the price row.
            courseHolder.bought.setVisibility(bean.type != 0 && bean.isPurchased != 0 ? View.VISIBLE : View.GONE);
            courseHolder.priceLy.setVisibility(bean.type != 0 && bean.isPurchased == 0 ? View.VISIBLE : View.GONE);
            ImageLoaderManager.displayRoundImage(bean.coverPhotoPath, courseHolder.courseImg, R.mipmap.default_company, 7);
            courseHolder.courseName.setText(bean.title);
            courseHolder.priceTv.setText(bean.unitPrice);
            // The count is joined with the text 人已购买, so 12 buyers shows as 12人已购买.
            courseHolder.buyNum.setText(bean.buyersNum + "人已购买");
            // The listener captures this position's bean, so each bind replaces it and a tap opens
            // the course now shown on the card.
            courseHolder.courseLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), CourseActivity.class);
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

    /**
     * Finds the card's views once per holder, so binding does not search the layout again.
     */
    class CourseHolder extends RecyclerView.ViewHolder {
        RelativeLayout courseLy;
        ImageView courseImg;
        TextView buyNum;
        TextView courseName;
        TextView bought;
        TextView priceTv;
        LinearLayout priceLy;
        TextView free;

        public CourseHolder(View itemView) {
            super(itemView);
            courseLy = itemView.findViewById(R.id.course_ly);
            courseImg = itemView.findViewById(R.id.course_img);
            buyNum = itemView.findViewById(R.id.buy_num);
            courseName = itemView.findViewById(R.id.course_name);
            bought = itemView.findViewById(R.id.bought);
            priceTv = itemView.findViewById(R.id.price_tv);
            priceLy = itemView.findViewById(R.id.price_ly);
            free = itemView.findViewById(R.id.free);
        }
    }
}
