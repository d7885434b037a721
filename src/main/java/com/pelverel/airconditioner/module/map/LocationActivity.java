package com.pelverel.airconditioner.module.map;

/**
 * 地址选择, started for result (request code 1008) by the publish and merchant forms. It is the
 * same screen as MapPlaceChooseActivity, whose layout and bindings it uses, and answers the same
 * way: resultCode 1008 with the String extras address, city, province, latitude and longitude.
 */
public class LocationActivity extends MapPlaceChooseActivity {
}
