/*
 * Compares two map coordinates by exact equality of latitude and longitude, with no tolerance.
 */
package com.pelverel.airconditioner.module.map;

import com.baidu.mapapi.model.LatLng;

public class Utils {
    public static boolean isLatlngEqual(LatLng first,LatLng second){
        return (first.latitude==second.latitude)&&(first.longitude==second.longitude);
    }
}
