/*
 * Shows a menu screen with a fixed title and three tappable rows, each of which opens its own
 * calculator screen, while the back icon closes this one. initRootView sets the layout and binds
 * the view fields. initView then uses those fields to set the title and the click listeners, so
 * the binding must be done first.
 */
package com.pelverel.airconditioner.module.calculation;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;

public class CalculateActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.calculation1)
    LinearLayout calculation1;
    @BindView(R.id.calculation2)
    LinearLayout calculation2;
    @BindView(R.id.calculation3)
    LinearLayout calculation3;
    private Context context;


    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_calculation_home);
        // Binding looks the views up in the content view, so it has to come after setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("计算工具");
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing this screen removes it from the back stack, so the user returns to the
                // screen that started it.
                finish();
            }
        });
        calculation1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row starts its calculator on top of this screen, which stays in the back
                // stack, so finishing the calculator returns here.
                startActivity(new Intent(CalculateActivity.this,Calculate_zitongyuanguan.class));
            }
        });
        calculation2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CalculateActivity.this,Calculate_gangguan.class));
            }
        });
        calculation3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CalculateActivity.this,Calculate_shebeitongtiguandao.class));
            }
        });
    }


}
