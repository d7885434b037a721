/*
 * Shows a paged list of job-seeker posts for the stored cityId, sorted by one of three tabs, with
 * pull-to-refresh and load-more. A tab click sets type and highlights that tab. Tab clicks and
 * refresh both call getData, which resets page and replaces the adapter with the first page from
 * the server. Load-more calls loadmore, which asks for the next page and appends it to the same
 * adapter. initData uses the views bound in initView and runs again on an ADDRESS_CHANGE event;
 * each row opens WantedDetailActivity for its post id.
 */
package com.pelverel.airconditioner.module.job;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.CommonAdapter;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.RecruitListBean;
import com.pelverel.airconditioner.bean.WantedBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.pelverel.airconditioner.widget.view.RefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelverel.airconditioner.http.UrlConstant;

public class TalentFragment extends BaseFragment {

    /**
     * Progress image of the refresh header, taken from the first layer when the header's image is
     * a LayerDrawable.
     */
    private Drawable mDrawableProgress;
    @BindView(R.id.common_rv)
    RecyclerView commonRv;
    /**
     * Null until the first getData response arrives. Each getData success replaces it, and
     * loadmore appends to it.
     */
    WantedAdapter wantedAdapter;
    @BindView(R.id.recommend)
    TextView recommend;
    @BindView(R.id.recommend_line)
    View recommendLine;
    @BindView(R.id.recommend_ly)
    LinearLayout recommendLy;
    @BindView(R.id.near)
    TextView near;
    @BindView(R.id.near_line)
    View nearLine;
    @BindView(R.id.near_ly)
    LinearLayout nearLy;
    @BindView(R.id.last)
    TextView last;
    @BindView(R.id.last_line)
    View lastLine;
    @BindView(R.id.last_ly)
    LinearLayout lastLy;
    @BindView(R.id.ly)
    LinearLayout ly;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tab_ly)
    LinearLayout tabLy;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private RefreshHeader mClassicsHeader;
    /**
     * page is the last page requested. getData resets it to 1, and loadmore increments it before
     * each request and takes it back when that request fails. type is sent as sortType: 1
     * recommend, 2 near, 3 last.
     */
    int page = 1;
    int type = 1;


    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_find_talent, null);
        // ButterKnife.bind fills the @BindView fields and wires @OnClick from this inflated root,
        // so those fields can only be used after this returns.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each tab passes its own text and underline first to changeColor so that it is highlighted,
     * then sets type and reloads from page 1.
     */
    @OnClick({R.id.recommend_ly, R.id.near_ly, R.id.last_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend_ly:
                changeColor(recommend, near, last, recommendLine, nearLine, lastLine);
                type = 1;
                getData();
                break;
            case R.id.near_ly:
                changeColor(near, recommend, last, nearLine, recommendLine, lastLine);
                type = 2;
                getData();
                break;
            case R.id.last_ly:
                changeColor(last, near, recommend, lastLine, nearLine, recommendLine);
                type = 3;
                getData();
                break;
        }
    }

    /**
     * Colors the first text and underline with color_2295ff and resets the other two to
     * color_333333 text and a transparent underline. Callers must therefore put the selected tab
     * first.
     */
    private void changeColor(TextView view1, TextView view2, TextView view3, View line1, View line2, View line3) {

        view1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2295ff));
        view2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        view3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));

        line1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_2295ff));
        line2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        line3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Only ADDRESS_CHANGE triggers a reload. initData reruns its whole setup, so the listeners
        // are set again and getData reads cityId from SpUtils once more.
        if (event.getMessage().equals(MessageEvent.ADDRESS_CHANGE))
            initData();
    }

    @Override
    public void initData() {
        super.initData();
        commonRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast requires the refresh layout's header to be the app's RefreshHeader; any other
        // header type throws ClassCastException here.
        mClassicsHeader = (RefreshHeader) mRefreshLayout.getRefreshHeader();
        mDrawableProgress = ((ImageView) mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS)).getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadmore();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
                // finishRefresh(1000) ends the pull animation after a second whatever the
                // request's outcome, since getData reports nothing back to this listener.
                mRefreshLayout.finishRefresh(1000);

            }
        });
        getData();
    }


    private void getData() {

        page = 1;
        // a new list may page again after an earlier one ended
        mRefreshLayout.resetNoMoreData();
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", SpUtils.getString("cityId", ""));
        map.put("limit", 10);
        // The literal 1 matches the reset of page above; every request asks for 10 posts.
        map.put("page", 1);
        map.put("sortType", type);
        HttpUtil.sendPost(getContext(), UrlConstant.GET_WANTED_LIST, map)

                .execute(new DataCallBack<WantedBean>(getContext(), WantedBean.class) {
                    @Override
                    public void onSuccess(WantedBean data) {
                        // A new adapter rather than an append, so switching tabs or refreshing
                        // drops the rows of the earlier sort.
                        wantedAdapter = new WantedAdapter(data.list);
                        commonRv.setAdapter(wantedAdapter);
                        wantedAdapter.notifyDataSetChanged();


                    }
                });
    }


    private void loadmore() {

        // nothing to add to before the first page has come; pulling down asks for it again
        if (wantedAdapter == null) {
            mRefreshLayout.finishLoadMore(1000);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", SpUtils.getString("cityId", ""));
        map.put("limit", 10);
        // Pre-increment: after getData page is 1, so the first load-more sends 2 and the next
        // sends 3. If a request fails, page drops back, so the retry sends the same number again.
        map.put("page", ++page);
        map.put("sortType", type);
        HttpUtil.sendPost(getContext(), UrlConstant.GET_WANTED_LIST, map)

                .execute(new DataCallBack<WantedBean>(getContext(), WantedBean.class) {
                    @Override
                    public void onSuccess(WantedBean data) {
                        // An empty page marks the list as finished, and load-more stays off until
                        // getData calls resetNoMoreData. page keeps the empty page's number until
                        // getData sets it back to 1.
                        if (data.list.size() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();//完成刷新并标记没有更多数据
                            return;
                        }
                        // addMore appends to the adapter's list and redraws every row.
                        wantedAdapter.addMore(data.list);
                        mRefreshLayout.finishLoadMore(1000);


                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // the page did not come: the next load-more asks for it again
                        page--;
                        mRefreshLayout.finishLoadMore(1000);
                    }
                });
    }

    /**
     * Its list is the one from the first-page response, and addMore grows that same list in place.
     */
    class WantedAdapter extends RecyclerView.Adapter {

        List<RecruitListBean> dataList;

        public WantedAdapter(List<RecruitListBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_job, parent, false);
            return new WantedHolder(view);
        }

        public void addMore(List<RecruitListBean> list) {
            dataList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WantedHolder wantedHolder = (WantedHolder) holder;
            final RecruitListBean bean = dataList.get(position);
            wantedHolder.jobTitle.setText(bean.title);
            wantedHolder.salary.setText(bean.salary);
            CommonAdapter adapter = new CommonAdapter(getContext(), bean.labelList, 0);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            wantedHolder.jobTitle.setText(bean.title);
            wantedHolder.salary.setText(bean.salary);
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            wantedHolder.labelRv.setLayoutManager(linearLayoutManager);
            wantedHolder.labelRv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            wantedHolder.addressTv.setText(bean.city);
            wantedHolder.jobDes.setText(bean.personalIntroduction);


            // bean is final, so the listener opens the detail screen for this row's id. Binding a
            // recycled holder replaces the listener with one for the new row.
            wantedHolder.itemJobLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), WantedDetailActivity.class);
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                }
            });

            CommonAdapter commonAdapter = new CommonAdapter(getContext(), bean.photoPathList, 1);
            wantedHolder.picRv.setLayoutManager(linearLayoutManager1);
            wantedHolder.picRv.setAdapter(commonAdapter);
            commonAdapter.notifyDataSetChanged();
            ImageLoaderManager.displayCircle(bean.userHeadImgPath, wantedHolder.header);
            wantedHolder.publisher.setText(bean.userName);

        }


        @Override
        public int getItemCount() {
            // Logs the size on every call, and RecyclerView calls this often during layout and
            // updates.
            Log.i("debug", "" + dataList.size());
            return dataList.size();
        }
    }

    /**
     * Looks up the item_job views once per holder, so onBindViewHolder only sets values.
     */
    class WantedHolder extends RecyclerView.ViewHolder {
        ConstraintLayout itemJobLy;
        TextView jobTitle;
        TextView salary;
        RecyclerView labelRv;
        TextView jobDes;
        TextView detailTv;
        RecyclerView picRv;
        ImageView header;
        TextView publisher;
        TextView addressTv;

        public WantedHolder(View itemView) {
            super(itemView);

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
}
