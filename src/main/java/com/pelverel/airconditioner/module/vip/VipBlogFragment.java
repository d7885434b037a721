/*
 * Shows one sorted list of member blog posts, loaded page by page, with pull-to-refresh, load-more
 * and like/unlike on each row. initData sets up the list and the refresh listeners and then calls
 * getData. getData reloads page 1 and swaps in a new adapter, while loadmore appends later pages
 * to the same data list and moves the shared page counter. zan sends a like or unlike request and
 * updates both the row's views and the matching entry in data. A like or publish event reruns
 * initData.
 */
package com.pelverel.airconditioner.module.vip;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.CommonAdapter;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.VipBlogBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.ToastUtil;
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

public class VipBlogFragment extends BaseFragment {
    @BindView(R.id.common_rv)
    RecyclerView commonRv;

    /**
     * Rows shown by the adapter. It is null until the first page arrives, replaced on each
     * refresh, and extended by load-more.
     */
    List<VipBlogBean.ListBean> data;
    VipBlogAdapter vipBlogAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private Drawable mDrawableProgress;
    private RefreshHeader mClassicsHeader;
    /**
     * Last page requested. getData resets it to 1, and loadmore pre-increments it and steps it
     * back on failure.
     */
    int page=1;
    /**
     * The type is kept in the arguments and sent as sortType in every list request.
     * VipEnjoyActivity passes its category ids, "1" or "2".
     */
    public static VipBlogFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        VipBlogFragment vipBlogFragment = new VipBlogFragment();
        vipBlogFragment.setArguments(bundle);
        return vipBlogFragment;
    }

    @Override
    protected View initView() {
        // ButterKnife binds commonRv and mRefreshLayout here, before initData uses them.
        View view = View.inflate(getContext(), R.layout.layout_rv, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        commonRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast assumes the layout's refresh header is the project's RefreshHeader. If its
        // progress image is layered, only the first layer is kept.
        mClassicsHeader = (RefreshHeader) mRefreshLayout.getRefreshHeader();
        ImageView progressView = mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
        mDrawableProgress = progressView.getDrawable();
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        // Rerunning initData from onMessageEvent replaces these listeners and the layout manager
        // rather than adding more.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadmore();
           }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
                // The refresh animation ends after 1000 ms whether or not the request has returned
                // yet.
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
        // Always page 1, matching the reset of page above.
        map.put("page", 1);
        map.put("limit", 10);
        map.put("sortType", getArguments().getString("type"));
        HttpUtil.sendPost(getContext(), UrlConstant.VIP_BLOG_LIST, map).execute(new DataCallBack<VipBlogBean>(getContext(), VipBlogBean.class) {
            @Override
            public void onSuccess(VipBlogBean vipBlogBean) {
                // A successful response replaces the whole list and adapter, so pages appended
                // earlier are dropped. No onFailure is overridden here, so the old list stays on
                // failure.
                data = vipBlogBean.list;
                vipBlogAdapter = new VipBlogAdapter();
                commonRv.setAdapter(vipBlogAdapter);
                vipBlogAdapter.notifyDataSetChanged();
            }
        });
    }


    private void loadmore() {
        // 第一页还没有列表时不加载下一页
        if (data == null) {
            mRefreshLayout.finishLoadMore(1000);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // Pre-increment, e.g. right after getData page is 1, so the first load-more asks for page
        // 2.
        map.put("page", ++page);
        map.put("limit", 10);
        map.put("sortType", getArguments().getString("type"));
        HttpUtil.sendPost(getContext(), UrlConstant.VIP_BLOG_LIST, map).execute(new DataCallBack<VipBlogBean>(getContext(), VipBlogBean.class) {
            @Override
            public void onSuccess(VipBlogBean vipBlogBean) {
                // An empty page stops further load-more until getData calls resetNoMoreData. page
                // is not stepped back here, e.g. an empty page 3 leaves page at 3.
                if(vipBlogBean.list.size()==0){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    data.addAll(vipBlogBean.list);
                    if (vipBlogAdapter != null) {
                        vipBlogAdapter.notifyDataSetChanged();
                    }
                    mRefreshLayout.finishLoadMore(1000);
                }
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
     * type is the entry's current like flag: 0 sends a like, any other value sends an unlike. On
     * success the heart icon, the count text and data at position all change, so a later rebind
     * shows the same state.
     */
    private void zan(int type, String id, ImageView zanImage, TextView zanNumTv, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("vipArticleId", id);
        HttpUtil.sendGet(getContext(), type == 0 ? UrlConstant.BLOG_LIKE : UrlConstant.BLOG_UNLIKE, map).execute(new DataCallBack<String>(getContext(), String.class) {
            @Override
            public void onSuccess(String s) {
                if (type == 0) {
                    ToastUtil.show(getContext(), "已点赞");
                    zanImage.setBackgroundResource(R.mipmap.zan);
                    //需要继续更新本地数据
                    data.get(position).like = 1;
                    data.get(position).likeNum++;
                    // The count text holds the number written by onBindViewHolder. It is parsed
                    // and bumped, e.g. "5" becomes "6".
                    zanNumTv.setText(Integer.parseInt(zanNumTv.getText().toString()) + 1 + "");
                } else {
                    ToastUtil.show(getContext(), "取消赞");
                    zanImage.setBackgroundResource(R.mipmap.no_zan);
                    data.get(position).like = 0;
                    data.get(position).likeNum--;
                    zanNumTv.setText(Integer.parseInt(zanNumTv.getText().toString()) - 1 + "");
                }
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Either event reloads the list from page 1 by rerunning initData, which also resets the
        // refresh listeners.
        if (messageEvent.getMessage().equals(MessageEvent.ZAN_BLOG) || messageEvent.getMessage().equals(MessageEvent.PUBLISH_BLOG)) {
            initData();
        }
    }

    class VipBlogAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated against the parent for layout params but not attached; the
            // RecyclerView attaches it.
            return new BlogHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_vip_blog, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final VipBlogBean.ListBean entity = data.get(position);
            BlogHolder blogHolder = (BlogHolder) holder;
            ImageLoaderManager.displayCircle(entity.headImgPath, blogHolder.headImg);
            blogHolder.nameTv.setText(entity.createByName);
            // gmtCreate must have at least ten characters; only the first ten are shown.
            blogHolder.timeTv.setText(entity.gmtCreate.substring(0, 10));
            blogHolder.content.setText(entity.content);
            blogHolder.zanNumTv.setText(entity.likeNum + "");
            blogHolder.commentNumTv.setText(entity.commentNum + "");
            // 0 shows the not-liked icon; any other value shows the liked icon.
            if (entity.like == 0) {
                blogHolder.zanImg.setBackgroundResource(R.mipmap.no_zan);
            } else {
                blogHolder.zanImg.setBackgroundResource(R.mipmap.zan);
            }

            // The listener is reset on every bind so a recycled row acts on its current entity and
            // position. entity is the same object held in data, so zan's changes are seen here.
            blogHolder.zanImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zan(entity.like, entity.id, blogHolder.zanImg, blogHolder.zanNumTv, position);
                }
            });
            blogHolder.blogLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), BlogDetailActivity.class);
                    intent.putExtra("id", entity.id);
                    startActivity(intent);
                }
            });
            // Each bind creates a new four-column grid and a new adapter over this post's photos.
            blogHolder.picRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
            CommonAdapter commonAdapter = new CommonAdapter(getContext(), entity.photoPathList, 1);
            blogHolder.picRv.setAdapter(commonAdapter);
            commonAdapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // data is non-null here because the adapter is only created after data is assigned.
            return data.size();
        }
    }

    /**
     * Looks up the views of item_vip_blog once per inflated row, so onBindViewHolder only fills
     * them.
     */
    class BlogHolder extends RecyclerView.ViewHolder {
        LinearLayout blogLy;
        ImageView headImg;
        TextView nameTv;
        TextView timeTv;
        TextView content;
        RecyclerView picRv;
        TextView commentNumTv;

        ImageView zanImg;
        TextView zanNumTv;

        public BlogHolder(@NonNull View itemView) {
            super(itemView);
            blogLy = itemView.findViewById(R.id.item_blog);
            headImg = itemView.findViewById(R.id.head_img);
            nameTv = itemView.findViewById(R.id.name_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            content = itemView.findViewById(R.id.content);
            picRv = itemView.findViewById(R.id.pic_rv);
            commentNumTv = itemView.findViewById(R.id.comment_num_tv);
            zanImg = itemView.findViewById(R.id.zan_img);
            zanNumTv = itemView.findViewById(R.id.zan_num_tv);
        }


    }
}
