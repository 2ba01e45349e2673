/*
 * Tests the hall's filter screen opened from the main screen's cargo tab. openFilter sets the main
 * and list fields that confirm and the assertions read later, so it must run first in each test.
 * confirm taps enter and passes the filter's result back to the main screen with returnTo, after
 * which the hall reloads. The first test fills fields and both pickers and expects the hall
 * narrowed to one cargo; the second sends an unreadable number and expects the server's message.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.main;
import static com.solnelix.zjtms.TestSupport.next;
import static com.solnelix.zjtms.TestSupport.returnTo;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.activity.MainActivityTest.tab;
import static com.solnelix.zjtms.fragment.CargoFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.ScreeningBean;
import com.solnelix.zjtms.fragment.CargoFragment;
import com.solnelix.zjtms.view.CityPicker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The hall's filter: fields, date and place pickers; confirming reloads the hall with the filter. */
@RunWith(RobolectricTestRunner.class)
public class CargoScreeningActivityTest {
    private MainActivity main;
    private RecyclerView list;

    private CargoScreeningActivity openFilter() {
        main = main();
        View hall = tab(main, R.id.layout_cargo, CargoFragment.class);
        list = hall.findViewById(R.id.recyclerView);
        // The unfiltered hall shows three cargoes; later row counts are compared with this.
        await("the hall", () -> texts(list, R.id.tv_name).size() == 3);
        click(hall.findViewById(R.id.layout_screening));
        return next(main, CargoScreeningActivity.class);
    }

    /** Confirms the filter and hands its answer back to the hall, as returning to it does. */
    private void confirm(CargoScreeningActivity filter) {
        click(filter.findViewById(R.id.tv_enter));
        returnTo(main, filter);
    }

    @Test
    public void filterByGoodsPriceDateAndOriginReloadsHall() {
        CargoScreeningActivity filter = openFilter();
        ((EditText) filter.findViewById(R.id.et_name)).setText("材");
        ((EditText) filter.findViewById(R.id.et_price_max)).setText("400");

        click(filter.findViewById(R.id.layout_loadTime_start));
        Dialog dates = ShadowDialog.getLatestDialog();
        click(dates.findViewById(R.id.tv_enter));
        TextView loadStart = filter.findViewById(R.id.tv_loadTime_start);
        // Confirming the date dialog without changes sets today's date in yyyy-MM-dd form, the
        // form that LocalDate.toString produces.
        assertEquals(java.time.LocalDate.now().toString(), loadStart.getText().toString());

        click(filter.findViewById(R.id.layout_originating));
        Dialog places = ShadowDialog.getLatestDialog();
        CityPicker picker = places.findViewById(R.id.cityPicker);
        // The picker fills its levels asynchronously; an id with three dash-separated parts means
        // every level is set.
        await("the places", () -> picker.getAddrId().split("-").length == 3);
        assertEquals("330000-330100-330106", picker.getAddrId());
        click(places.findViewById(R.id.tv_enter));
        assertEquals("浙江省杭州市西湖区", text(filter, R.id.tv_originating));

        confirm(filter);
        ScreeningBean bean = (ScreeningBean) shadowOf(filter).getResultIntent().getSerializableExtra("screeningBean");
        // The bean carries the first two parts of the picker id as province and city, and an
        // untouched field such as weight_min is sent as an empty string.
        assertEquals("330000", bean.getDepart_province());
        assertEquals("330100", bean.getDepart_city());
        assertEquals("", bean.getWeight_min());
        await("the filtered hall", () -> texts(list, R.id.tv_name).size() == 1);
        // Together, the name fragment 材 and the maximum price 400 leave only 钢材 30吨.
        assertEquals(List.of("钢材 30吨"), texts(list, R.id.tv_name));
    }

    @Test
    public void unreadableNumberToastsServerMessage() {
        CargoScreeningActivity filter = openFilter();
        ((EditText) filter.findViewById(R.id.et_weight_min)).setText(".");
        confirm(filter);
        awaitToast("参数weight_min无效");
        assertEquals(3, texts(list, R.id.tv_name).size());
    }
}
