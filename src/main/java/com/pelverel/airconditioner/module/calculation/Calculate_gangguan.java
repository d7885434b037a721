/*
 * Computes a weight from outer diameter D, wall thickness δ, length L and an optional piece count,
 * and shows a single-piece result and a total. initView labels the shared form, hides two of its
 * rows and wires three buttons: back closes the screen, tv_set calls clear, and the calculate
 * button checks the three required fields before it calls calculateWeight. calculateWeight reads
 * the inputs again and computes 0.02466 × δ × (D − δ) × L. It rounds each result to two decimals
 * and shows the result views, which clear hides again.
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

public class Calculate_gangguan extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_img)
    ImageView img;
    @BindView(R.id.btn)
    Button calculate_btn;
    /**
     * This button is the reset control, since its click calls clear.
     */
    @BindView(R.id.tv_set)
    Button tv_set;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.et3)
    EditText et3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.et4)
    EditText et4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.et5)
    EditText et5;
    @BindView(R.id.tv6)
    TextView tv6;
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
    @BindView(R.id.et_result1)
    TextView et_result1;
    @BindView(R.id.et_result2)
    TextView et_result2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_calculate);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText("钢管");
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        // Checks run in this order: outer diameter, wall thickness, length. The first empty (or
        // lone ".") or zero field shows its toast and stops, so calculateWeight runs only when all
        // three are present and nonzero.
        calculate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lone "." test matters because Double.parseDouble(".") throws
                // NumberFormatException, and nothing in this handler catches it.
                if (!TextUtils.isEmpty(et1.getText()) && !".".contentEquals(et1.getText())){
                    // The zero test compares numbers, so entries such as "0", "0.0" or "00" all
                    // count as zero.
                    if (Double.parseDouble(et1.getText().toString())==0){
                        Toast.makeText(Calculate_gangguan.this,"外径不能为0",Toast.LENGTH_SHORT).show();
                        return;
                    };
                    if (!TextUtils.isEmpty(et2.getText()) && !".".contentEquals(et2.getText())){
                        if (Double.parseDouble(et2.getText().toString())==0){
                            Toast.makeText(Calculate_gangguan.this,"壁厚不能为0",Toast.LENGTH_SHORT).show();
                            return;
                        };
                        if (!TextUtils.isEmpty(et5.getText()) && !".".contentEquals(et5.getText())){
                            if (Double.parseDouble(et5.getText().toString())==0){
                                Toast.makeText(Calculate_gangguan.this,"长度不能为0",Toast.LENGTH_SHORT).show();
                                return;
                            };
                            calculateWeight();
                        }else{
                            Toast.makeText(Calculate_gangguan.this,"长度不能为空",Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }else{
                        Toast.makeText(Calculate_gangguan.this,"壁厚不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else{
                    Toast.makeText(Calculate_gangguan.this,"外径不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }

            }
        });
        // Only rows 1, 2, 5 and 6 get labels and hints here. The count hint marks that field as
        // optional, which matches calculateWeight's default of one piece.
        tv1.setText("外径(D)");
        et1.setHint("请输入外径");
        tv2.setText("壁厚(δ)");
        et2.setHint("请输入壁厚");
        tv5.setText("长度(L)");
        et5.setHint("请输入长度");
        tv6.setText("件数");
        et6.setHint("选填");

        // Only the first two unit labels get text here, mm for D and δ. The other unit labels keep
        // whatever the layout gives them.
        tv_width1.setText("mm");
        tv_width2.setText("mm");

        // Hides the ll3 and ll4 rows. The calculation never reads et3 or et4, though clear still
        // empties them.
        ll3.setVisibility(View.GONE);
        ll4.setVisibility(View.GONE);
    }

    //计算重量
    private void calculateWeight() {
        // The click handler has already turned away empty, lone "." and zero values for et1, et2
        // and et5, so these parses never see empty text. Any new caller of calculateWeight needs
        // the same checks first.
        String et1Str = et1.getText().toString();
        String et2Str = et2.getText().toString();
        String et5Str = et5.getText().toString();
        String et6Str = et6.getText().toString();

        double et1Double = Double.parseDouble(et1Str);
        double et2Double = Double.parseDouble(et2Str);
        double et5Double = Double.parseDouble(et5Str);
        double et6Double = 1;
        // An empty piece count (or a lone ".") means one piece, so the total then equals the
        // single-piece weight.
        if (TextUtils.isEmpty(et6Str) || ".".equals(et6Str)){
            et6Double=1;
        }else {
            // A parsed count is used as it stands: 0 makes the total 0, and a fraction such as 2.5
            // scales the total in proportion.
            et6Double = Double.parseDouble(et6Str);
        }

        // Example: D=100, δ=5, L=2 gives 0.02466 × 5 × (100 − 5) × 2 = 23.427, which is then
        // rounded half-up to two decimals (23.43).
        double result1 = 0.02466 * et2Double * (et1Double-et2Double) * et5Double;
        // new BigDecimal(double) takes the exact binary value of result1, so HALF_UP judges a
        // trailing 5 against that value and not against its decimal text.
        BigDecimal result1_b = new BigDecimal(result1).setScale(2, RoundingMode.HALF_UP);//保留两位小数
        double result1_b_double =result1_b.doubleValue();

        // The total uses the already rounded single weight, so it always equals the count times
        // the displayed value. For example, 3 pieces give 3 × 23.43 = 70.29.
        double result2 = et6Double * result1_b_double;
        // Multiplying a two-decimal double can give a product a hair off a two-decimal value.
        // Rounding it again brings the total back to two decimals, for example to 70.29.
        BigDecimal result2_b = new BigDecimal(result2).setScale(2, RoundingMode.HALF_UP);//保留两位小数
        double result2_b_double=result2_b.doubleValue();

        // Joining with "" goes through Double.toString, so trailing zeros drop: 23.40 shows as
        // 23.4 and 5.00 as 5.0.
        et_result1.setText(result1_b_double + "");//单件重量
        et_result2.setText(result2_b_double + "");//总重量

        // The result views stay hidden until a calculation succeeds, and clear hides them again.
        result_title.setVisibility(View.VISIBLE);
        tv_result1_title.setVisibility(View.VISIBLE);
        tv_result1.setVisibility(View.VISIBLE);
        et_result1.setVisibility(View.VISIBLE);
        tv_result2_title.setVisibility(View.VISIBLE);
        tv_result2.setVisibility(View.VISIBLE);
        et_result2.setVisibility(View.VISIBLE);

        et_result1.setEnabled(false);
        et_result2.setEnabled(false);
    }

    /**
     * Empties all six inputs, et3 and et4 included, and hides the result views. The result text
     * stays in place until the next calculation overwrites it.
     */
    private void clear() {
        et1.setText("");
        et2.setText("");
        et3.setText("");
        et4.setText("");
        et5.setText("");
        et6.setText("");
        //清空结果
        result_title.setVisibility(View.GONE);
        tv_result1_title.setVisibility(View.GONE);
        tv_result2_title.setVisibility(View.GONE);
        tv_result1.setVisibility(View.GONE);
        et_result1.setVisibility(View.GONE);
        tv_result2.setVisibility(View.GONE);
        et_result2.setVisibility(View.GONE);
    }


}
