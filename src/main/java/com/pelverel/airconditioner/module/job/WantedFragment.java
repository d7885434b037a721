/*
 * Fetches one page of job-seeker postings for the saved city and shows it through a WantedAdapter.
 * newInstance stores the sort type in the arguments, and initData sends it with the city to the
 * list endpoint and installs a new adapter on each reply.
 */
package com.pelverel.airconditioner.module.job;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.WantedAdapter;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.bean.WantedBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.pelverel.airconditioner.utils.SpUtils;

import java.util.HashMap;
import com.pelverel.airconditioner.http.UrlConstant;

public class WantedFragment extends BaseFragment {

    @BindView(R.id.common_rv)
    RecyclerView commonRv;
    WantedAdapter wantedAdapter;
    int page = 1;

    /**
     * The type is kept in the fragment's arguments so it is still there when the system recreates
     * the fragment; a fragment built any other way has null arguments and initData would throw.
     */
    public static WantedFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        WantedFragment fragment = new WantedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fragment_rv, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        commonRv.setLayoutManager(new LinearLayoutManager(getContext()));

        final HashMap<String, Object> map = new HashMap<>();
        // The city comes from SpUtils on each call, falling back to an empty string when none is
        // saved.
        map.put("cityId", SpUtils.getString("cityId", ""));
        map.put("limit", 20);
        map.put("page", page);
        map.put("sortType", getArguments().getInt("type"));
        HttpUtil.sendPost(getContext(), UrlConstant.GET_WANTED_LIST, map)
                .execute(new DataCallBack<WantedBean>(getContext(), WantedBean.class) {
                    @Override
                    public void onSuccess(WantedBean wantedBean) {
                        wantedAdapter = new WantedAdapter(getContext(), wantedBean.list, 1);
                        commonRv.setAdapter(wantedAdapter);
                    }
                });
    }
}
