/*
 * Shows a paged list of comments for the business whose id comes from the intent's "id" extra, ten
 * per page, in a RecyclerView inside a SmartRefreshLayout. getData loads page 1 on start and on
 * pull-to-refresh, and replaces the adapter. loadmore asks for the next page and appends it. Both
 * share the page counter, and adapter stays null until the first page arrives.
 */
package com.pelverel.airconditioner.module.service;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.CommentAdapter;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.bean.CommentBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.widget.view.RefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import com.pelverel.airconditioner.http.UrlConstant;

/**
 * 查看更多评价
 */
public class MoreCommentsActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.data_rv)
    RecyclerView dataRv;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    CommentAdapter adapter;

    private Drawable mDrawableProgress;
    private RefreshHeader mClassicsHeader;
    /**
     * Number of the last page asked for. getData resets it to 1, loadmore raises it before each
     * request, and a failed load-more lowers it again.
     */
    int page = 1;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_common_smart);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("评价");
        dataRv.setLayoutManager(new LinearLayoutManager(this));
        // The cast requires the layout's refresh header to be a RefreshHeader. Otherwise it throws
        // ClassCastException.
        mClassicsHeader = (RefreshHeader) mRefreshLayout.getRefreshHeader();
        mDrawableProgress = ((ImageView) mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS)).getDrawable();
        // When the progress image is a layered drawable, only its first layer is kept.
        if (mDrawableProgress instanceof LayerDrawable) {
            mDrawableProgress = ((LayerDrawable) mDrawableProgress).getDrawable(0);
        }
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadmore();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // The refresh indicator is closed after one second, counted from sending the
                // request and not from its reply.
                mRefreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        // reloading the first page restarts paging
        page = 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("limit", 10);
        params.put("businessId", getIntent().getStringExtra("id"));
        HttpUtil.sendPost(MoreCommentsActivity.this, UrlConstant.SERVICE_COMMENT_LIST, params).execute(new DataCallBack<CommentBean>(this, CommentBean.class) {
            @Override
            public void onSuccess(CommentBean bean) {
                // Each first-page reply builds a new adapter, so anything appended earlier is
                // dropped.
                adapter = new CommentAdapter(mCurActivity, bean.list);
                dataRv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadmore() {
        // nothing to add to before the first page has come; pulling down asks for it again
        if (adapter == null) {
            mRefreshLayout.finishLoadMore(1000);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Pre-increment: after the first page, page is 1, so this call sends 2 and leaves page at
        // 2.
        params.put("page", ++page);
        params.put("limit", 10);
        params.put("businessId", getIntent().getStringExtra("id"));
        HttpUtil.sendPost(MoreCommentsActivity.this, UrlConstant.SERVICE_COMMENT_LIST, params).execute(new DataCallBack<CommentBean>(this, CommentBean.class) {
            @Override
            public void onSuccess(CommentBean bean) {
                // An empty page ends loading with no more data, and page stays at the number that
                // came back empty.
                if (bean.list.size() == 0) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    adapter.addMore(bean.list);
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
}
