// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout.header;

/** Only the id of the classic header's progress image, which the app's header layout defines. */
public class ClassicsHeader {
    public static final int ID_IMAGE_PROGRESS = com.pelverel.airconditioner.R.id.srl_classics_progress;
}
