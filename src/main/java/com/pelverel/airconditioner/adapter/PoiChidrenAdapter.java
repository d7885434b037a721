/*
 * Supplies a GridView with one cell per child place of a Baidu map POI, each showing the child's
 * name. The caller owns the list given to the constructor, and every adapter method reads it
 * directly, so changes to it show after notifyDataSetChanged. A tap on a cell passes that child's
 * LatLng to the listener set through setOnGetChildrenLocationListener, if one is set.
 */
package com.pelverel.airconditioner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiChildrenInfo;
import com.pelverel.airconditioner.R;

import java.util.List;

/**
 * GridView adapter for the child places of one Baidu map POI (gates, buildings). Tapping a child
 * hands its location to the registered listener.
 */
public class PoiChidrenAdapter extends BaseAdapter {

    private Context mcontext;
    private List<PoiChildrenInfo> mPoiChildrenList;
    private OnGetChildrenLocationListener mOnGetChildrenLocationListener = null;

    public PoiChidrenAdapter(Context context, List<PoiChildrenInfo> poiChildrenList) {
        this.mcontext = context;
        this.mPoiChildrenList = poiChildrenList;
    }

    @Override
    public int getCount() {
        return mPoiChildrenList.size();
    }

    @Override
    public Object getItem(int i) {
        return mPoiChildrenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A recycled cell is reused as it is and only a null view is inflated; the name and click
        // listener are then reset for the new position.
        if (view == null) {
            view = View.inflate(mcontext, R.layout.item_poi_children, null);
        }
        TextView name = view.findViewById(R.id.poi_children_name);
        name.setText(mPoiChildrenList.get(i).getName());
        // The listener field is read at tap time, so a listener set after the cells are drawn
        // still gets taps; with none set, a tap does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnGetChildrenLocationListener != null) {
                    mOnGetChildrenLocationListener.getChildrenLocation(mPoiChildrenList.get(i).getLocation());
                }
            }
        });
        return view;
    }

    public void setOnGetChildrenLocationListener(OnGetChildrenLocationListener listener) {
        mOnGetChildrenLocationListener = listener;
    }

    public interface OnGetChildrenLocationListener {
        public void getChildrenLocation(LatLng location);
    }
}
