// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang), written for this app.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks a province, a city and (unless in PROVINCE_CITY mode) a county. The divisions come from
 * the asset china_address.json: an array of {"code","name","cityList":[{"code","name",
 * "areaList":[{"code","name"}]}]}.
 */
public class AddressPicker extends LinkagePicker {
    public static final int PROVINCE_CITY = 1;

    private final List<ProvinceEntity> mProvinces;
    private OnAddressPickedListener mListener;

    public AddressPicker(Activity activity) {
        super(activity);
        mProvinces = load(activity);
        setData(new AddressProvider(true));
    }

    public void setAddressMode(int addressMode) {
        // Any mode but PROVINCE_CITY shows all three wheels here, with the province wheel always
        // visible; the library's CITY_COUNTY mode, which hides the province wheel, does not exist
        // in this stub.
        setData(new AddressProvider(addressMode != PROVINCE_CITY));
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onOk() {
        Object province = getFirstWheelView().getCurrentItem();
        Object city = getSecondWheelView().getCurrentItem();
        if (mListener != null && province != null && city != null) {
            mListener.onAddressPicked((ProvinceEntity) province, (CityEntity) city,
                    (CountyEntity) getThirdWheelView().getCurrentItem());
        }
    }

    private static List<ProvinceEntity> load(Context context) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        try (InputStream in = context.getAssets().open("china_address.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray provinceArray = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject p = provinceArray.getJSONObject(i);
                ProvinceEntity province = new ProvinceEntity(p.optString("code"), p.optString("name"));
                JSONArray cityArray = p.optJSONArray("cityList");
                for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                    JSONObject c = cityArray.getJSONObject(j);
                    CityEntity city = new CityEntity(c.optString("code"), c.optString("name"));
                    JSONArray areaArray = c.optJSONArray("areaList");
                    for (int k = 0; areaArray != null && k < areaArray.length(); k++) {
                        JSONObject a = areaArray.getJSONObject(k);
                        city.getCountyList().add(new CountyEntity(a.optString("code"), a.optString("name")));
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return provinces;
    }

    /** Index of the entity whose code or name equals value, or -1. */
    private static int find(List<? extends AddressEntity> list, Object value) {
        for (int i = 0; value != null && i < list.size(); i++) {
            String text = value.toString();
            if (text.equals(list.get(i).getCode()) || text.equals(list.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    private class AddressProvider implements LinkageProvider {
        private final boolean mWithCounty;

        AddressProvider(boolean withCounty) {
            mWithCounty = withCounty;
        }

        private List<CityEntity> cities(int provinceIndex) {
            return provinceIndex < mProvinces.size()
                    ? mProvinces.get(provinceIndex).getCityList() : Collections.<CityEntity>emptyList();
        }

        private List<CountyEntity> counties(int provinceIndex, int cityIndex) {
            List<CityEntity> cities = cities(provinceIndex);
            return cityIndex < cities.size() ? cities.get(cityIndex).getCountyList() : Collections.<CountyEntity>emptyList();
        }

        @Override
        public boolean firstLevelVisible() {
            return true;
        }

        @Override
        public boolean thirdLevelVisible() {
            return mWithCounty;
        }

        @Override
        public List<?> provideFirstData() {
            return mProvinces;
        }

        @Override
        public List<?> linkageSecondData(int firstIndex) {
            return cities(firstIndex);
        }

        @Override
        public List<?> linkageThirdData(int firstIndex, int secondIndex) {
            return counties(firstIndex, secondIndex);
        }

        @Override
        public int findFirstIndex(Object firstValue) {
            return find(mProvinces, firstValue);
        }

        @Override
        public int findSecondIndex(int firstIndex, Object secondValue) {
            return find(cities(firstIndex), secondValue);
        }

        @Override
        public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
            return find(counties(firstIndex, secondIndex), thirdValue);
        }
    }
}
