/*
 * Shows the user's collected services in two fixed tabs built in code, with ids "0" and "1",
 * instead of tabs fetched from a server. The first tab's list is loaded as soon as the data is
 * initialised. A tab tap calls flushData with that tab's id. flushData then sends the id as the
 * "type" query parameter and shows the result in a ServiceAdapter.
 */
package com.pelverel.airconditioner.module.collection;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.LabelAdapter;
import com.pelverel.airconditioner.adapter.ServiceAdapter;
import com.pelverel.airconditioner.base.BaseFragment;
import com.pelverel.airconditioner.bean.InfoCategoryBean;
import com.pelverel.airconditioner.bean.ServiceBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.pelverel.airconditioner.http.UrlConstant;

public class ServiceCollectionFragment extends BaseFragment implements LabelAdapter.FlushListener{
    @BindView(R.id.tab_rv)
    RecyclerView tabRv;
    @BindView(R.id.data_rv)
    RecyclerView dataRv;
    LabelAdapter adapter;
    @Override
    protected View initView() {
        View contentView = View.inflate(getContext(), R.layout.fragment_collect_course, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRv.setLayoutManager(layoutManager);
        // The tab order matters because it follows the ids: position 0 carries id "0" and position
        // 1 carries id "1".
        List<InfoCategoryBean> list = new ArrayList<>();
        InfoCategoryBean bean = new InfoCategoryBean();
        bean.id= "0";
        bean.name = "商家";
        InfoCategoryBean personBean = new InfoCategoryBean();
        personBean.id = "1";
        personBean.name = "个人";
        list.add(bean);
        list.add(personBean);
        // The method reference passes flushData as the tab callback, so a tap sends the tapped
        // bean's id, "0" or "1", as the type.
        adapter = new LabelAdapter(getContext(), list, this::flushData);
        tabRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The layout manager is set once here, before the first flushData call, and all later
        // calls reuse it.
        dataRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Preloads the first tab so the list is filled before the user taps anything.
        flushData("0");
    }

    @Override
    public void flushData(String type) {
        HashMap<String, Object> param = new HashMap<>();
        // The type parameter is the tab id string, sent unchanged.
        param.put("type", type);
        HttpUtil.sendGet(this.getContext(), UrlConstant.COLLECT_BUSINESS, param).execute(new DataCallBack<List<ServiceBean.ListBean>>(this.getContext(), new TypeToken<List<ServiceBean.ListBean>>() {
        }.getType()) {
            @Override
            public void onSuccess(List<ServiceBean.ListBean> entities) {
                // The adapter mode is the type plus one, so "0" becomes 1 and "1" becomes 2.
                // parseInt relies on type being a numeric string, as both tab ids are.
                ServiceAdapter mAdapter = new ServiceAdapter(ServiceCollectionFragment.this.getContext(), entities, Integer.parseInt(type) + 1);
                dataRv.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
