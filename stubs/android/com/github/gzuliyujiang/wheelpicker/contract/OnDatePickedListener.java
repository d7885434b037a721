// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang), written for this app.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    /** month is 1 to 12. */
    void onDatePicked(int year, int month, int day);
}
