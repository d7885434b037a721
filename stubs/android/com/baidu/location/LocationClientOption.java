// Stand-in for the Baidu location SDK's LocationClientOption: the options are kept, the stand-in
// LocationClient reports the same fix whatever they say.
package com.baidu.location;

/**
 * Each setter only stores its value in a private field that nothing here reads back, whereas the
 * Baidu SDK's options steer how its LocationClient locates.
 */
public class LocationClientOption {
    public enum LocationMode {Hight_Accuracy, Battery_Saving, Device_Sensors}

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "bd09ll";
    private int scanSpan;
    private boolean openGps;
    private boolean locationNotify;
    private boolean ignoreKillProcess = true;
    private boolean ignoreCacheException = true;
    private int wifiCacheTimeOut;
    private boolean enableSimulateGps;
    private boolean isNeedAddress;
    private boolean needNewVersionRgc;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean notify) {
        this.locationNotify = notify;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        this.ignoreKillProcess = ignore;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        this.ignoreCacheException = ignore;
    }

    public void setWifiCacheTimeOut(int timeOut) {
        this.wifiCacheTimeOut = timeOut;
    }

    public void setEnableSimulateGps(boolean enable) {
        this.enableSimulateGps = enable;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setNeedNewVersionRgc(boolean need) {
        this.needNewVersionRgc = need;
    }
}
