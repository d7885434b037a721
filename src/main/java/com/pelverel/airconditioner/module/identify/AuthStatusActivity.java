/*
 * Shows the outcome of an authentication request. The intent extra "type" selects the screen: 2
 * shows the success icon and text, and any other value, default 1, shows the under-review icon and
 * text. In both cases the extra "status" is formatted into the matching string resource for the
 * note line. Both the back icon and the back button simply close the activity.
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

public class AuthStatusActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.back_iv)
    ImageView backIv;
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
    String statusString;
    int type = 1;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_auth_status);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("认证状态");
        // A missing extra reads as 1, which falls into the under-review branch;
        // CompanyIdentifyActivity sends type 1 explicitly and gets the same branch.
        if (getIntent().getIntExtra("type",1)==2){
            statusImg.setBackgroundResource(R.mipmap.success_icon);
            statusTv.setText("认证成功");
            noteTv.setText(getString(R.string.auth_success,getIntent().getStringExtra("status")));
        }else {
            statusImg.setBackgroundResource(R.mipmap.identifying_icon);
            statusTv.setText("审核中");
            noteTv.setText(getString(R.string.verify,getIntent().getStringExtra("status")));
        }
    }

    @OnClick({R.id.back_iv, R.id.back_btn})
    public void onClick(View view) {
        finish();
    }
}
