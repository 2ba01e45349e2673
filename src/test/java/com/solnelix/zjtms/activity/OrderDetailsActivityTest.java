/*
 * Exercises the order details screen in each status its callers open it with, against the stub
 * store that login prepares. Each test builds the screen from an Intent carrying status and
 * orderId, waits for detailBean, and presses the bottom button that the state offers. It confirms
 * any dialog through confirm, then checks the toast, the refreshed buttons, and the tmsorder,
 * waybill or abnormal records in the store. apiCalls counts requests, so the refusal tests can
 * show which checks reached the server.
 */
package com.solnelix.zjtms.activity;

import static com.solnelix.zjtms.TestSupport.apiCalls;
import static com.solnelix.zjtms.TestSupport.app;
import static com.solnelix.zjtms.TestSupport.await;
import static com.solnelix.zjtms.TestSupport.awaitToast;
import static com.solnelix.zjtms.TestSupport.click;
import static com.solnelix.zjtms.TestSupport.fromHome;
import static com.solnelix.zjtms.TestSupport.login;
import static com.solnelix.zjtms.TestSupport.pickPicture;
import static com.solnelix.zjtms.TestSupport.row;
import static com.solnelix.zjtms.TestSupport.rows;
import static com.solnelix.zjtms.TestSupport.started;
import static com.solnelix.zjtms.TestSupport.store;
import static com.solnelix.zjtms.TestSupport.text;
import static com.solnelix.zjtms.activity.DispatchCenterActivityTest.pickCarAndDriver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.bean.PayWayBean;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store.Rec;

