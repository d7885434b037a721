/*
 * Drives the calculator screens through their six inputs and their 计算 button. It reaches the
 * insulation calculator from the home tile and checks the results of the steel, copper and
 * insulation calculators. It also checks the refusal toasts for empty, zero and lone-point inputs.
 * The helper calculate types values into et1..et6 by position and clicks btn; per-piece results
 * are read from et_result1 and totals from et_result2.
 */
package com.pelverel.airconditioner.module.calculation;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CalculateActivityTest extends AppTest {

    /**
     * Value i passed to calculate goes into INPUTS[i], so the order here fixes which argument
     * fills which field; more than six values would overrun the array.
     */
    private static final int[] INPUTS = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};

    /** Types the values into et1..et6 (null leaves a field as it is) and presses 计算. */
    private static void calculate(Activity screen, String... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                ((EditText) screen.findViewById(INPUTS[i])).setText(values[i]);
            }
        }
        click(screen, R.id.btn);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void insulationVolumeFromTheHomeTileCalculatesAndClears() {
        // signedIn gives the main screen of a signed-in user, from which the home tile opens the
        // calculator menu.
        MainActivity main = signedIn("13906000006");
        click(main, R.id.home_calculate);
        CalculateActivity home = open(main, CalculateActivity.class);
        click(home, R.id.calculation3);
        Calculate_shebeitongtiguandao screen = open(home, Calculate_shebeitongtiguandao.class);
        List<String> shown = texts(screen);
        // This screen leaves its fourth input row hidden, which is why the calls below pass null
        // at index 3.
        assertTrue(shown.toString(), shown.containsAll(List.of("设备筒体管道", "管道外径(D)", "筒体外径(D)", "保温层厚(δ)", "长度(L)", "件数", "m")));
        assertEquals(View.GONE, screen.findViewById(R.id.ll4).getVisibility());

        // An empty first field is refused with its toast, and no result title appears.
        calculate(screen, "", "0.5", "0.05", null, "2", "10");
        assertEquals("管道外径不能为空", toast());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_result1_title).getVisibility());

        // Only et1 changes; the others keep 0.5, 0.05, 2 and 10. A single piece gives 0.34, and
        // ten pieces give 0.34 × 10 = 3.4.
        calculate(screen, "1");
        assertTrue(texts(screen).containsAll(List.of("单件体积", "0.34", "m³", "总体积", "3.4")));
        // tv_set empties all six inputs and hides both result titles again.
        click(screen, R.id.tv_set);
        for (int id : INPUTS) {
            assertEquals("", text(screen, id));
        }
        assertEquals(View.GONE, screen.findViewById(R.id.tv_result1_title).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_result2_title).getVisibility());
    }

    @Test
    public void formulasOfTheThreeCalculators() {
        Activity steel = Robolectric.buildActivity(Calculate_gangguan.class).setup().get();
        assertTrue(texts(steel).containsAll(List.of("钢管", "外径(D)", "壁厚(δ)", "长度(L)", "mm")));
        // D 100, δ 5, L 2 and 3 pieces give 23.43 per piece and 23.43 × 3 = 70.29 in total. With
        // an empty count, the next case's total equals its single result, 27.71.
        calculate(steel, "100", "5", null, null, "2", "3");
        assertEquals("23.43", text(steel, R.id.et_result1));
        assertEquals("70.29", text(steel, R.id.et_result2));
        calculate(steel, "57", "3.5", null, null, "6", "");
        assertEquals("27.71", text(steel, R.id.et_result1));
        assertEquals("27.71", text(steel, R.id.et_result2));

        Activity copper = Robolectric.buildActivity(Calculate_zitongyuanguan.class).setup().get();
        // 1.06 × 3 = 3.18. A count of 0 is not refused and gives a total of "0.0".
        calculate(copper, "20", "1", null, null, "2", "3");
        assertEquals("1.06", text(copper, R.id.et_result1));
        assertEquals("3.18", text(copper, R.id.et_result2));
        calculate(copper, "22", "1", null, null, "3", "0");
        assertEquals("1.76", text(copper, R.id.et_result1));
        assertEquals("0.0", text(copper, R.id.et_result2));

        // the insulation thickness counts, the shell diameter does not
        Activity insulation = Robolectric.buildActivity(Calculate_shebeitongtiguandao.class).setup().get();
        // The second case changes only the shell diameter (0.5 to 3) and the count (empty to 2):
        // the single result stays 0.72, and the total becomes 0.72 × 2 = 1.44.
        calculate(insulation, "1", "0.5", "0.1", null, "2", "");
        assertEquals("0.72", text(insulation, R.id.et_result1));
        assertEquals("0.72", text(insulation, R.id.et_result2));
        calculate(insulation, null, "3", null, null, null, "2");
        assertEquals("0.72", text(insulation, R.id.et_result1));
        assertEquals("1.44", text(insulation, R.id.et_result2));
    }

    @Test
    public void emptyZeroOrLonePointInputsAreRefusedWithTheirMessages() {
        // Each row pairs a screen with the field names its toasts use, by input position; null
        // marks a position that is not checked.
        Object[][] screens = {
                {Calculate_gangguan.class, new String[]{"外径", "壁厚", null, null, "长度"}},
                {Calculate_zitongyuanguan.class, new String[]{"外径", "壁厚", null, null, "长度"}},
                {Calculate_shebeitongtiguandao.class, new String[]{"管道外径", "筒体外径", "保温层厚", null, "长度"}}};
        for (Object[] s : screens) {
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup().get();
            String[] names = (String[]) s[1];
            // A valid baseline. Index 3 stays empty, since no screen checks it, and the count at
            // index 5 is empty, meaning one piece.
            String[] values = {"20", "1", "0.1", "", "2", ""};
            for (int i = 0; i < names.length; i++) {
                if (names[i] == null) {
                    continue;
                }
                // Each case clones the baseline and spoils one field, so the toast can only come
                // from that field.
                String[] empty = values.clone();
                empty[i] = "";
                calculate(screen, empty);
                assertEquals(names[i] + "不能为空", toast());
                String[] zero = values.clone();
                zero[i] = "0";
                calculate(screen, zero);
                assertEquals(names[i] + "不能为0", toast());
                String[] point = values.clone();
                point[i] = ".";
                // A lone "." is refused as empty, not as zero.
                calculate(screen, point);
                assertEquals(names[i] + "不能为空", toast());
            }
            // Only refused inputs were sent, so no result title has appeared.
            assertEquals(View.GONE, screen.findViewById(R.id.tv_result1_title).getVisibility());
            // a lone point as the count is one piece, as an empty count is
            values[5] = ".";
            calculate(screen, values);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_result2_title).getVisibility());
            // With the count taken as one piece, the total equals the single result.
            assertEquals(text(screen, R.id.et_result1), text(screen, R.id.et_result2));
        }
    }
}
