/*
 * Displays one location read from the intent on a Baidu MapView: initData parses the latitude and
 * longitude strings, centres the map there and adds a marker. With either string missing or empty
 * the map is left as it starts. The map view is released when the activity is destroyed.
 */
package com.pelverel.airconditioner.module.map;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;

/**
 * Shows the point given by the String extras latitude and longitude on the map, with a marker.
 */
public class MapActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.mapview)
    MapView mapview;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("位置");
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String latitude = getIntent().getStringExtra("latitude");
        String longitude = getIntent().getStringExtra("longitude");
        // A service published without a place has no point to show.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return;
        }
        // The strings are read as decimal degrees, e.g. "31.23" gives 31.23, and used as BD09LL
        // coordinates, the type AirApplication.initSDK sets for the map SDK.
        LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        BaiduMap map = mapview.getMap();
        // Centres the view on the point without changing the zoom, then marks the same point.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        map.addOverlay(new MarkerOptions().position(latLng));
    }

    @Override
    protected void onDestroy() {
        // The MapView is told of the activity's end so it releases its map resources, and this is
        // done before super.onDestroy.
        mapview.onDestroy();
        super.onDestroy();
    }
}
