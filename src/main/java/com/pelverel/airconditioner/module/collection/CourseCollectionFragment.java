/*
 * Shows the user's collected courses, grouped by video category. initData requests the category
 * list with a POST, builds a horizontal tab strip from it and loads the first category's courses.
 * Tapping a tab marks only that tab as selected, redraws the strip and reloads the courses.
 * flushData sends a GET with the category id as videoSerialId and shows the result in a two-column
 * grid. A new CourseAdapter replaces the grid's adapter on each load, while the tab adapter is
 * kept in a field so the click handler can refresh it.
 */
package com.pelverel.airconditioner.module.collection;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.bean.VideoListBean;
import com.pelverel.airconditioner.bean.VideoSortBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.module.course.CourseActivity;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.pelverel.airconditioner.http.UrlConstant;

/**
 * 收藏 的课程
 */
public class CourseCollectionFragment extends BaseFragment {

    @BindView(R.id.tab_rv)
    RecyclerView tabRv;
    @BindView(R.id.data_rv)
    RecyclerView dataRv;
    /**
     * Set only once the category request succeeds. Before that it is null, so anything that
     * refreshes the tabs depends on that callback having run.
     */
    LabelAdapter adapter;

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_collect_course, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRv.setLayoutManager(manager);

        HashMap<String, Object> map = new HashMap<>();
        // The request body is an empty map. The TypeToken tells DataCallBack to parse the response
        // as a list of VideoSortBean.
        HttpUtil.sendPost(getContext(), UrlConstant.GET_VIDEO_SORT, map).execute(new DataCallBack<List<VideoSortBean>>(getContext(), new TypeToken<List<VideoSortBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<VideoSortBean> data) {
                // A null response still produces an adapter, because LabelAdapter falls back to an
                // empty list and shows no tabs.
                adapter = new LabelAdapter(data );
                // Only a non-empty list loads courses, always for the category at index 0. An
                // empty or null list leaves the grid without an adapter.
                if (data != null&&data.size()>0){
                    flushData(data.get(0).id);
                }
                tabRv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void flushData(String label) {
        // The grid layout manager is replaced on every load, so each category switch starts again
        // from a fresh two-column grid.
        dataRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoSerialId", label);
        HttpUtil.sendGet(getContext(), UrlConstant.COLLECT_COURSE, map).execute(new DataCallBack<List<VideoListBean>>(getContext(), new TypeToken<List<VideoListBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<VideoListBean> courseList) {
                // Each response gets its own adapter, so no list is shared between loads, and the
                // latest response to arrive is the one shown.
                CourseAdapter adapter1 = new CourseAdapter(courseList);
                dataRv.setAdapter(adapter1);
                adapter1.notifyDataSetChanged();
            }
        });
    }

    /**
     * Lists the categories as tabs. The clickState flag on each bean is the selection state that
     * gets drawn.
     */
    class LabelAdapter extends RecyclerView.Adapter {
        List<VideoSortBean> dataList = new ArrayList<>();

        public LabelAdapter( List<VideoSortBean> dataList) {
            // Keeps the caller's list rather than copying it, so the click handler's changes to
            // clickState affect the beans the fragment received.
            if (dataList != null) this.dataList = dataList;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tv, parent, false);
            return new LabelHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoSortBean bean = dataList.get(position);
            LabelHolder holder1 = (LabelHolder) holder;
            holder1.labelTv.setText(bean.name);
            // Selected tabs get the highlight colour and all others the default text colour. Both
            // branches set a colour because recycled holders may still carry the previous item's
            // colour.
            if (bean.clickState) {
                holder1.labelTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2295ff));
            } else {
                holder1.labelTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            }
            holder1.labelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every other tab before marking this one, so at most one tab stays
                    // selected. For example, tapping index 2 of three clears 0 and 1, then sets 2.
                    for (int i = 0; i < dataList.size(); i++) {
                        if (i != position) {
                            dataList.get(i).clickState = false;
                        }
                    }
                    bean.clickState = true;
                    // Calls notify on the fragment's adapter field, which holds this same
                    // LabelAdapter instance, so every tab redraws with its new colour.
                    adapter.notifyDataSetChanged();
                    flushData(bean.id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class LabelHolder extends RecyclerView.ViewHolder {
            TextView labelTv;

            public LabelHolder(View itemView) {
                super(itemView);
                labelTv = itemView.findViewById(R.id.label_tv);
            }
        }
    }

    class CourseAdapter extends RecyclerView.Adapter {
        /**
         * Holds the list passed in from the response as is. getItemCount reads its size directly.
         */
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
            // Purchase state picks which of the two labels shows: 0 shows the price area, any
            // other value shows the bought label.
            if (bean.isPurchased == 0) {
                courseHolder.bought.setVisibility(View.GONE);
                courseHolder.priceLy.setVisibility(View.VISIBLE);
            } else {
                courseHolder.bought.setVisibility(View.VISIBLE);
                courseHolder.priceLy.setVisibility(View.GONE);
            }
            // Type 0 overrides the purchase check above and leaves only the free label visible.
            // For example, type 0 with isPurchased 1 hides both bought and price. Any other type
            // hides the free label.
            if (bean.type == 0) {
                courseHolder.bought.setVisibility(View.GONE);
                courseHolder.priceLy.setVisibility(View.GONE);
                courseHolder.free.setVisibility(View.VISIBLE);
            } else {
                courseHolder.free.setVisibility(View.GONE);
            }
            ImageLoaderManager.displayRoundImage(bean.coverPhotoPath, courseHolder.courseImg, R.mipmap.default_company, 7);
            courseHolder.courseName.setText(bean.title);
            courseHolder.priceTv.setText(bean.unitPrice);
            // Appends a fixed suffix to the buyer count, so for example 12 is shown as "12人已购买".
            courseHolder.buyNum.setText(bean.buyersNum + "人已购买");
            courseHolder.courseLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), CourseActivity.class);
                    // Only the course id is passed on, under the extra key "id", which
                    // CourseActivity must read with the same key.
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
     * Looks up all item views once per inflated row, so onBindViewHolder only sets values and
     * visibility.
     */
    class CourseHolder extends RecyclerView.ViewHolder {
        RelativeLayout courseLy;
        ImageView courseImg;
        QMUIRoundButton time;
        TextView buyNum;
        TextView courseName;
        TextView bought;
        TextView priceTv;
        LinearLayout priceLy;
        RelativeLayout priceRly;
        TextView free;

        public CourseHolder(View itemView) {
            super(itemView);
            courseLy = itemView.findViewById(R.id.course_ly);
            courseImg = itemView.findViewById(R.id.course_img);
            time = itemView.findViewById(R.id.time);
            buyNum = itemView.findViewById(R.id.buy_num);
            courseName = itemView.findViewById(R.id.course_name);
            bought = itemView.findViewById(R.id.bought);
            priceTv = itemView.findViewById(R.id.price_tv);
            priceLy = itemView.findViewById(R.id.price_ly);
            priceRly = itemView.findViewById(R.id.price_rly);
            free = itemView.findViewById(R.id.free);
        }
    }
}
