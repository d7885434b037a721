/*
 * Reads an outer diameter and a wall thickness in mm, a length and an optional piece count. It
 * rejects empty or zero required values and shows a per-piece weight and a total, each rounded to
 * two decimals. It shares the activity_calculate layout. initView relabels that layout and hides
 * rows ll3 and ll4, and it relies on the views that initRootView binds first. The calculate button
 * validates the inputs and then calls calculateWeight, while the reset button calls clear to empty
 * the inputs and hide the results.
 */
package com.pelverel.airconditioner.module.calculation;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Uses the same layout and view ids as the other calculator in this module, but fills in fewer
 * rows.
 */
public class Calculate_zitongyuanguan extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_set)
    Button tv_set;
    @BindView(R.id.btn)
    Button calculate_btn;
    @BindView(R.id.iv_img)
    ImageView img;
    @BindView(R.id.et_result1)
    TextView et_result1;
    @BindView(R.id.et_result2)
    TextView et_result2;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.tv3)
    TextView tv3;

    @BindView(R.id.tv4)
    TextView tv4;

    @BindView(R.id.tv5)
    TextView tv5;

    @BindView(R.id.tv6)
    TextView tv6;

    @BindView(R.id.et1)
    EditText et1;

    @BindView(R.id.et2)
    EditText et2;

    @BindView(R.id.et3)
    EditText et3;

    @BindView(R.id.et4)
    EditText et4;

    @BindView(R.id.et5)
    EditText et5;

    @BindView(R.id.et6)
    EditText et6;


    @BindView(R.id.tv_width1)
    TextView tv_width1;

    @BindView(R.id.tv_width2)
    TextView tv_width2;

    @BindView(R.id.tv_width3)
    TextView tv_width3;

    @BindView(R.id.tv_width4)
    TextView tv_width4;

    @BindView(R.id.tv_width5)
    TextView tv_width5;

    @BindView(R.id.result1_unit)
    TextView result1_unit;

    @BindView(R.id.result2_unit)
    TextView result2_unit;

    @BindView(R.id.result_title)
    LinearLayout result_title;

    @BindView(R.id.tv_result1_title)
    LinearLayout tv_result1_title;

    @BindView(R.id.tv_result2_title)
    LinearLayout tv_result2_title;

    @BindView(R.id.tv_result1)
    TextView tv_result1;

    @BindView(R.id.tv_result2)
    TextView tv_result2;


    @BindView(R.id.ll3)
    LinearLayout ll3;

    @BindView(R.id.ll4)
    LinearLayout ll4;

    /**
     * setContentView must come before ButterKnife.bind so that the bound views can be found in the
     * window.
     */
    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_calculate);
        ButterKnife.bind(this);
    }

    /**
     * Sets the listeners, the labels for rows 1, 2, 5 and 6, and the mm units. The unused rows are
     * hidden.
     */
    @Override
    protected void initView() {
        titleTv.setText("紫铜圆管");

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Reset leaves the labels, hints and hidden rows as initView set them.
        tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear();
            }
        });


        calculate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The empty check, which also takes a lone ".", comes first because
                // parseDouble("") and parseDouble(".") throw NumberFormatException. Only an exact
                // zero is rejected, so negative values and a wall thicker than the outer diameter
                // both pass.
                if (TextUtils.isEmpty(et1.getText()) || ".".contentEquals(et1.getText())){
                    Toast.makeText(Calculate_zitongyuanguan.this,"外径不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }

                // This parses the text that passed the empty check, so "0.00" is also rejected as
                // zero.
                if (Double.parseDouble(et1.getText().toString()) == 0){
                    Toast.makeText(Calculate_zitongyuanguan.this,"外径不能为0",Toast.LENGTH_SHORT).show();
                    return;
                }


                if (TextUtils.isEmpty(et2.getText()) || ".".contentEquals(et2.getText())){
                    Toast.makeText(Calculate_zitongyuanguan.this,"壁厚不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (Double.parseDouble(et2.getText().toString()) == 0){
                    Toast.makeText(Calculate_zitongyuanguan.this,"壁厚不能为0",Toast.LENGTH_SHORT).show();
                    return;
                }

                // et3 and et4 are neither checked nor read here. The length comes from et5.
                if (TextUtils.isEmpty(et5.getText()) || ".".contentEquals(et5.getText())){
                    Toast.makeText(Calculate_zitongyuanguan.this,"长度不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (Double.parseDouble(et5.getText().toString()) == 0){
                    Toast.makeText(Calculate_zitongyuanguan.this,"长度不能为0",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Runs only after et1, et2 and et5 have all passed.
                calculateWeight();

            }
        });





        // tv3 and tv4 keep their layout text, because their rows ll3 and ll4 are hidden below.
        tv1.setText("外径(D)");
        et1.setHint("请输入外径");

        tv2.setText("壁厚(δ)");
        et2.setHint("请输入壁厚");

        tv5.setText("长度(L)");
        et5.setHint("请输入长度");

        tv6.setText("件数");
        et6.setHint("选填");

        // Only the diameter and wall-thickness rows get a unit. The length row keeps whatever
        // tv_width5 shows in the layout.
        tv_width1.setText("mm");
        tv_width2.setText("mm");

        // Both ll3 and ll4 are hidden, so only the diameter, thickness, length and count rows
        // remain.
        ll3.setVisibility(View.GONE);
        ll4.setVisibility(View.GONE);
    }



    /**
     * Parses et1, et2, et5 and the optional et6, then computes and rounds the piece weight. It
     * multiplies the rounded weight by the count, rounds again, writes both values and reveals the
     * result rows. The result titles and unit labels are not set here.
     */
    private void calculateWeight(){
        String outerDiameterText = et1.getText().toString();
        String wallThicknessText = et2.getText().toString();
        String lengthText = et5.getText().toString();
        String countText = et6.getText().toString();

        double outerDiameter = Double.parseDouble(outerDiameterText);
        double wallThickness = Double.parseDouble(wallThicknessText);
        double length = Double.parseDouble(lengthText);

        double count = 0;
        // An empty piece count (or a lone ".") means one piece. A count of "0" gives a total of
        // 0, and fractional counts are accepted.
        if (TextUtils.isEmpty(countText) || ".".equals(countText)) {
            count = 1;
        } else {
            count = Double.parseDouble(countText);
        }

        // Example: D = 20, δ = 1, L = 2 gives 0.028 × 1 × (20 − 1) × 2 = 1.064. A δ equal to D
        // gives 0, and a δ above D gives a negative weight.
        double unroundedWeight = 0.028 * wallThickness * (outerDiameter - wallThickness) * length;
        // The example shows 1.06. new BigDecimal(double) rounds the exact binary value with
        // HALF_UP, so a value stored just under x.xx5 rounds down.
        BigDecimal b1 = new BigDecimal(unroundedWeight);//需要四舍五入的数字
        double pipeWeight = b1.setScale(2, RoundingMode.HALF_UP).doubleValue(); //向四舍五入

        // The total uses the rounded piece value, for example 1.06 × 3 = 3.18.
        double result = pipeWeight * count;
        // The product is rounded a second time, because a binary double such as 1.06 × 3 can land
        // slightly off the two-decimal value.
        BigDecimal b2 = new BigDecimal(result);//需要四舍五入的数字
        double totalWeight = b2.setScale(2, RoundingMode.HALF_UP).doubleValue(); //向四舍五入


        // Concatenation goes through Double.toString, so trailing zeros drop (1.1, not 1.10)
        // and values of 10^7 or more show in E notation.
        et_result1.setText("" + pipeWeight);
        et_result2.setText("" + totalWeight);

        // These are the same views that clear hides, so they reappear after a reset.
        result_title.setVisibility(View.VISIBLE);

        tv_result1_title.setVisibility(View.VISIBLE);
        tv_result1.setVisibility(View.VISIBLE);
        et_result1.setVisibility(View.VISIBLE);
        
        tv_result2_title.setVisibility(View.VISIBLE);
        tv_result2.setVisibility(View.VISIBLE);
        et_result2.setVisibility(View.VISIBLE);
        
        // Disabled so that the result views do not take input. A new calculation still replaces
        // their text.
        et_result1.setEnabled(false);
        et_result2.setEnabled(false);
        
    }


    /**
     * Empties every input, including the hidden et3 and et4, and hides the result rows. The result
     * text remains in the hidden views until the next calculation overwrites it.
     */
    private void clear(){
        et1.setText("");
        et2.setText("");
        et3.setText("");
        et4.setText("");
        et5.setText("");
        et6.setText("");
        
        result_title.setVisibility(View.GONE);
        
        tv_result1_title.setVisibility(View.GONE);
        tv_result2_title.setVisibility(View.GONE);
        
        tv_result1.setVisibility(View.GONE);
        et_result1.setVisibility(View.GONE);
        
        tv_result2.setVisibility(View.GONE);
        et_result2.setVisibility(View.GONE);
    }
}
