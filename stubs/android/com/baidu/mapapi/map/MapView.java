// Stand-in for the Baidu map SDK's MapView: no map tiles, the view shows the map's centre and its
// markers as text.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Renders no tiles, unlike the Baidu SDK's view: a centred label lists the centre and each marker
 * as text, rebuilt whenever the map changes.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final TextView label;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E8EEF2"));
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.parseColor("#333333"));
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refresh();
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onDestroy() {
        map.clear();
    }

    void refresh() {
        StringBuilder text = new StringBuilder("地图");
        if (map.center != null) {
            text.append("\n中心 ").append(map.center);
        }
        for (MarkerOptions marker : map.markers) {
            text.append("\n● ");
            if (marker.title != null) {
                text.append(marker.title).append(' ');
            }
            text.append(marker.position);
        }
        label.setText(text);
    }
}
