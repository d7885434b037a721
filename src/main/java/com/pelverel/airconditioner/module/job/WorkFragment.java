/*
 * Shows the recruitment list for the saved city with pull-to-refresh and load-more on a
 * SmartRefreshLayout. getData starts over at page 1 and replaces the adapter, while loadmore
 * raises the shared page counter and appends the next page to that adapter. Both read the city
 * from SpUtils on each request, so reloading on an ADDRESS_CHANGE event picks up the new city. The
 * sort type sent with every request comes from the arguments set by newInstance.
 */
package com.pelverel.airconditioner.module.job;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.WorkAdapter;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.RecruitBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.SpUtils;
import com.pelverel.airconditioner.widget.view.RefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.pelverel.airconditioner.http.UrlConstant;

public class WorkFragment extends BaseFragment {

    @BindView(R.id.common_rv)
    RecyclerView commonRv;
    /**
     * The layout's refresh header must be this project's RefreshHeader, or the cast in initData
     * throws.
     */
    private RefreshHeader mClassicsHeader;
    private Drawable mDrawableProgress;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    WorkAdapter workAdapter;
    /**
     * Number of the last page asked for; getData sets it to 1, loadmore raises it before each
     * request and lowers it again on failure.
     */
    int page = 1;

    public static WorkFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.layout_rv, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        // Any other message is ignored; this one reloads page 1.
        if (event.getMessage().equals(MessageEvent.ADDRESS_CHANGE)) {
            getData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        commonRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mClassicsHeader = (RefreshHeader) mRefreshLayout.getRefreshHeader();
        // The progress image is looked up by ClassicsHeader's id, so the header's layout must
        // contain a view with it.
        mDrawableProgress = ((ImageView) mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS)).getDrawable();
        // keep only the first layer of a layered progress drawable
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
                // The refresh animation ends after one second whatever the request does.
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
        // The literal 1 matches the counter just reset above.
        map.put("page", 1);
        map.put("sortType", getArguments().getInt("type"));

        HttpUtil.sendPost(getContext(), UrlConstant.GET_RECRUIT_LIST, map)
                .execute(new DataCallBack<RecruitBean>(getContext(), RecruitBean.class) {
                    @Override
                    public void onSuccess(RecruitBean recruitBean) {
                        // A new adapter replaces the old list, so rows added by earlier load-mores
                        // are dropped.
                        workAdapter = new WorkAdapter(getContext(), recruitBean.list);
                        commonRv.setAdapter(workAdapter);
                        workAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadmore() {
        // nothing to add to before the first page has come; pulling down asks for it again
        if (workAdapter == null) {
            // Without this the load-more spinner would keep turning.
            mRefreshLayout.finishLoadMore(1000);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("cityId", SpUtils.getString("cityId", ""));
        map.put("limit", 10);
        // Pre-increment: with page at 1 the request asks for page 2 and the field is already 2
        // while the request is in flight.
        map.put("page", ++page);
        map.put("sortType", getArguments().getInt("type"));

        HttpUtil.sendPost(getContext(), UrlConstant.GET_RECRUIT_LIST, map)
                .execute(new DataCallBack<RecruitBean>(getContext(), RecruitBean.class) {
                    @Override
                    public void onSuccess(RecruitBean recruitBean) {
                        // An empty page ends paging: the layout stops offering load-more until
                        // getData calls resetNoMoreData.
                        if (recruitBean.list.size() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // addMore appends to the adapter built by getData.
                            workAdapter.addMore(recruitBean.list);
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
