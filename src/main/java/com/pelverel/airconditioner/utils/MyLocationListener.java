package com.pelverel.airconditioner.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

/**
 * Keeps the last location fix (bd09ll) for the nearby-service lists (ServiceFragment).
 */
public class MyLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        SpUtils.putString("latitude", String.valueOf(location.getLatitude()));
        SpUtils.putString("longitude", String.valueOf(location.getLongitude()));
    }
}
