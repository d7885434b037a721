/*
 * Lets the user pick a place near the current position. initData sets up a GeoCoder and a one-shot
 * LocationClient; the location fix goes to showPlace, which centres and marks the map and starts a
 * reverse geocode, and the geocode result fills poiInfos and the list and stores the province and
 * city. A tap on a row returns that place through choosePlace. The province, city and poiInfos
 * fields are shared between the geocode callback and the list, and the two SDK objects are
 * released in onDestroy.
 */
package com.pelverel.airconditioner.module.map;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地点: locates once, shows the point on the map and lists the places around it. Tapping a
 * place answers the caller with resultCode 1008 and the String extras address, city, province,
 * latitude and longitude.
 */
public class MapPlaceChooseActivity extends BaseActivity {
    /**
     * Sent as the result code itself, not as RESULT_OK, so callers check for 1008;
     * LocationActivity inherits the same answer.
     */
    public static final int RESULT_LOCATION = 1008;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.poi_list)
    RecyclerView poiList;

    /**
     * Both are created in initData, and onDestroy uses them without a null check, so initData must
     * have run.
     */
    private LocationClient mLocationClient;
    private GeoCoder mGeoCoder;
    /**
     * Point last searched around; a fix at the same point does not search again.
     */
    private LatLng searchedLatLng;
    /**
     * province and city come from the reverse geocode of the located point, not of the tapped
     * place, so every place in one list is returned with the same province and city.
     */
    private String province;
    private String city;
    /**
     * Backs PoiAdapter; it is cleared and refilled in place, so the adapter always reads the same
     * list object.
     */
    private List<PoiInfo> poiInfos = new ArrayList<>();
    /**
     * Made with the field so initView can attach it before any data arrives; it shows no rows
     * until the geocode fills poiInfos.
     */
    private PoiAdapter poiAdapter = new PoiAdapter();

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_map_place_choose);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("选择地点");
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        poiList.setLayoutManager(new LinearLayoutManager(this));
        poiList.setAdapter(poiAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A failed search, or one without address details, leaves the previous list,
                // province and city as they were.
                if (result == null || result.getAddressDetail() == null) {
                    return;
                }
                province = result.getAddressDetail().province;
                city = result.getAddressDetail().city;
                poiInfos.clear();
                // A result without places leaves the list empty.
                if (result.getPoiList() != null) {
                    poiInfos.addAll(result.getPoiList());
                }
                poiAdapter.notifyDataSetChanged();
            }
        });

        // The application context keeps the location client from holding on to this activity.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Every fix goes to showPlace, which skips a point it has already searched.
                showPlace(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        });
        LocationClientOption option = new LocationClientOption();
        // bd09ll matches the coordinate type AirApplication.initSDK sets for the map SDK, so the
        // fix and the map agree on the point.
        option.setCoorType("bd09ll");
        option.setScanSpan(0);//单次定位
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 地图移到该点并标记，再查找周边地点
     */
    private void showPlace(LatLng latLng) {
        // A fix equal to the last searched point, as judged by Utils.isLatlngEqual, is ignored so
        // the same point is not geocoded twice.
        if (searchedLatLng != null && Utils.isLatlngEqual(searchedLatLng, latLng)) {
            return;
        }
        searchedLatLng = latLng;
        BaiduMap map = mapview.getMap();
        // Removes the old marker before adding the new one, so only the latest point is marked.
        map.clear();
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        map.addOverlay(new MarkerOptions().position(latLng));
        // Runs asynchronously; the list updates when onGetReverseGeoCodeResult is called.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    private void choosePlace(PoiInfo poiInfo) {
        Intent data = new Intent();
        data.putExtra("address", poiInfo.getAddress());
        data.putExtra("city", city);
        data.putExtra("province", province);
        // Coordinates go as strings, the form MapActivity reads with getStringExtra; e.g. 31.23 is
        // sent as "31.23".
        data.putExtra("latitude", String.valueOf(poiInfo.getLocation().latitude));
        data.putExtra("longitude", String.valueOf(poiInfo.getLocation().longitude));
        // finish right after setResult delivers the data to the caller's onActivityResult.
        setResult(RESULT_LOCATION, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops locating and frees the geocoder, then releases the map view before
        // super.onDestroy.
        mLocationClient.stop();
        mGeoCoder.destroy();
        mapview.onDestroy();
        super.onDestroy();
    }

    private class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.PoiHolder> {

        @NonNull
        @Override
        public PoiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the platform two-line row: text1 for the place name and text2 for its address.
            return new PoiHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PoiHolder holder, int position) {
            final PoiInfo poiInfo = poiInfos.get(position);
            holder.name.setText(poiInfo.getName());
            holder.address.setText(poiInfo.getAddress());
            // The listener captures this row's PoiInfo, so a tap returns the place bound to the
            // row at that moment.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePlace(poiInfo);
                }
            });
        }

        @Override
        public int getItemCount() {
            return poiInfos.size();
        }

        class PoiHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView address;

            PoiHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(android.R.id.text1);
                address = itemView.findViewById(android.R.id.text2);
            }
        }
    }
}
