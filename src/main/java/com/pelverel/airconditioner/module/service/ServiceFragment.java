/*
 * Shows a paged list of services for one type, fetched from the service-list endpoint and filtered
 * by the saved city and location. Three tabs choose the sort order: 1 recommend, 2 near, 3 score.
 * Tapping a tab recolours the tabs, stores the order in sort and reruns initData, which wires the
 * pull-to-refresh layout and loads page 1 through getData. Pulling down, or a matching event-bus
 * message, also goes through getData, which replaces the adapter. Pulling up goes through
 * loadmore, which appends to it. The shared fields page and sort are read by both requests, so
 * load-more pages follow the current sort.
 */
package com.pelverel.airconditioner.module.service;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.ServiceAdapter;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.bean.ServiceBean;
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

public class ServiceFragment extends BaseFragment {
    @BindView(R.id.ly)
    LinearLayout ly;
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
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.score_line)
    View scoreLine;
    @BindView(R.id.score_ly)
    LinearLayout scoreLy;
    @BindView(R.id.tab_ly)
    LinearLayout tabLy;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.common_rv)
    RecyclerView commonRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Taken from the refresh layout's header in initData; the cast requires that header to be a
     * RefreshHeader, otherwise a ClassCastException is thrown there.
     */
    private RefreshHeader mClassicsHeader;
    ServiceAdapter adapter;
    /**
     * The header's progress image, or only its layer 0 when that image is a LayerDrawable; set in
     * initData.
     */
    private Drawable mDrawableProgress;
    /**
     * Last page requested: getData resets it to 1, and loadmore advances it and steps it back on
     * failure.
     */
    int page = 1;
    /**
     * Sort code sent with each request; the default of 1 matches the recommend tab highlighted in
     * initView.
     */
    int sort = 1;

    /**
     * The position is stored as the "type" argument, which every request sends and which getData
     * passes to the adapter cast to Integer.
     */
    public static ServiceFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        ServiceFragment serviceFragment = new ServiceFragment();
        serviceFragment.setArguments(bundle);
        return serviceFragment;
    }

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_service, null);
        // Binding must come before changeColor, since it fills the tab fields that changeColor
        // recolours.
        ButterKnife.bind(this, view);
        changeColor(recommend, near, score, recommendLine, nearLine, scoreLine);
        return view;
    }

    /**
     * Each tab sets sort before calling initData, because initData ends with getData, which reads
     * sort and restarts from page 1.
     */
    @OnClick({R.id.near_ly, R.id.recommend_ly, R.id.score_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.near_ly:
                changeColor(near, recommend, score, nearLine, recommendLine, scoreLine);
                sort = 2;
                initData();
                break;
            case R.id.recommend_ly:
                changeColor(recommend, near, score, recommendLine, nearLine, scoreLine);
                sort = 1;
                initData();
                break;
            case R.id.score_ly:
                changeColor(score, near, recommend, scoreLine, nearLine, recommendLine);
                sort = 3;
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        commonRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mClassicsHeader = (RefreshHeader) mRefreshLayout.getRefreshHeader();
        ImageView progressView = mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
        Drawable drawable = progressView.getDrawable();
        mDrawableProgress = drawable;
        // For a LayerDrawable only layer 0 is kept; any other drawable is kept whole.
        if (drawable instanceof LayerDrawable){
            mDrawableProgress = ((LayerDrawable) drawable).getDrawable(0);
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
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                // Closes the header after 1000 ms, whether or not the request started by getData
                // has answered yet.
                mRefreshLayout.finishRefresh(1000);
            }
        });
        getData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Either message reloads from page 1 with the current sort; all other messages are
        // ignored.
        if (event.getMessage().equals(MessageEvent.FLUSH_SERVICE_LIST) || event.getMessage().equals(MessageEvent.SERVICE_ADDR_CHANGE)) {
            getData();
        }
    }

    private void getData() {
        page = 1;
        // a new list may page again after an earlier one ended
        mRefreshLayout.resetNoMoreData();
        HashMap<String, Object> params = new HashMap<>();
        params.put("cityId", SpUtils.getString("cityId", ""));
        params.put("limit", 10);
        // Sent as a literal 1, in step with the page reset above.
        params.put("page", 1);
        params.put("longitude", SpUtils.getString("longitude", ""));
        params.put("latitude", SpUtils.getString("latitude", ""));
        params.put("sort", sort);
        params.put("type", getArguments().get("type"));
        HttpUtil.sendPost(getContext(), UrlConstant.GET_SERVICE_LIST, params)
                .execute(new DataCallBack<ServiceBean>(getContext(), ServiceBean.class) {
                    @Override
                    public void onSuccess(ServiceBean data) {
                        // The whole adapter is replaced, so rows added by loadmore are dropped;
                        // adapter becomes non-null here, which lets loadmore proceed.
                        commonRv.removeAllViews();
                        adapter = new ServiceAdapter(getContext(), data.list, (Integer) getArguments().get("type"));
                        commonRv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Pre-increment, so the first load-more after a reload asks for page 2, then page 3, and so
     * on. A page that fails is asked for again.
     */
    private void loadmore() {
        // nothing to add to before the first page has come; pulling down asks for it again
        if (adapter == null) {
            mRefreshLayout.finishLoadMore(1000);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("cityId", SpUtils.getString("cityId", ""));
        params.put("limit", 10);
        // Ten rows per page, so page 2 starts after the first 10 rows.
        params.put("page", ++page);
        params.put("sort", sort);
        params.put("longitude", SpUtils.getString("longitude", ""));
        params.put("latitude", SpUtils.getString("latitude", ""));
        params.put("type", getArguments().get("type"));
        HttpUtil.sendPost(getContext(), UrlConstant.GET_SERVICE_LIST, params)
                .execute(new DataCallBack<ServiceBean>(getContext(), ServiceBean.class) {
                    @Override
                    public void onSuccess(ServiceBean data) {
                        // An empty page marks the end, and the footer stays in the no-more-data
                        // state until getData calls resetNoMoreData.
                        if (data.list.size() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            adapter.addMore(data.list);
                            mRefreshLayout.finishLoadMore(1000);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Undoes the pre-increment: if page 3 fails, page returns to 2, so the
                        // next pull asks for 3 again.
                        page--;
                        mRefreshLayout.finishLoadMore(1000);
                    }
                });
    }

    /**
     * The first text and line get the color_2295ff colour, and the other two get color_333333 text
     * and a transparent line, so callers pass the selected tab first.
     */
    private void changeColor(TextView textView, TextView textView2, TextView textView3, View view1, View view2, View view3) {
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_2295ff));
        textView2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        textView3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        view1.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_2295ff));
        view2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        view3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }
}
