/*
 * Drives the mall tab of a signed-in main screen through paging, the city and kind filters, and on
 * into a supplier's detail screen, checking list sizes and texts against the server's answers. tab
 * switches to the mall tab and finds the MallFragment's view. mall builds on it: it picks a city
 * in the location picker, waits until a city id is stored in SpUtils and, for a kind of zero or
 * more, picks that kind. The single test uses both, then follows a row into SupplyDetailActivity,
 * switches its lists and checks the dial intent.
 */
package com.pelverel.airconditioner.module.mall;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.pelverel.airconditioner.AppTest;
import com.pelverel.airconditioner.MainActivity;
import com.pelverel.airconditioner.R;
import com.pelverel.airconditioner.base.MessageEvent;
import com.pelverel.airconditioner.module.service.ServiceActivityTest;
import com.pelverel.airconditioner.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.time.Duration;
import java.util.List;

import static com.pelverel.airconditioner.module.service.ServiceActivityTest.column;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.ok;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.press;
import static com.pelverel.airconditioner.module.service.ServiceActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MallFragmentTest extends AppTest {

    /** The mall tab of the main screen, shown. */
    static View tab(MainActivity main) {
        click(main, R.id.mall_tab);
        View mall = null;
        // Every attached fragment is scanned without stopping at a match, so if more than one
        // MallFragment were attached the last one's view would be returned. With none attached,
        // the result is null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallFragment) {
                mall = f.getView();
            }
        }
        return mall;
    }

    /** The mall tab of the main screen, its city and kind picked. */
    public static View mall(MainActivity main, String province, String city, int kind) {
        View mall = tab(main);
        press(mall.findViewById(R.id.location_tv));
        // Setting the linkage picker's default to the province and city before OK makes confirming
        // yield that pair; the third level is passed empty.
        ServiceActivityTest.<LinkagePicker>picker().setDefaultValue(province, city, "");
        ok();
        // the list reloads once the city's id has come from the server
        waitFor(() -> !SpUtils.getString("cityId", "0").equals("0"));
        settle();
        // A negative kind skips the classification picker, so the list stays filtered by city
        // only. Zero or more is the picker position, so 0 picks the first kind.
        if (kind >= 0) {
            press(mall.findViewById(R.id.classification));
            ServiceActivityTest.<OptionPicker>picker().setDefaultPosition(kind);
            ok();
        }
        return mall;
    }

    @Test
    public void suppliersOfAKindInTheChosenCityPageAndOpenTheirDetail() throws Exception {
        MainActivity main = signedIn("13909000011");
        // the first page failed: pulling up waits for it
        View mall = failing(() -> tab(main));
        RecyclerView list = mall.findViewById(R.id.common_rv);
        SmartRefreshLayout refresh = mall.findViewById(R.id.refreshLayout);
        // Load-more is asked for while the first page has failed; the one-second idle lets delayed
        // work from that attempt run before the city changes.
        refresh.autoLoadMore();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the list of Guangzhou ends at its one supplier; the city picked next pages again
        mall(main, "广东省", "广州市", -1);
        // The adapter is null until the first answer arrives, so it is checked before rows are
        // counted.
        waitFor(() -> list.getAdapter() != null && rows(list).size() == 1);
        // Pulling up on the one-row Guangzhou list is expected to add nothing; the city picked
        // next must still page from its start.
        refresh.autoLoadMore();
        settle();
        mall(main, "北京市", "北京市", -1);
        assertEquals("北京市", ((TextView) mall.findViewById(R.id.location_tv)).getText().toString());
        // Ten rows, a full first page for Beijing as the later counts assume, are awaited before
        // paging on.
        waitFor(() -> rows(list).size() == 10);
        // a page that fails is asked again
        failing(refresh::autoLoadMore);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        // More than ten rows means the retried page was appended to the first page, not put in its
        // place.
        waitFor(() -> rows(list).size() > 10);
        assertTrue(column(list, R.id.company_name).contains("百家空调批发"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        // A refresh brings the list back to one page, so the count falls back from more than ten
        // to ten.
        waitFor(() -> rows(list).size() == 10);

        press(mall.findViewById(R.id.classification));
        ServiceActivityTest.<OptionPicker>picker().setDefaultPosition(0);
        ok();
        assertEquals("空调整机", ((TextView) mall.findViewById(R.id.classification)).getText().toString());
        // Waiting on both a known name and fewer than ten rows makes sure the filtered answer is
        // shown, not the earlier Beijing list.
        waitFor(() -> column(list, R.id.company_name).contains("冷暖设备商行") && rows(list).size() < 10);
        for (String kind : column(list, R.id.company_kind)) {
            assertEquals("空调整机", kind);
        }

        List<String> names = column(list, R.id.company_name);
        // The row is found by its name, since the test fixes no order for the suppliers in the
        // answer.
        rows(list).get(names.indexOf("冷暖设备商行")).findViewById(R.id.supply_ly).performClick();
        SupplyDetailActivity detail = open(main, SupplyDetailActivity.class);
        waitFor(() -> "冷暖设备商行".equals(((TextView) detail.findViewById(R.id.company_name)).getText().toString()));
        assertTrue(texts(detail).contains("营业时间：8:30-18:00"));
        RecyclerView tab = detail.findViewById(R.id.common_rv);
        waitFor(() -> tab.getAdapter() != null && rows(tab).size() == 2);
        // a change of goods while the photos are shown leaves them
        EventBus.getDefault().post(new MessageEvent(MessageEvent.GOODS_LIST_CHANGE));
        settle();
        // Still two rows shows that the goods-change event left the photo list in place.
        assertEquals(2, rows(tab).size());
        Object photos = tab.getAdapter();
        click(detail, R.id.goods_ly);
        // The goods tab installs a different adapter, so comparing against the saved photos
        // adapter tells when the switch has happened.
        waitFor(() -> tab.getAdapter() != null && tab.getAdapter() != photos);
        assertTrue(column(tab, R.id.goods_name).contains("柜式空调 3匹"));
        assertTrue(column(tab, R.id.price_tv).contains("￥2599.00"));
        click(detail, R.id.contact_ly);
        Intent call = started(detail);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertTrue(call.getDataString().startsWith("tel:1"));
    }
}