/** Order details in each state its callers open it in, with the state's actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {
    /**
     * Runs before each test, so every test opens the screen as a logged-in user with the store's
     * orders available.
     */
    @Before
    public void logIn() {
        login();
    }

    /** Opens the details as the callers do: "status" (the screen's state) and "orderId". */
    private OrderDetailsActivity open(int status, String orderId) {
        return details(new Intent(app(), OrderDetailsActivity.class).putExtra("status", status).putExtra("orderId", orderId));
    }

    /** The details a caller opened with the intent, once the order has loaded. */
    static OrderDetailsActivity details(Intent intent) {
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        // Views are checked only once detailBean is non-null, which the tests treat as the order
        // having loaded; asserting straight after setup could see empty fields.
        await("the order", () -> details.detailBean != null);
        return details;
    }

    /**
     * The order's record in the stub store, found by sid, for checking what the screen's requests
     * changed.
     */
    private static Rec order(String sid) {
        return store().first("tmsorder", "sid", sid);
    }

    /** Confirms the CustomAlertDialog or InputDialog on top, typing the note first if one is given. */
    private static void confirm(String note) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null note skips typing, for the plain confirmation dialog; an empty string still sets
        // alert_et, which the refusal test uses to submit a blank note.
        if (note != null) ((EditText) dialog.findViewById(R.id.alert_et)).setText(note);
        dialog.findViewById(R.id.alert_btn_enter).performClick();
    }

    @Test
    public void orderFromListShowsItsSectionsAndOpensLogisticsAndAssociatedOrders() {
        OrderListActivity list = fromHome(R.id.layout_order, OrderListActivity.class);
        RecyclerView orders = list.findViewById(R.id.recyclerView);
        await("the orders", () -> rows(orders) > 0);
        // Tapping the first row opens details; the test reads the started intent, then builds
        // details from that same intent, as the list would.
        row(orders, 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra("status", -1));
        assertEquals("T1001", intent.getStringExtra("orderId"));
        OrderDetailsActivity details = details(intent);

        assertEquals("订单详情", text(details, R.id.titleBar_tv_title));
        assertEquals("未生效", text(details, R.id.tv_status));
        assertEquals("订单编号 DD2026120101", text(details, R.id.tv_orderNo));
        assertEquals("浙江省杭州市西湖区", text(details, R.id.tv_originating));
        assertEquals("李四　13900000001", text(details, R.id.tv_recipients));
        assertEquals("发票开具　杭州百货有限公司", text(details, R.id.tv_invoice_expenses));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerView_expenses)).getAdapter().getItemCount());

        // In status 0 both bottom buttons open other screens, each given the order's sid under the
        // extra "id".
        details.findViewById(R.id.tv_bottom_left).performClick();
        Intent logistics = started(details, LogisticsDetailActivity.class);
        assertEquals("T1001", logistics.getStringExtra("id"));
        click(details, R.id.tv_bottom_right);
        Intent associated = started(details, AssociatedOrderActivity.class);
        assertEquals("T1001", associated.getStringExtra("id"));
    }

    @Test
    public void waitingOrderGetsCarDriverPriceAndPayWay() {
        // Status 1 opens the dispatch view, whose left button opens the car-assignment dialog.
        OrderDetailsActivity details = open(1, "T1006");
        assertEquals("调度详情", text(details, R.id.titleBar_tv_title));
        assertEquals("分配车辆", text(details, R.id.tv_bottom_left));
        details.findViewById(R.id.tv_bottom_left).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // pickCarAndDriver from DispatchCenterActivityTest fills car and driver; the waybill later
        // shows car 7 and driver D9.
        pickCarAndDriver(details, dialog);
        ((EditText) dialog.findViewById(R.id.et_total)).setText("800");
        // The pay way screen receives the freight typed in et_total as its amount, so the freight
        // must be filled before this tap.
        dialog.findViewById(R.id.layout_payType).performClick();
        Intent payWay = started(details, PayWayActivity.class);
        assertEquals("800", payWay.getStringExtra("amount"));
        // The pay way screen's result is fed back as a PayWayBean parsed from JSON; the dialog
        // then shows 已设置, and the waybill later gets pay_rate_before 100.
        shadowOf(details).receiveResult(payWay, Activity.RESULT_OK, new Intent().putExtra("payWayBean",
                new Gson().fromJson("{\"pay_rate_before\":\"100\",\"pay_type_before\":1}", PayWayBean.class)));
        assertEquals("已设置", text(dialog, R.id.tv_payType));

        dialog.findViewById(R.id.tv_enter).performClick();
        awaitToast("分配车辆成功");
        assertEquals("待揽货", text(details, R.id.tv_status));
        assertEquals("取消调度", text(details, R.id.tv_bottom_left));
        // Status 3 in the store matches the 待揽货 label the screen now shows.
        assertEquals(3, order("T1006").num("status"));
        // The order's waybill_id points at the waybill that now holds the car, driver, price and
        // pay rate.
        Rec waybill = store().first("waybill", "id", order("T1006").str("waybill_id"));
        assertEquals("7", waybill.str("car_id"));
        assertEquals("D9", waybill.str("driver_id"));
        assertEquals("800", waybill.str("price"));
        assertEquals("100", waybill.str("pay_rate_before"));
    }

    @Test
    public void assignCarDialogNeedsPriceCarDriverAndPayWay() {
        OrderDetailsActivity details = open(1, "T1006");
        long before = apiCalls();
        details.findViewById(R.id.tv_bottom_left).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_enter).performClick();
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.layout_payType).performClick();
        assertEquals("请先填写运费", ShadowToast.getTextOfLatestToast());
        pickCarAndDriver(details, dialog);
        ((EditText) dialog.findViewById(R.id.et_total)).setText("800");
        dialog.findViewById(R.id.tv_enter).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // After layout_unitPrice is tapped, the same submit is refused for lacking any price.
        dialog.findViewById(R.id.layout_unitPrice).performClick();
        dialog.findViewById(R.id.tv_enter).performClick();
        assertEquals("请输入至少一种价格", ShadowToast.getTextOfLatestToast());
        assertEquals(before, apiCalls());
        // T1006 keeps status 2, its value before assignment.
        assertEquals(2, order("T1006").num("status"));
    }

    @Test
    public void waitingOrderIsDisabled() {
        OrderDetailsActivity details = open(1, "T1007");
        // In status 1 the right button disables the order, and the store then holds status 1 for
        // it.
        assertEquals("失效", text(details, R.id.tv_bottom_right));
        details.findViewById(R.id.tv_bottom_right).performClick();
        awaitToast("设置失效成功");
        assertEquals(1, order("T1007").num("status"));
    }

    @Test
    public void dispatchedOrderIsCancelled() {
        OrderDetailsActivity details = open(2, "T1009");
        assertEquals("取消调度", text(details, R.id.tv_bottom_left));
        details.findViewById(R.id.tv_bottom_left).performClick();
        awaitToast("取消调度成功");
        // Cancelling dispatch hides the left button, clears the order's waybill_id and leaves
        // status 2.
        assertEquals(View.GONE, details.findViewById(R.id.tv_bottom_left).getVisibility());
        assertEquals(2, order("T1009").num("status"));
        assertEquals("", order("T1009").str("waybill_id"));
        // One other order still references YD2026120101 after T1009 leaves it.
        assertEquals(1, store().where("tmsorder", "waybill_id", "YD2026120101").size());
    }

    @Test
    public void pickupIsConfirmedWithTheCurrentFix() {
        OrderDetailsActivity details = open(3, "T1009");
        assertEquals("揽货确认", text(details, R.id.titleBar_tv_title));
        // Pickup in status 3 is confirmed without a note; the store moves the order to status 4
        // and records take_location.
        details.findViewById(R.id.tv_bottom_right).performClick();
        confirm(null);
        awaitToast("揽货成功");
        assertEquals(View.GONE, details.findViewById(R.id.tv_bottom_right).getVisibility());
        assertEquals(4, order("T1009").num("status"));
        assertNotNull(order("T1009").str("take_location"));
    }

    @Test
    public void arrivalIsSigned() {
        OrderDetailsActivity details = open(4, "T1011");
        assertEquals("正常签收", text(details, R.id.tv_bottom_right));
        details.findViewById(R.id.tv_bottom_right).performClick();
        confirm(null);
        awaitToast("签收成功");
        assertEquals(5, order("T1011").num("status"));
        // Normal signing stores an empty sign_note.
        assertEquals("", order("T1011").str("sign_note"));
        // A new logistics screen for the order is expected to list four steps, with the sign step
        // in the first row.
        LogisticsDetailActivity logistics = Robolectric.buildActivity(LogisticsDetailActivity.class,
                new Intent().putExtra("id", "T1011")).setup().get();
        RecyclerView steps = logistics.findViewById(R.id.recyclerView);
        await("the logistics", () -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 4);
        assertEquals("货物已签收", text(row(steps, 0), R.id.wenzhi));
        // The first step's time starts with today's ISO date, so the sign step is stamped when the
        // test runs.
        assertTrue(text(row(steps, 0), R.id.time).startsWith(LocalDate.now().toString()));
    }

    @Test
    public void arrivalIsSignedWithAnAbnormalNote() {
        OrderDetailsActivity details = open(4, "T1012");
        // In status 4 the left button signs with an abnormal note, which the store keeps as an
        // abnormal record for the order.
        details.findViewById(R.id.tv_bottom_left).performClick();
        confirm("外包装破损");
        awaitToast("签收成功");
        assertEquals(5, order("T1012").num("status"));
        assertEquals("外包装破损", store().first("abnormal", "order_sid", "T1012").str("content"));
    }

    /** Picks a receipt picture through the opener and waits for its upload (which answers without a toast). */
    private static void pickReceipt(OrderDetailsActivity details, View opener) {
        // hashList gains one hash per finished upload; the target is taken before the pick, so the
        // wait ends only once this picture's upload has added its hash.
        int uploads = details.hashList.size() + 1;
        pickPicture(details, opener);
        await("the upload", () -> details.hashList.size() == uploads);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void receiptImagesAreUploadedAndSubmitted() {
        OrderDetailsActivity details = open(5, "T1013");
        assertEquals("回单上传详情", text(details, R.id.titleBar_tv_title));
        pickReceipt(details, details.findViewById(R.id.layout_choosePic));
        RecyclerView images = details.findViewById(R.id.recyclerView_img);
        assertEquals(View.VISIBLE, images.getVisibility());
        // Row 1 of the image list opens another pick; after two uploads the adapter reports three
        // items.
        pickReceipt(details, row(images, 1).findViewById(R.id.iv_img));
        assertEquals(3, images.getAdapter().getItemCount());

        click(details, R.id.tv_bottom_right);
        awaitToast("回单上传成功");
        assertEquals(6, order("T1013").num("status"));
        List<Rec> receipts = (List<Rec>) order("T1013").get("receipt_list");
        // The receipt_list saved on the order holds the same hashes, in the same order, as
        // hashList.
        assertEquals(details.hashList, receipts.stream().map(receipt -> receipt.str("hash")).collect(Collectors.toList()));
    }

    @Test
    public void abnormalEventIsHandled() {
        // Status 8 opens an abnormal event, and orderId carries the abnormal record's id 1 instead
        // of an order sid.
        Intent intent = new Intent(app(), OrderDetailsActivity.class)
                .putExtra("status", 8).putExtra("orderId", "1");
        OrderDetailsActivity details = details(intent);
        assertEquals("预警内容　在途延误预警", text(details, R.id.tv_warningContent));
        assertEquals("处理", text(details, R.id.tv_bottom_right));
        details.findViewById(R.id.tv_bottom_right).performClick();
        confirm("已联系司机，预计晚到1小时");
        awaitToast("处理成功");
        // Handling shows the handle section with the typed note and sets the abnormal record's
        // status to 2.
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_handle).getVisibility());
        assertEquals("已联系司机，预计晚到1小时", text(details, R.id.tv_handleContent));
        assertEquals(2, store().first("abnormal", "id", 1).num("status"));
    }

    @Test
    public void emptyNotesAreRefused() {
        // Counted before either screen loads, so the expected two extra calls are the two detail
        // loads and the blank notes send nothing.
        long before = apiCalls();
        OrderDetailsActivity arrival = open(4, "T1012");
        arrival.findViewById(R.id.tv_bottom_left).performClick();
        confirm("");
        assertEquals("请输入异常信息", ShadowToast.getTextOfLatestToast());
        Intent intent = new Intent(app(), OrderDetailsActivity.class)
                .putExtra("status", 8).putExtra("orderId", "1");
        OrderDetailsActivity abnormal = details(intent);
        abnormal.findViewById(R.id.tv_bottom_right).performClick();
        confirm("");
        assertEquals("请输入异常信息", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 2, apiCalls());
    }

    @Test
    public void serverRefusalsAreToasted() {
        // T1011 is opened as status 3 while the store holds it at 4, so the stub refuses the
        // pickup; its message is toasted and the status stays 4.
        OrderDetailsActivity details = open(3, "T1011");
        details.findViewById(R.id.tv_bottom_right).performClick();
        confirm(null);
        awaitToast("订单DD2026120111不是待揽货状态");
        assertEquals(4, order("T1011").num("status"));

        // Submitting receipts for T1014 with no images picked gets a refusal toast, and the status
        // stays 5.
        open(5, "T1014").findViewById(R.id.tv_bottom_right).performClick();
        awaitToast("请上传回单");
        assertEquals(5, order("T1014").num("status"));
    }
}
