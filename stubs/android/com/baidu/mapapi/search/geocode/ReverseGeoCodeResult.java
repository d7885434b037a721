// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: address, province/city and nearby places.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {
    LatLng location;
    String address;
    final AddressComponent addressDetail = new AddressComponent();
    List<PoiInfo> poiList;

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    /**
     * Holds only province and city; the SDK's version also carries district and street.
     */
    public static class AddressComponent {
        public String province;
        public String city;
    }
}
