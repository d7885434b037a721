// Stand-in for the Baidu location SDK's BDLocation (one fix). The fix comes from the System property
// "airconditioner.location" = "latitude,longitude,province,city,address"; without it, the default below.
package com.baidu.location;

public class BDLocation {
    public static final String SETTING = "airconditioner.location";
    public static final String DEFAULT_SETTING = "39.915119,116.403963,北京市,北京市,北京市东城区东长安街";

    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String addrStr;

    /**
     * Stand-in only: the fix the setting gives (an address may hold commas; it is the last field).
     */
    public static BDLocation fromSetting() {
        String[] parts = System.getProperty(SETTING, DEFAULT_SETTING).split(",", 5);
        if (parts.length < 5) {
            parts = DEFAULT_SETTING.split(",", 5);
        }
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(parts[0].trim());
        location.longitude = Double.parseDouble(parts[1].trim());
        location.province = parts[2].trim();
        location.city = parts[3].trim();
        location.addrStr = parts[4].trim();
        return location;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
