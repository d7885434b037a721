/*
 * Lists map POI search results in a ListView; each row shows a name and an address, plus a nested
 * grid when the POI has child points. Tapping a row writes its name followed by its address into
 * the given EditText and records its location. A location picked in a child grid is forwarded
 * through this adapter to the listener set with setOnGetChildrenLocationListener.
 */
package com.pelverel.airconditioner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiChildrenInfo;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.pelverel.airconditioner.R;

import java.util.List;

public class PoiListAdapter extends BaseAdapter implements PoiChidrenAdapter.OnGetChildrenLocationListener {

    private List<PoiInfo> mPoilist;
    private Context mcontext;
    private EditText et;
    private LatLng latLng;
    /**
     * Stays null until setOnGetChildrenLocationListener is called, and getChildrenLocation
     * dereferences it, so it must be set before any child grid can report a location.
     */
    private OnGetChildrenLocationListener mOnGetChildrenLocationListener = null;

    public PoiListAdapter(Context context, List<PoiInfo> mPoilist, EditText et, LatLng latLng) {
        this.mcontext = context;
        this.mPoilist = mPoilist;
        this.et = et;
        this.latLng = latLng;
    }

    @Override
    public int getCount() {
        return mPoilist.size();
    }

    @Override
    public Object getItem(int i) {
        return mPoilist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A recycled row reuses the views cached in its tag; only a new row inflates item_poi and
        // looks its views up.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mcontext, R.layout.item_poi, null);
            viewHolder.ll = view.findViewById(R.id.ll);
            viewHolder.poiName = view.findViewById(R.id.poi_name);
            viewHolder.poiAddress = view.findViewById(R.id.poi_address);
            viewHolder.poiChilderList = view.findViewById(R.id.childer_poi_gridview);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The listener is replaced on every bind, so a recycled row acts on its current position i
        // and not on the one it was built for.
        viewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et.setText(mPoilist.get(i).getName() + mPoilist.get(i).getAddress());
                latLng = mPoilist.get(i).getLocation();
            }
        });

        viewHolder.poiName.setText(mPoilist.get(i).getName());
        viewHolder.poiAddress.setText(mPoilist.get(i).getAddress());
        PoiDetailInfo poiDetailInfo = mPoilist.get(i).getPoiDetailInfo();

        // The grid is shown only when detail info exists and has at least one child; otherwise it
        // is hidden so that a recycled row does not keep a previous POI's children.
        if (poiDetailInfo != null && poiDetailInfo.getPoiChildrenInfoList() != null && poiDetailInfo.getPoiChildrenInfoList().size() > 0) {
            viewHolder.poiChilderList.setVisibility(View.VISIBLE);
            List<PoiChildrenInfo> poiChildrenInfoList = poiDetailInfo.getPoiChildrenInfoList();
            // A new child adapter is built per bind and given this adapter as its listener,
            // forming the chain from child grid to this adapter to the outer listener.
            PoiChidrenAdapter poiChidrenAdapter = new PoiChidrenAdapter(mcontext, poiChildrenInfoList);
            poiChidrenAdapter.setOnGetChildrenLocationListener(this);
            viewHolder.poiChilderList.setAdapter(poiChidrenAdapter);
        } else {
            viewHolder.poiChilderList.setVisibility(View.GONE);
        }

        return view;
    }

    private static class ViewHolder {
        LinearLayout ll;
        TextView poiName;
        TextView poiAddress;
        GridView poiChilderList;
    }

    @Override
    public void getChildrenLocation(LatLng location) {
        mOnGetChildrenLocationListener.getChildrenLocation(location);
    }

    public void setOnGetChildrenLocationListener(OnGetChildrenLocationListener listener) {
        mOnGetChildrenLocationListener = listener;
    }

    public interface OnGetChildrenLocationListener {
        public void getChildrenLocation(LatLng location);
    }

}
