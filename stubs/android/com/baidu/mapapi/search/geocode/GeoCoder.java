// Stand-in for the Baidu search SDK's GeoCoder. It asks no service: a reverse geocode answers, on the
// main thread, with the place the location setting gives (see com.baidu.location.BDLocation).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        // The address and the one place in poiList come from the location setting whatever point
        // the option names; the SDK looks up that point through Baidu's service.
        BDLocation place = BDLocation.fromSetting();
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        result.address = place.getAddrStr();
        result.addressDetail.province = place.getProvince();
        result.addressDetail.city = place.getCity();
        PoiInfo poi = new PoiInfo();
        poi.name = place.getAddrStr();
        poi.address = place.getAddrStr();
        poi.location = new LatLng(place.getLatitude(), place.getLongitude());
        result.poiList = new ArrayList<>();
        result.poiList.add(poi);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
