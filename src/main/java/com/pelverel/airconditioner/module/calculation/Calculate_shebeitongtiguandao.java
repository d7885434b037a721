/*
 * Reads four required numbers and an optional piece count, then shows a per-piece volume and a
 * total volume in m³, each rounded to two decimals. The shared activity_calculate layout is
 * relabelled in initView. initView uses the fields that initRootView binds, so it must run after
 * initRootView. The calculate button validates the inputs first and then calls calculateVolume,
 * which fills in the results and makes them visible. The reset button calls clear, which empties
 * the inputs and hides the results again.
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
 * One screen of the calculation module. It reuses a generic layout whose rows, labels and units it
 * configures in code.
 */
public class Calculate_shebeitongtiguandao extends BaseActivity {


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
    /**
     * Holds the per-piece result. It is bound as a TextView even though its id suggests an input,
     * and it is disabled once a result is written.
     */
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

    /**
     * The result_title, tv_result1_title and tv_result2_title containers start with whatever
     * visibility the layout gives them. calculateVolume sets them VISIBLE and clear sets them
     * GONE.
     */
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
     * ButterKnife.bind must follow setContentView, because the binding looks each view up in the
     * window's decor view. Calling it earlier would fail to find the required views.
     */
    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_calculate);
        ButterKnife.bind(this);
    }

    /**
     * Every listener, label, hint and unit is set here against views bound in initRootView. Rows
     * tv4 and et4 get no label; their row is hidden below.
     */
    @Override
    protected void initView() {
        titleTv.setText("设备筒体管道");

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Reset only clears inputs and hides the result rows. Labels, hints and units set in this
        // method stay as they are.
        tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear();
            }
        });


        calculate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each required field is checked for empty (or a lone ".") before it is parsed,
                // since Double.parseDouble("") and Double.parseDouble(".") throw
                // NumberFormatException. Only an exact zero such as "0" or "0.0" is rejected, so
                // negative values pass.
                if (TextUtils.isEmpty(et1.getText()) || ".".contentEquals(et1.getText())){
                    Toast.makeText(Calculate_shebeitongtiguandao.this,"管道外径不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }

                // This parses the same text that passed the empty check. Input such as "0.000"
                // also equals 0 and is rejected.
                if (Double.parseDouble(et1.getText().toString()) == 0){
                    Toast.makeText(Calculate_shebeitongtiguandao.this,"管道外径不能为0",Toast.LENGTH_SHORT).show();
                    return;
                }


                if (TextUtils.isEmpty(et2.getText()) || ".".contentEquals(et2.getText())){
                    Toast.makeText(Calculate_shebeitongtiguandao.this,"筒体外径不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (Double.parseDouble(et2.getText().toString()) == 0){
                    Toast.makeText(Calculate_shebeitongtiguandao.this,"筒体外径不能为0",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(et3.getText()) || ".".contentEquals(et3.getText())){
                    Toast.makeText(Calculate_shebeitongtiguandao.this,"保温层厚不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }

                if (Double.parseDouble(et3.getText().toString()) == 0){
                    Toast.makeText(Calculate_shebeitongtiguandao.this,"保温层厚不能为0",Toast.LENGTH_SHORT).show();
                    return;
                }


                // et4 is skipped by validation. The length is read from et5, and et6 is optional.
                if (TextUtils.isEmpty(et5.getText()) || ".".contentEquals(et5.getText())){
                    Toast.makeText(Calculate_shebeitongtiguandao.this,"长度不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }


                if (Double.parseDouble(et5.getText().toString()) == 0){
                    Toast.makeText(Calculate_shebeitongtiguandao.this,"长度不能为0",Toast.LENGTH_SHORT).show();
                    return;
                }



                // Reached only after all four required fields have passed. calculateVolume parses
                // the text again rather than receiving the validated values.
                calculateVolume();

            }
        });



        //设置图片
        img.setImageResource(R.drawable.pipeline2);

        // Rows 1, 2, 3, 5 and 6 are relabelled. The same label, hint and unit rows are reused by
        // the other calculator on this layout.
        tv1.setText("管道外径(D)");
        et1.setHint("请输入管道外径");

        tv2.setText("筒体外径(D)");
        et2.setHint("请输入筒体外径");

        tv3.setText("保温层厚(δ)");
        et3.setHint("请输入保温层厚");

        tv5.setText("长度(L)");
        et5.setHint("请输入长度");


        tv6.setText("件数");
        et6.setHint("选填");

        // The inputs are in metres, which is consistent with the m³ result units set in
        // calculateVolume. tv_width4 is left unchanged.
        tv_width1.setText("m");
        tv_width2.setText("m");
        tv_width3.setText("m");
        tv_width5.setText("m");

        // Only ll4 is hidden on this screen. ll3 keeps the layout's visibility.
        ll4.setVisibility(View.GONE);
    }


    /**
     * Parses the validated fields and computes the per-piece volume from et1, et3 and et5. It
     * rounds that value, multiplies it by the piece count, and rounds again. Both results are
     * written as text, and the result rows are then shown and locked.
     */
    private void calculateVolume(){
        String pipeDiameterText = et1.getText().toString();
        String shellDiameterText = et2.getText().toString();

        String insulationText = et3.getText().toString();
        String lengthText = et5.getText().toString();
        String countText = et6.getText().toString();

        // These parses depend on the click handler having already rejected empty and lone-dot text
        // for et1, et2, et3 and et5.
        double pipeDiameter = Double.parseDouble(pipeDiameterText);
        double shellDiameter = Double.parseDouble(shellDiameterText);
        double insulationThickness = Double.parseDouble(insulationText);
        double length = Double.parseDouble(lengthText);

        // An empty piece count (or a lone ".") means one piece. A count of "0" gives a total of
        // 0, and fractional counts are accepted.
        double count = 0;
        if (TextUtils.isEmpty(countText) || ".".equals(countText)) {
            count = 1;
        } else {
            count = Double.parseDouble(countText);
        }

        // Example: et1 = 1, et3 = 0.05 and et5 = 2 give (1 + 0.05 × 1.033) × π × 1.033 × 0.05 × 2 ≈
        // 0.3413, which is shown as 0.34.
        double unroundedVolume = (pipeDiameter + insulationThickness * 1.033) * 3.1415926535 * 1.033 * insulationThickness * (length);

        // new BigDecimal(double) keeps the exact binary value, so HALF_UP acts on that value
        // rather than on the decimal text shown to the user.
        BigDecimal b1 = new BigDecimal(unroundedVolume);//需要四舍五入的数字
        double pieceVolume = b1.setScale(2, RoundingMode.HALF_UP).doubleValue(); //向四舍五入

        // The total is built from the already rounded piece volume. With 10 pieces, 0.34 × 10
        // gives 3.4, while the unrounded 0.3413 × 10 would give 3.41.
        double result = pieceVolume * count;
        BigDecimal b2 = new BigDecimal(result);//需要四舍五入的数字
        double totalVolume = b2.setScale(2, RoundingMode.HALF_UP).doubleValue(); //向四舍五入


        // String concatenation goes through Double.toString, so trailing zeros drop (3.4, not
        // 3.40) and values of 10^7 or more appear in E notation.
        et_result1.setText("" + pieceVolume);
        et_result2.setText("" + totalVolume);

        // The units and titles are written on every calculation rather than once in initView.
        result1_unit.setText("m³");
        result2_unit.setText("m³");

        tv_result1.setText("单件体积");
        tv_result2.setText("总体积");

        // clear hides these same views, so a calculation after a reset shows them again.
        result_title.setVisibility(View.VISIBLE);

        tv_result1_title.setVisibility(View.VISIBLE);
        tv_result1.setVisibility(View.VISIBLE);
        et_result1.setVisibility(View.VISIBLE);

        tv_result2_title.setVisibility(View.VISIBLE);
        tv_result2.setVisibility(View.VISIBLE);
        et_result2.setVisibility(View.VISIBLE);

        // Disabling the result views stops them taking input. Their text is still replaced on the
        // next calculation.
        et_result1.setEnabled(false);
        et_result2.setEnabled(false);

    }


    /**
     * Empties all six inputs, including et4, and hides the result rows. The result text views keep
     * their last values while hidden, and the next calculation overwrites them.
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
