// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, androidx flavour), written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The mark (a View) drawn under the current tab. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The tabs' bounds, in this view's coordinates. */
    void onPositionDataProvide(List<Rect> dataList);
}
