// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout.api;

/** What a header may ask of the layout that holds it. */
public interface RefreshKernel {
    void requestRemeasureHeightFor(RefreshHeader header);
}
