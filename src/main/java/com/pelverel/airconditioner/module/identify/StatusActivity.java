/*
 * Shows the outcome screen for identification with a back icon and a back button. Both close the
 * activity.
 */
package com.pelverel.airconditioner.module.identify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class StatusActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.note_tv)
    TextView noteTv;
    @BindView(R.id.back_btn)
    QMUIRoundButton backBtn;
    @BindView(R.id.back_iv)
    ImageView backIv;

    @Override
    protected void initRootView() {
        // The layout must be set before ButterKnife.bind, because the binding looks up each
        // @BindView id in the content view and fails if one is missing.
        setContentView(R.layout.activity_identify_status);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.back_iv, R.id.back_btn})
    public void onClick(View view) {
        // Both ids lead to finish(). Any other id does nothing.
        switch (view.getId()) {
            case R.id.back_btn:
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
