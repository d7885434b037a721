package com.pelverel.airconditioner;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.lzy.okgo.OkGo;
import com.pelverel.imagepicker.ImagePicker;
import com.pelverel.imagepicker.loader.GlideImageLoader;

/**
 * onCreate does only what is needed before the privacy consent; initSDK starts the SDKs that wait
 * for it and may be called on every start.
 */
public class AirApplication extends Application {

    private static AirApplication instance;
    private static boolean sdkInited = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.init(this);
    }

    public static AirApplication getInstance() {
        return instance;
    }

    /**
     * 同意隐私政策后初始化第三方 SDK，只执行一次
     */
    public static synchronized void initSDK(Context context) {
        if (sdkInited) {
            return;
        }
        sdkInited = true;
        // 百度地图
        SDKInitializer.initialize(context);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // 图片选择器
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }
}
