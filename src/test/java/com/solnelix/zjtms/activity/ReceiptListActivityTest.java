/*
 * Tests the receipt-upload list opened from the home tile, which shows waybills that hold signed
 * orders, each row nesting its own list of orders. Tapping an order opens its details in receipt
 * mode. The search box filters waybills by car plate through the stub server, while an empty
 * search is refused on the device. Both tests wait on the adapter's item count because the list
 * loads asynchronously.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.apiCalls;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromHome;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.activity.OrderDetailsActivityTest.details;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solnelix.zjtms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Receipt upload, from the home tile 回单: waybills with signed orders, search, an order's details. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptListActivityTest {
    private ReceiptListActivity receipt;
    private RecyclerView list;

    private void openFromHome() {
        receipt = fromHome(R.id.layout_receipt, ReceiptListActivity.class);
        list = receipt.findViewById(R.id.recyclerView);
        // The stub data holds one waybill with signed orders; the wait fails if the count never
        // reaches 1.
        await("the waybills", () -> receipt.mAdapter.getItemCount() == 1);
    }

    private View order(int position) {
        // Orders sit in a second RecyclerView inside the waybill row, so position counts within
        // the first waybill only.
        return row(row(list, 0).findViewById(R.id.recyclerView), position);
    }

    @Test
    public void listsSignedOrdersAndOpensOneForItsReceipt() {
        openFromHome();
        assertEquals("装载清单号　YD2026120103", text(row(list, 0), R.id.tv_id));
        assertEquals("订单编号　DD2026120113", text(order(0), R.id.tv_orderNo));
        assertEquals("北京市北京市", text(order(1), R.id.tv_originating));
        order(0).performClick();
        Intent next = shadowOf(receipt).getNextStartedActivity();
        // The order opens with status 5, and the details screen shows the receipt-upload title and
        // its receipt section.
        assertEquals(5, next.getIntExtra("status", 0));
        assertEquals("T1013", next.getStringExtra("orderId"));
        OrderDetailsActivity details = details(next);
        assertEquals("回单上传详情", text(details, R.id.titleBar_tv_title));
        assertEquals("订单编号 DD2026120113", text(details, R.id.tv_orderNo));
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_receipt).getVisibility());
    }

    @Test
    public void searchFindsByPlateAndAnEmptyOneOnlyPrompts() {
        openFromHome();
        // apiCalls counts requests, so an unchanged count shows the empty search sent nothing.
        long before = apiCalls();
        receipt.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入要搜索的装载清单号", ShadowToast.getTextOfLatestToast());
        assertEquals(before, apiCalls());

        ((EditText) receipt.findViewById(R.id.et_search)).setText("京B67890");
        click(receipt, R.id.tv_search);
        // This plate matches no waybill with signed orders, so the list empties.
        await("no waybill of that car with signed orders", () -> receipt.mAdapter.getItemCount() == 0);
        ((EditText) receipt.findViewById(R.id.et_search)).setText("京A12345");
        click(receipt, R.id.tv_search);
        await("the waybill of that car", () -> receipt.mAdapter.getItemCount() == 1);
        // The other plate brings back the same waybill seen at the start.
        assertEquals("YD2026120103", receipt.mAdapter.getDataList().get(0).getId());
    }
}
