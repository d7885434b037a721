/*
 * Shows a list of experts that can be filtered by air-conditioner type and sorted by years in the
 * trade or by score, in either direction. Every change to type, sort or direction goes through
 * initData, which posts all three values to the expert-list endpoint and puts a fresh adapter on
 * the RecyclerView. The type choices come from the server each time the type picker opens, while
 * the sort choices are two fixed strings. Both pickers report back to this activity's
 * onOptionPicked, and selectItem records which picker was opened last so that the picked item is
 * read correctly.
 */
package com.pelverel.airconditioner.module.expert;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.adapter.ExpertAdapter;
import com.pelverel.airconditioner.base.BaseActivity;
import com.pelverel.airconditioner.bean.AirKindBean;
import com.pelverel.airconditioner.bean.ExpertListBean;
import com.pelverel.airconditioner.http.DataCallBack;
import com.pelverel.airconditioner.http.HttpUtil;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import com.pelverel.airconditioner.http.UrlConstant;

public class ExpertListActivity extends BaseActivity implements OnOptionPickedListener {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.expert_rv)
    RecyclerView expertRv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.sort_tv)
    TextView sortTv;
    @BindView(R.id.rank_img)
    ImageView rankImg;
    @BindView(R.id.rank_ly)
    LinearLayout rankLy;

    /**
     * type holds the id of the picked AirKindBean, and sort is "0" for years in the trade or "1"
     * for score; both start at "0" before anything is picked.
     */
    String type="0",sort="0";//type 类型 sort 排序依据
    /**
     * 0 means the type picker is open and 1 means the sort picker is open; onClick must set it
     * before showing a picker, because onOptionPicked reads it to cast the item.
     */
    int selectItem=0;//是否为类型还是排序
    /**
     * Sort direction, flipped between 0 and 1 by tapping rank_ly and sent as the sortMethod
     * parameter.
     */
    int sortMethod=0;


    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_expert_list);
        // Binding has to follow setContentView so that the ids resolve in the inflated layout;
        // initView relies on these fields being set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("专家库");

        expertRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick({R.id.back_iv, R.id.type_tv, R.id.sort_tv,R.id.rank_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.rank_ly:
                // Each tap flips the direction. For example, 0 becomes 1 and shows reverse_rank,
                // and the next tap goes back to 0 and posi_rank; the list is then reloaded with
                // the new value.
                if (sortMethod==0){
                    sortMethod=1;
                    rankImg.setBackgroundResource(R.mipmap.reverse_rank);
                }else{
                    sortMethod=0;
                    rankImg.setBackgroundResource(R.mipmap.posi_rank);
                }
                initData();

                break;
            case R.id.type_tv:

                // A type tap within 1000 ms of the last accepted one is ignored. For example, taps
                // at 5000, 5600 and 6100 ms open the picker at 5000 and 6100, which avoids
                // repeated network fetches.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME ) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                selectItem=0;
                onOptionType();
                break;
            case R.id.sort_tv:
                // The sort picker is local and has no time guard.
                selectItem=1;
                onOptionSort();
                break;
        }
    }
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;




    /**
     * The picker is built only inside the success callback, so nothing opens if the type request
     * does not succeed.
     */
    private void onOptionType() {
        HttpUtil.sendPost(this, UrlConstant.GET_AIR_TYPE,new HashMap<String, Object>()).execute(new DataCallBack<List<AirKindBean>>(this, new TypeToken<List<AirKindBean>>(){}.getType()) {
            @Override
            public void onSuccess(List<AirKindBean> data) {
                OptionPicker picker =new OptionPicker(mCurActivity);
                picker.setBodyWidth(140);
                picker.getWheelView().setIndicatorColor(Color.RED);
                picker.getWheelView().setTextColor(Color.MAGENTA);
                picker.getWheelView().setSelectedTextColor(Color.RED);
                // Picks are handled by onOptionPicked, which uses selectItem = 0 set in onClick.
                picker.setOnOptionPickedListener(ExpertListActivity.this);
                picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int index, Object item) {
                        // Keeps the picker title in step with the item currently under the
                        // indicator while the wheel scrolls.
                        picker.getTitleView().setText(picker.getWheelView().formatItem(index));
                    }
                });
                picker.setData(data);
                // The wheel opens on the third entry of the fetched list.
                picker.setDefaultPosition(2);
                picker.show();
            }
        });
    }
    public void onOptionSort() {
        OptionPicker picker = new OptionPicker(this);
        // These labels are compared literally in onOptionPicked, so a change to this text must be
        // made there too.
        picker.setData("从业年限","评分");
        picker.setOnOptionPickedListener(this);
        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int index, Object item) {
                picker.getTitleView().setText(picker.getWheelView().formatItem(index));
            }
        });
        picker.show();
    }

    @Override
    protected void initData() {
        super.initData();

        // Every request sends the current type, direction and sort together, so any single change
        // keeps the other two filters.
        HashMap<String ,Object> map = new HashMap<>();
        map.put("airConditionerType",type);
        map.put("sortMethod",sortMethod);//排序方式
        map.put("sortType",sort);//排序依据
        HttpUtil.sendPost(this, UrlConstant.EXPERT_LIST, map).execute(new DataCallBack<ExpertListBean>(this, ExpertListBean.class) {
            @Override
            public void onSuccess(ExpertListBean data) {
                // Each response replaces the adapter completely, reading the experts from
                // data.page.list; nothing is appended to the list already shown.
                ExpertAdapter adapter = new ExpertAdapter(mCurActivity,data.page.list,1);
                expertRv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onOptionPicked(int position, Object item) {
        switch (selectItem){
            case 0:
                // The cast holds only because selectItem 0 is set when the server-backed type
                // picker is opened.
                AirKindBean bean = (AirKindBean) item;
                type=bean.id;
                typeTv.setText(bean.provideText());
                initData();
               break;
            case 1:
                // Any label other than "从业年限" maps to sort "1", which includes "评分".
                if (item.toString().equals("从业年限")){
                    sort="0";
                }else{
                    sort="1";
                }
                sortTv.setText(item.toString());
                initData();
               break;

        }
    }
}
