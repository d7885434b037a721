// Stand-in for the Baidu search SDK's PoiDetailInfo: the places inside a place (gates, buildings).
package com.baidu.mapapi.search.core;

import java.util.List;

public class PoiDetailInfo {
    public List<PoiChildrenInfo> poiChildrenInfoList;

    public List<PoiChildrenInfo> getPoiChildrenInfoList() {
        return poiChildrenInfoList;
    }
}
