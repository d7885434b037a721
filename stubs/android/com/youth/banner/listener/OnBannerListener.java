// Stand-in for banner 1.4.x (com.youth.banner), written for this app.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position: 0-based index into the banner's images. */
    void OnBannerClick(int position);
}
