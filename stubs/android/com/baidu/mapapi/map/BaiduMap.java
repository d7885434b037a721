// Stand-in for the Baidu map SDK's BaiduMap: keeps the centre and the markers the stand-in MapView shows.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    LatLng center;
    final List<MarkerOptions> markers = new ArrayList<>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
        view.refresh();
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            markers.add((MarkerOptions) options);
            view.refresh();
        }
    }

    public void clear() {
        markers.clear();
        view.refresh();
    }
}
