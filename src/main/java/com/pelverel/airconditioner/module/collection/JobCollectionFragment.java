/*
 * Shows the user's collected job posts under two fixed tabs, id "0" for hiring and "1" for job
 * seeking. The tabs use the shared LabelAdapter with this fragment as its FlushListener, so a tab
 * tap calls flushData with that tab's id. initData sets up both lists and loads tab "0" first.
 * flushData picks both the endpoint and the row adapter from the type string.
 */
package com.pelverel.airconditioner.module.collection;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.LabelAdapter;
import com.pelverel.airconditioner.adapter.WorkAdapter;
import com.pelverel.airconditioner.adapter.WantedAdapter;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.bean.InfoCategoryBean;
import com.pelverel.airconditioner.bean.RecruitListBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.pelverel.airconditioner.http.UrlConstant;

/**
 * 收藏 的招聘 求职
 */
public class  JobCollectionFragment extends BaseFragment implements LabelAdapter.FlushListener {

    @BindView(R.id.tab_rv)
    RecyclerView tabRv;
    @BindView(R.id.data_rv)
    RecyclerView dataRv;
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
        // The tab ids are built here rather than fetched. flushData only tests for "0", so any
        // other id is treated as the job-seeking tab.
        List<InfoCategoryBean> labelList = new ArrayList<>();
        InfoCategoryBean bean1 = new InfoCategoryBean();
        bean1.id = "0";
        bean1.name = "招人";
        InfoCategoryBean bean2 = new InfoCategoryBean();
        bean2.id = "1";
        bean2.name = "求职\u05b0";
        labelList.add(bean1);
        labelList.add(bean2);
        adapter = new LabelAdapter(getContext(), labelList, this);
        tabRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The vertical layout manager is set once here. flushData swaps only the adapter.
        dataRv.setLayoutManager(new LinearLayoutManager(getContext()));
        flushData("0");
    }

    @Override
    public void flushData(String type) {
        HashMap<String,Object> map=new HashMap<>();
        HttpUtil.sendGet(getContext(),type.equals("0")?UrlConstant.COLLECT_RECRUIT_LIST:UrlConstant.COLLECT_WANTED_LIST,map).execute(new DataCallBack<List<RecruitListBean>>(getContext(),new TypeToken<List<RecruitListBean>>(){}.getType()) {
            @Override
            public void onSuccess(List<RecruitListBean> data) {
                // Repeats the same type test so the adapter matches the endpoint used: WorkAdapter
                // for "0", otherwise WantedAdapter with the extra argument 1.
                RecyclerView.Adapter adapter=type.equals("0")?new WorkAdapter(getContext(),data):new WantedAdapter(getContext(),data,1);
                dataRv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });

    }


}
