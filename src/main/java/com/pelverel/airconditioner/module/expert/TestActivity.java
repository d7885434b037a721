/*
 * Screen that only shows the dialog_comment layout as its content; initView sets up nothing
 * further.
 */
package com.pelverel.airconditioner.module.expert;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;

public class TestActivity extends BaseActivity {
    @Override
    protected void initRootView() {
        setContentView(R.layout.dialog_comment);
    }

    @Override
    protected void initView() {

    }
}
