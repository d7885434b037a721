/*
 * Shows a paged list of information items for the classification id passed in the fragment
 * arguments, in a RecyclerView inside a SmartRefreshLayout. initData sets up the list, the header
 * and the refresh and load-more listeners, then loads the first page. Pull-to-refresh reloads page
 * 1 and installs a new adapter. Load-more requests the next page and appends it to the current
 * adapter. The `page` counter is shared by both paths: getData resets it to 1, loadmore raises it
 * before each request and lowers it again when that request fails. NewsAdapter binds each entry to
 * a NewsHolder row, and tapping a row opens NewsDetailActivity with the entry's id.
 */
package com.pelverel.airconditioner.module.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.bean.InfoListBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.widget.imageloader.ImageLoaderManager;
import com.pelverel.airconditioner.widget.view.RefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import com.pelverel.airconditioner.http.UrlConstant;

/**
 * Expects its arguments to carry an "id" string, as newInstance sets. Both requests call
 * getArguments(), which returns null for an instance created without arguments.
 */
public class NewsFragment extends BaseFragment {

    @BindView(R.id.common_rv)
    RecyclerView newsRv;
    /**
     * Stays null until the first page arrives; loadmore checks this to decide whether there is a
     * list to extend.
     */
    NewsAdapter adapter;

    private RefreshHeader mClassicsHeader;
    /**
     * Holds the header's progress image drawable, unwrapped to its bottom layer when it is a
     * LayerDrawable.
     */
    private Drawable mDrawableProgress;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Number of the last page requested. Example: after two successful load-mores it is 3; a
     * failing third attempt raises it to 4 and onFailure brings it back to 3.
     */
    int page = 1;
    public static NewsFragment newInstance(String id){
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView() {
        // The view is inflated without a parent, and ButterKnife.bind fills newsRv and
        // mRefreshLayout from it; initData relies on both being bound.
        View view = View.inflate(getContext(), R.layout.layout_rv, null);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        newsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast requires the layout's refresh header to be a RefreshHeader; any other header
        // type throws ClassCastException here.
        mClassicsHeader = (RefreshHeader) mRefreshLayout.getRefreshHeader();
        ImageView imageView = mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
        mDrawableProgress = imageView.getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                loadmore();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // finishRefresh(1000) ends the refresh animation after a 1000 ms delay, whether or
                // not the getData request has answered by then.
                mRefreshLayout.finishRefresh(1000);
            }
        });
        getData();
    }

    private void getData(){
        // Resetting here makes the next load-more ask for page 2, even if earlier load-mores had
        // advanced the counter.
        page = 1;
        HashMap<String,Object> map = new HashMap<>();
        map.put("limit",10);
        map.put("page",1);
        map.put("informationClassificationId",getArguments().getString("id"));
        HttpUtil.sendPost(getContext(),UrlConstant.INFO_LIST,map)
                .execute(new DataCallBack<InfoListBean>(getContext(),InfoListBean.class){
                    @Override
                    public void onSuccess(InfoListBean bean) {
                        // Each successful refresh builds a fresh adapter from the returned list,
                        // so any pages appended earlier are dropped and the list starts again from
                        // page 1.
                        adapter = new NewsAdapter(bean.page.list);
                        newsRv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
    private void loadmore(){
        // 第一页还没有列表时不加载下一页
        if (adapter == null) {
            // Ends the load-more spinner even though no request is sent.
            mRefreshLayout.finishLoadMore(1000);
            return;
        }
        HashMap<String,Object> map = new HashMap<>();
        map.put("limit",10);
        // The pre-increment changes the counter before the value is stored, so page 1 produces a
        // request for page 2.
        map.put("page",++page);
        map.put("informationClassificationId",getArguments().getString("id"));
        HttpUtil.sendPost(getContext(),UrlConstant.INFO_LIST,map)
                .execute(new DataCallBack<InfoListBean>(getContext(),InfoListBean.class){
                    @Override
                    public void onSuccess(InfoListBean bean) {
                        // An empty page marks the end of the data, which stops further load-more
                        // triggers until the layout is reset.
                        if (bean.page.list.size()==0)    mRefreshLayout.finishLoadMoreWithNoMoreData();
                        else {
                            adapter.addMore(bean.page.list);
                            mRefreshLayout.finishLoadMore(1000);
                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        // Calls the base callback first so its own failure handling still runs.
                        super.onFailure(code, msg);
                        // the page did not come: the next load-more asks for it again
                        page--;
                        mRefreshLayout.finishLoadMore(1000);
                    }
                });
    }
    /**
     * Keeps the very list it is given rather than a copy. addMore appends to it in place, so that
     * list must accept addAll.
     */
    class NewsAdapter extends RecyclerView.Adapter{
        List<InfoListBean.PageDTO.InfoEntity> entities ;
        public NewsAdapter(List<InfoListBean.PageDTO.InfoEntity> entities){
            this.entities = entities;
        }
        private void addMore(List<InfoListBean.PageDTO.InfoEntity> list){
            entities.addAll(list);
            // Redraws every row, not just the appended range.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false lets RecyclerView attach the
            // row itself while still applying the parent's layout params.
            View view  = LayoutInflater.from(getContext()).inflate(R.layout.item_news,parent,false);
            return new NewsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            InfoListBean.PageDTO.InfoEntity bean= entities.get(position);
            // The cast holds because onCreateViewHolder only ever creates NewsHolder instances.
            NewsHolder newsHolder = (NewsHolder) holder;
            newsHolder.nameTv.setText(bean.title);
            newsHolder.readNum.setText("阅读"+bean.readVolume);
            newsHolder.timeTv.setText(bean.publishTime);
            ImageLoaderManager.display(bean.coverPhotoPath,newsHolder.pic,R.mipmap.identity_center);
            // The listener is set again on every bind, so a recycled row opens the entry it
            // currently shows, which is captured as `bean`.
            newsHolder.newsLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), NewsDetailActivity.class);
                    intent.putExtra("id",bean.id);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }
    }

    /**
     * Looks up each row's child views once, when the row is created, so binding only sets their
     * content.
     */
    class NewsHolder extends RecyclerView.ViewHolder{
        TextView nameTv,timeTv,readNum;
        ImageView pic;
        ConstraintLayout newsLy;
        public NewsHolder(@NonNull View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.pic);
            nameTv = itemView.findViewById(R.id.name_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            readNum = itemView.findViewById(R.id.read_num);
            newsLy = itemView.findViewById(R.id.news_ly);
        }
    }
}
