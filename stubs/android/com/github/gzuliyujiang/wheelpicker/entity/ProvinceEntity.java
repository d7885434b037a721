// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang), written for this app.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

public class ProvinceEntity extends AddressEntity {
    private final List<CityEntity> cityList = new ArrayList<>();

    public ProvinceEntity(String code, String name) {
        super(code, name);
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }
}
