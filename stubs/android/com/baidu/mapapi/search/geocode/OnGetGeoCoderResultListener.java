// Stand-in for the Baidu search SDK's geocoder listener (only the reverse answer is used).
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
