// Stand-in for the Baidu search SDK's PoiChildrenInfo: one place inside a place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiChildrenInfo {
    public String name;
    public LatLng location;

    public String getName() {
        return name;
    }

    public LatLng getLocation() {
        return location;
    }
}
