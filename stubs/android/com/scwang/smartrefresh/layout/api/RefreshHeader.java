// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** A header view: the layout puts it above its content and tells it what happens. */
public interface RefreshHeader {
    /** The layout has taken this header; the kernel lets it ask for a new measure. */
    void onInitialized(RefreshKernel kernel);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** A refresh has started. */
    void onStartAnimator(RefreshLayout refreshLayout);

    /** A refresh has ended; returns the ms to wait before the header closes. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
