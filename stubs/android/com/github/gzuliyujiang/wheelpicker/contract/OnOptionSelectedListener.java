// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang), written for this app.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
