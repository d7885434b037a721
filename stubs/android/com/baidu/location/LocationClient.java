// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which no registry here
// serves. It does no positioning: start() reports the one fix given by the setting (see BDLocation).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Delivers one fix to every registered listener on the main thread.
     */
    public void start() {
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation location = BDLocation.fromSetting();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
